/*
 * Writes one ad-removal record into the local appmanage_removead table. RemoveadService later
 * reads that table to decide whether ads are removed for a user.
 */
package com.mj.crackscreen.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.mj.crackscreen.bean.api.RemoveadJSON;
import com.mj.crackscreen.util.DatabaseHelper;

/**
 * 广告移除相关数据访问
 */
public final class RemoveadDao extends BaseDao {
    public static void insert(Context context, RemoveadJSON removeadJSON) {
        DatabaseHelper helper = DatabaseHelper.getInstance(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("removeadId", removeadJSON.getRemoveadId());
        values.put("appinfoId", removeadJSON.getAppinfoId());
        values.put("userId", removeadJSON.getUserId());
        values.put("orderId", removeadJSON.getOrderId());
        // amount and isRemove must be non-null: doubleValue on a null amount, or unboxing a null
        // isRemove, throws. isRemove is stored as 1 or 0, and isRemoved treats only 1 as true.
        values.put("amount", removeadJSON.getAmount().doubleValue());
        values.put("isRemove", removeadJSON.getIsRemove() ? 1 : 0);

        // SQLiteDatabase.insert reports a failure, such as a repeated removeadId primary key, by
        // returning -1 instead of throwing.
        db.insert("appmanage_removead", null, values);
    }
}
