/*
 * Gives the DAOs a shared way to empty a whole local table through the single DatabaseHelper.
 */
package com.mj.crackscreen.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.mj.crackscreen.util.DatabaseHelper;

/**
 * 数据访问基类
 */
public class BaseDao {
    public static void clearTable(Context context, String tableName) {
        DatabaseHelper helper = DatabaseHelper.getInstance(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        // A delete with no where clause removes every row but keeps the table and its indexes.
        String sql = "delete from " + tableName;
        db.execSQL(sql);
    }
}
