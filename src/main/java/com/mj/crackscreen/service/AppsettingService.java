/*
 * Keeps the local cache of payment settings in step with the server and answers lookups from that
 * cache. syncAppsettings fetches the list over HTTP and parses it with Jackson. Only when the list
 * has at least one record does it empty appmanage_appsetting and insert every record. The find
 * methods then read app 22's ad-removal and reward settings through AppsettingDao. syncAppsettings
 * blocks on the network, which Android does not allow on the main thread.
 */
package com.mj.crackscreen.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.mj.crackscreen.config.ApiUrls;
import com.mj.crackscreen.dao.AppsettingDao;
import com.mj.crackscreen.bean.api.AppsettingJSON;
import com.mj.crackscreen.bean.api.AppsettingListJSON;
import com.mj.crackscreen.util.DatabaseHelper;
import com.mj.crackscreen.util.HttpUtil;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 应用设置服务
 */
public class AppsettingService extends BaseService {
    private static final String TAG = AppsettingService.class.getSimpleName();
    /**
     * AppsettingDao's methods are static, so this instance carries no state.
     */
    private AppsettingDao appsettingDao = new AppsettingDao();

    /**
     * 获取应用设置信息
     */
    private static AppsettingListJSON fetchAppsettingList() {
        String url = ApiUrls.appsettingUrl;
        StringBuilder urlBuilder = new StringBuilder(url);
        // App id 22 is fixed here, matching the 22L used by the find methods below.
        urlBuilder.append("?appinfoId=22");
        String responseContent = HttpUtil.httpGet(urlBuilder.toString());
        // A failed request and an empty body both give null, the same result as a parse failure.
        if (responseContent == null || responseContent.equals("")) {
            return null;
        }

        // Any Jackson error, such as a body that is not the expected JSON, is printed and turns
        // into null.
        try {
            ObjectMapper mapper = new ObjectMapper();
            return mapper.readValue(responseContent, AppsettingListJSON.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 同步配置信息
     *
     * @param context 上下文
     */
    public final void syncAppsettings(Context context) {
        AppsettingListJSON fetchAppsettingListJSON = fetchAppsettingList();
        // Returning early on a missing or empty list means a failed sync leaves the settings
        // already cached in place.
        if (fetchAppsettingListJSON == null || fetchAppsettingListJSON.getRecordList() == null
                || fetchAppsettingListJSON.getRecordList().isEmpty()) {
            return;
        }

        // Clearing first makes the table match the server list exactly, so dropped settings
        // disappear and the appsettingId primary keys cannot clash.
        appsettingDao.clearTable(context, "appmanage_appsetting");
        for (AppsettingJSON appsettingJSON : fetchAppsettingListJSON.getRecordList()) {
            // getInstance returns the same helper each time, and SQLiteOpenHelper keeps its open
            // database, so fetching it per record does not reopen the file.
            SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("appsettingId", appsettingJSON.getAppsettingId());
            values.put("appinfoId", appsettingJSON.getAppinfoId());
            values.put("payUsefor", appsettingJSON.getPayUsefor());
            values.put("payGoodsname", appsettingJSON.getPayGoodsname());
            // Every record needs a payPrice. A null one throws partway through the loop, after the
            // table was cleared, leaving only the records already inserted.
            values.put("payPrice", appsettingJSON.getPayPrice().doubleValue());
            values.put("payGoodsdesc", appsettingJSON.getPayGoodsdesc());
            values.put("payNotifyurl", appsettingJSON.getPayNotifyurl());
            db.insert("appmanage_appsetting", null, values);
        }
    }

    /**
     * 查询移除广告设置
     *
     * @param context 上下文
     */
    public final AppsettingJSON findRemoveadSetting(Context context) {
        // Reads only the local cache, so before the first successful sync it returns an object
        // with null fields.
        return appsettingDao.findAppsetting(context, 22L, AppsettingJSON.APPSETTING_PAYUSEFOR_REMOVEAD);
    }

    /**
     * 查询打赏设置
     *
     * @param context 上下文
     */
    public final AppsettingJSON findRewardSetting(Context context) {
        // Same lookup for the reward setting, payUsefor 2.
        return appsettingDao.findAppsetting(context, 22L, AppsettingJSON.APPSETTING_PAYUSEFOR_REWARD);
    }
}
