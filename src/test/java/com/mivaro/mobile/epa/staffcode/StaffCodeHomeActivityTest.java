package com.mivaro.mobile.epa.staffcode;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.mivaro.mobile.epa.SignOn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import localserver.LocalServer;

/**
 * The staff code (the "staffCode" route) for a staff member signed on with the app's password
 * log-on: it asks the server for the member's auth id and then for the code's data; a member
 * with unpaid staff code payments is sent to the unpaid records instead.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffCodeHomeActivityTest {

    @Test
    public void unpaidRecordsLeadToTheRecordsPage() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("staffCodes", "13800000005", new JSONObject().put("authId", "A5").put("records",
                new JSONArray().put(new JSONObject().put("merchantName", "canteen").put("amount", "1200"))));
        SignOn.user("13800000005");

        StaffCodeHomeActivity activity = Robolectric.buildActivity(StaffCodeHomeActivity.class).setup().get();
        ShadowActivity.IntentForResult next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            idle();
            next = shadowOf(activity).getNextStartedActivityForResult();
        }
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/staffCode/queryAuthId.do")));
        assertEquals(StaffNoPayRecordActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(9999, next.requestCode & 0xffff);
    }
}
