/*
 * Tracks whether a user has paid to remove ads in app 22, using records in appmanage_removead.
 * syncRemovead clears that table and refills it from a signed GET to the server. isRemoved answers
 * from the local row alone. saveRemovead stores a record handed in directly. reportRemovead sends
 * a signed form POST describing a purchase. The network methods block, so they must not run on the
 * main thread.
 */
package com.mj.crackscreen.service;

import android.content.Context;
import android.database.Cursor;

import com.mj.crackscreen.config.ApiUrls;
import com.mj.crackscreen.dao.RemoveadDao;
import com.mj.crackscreen.bean.api.RemoveadJSON;
import com.mj.crackscreen.util.DatabaseHelper;
import com.mj.crackscreen.util.HttpUtil;
import com.mj.crackscreen.util.SignUtil;

import java.math.BigDecimal;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 广告移除服务
 */
public class RemoveadService extends BaseService {
    private static final String TAG = RemoveadService.class.getSimpleName();
    /**
     * RemoveadDao's methods are static, so this instance only routes the calls.
     */
    private RemoveadDao removeadDao = new RemoveadDao();

    /**
     * 获取广告移除信息
     *
     * @param userId 用户编号
     */
    private static RemoveadJSON fetchRemovead(String userId) {
        RemoveadJSON fetchRemoveadJSON = null;
        // With no user id no request is made and null is returned.
        if (userId == null || userId.equals("")) {
            return fetchRemoveadJSON;
        }

        String url = ApiUrls.removeadUrl;
        StringBuilder urlBuilder = new StringBuilder(url);
        urlBuilder.append("?appinfoId=22");
        urlBuilder.append("&userId=").append(userId);
        // sign is SignUtil's MD5 hex of the app id, the user id and a fixed salt. userId is
        // appended to the URL as is, without URL encoding.
        urlBuilder.append("&sign=").append(SignUtil.generateSign(Long.valueOf(22L), userId));
        String responseContent = HttpUtil.httpGet(urlBuilder.toString());
        if (responseContent == null || responseContent.equals("")) {
            return null;
        }

        // A parse error is printed and leaves fetchRemoveadJSON null.
        try {
            ObjectMapper mapper = new ObjectMapper();
            fetchRemoveadJSON = mapper.readValue(responseContent, RemoveadJSON.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fetchRemoveadJSON;
    }

    /**
     * 同步广告移除信息
     *
     * @param context 上下文
     * @param userId  用户编号
     */
    public final void syncRemovead(Context context, String userId) {
        // The table is cleared before the fetch. So when the fetch fails or userId is empty, the
        // old record is gone and isRemoved afterwards returns false.
        removeadDao.clearTable(context, "appmanage_removead");
        RemoveadJSON fetchRemoveadJSON = RemoveadService.fetchRemovead(userId);
        if (fetchRemoveadJSON != null) {
            removeadDao.insert(context, fetchRemoveadJSON);
        }
    }

    /**
     * 判断是否移除了广告
     *
     * @param context 上下文
     * @param userId  用户编号
     */
    public final boolean isRemoved(Context context, String userId) {
        boolean isRemoved = false;
        // Without a user id the answer is false and the database is not touched.
        if (userId == null || userId.equals("")) {
            return isRemoved;
        }

        Long appinfoId = 22L;
        RemoveadJSON removeadJSON = new RemoveadJSON();
        // Only the first row for this app and user is read, even if saveRemovead has added more.
        Cursor cursor = DatabaseHelper.getInstance(context).getReadableDatabase()
                .rawQuery("select * from appmanage_removead where appinfoId=? and userId=?",
                        new String[]{String.valueOf(appinfoId), userId});
        if (cursor.moveToFirst()) {
            removeadJSON.setRemoveadId(cursor.getLong(cursor.getColumnIndex("removeadId")));
            removeadJSON.setAppinfoId(cursor.getLong(cursor.getColumnIndex("appinfoId")));
            removeadJSON.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
            removeadJSON.setOrderId(cursor.getString(cursor.getColumnIndex("orderId")));
            // new BigDecimal(double) keeps the double's exact binary value, so a stored 0.1 reads
            // back as 0.1000000000000000055511151231257827.
            removeadJSON.setAmount(new BigDecimal(cursor.getDouble(cursor.getColumnIndex("amount"))));
            // RemoveadDao stores 1 or 0, so only 1 counts as removed.
            removeadJSON.setIsRemove(cursor.getInt(cursor.getColumnIndex("isRemove")) == 1);
        }
        cursor.close();

        // A null isRemove gives false instead of an unboxing exception.
        if (removeadJSON.getIsRemove() != null && removeadJSON.getIsRemove()) {
            return true;
        }

        return isRemoved;
    }

    /**
     * 保存广告移除信息
     *
     * @param context 上下文
     * @param json    广告移除信息
     */
    public final void saveRemovead(Context context, RemoveadJSON json) {
        // Inserts without clearing, so the record is added to whatever syncRemovead left in the
        // table.
        this.removeadDao.insert(context, json);
    }

    /**
     * 上报广告移除信息
     *
     * @param json 广告移除信息
     */
    public static boolean reportRemovead(RemoveadJSON json) {
        boolean isSuccess = true;
        // Needs a positive app id, non-empty user and order ids, a positive amount and a non-null
        // isRemove. Otherwise false is returned and no request is sent.
        boolean isValid = (json != null && json.getAppinfoId() != null && json.getAppinfoId().intValue() > 0
                && json.getUserId() != null && !json.getUserId().equals("") && json.getOrderId() != null
                && !json.getOrderId().equals("") && json.getAmount() != null && json.getAmount().floatValue() > 0
                && json.getIsRemove() != null);
        if (false == isValid) {
            isSuccess = false;
            return isSuccess;
        }

        String strUrl = ApiUrls.reportRemoveadUrl;
        StringBuilder urlBuilder = new StringBuilder();
        // The body is built as application/x-www-form-urlencoded fields, and the values are not
        // URL encoded.
        urlBuilder.append("appinfoId=").append(json.getAppinfoId());
        urlBuilder.append("&userId=").append(json.getUserId());
        urlBuilder.append("&orderId=").append(json.getOrderId());
        // BigDecimal.toString keeps the scale, so an amount of 6.00 is sent as 6.00.
        urlBuilder.append("&amount=").append(json.getAmount());
        urlBuilder.append("&isRemove=").append((json.getIsRemove() != null && json.getIsRemove()) ? 1 : 0);
        // The sign covers only the app id and user id, not the order or the amount.
        urlBuilder.append("&sign=").append(SignUtil.generateSign(json.getAppinfoId(), json.getUserId()));
        // The POST result, including null on failure, is not used, so true is returned once
        // validation passes.
        HttpUtil.httpPost(strUrl, urlBuilder.toString());
        return isSuccess;
    }
}
