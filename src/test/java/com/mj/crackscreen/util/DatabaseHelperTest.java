/*
 * Checks that DatabaseHelper builds the schema of crackscreen.db: a fresh database and one marked
 * version 1 both end with the appsetting and removead tables and their appinfoId indexes, the old
 * one at version 2.
 */
package com.mj.crackscreen.util;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mj.crackscreen.application.App;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    @Before
    public void forgetHelperOfEarlierTests() throws Exception {
        // Clears the static singleton so that getInstance opens a new helper here rather than
        // returning one from an earlier test.
        Field instance = DatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void newDatabaseGetsBothTablesAndIndexes() {
        assertSchema(DatabaseHelper.getInstance(App.instance).getReadableDatabase());
    }

    @Test
    public void versionOneDatabaseIsUpgraded() {
        SQLiteDatabase old = App.instance.openOrCreateDatabase("crackscreen.db", 0, null);
        // The file holds no tables, so the upgrade from version 1 must create both tables by
        // itself.
        old.setVersion(1);
        old.close();

        SQLiteDatabase db = DatabaseHelper.getInstance(App.instance).getWritableDatabase();
        assertEquals(2, db.getVersion());
        assertSchema(db);
    }

    private static void assertSchema(SQLiteDatabase db) {
        // The names come back sorted, and each gets a trailing space, hence the space at the end
        // of the expected string.
        Cursor cursor = db.rawQuery("select name from sqlite_master where name like 'appmanage_%' order by name", null);
        StringBuilder names = new StringBuilder();
        while (cursor.moveToNext()) {
            names.append(cursor.getString(0)).append(' ');
        }
        cursor.close();
        assertEquals("appmanage_appsetting appmanage_appsetting_index_appinfoId appmanage_removead "
                + "appmanage_removead_index_appinfoId ", names.toString());
    }
}
