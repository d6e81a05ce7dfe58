package com.mj.crackscreen;

import com.mj.crackscreen.application.App;
import com.mj.crackscreen.bean.api.AppsettingJSON;
import com.mj.crackscreen.service.AppsettingService;
import com.mj.crackscreen.service.RemoveadService;

import apistub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric, the app's host here, creates App from the manifest; this class does the host's part
 * against the API stand-in. Run by the README's start command, not by the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        ApiServer.start();
        AppsettingService appsettingService = new AppsettingService();
        appsettingService.syncAppsettings(App.instance);
        print("remove ads setting", appsettingService.findRemoveadSetting(App.instance));
        print("reward setting", appsettingService.findRewardSetting(App.instance));

        String userId = System.getProperty("userId", "");
        RemoveadService removeadService = new RemoveadService();
        removeadService.syncRemovead(App.instance, userId);
        System.out.println("user " + userId + " isRemoved: " + removeadService.isRemoved(App.instance, userId));
    }

    private static void print(String what, AppsettingJSON setting) {
        System.out.println(what + ": " + setting.getPayGoodsname() + ", " + setting.getPayPrice() + ", "
                + setting.getPayGoodsdesc());
    }
}
