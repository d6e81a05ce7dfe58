/*
 * Checks RemoveadService against the local API server, where a user counts as paid only after
 * markPaid: a sync stores the server's answer, a save stores a record locally, and isRemoved reads
 * the stored flag for a user.
 */
package com.mj.crackscreen.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mj.crackscreen.application.App;
import com.mj.crackscreen.bean.api.RemoveadJSON;

import apistub.ApiServer;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoveadServiceTest {
    private final RemoveadService service = new RemoveadService();

    @BeforeClass
    public static void startApi() throws Exception {
        ApiServer.start();
    }

    /**
     * Builds a record for app 22 with amount 6.00, so a report can be checked field by field.
     */
    private static RemoveadJSON record(long removeadId, String userId, String orderId, Boolean isRemove) {
        RemoveadJSON json = new RemoveadJSON();
        json.setRemoveadId(removeadId);
        json.setAppinfoId(22L);
        json.setUserId(userId);
        json.setOrderId(orderId);
        json.setAmount(new BigDecimal("6.00"));
        json.setIsRemove(isRemove);
        return json;
    }

    @Test
    public void syncStoresOnlyWhatThePurchaseRecordHolds() {
        // There is no markPaid call for this user, so the server answers with an empty body.
        service.syncRemovead(App.instance, "unpaid-user");
        assertFalse(service.isRemoved(App.instance, "unpaid-user"));

        ApiServer.markPaid(22L, "paid-user", "order-paid", "6.00");
        service.syncRemovead(App.instance, "paid-user");
        assertTrue(service.isRemoved(App.instance, "paid-user"));

        // The empty user id also gets an empty body, and the test expects the paid-user record to
        // be gone after this sync.
        service.syncRemovead(App.instance, "");
        assertFalse(service.isRemoved(App.instance, "paid-user"));
        assertFalse(service.isRemoved(App.instance, ""));
    }

    @Test
    public void savedRecordAnswersIsRemoved() {
        service.saveRemovead(App.instance, record(101L, "saved-user", "order-saved", true));
        service.saveRemovead(App.instance, record(102L, "kept-ads-user", "order-kept", false));

        assertTrue(service.isRemoved(App.instance, "saved-user"));
        assertFalse(service.isRemoved(App.instance, "kept-ads-user"));
    }

    @Test
    public void reportSendsFullRecordOnly() {
        int before = ApiServer.reports().size();
        // A null orderId must stop the report before any request, so the server's report count
        // stays the same.
        assertFalse(RemoveadService.reportRemovead(record(1L, "reporting-user", null, true)));
        assertEquals(before, ApiServer.reports().size());

        assertTrue(RemoveadService.reportRemovead(record(1L, "reporting-user", "order-report", true)));
        Map<String, String> report = ApiServer.reports().get(before);
        assertEquals("22", report.get("appinfoId"));
        assertEquals("reporting-user", report.get("userId"));
        assertEquals("order-report", report.get("orderId"));
        assertEquals("6.00", report.get("amount"));
        // The Boolean true is sent as 1, and the amount keeps its scale as 6.00.
        assertEquals("1", report.get("isRemove"));
        // Reports never mark a user as paid on the server, so a sync after reporting still finds
        // the ads not removed.
        service.syncRemovead(App.instance, "reporting-user");
        assertFalse(service.isRemoved(App.instance, "reporting-user"));
    }
}
