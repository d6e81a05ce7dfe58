/*
 * Reads one app's payment setting from the local SQLite cache that AppsettingService fills from
 * the server. The lookup is keyed by app id and payment use. The result is never null; when no row
 * matches, its fields stay unset.
 */
package com.mj.crackscreen.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mj.crackscreen.bean.api.AppsettingJSON;
import com.mj.crackscreen.util.DatabaseHelper;

import java.math.BigDecimal;

/**
 * 应用设置相关数据访问
 */
public final class AppsettingDao extends BaseDao {
    /**
     * 查询应用设置信息
     *
     * @param appinfoId 应用编号
     * @param payUsefor 类型
     */
    public static AppsettingJSON findAppsetting(Context context, Long appinfoId, Integer payUsefor) {
        // Created first, so callers get an empty object instead of null when nothing matches.
        AppsettingJSON appsetting = new AppsettingJSON();
        SQLiteDatabase db = DatabaseHelper.getInstance(context).getReadableDatabase();
        // Both keys are bound as strings, and only the first matching row is read.
        Cursor cursor = db.rawQuery("select * from appmanage_appsetting where appinfoId=? and payUsefor=?",
                new String[]{String.valueOf(appinfoId), String.valueOf(payUsefor)});

        if (cursor.moveToFirst()) {
            appsetting.setAppsettingId(cursor.getLong(cursor.getColumnIndex("appsettingId")));
            appsetting.setAppinfoId(cursor.getLong(cursor.getColumnIndex("appinfoId")));
            appsetting.setPayUsefor(cursor.getInt(cursor.getColumnIndex("payUsefor")));
            appsetting.setPayGoodsname(cursor.getString(cursor.getColumnIndex("payGoodsname")));
            // BigDecimal.valueOf goes through the double's shortest text form, so a stored 9.9
            // comes back as 9.9 and not as its binary expansion.
            appsetting.setPayPrice(BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("payPrice"))));
            appsetting.setPayGoodsdesc(cursor.getString(cursor.getColumnIndex("payGoodsdesc")));
            appsetting.setPayNotifyurl(cursor.getString(cursor.getColumnIndex("payNotifyurl")));
        }

        // Only the cursor is closed; the database stays open, owned by the shared DatabaseHelper.
        cursor.close();

        return appsetting;
    }
}
