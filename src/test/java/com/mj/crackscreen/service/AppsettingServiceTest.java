/*
 * Runs AppsettingService against the local API server: a sync fetches the settings for App's
 * appinfoId and stores them, and each find method picks the stored setting for one pay use.
 */
package com.mj.crackscreen.service;

import static org.junit.Assert.assertEquals;

import com.mj.crackscreen.application.App;
import com.mj.crackscreen.bean.api.AppsettingJSON;

import apistub.ApiServer;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppsettingServiceTest {
    private final AppsettingService service = new AppsettingService();

    @BeforeClass
    public static void startApi() throws Exception {
        ApiServer.start();
    }

    @Test
    public void syncStoresSettingsOfAppAndFindsEachPayUse() {
        service.syncAppsettings(App.instance);

        AppsettingJSON removead = service.findRemoveadSetting(App.instance);
        // The expected values come from the default file stubs/appsettings.json, which the server
        // filters by appinfoId 22.
        assertEquals(Long.valueOf(22L), removead.getAppinfoId());
        assertEquals(AppsettingJSON.APPSETTING_PAYUSEFOR_REMOVEAD, removead.getPayUsefor());
        assertEquals("Remove ads", removead.getPayGoodsname());
        AppsettingJSON reward = service.findRewardSetting(App.instance);
        assertEquals("Reward", reward.getPayGoodsname());
        // BigDecimal equals also compares scale, so the price must come back as 1.99, not 1.990.
        assertEquals(new BigDecimal("1.99"), reward.getPayPrice());
        assertEquals("Thanks the developer", reward.getPayGoodsdesc());
    }

    @Test
    public void emptyAnswerLeavesStoredSettings() throws Exception {
        service.syncAppsettings(App.instance);
        File otherApp = File.createTempFile("appsettings", ".json");
        otherApp.deleteOnExit();
        // This file holds only a setting of app 23, so the server answers app 22 with an empty
        // recordList.
        Files.writeString(otherApp.toPath(), "[{\"appsettingId\":9,\"appinfoId\":23,\"payUsefor\":1,\"payPrice\":1}]");
        System.setProperty("apistub.settings", otherApp.getPath());
        try {
            service.syncAppsettings(App.instance);
        } finally {
            // Cleared in finally so that later tests read the default file again, even if the sync
            // throws.
            System.clearProperty("apistub.settings");
        }

        assertEquals("Remove ads", service.findRemoveadSetting(App.instance).getPayGoodsname());
    }
}
