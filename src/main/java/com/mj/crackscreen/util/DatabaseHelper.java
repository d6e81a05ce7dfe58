/*
 * Owns the app's single SQLite database file and its schema. getInstance hands out one shared
 * helper. On first open, or when upgrading from version 1, it creates the two cache tables,
 * appmanage_appsetting and appmanage_removead, each with an appinfoId index. The DAOs and services
 * get readable or writable databases from it for every query.
 */
package com.mj.crackscreen.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库帮助类
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Shared by all callers and only assigned inside the synchronized getInstance.
     */
    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        // Schema version 2: a database at version 1 goes through onUpgrade, and a new one goes
        // through onCreate.
        super(context, "crackscreen.db", null, 2);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is kept, for the life of the process.
            instance = new DatabaseHelper(context);
        }

        return instance;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        //创建表和索引
        DatabaseHelper.createTables(db);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs one step per version crossed. Upgrading 1 to 2 runs case 1 once, which creates the
        // tables; other starting versions match no case.
        for (int v = oldVersion; v < newVersion; v++) {
            switch (v) {
                case 1:
                    DatabaseHelper.createTables(db);
                    break;
            }
        }
    }

    /**
     * 创建表
     *
     * @param db 数据库实例
     */
    private static void createTables(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder();
        // if not exists lets this run on a database that already has the tables without an error.
        sql.append("create table if not exists appmanage_appsetting(appsettingId integer primary key,appinfoId integer not null,payUsefor integer,");
        sql.append("payGoodsname varchar(255),payPrice decimal(21,6),payGoodsdesc varchar(255),payNotifyurl varchar(255))");
        db.execSQL(sql.toString());
        // The builder is emptied between statements because execSQL runs one statement per call.
        sql.delete(0, sql.length());
        sql.append("create index if not exists appmanage_appsetting_index_appinfoId on appmanage_appsetting('appinfoId')");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());
        sql.append("create table if not exists appmanage_removead(removeadId integer primary key,appinfoId integer not null,userId varchar(255),");
        sql.append("orderId varchar(255),amount decimal(21,6),isRemove integer)");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());
        sql.append("create index if not exists appmanage_removead_index_appinfoId on appmanage_removead('appinfoId')");
        db.execSQL(sql.toString());
        sql.delete(0, sql.length());
    }
}
