package com.mivaro.mobile.epa.messagecenter.l;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.config2.CommonPreferences;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The push registration the launcher sends for a signed-on user: the server keeps the device for
 * the user, and the app marks the account bound.
 */
@RunWith(RobolectricTestRunner.class)
public class PushDeviceRegistrationTest {

    @Test
    public void signedOnUsersDeviceIsRegisteredForPush() throws Exception {
        SignOn.user("13800003401");
        String bound = "bind_new_" + ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo();
        CommonPreferences.getInstance().putValue(bound, "");
        new PushDeviceRegistration().registerDevice();
        for (int i = 0; i < 50 && !"1".equals(CommonPreferences.getInstance().getValue(bound, "")); i++) {
            SignOn.idle();
        }
        assertEquals("1", CommonPreferences.getInstance().getValue(bound, ""));
        JSONObject device = LocalServer.start().store().get("pushDevices", DeviceInfoUtil.getDeviceId(EPApp.instance));
        assertEquals("13800003401", device.getString("userId"));
        SignOn.settle();
    }
}
