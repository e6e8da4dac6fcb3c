package com.mivaro.mobile.epa.utils;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * After an automatic log-on (the launcher's, with the token a log-on left) the app asks whether the
 * user is staff (checkEmployeeInfo): a staff user's number is noted for the staff code.
 */
@RunWith(RobolectricTestRunner.class)
public class EpaUtilsTest {

    @Test
    public void staffUsersLogOnNotesTheStaffNumber() throws Exception {
        LocalServer.start().store().put("employees", "13800000301", new JSONObject().put("userId", "E0301").put("userName", "王五"));
        EpaUtils.clearUserSession();
        SignOn.user("13800000301");
        HandlerLogonOperation.getInstance().autoLogon("CHANNEL_HOME");
        for (int i = 0; i < 50 && EpaUtils.getUserId() == null; i++) {
            SignOn.idle();
        }
        assertEquals("E0301", EpaUtils.getUserId());
        SignOn.settle();
    }
}
