package com.mivaro.mobile.epa.riskcheckmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mivaro.mobile.epa.logonpwdmanager.LogonPwdManager;
import com.mivaro.mobile.epa.logonpwdmanager.activity.RLPCheckMethodsActivity;
import com.mivaro.mobile.epa.logonpwdmanager.input.LogonPwdState;
import com.mivaro.mobile.epa.logonpwdmanager.model.SupportTypeItem;
import com.mivaro.mobile.epa.riskcheckmanager.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

import localserver.LocalServer;

/**
 * The SMS check as the log-on password reset opens it: it names the holder's masked bound mobile
 * and asks for the code at once (the request's data goes out encrypted, where the job stops).
 */
@RunWith(RobolectricTestRunner.class)
public class RcmSMSCheckActivityTest {

    @After
    public void clear() {
        LogonPwdState.clear();
    }

    @Test
    public void resetPasswordBySmsNamesTheBoundMobileAndAsksForTheCode() throws Exception {
        LocalServer server = LocalServer.start();
        // the reset's user query stores the holder's details before the methods open
        LogonPwdState.parseUserInfo(new JSONObject().put("userName", "张三").put("idNo", "11010519491231002X")
                .put("idType", "131000000010").put("bindMobile", "13800138000"));
        LogonPwdManager.getInstance().setAccountInfo("1", "rlp-token");
        ArrayList<SupportTypeItem> methods = new ArrayList<>();
        methods.add(new SupportTypeItem(new JSONObject().put("code", "0100000").put("msg", "sms")));
        RLPCheckMethodsActivity reset = Robolectric.buildActivity(RLPCheckMethodsActivity.class,
                new Intent().putParcelableArrayListExtra("methods", methods)).setup().get();
        Intent opened = shadowOf(reset).getNextStartedActivity();
        assertEquals(RcmSMSCheckActivity.class.getName(), opened.getComponent().getClassName());

        RcmSMSCheckActivity check = Robolectric.buildActivity(RcmSMSCheckActivity.class, opened).setup().get();
        assertEquals("138 **** **00", ((TextView) check.findViewById(R.id.phone_num)).getText().toString());
        for (int i = 0; i < 50 && !asked(server); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(asked(server));
    }

    private static boolean asked(LocalServer server) {
        for (String request : new ArrayList<>(server.requests())) {
            if (request.endsWith("/safe/sendBindMobileSmsCode")) {
                return true;
            }
        }
        return false;
    }
}
