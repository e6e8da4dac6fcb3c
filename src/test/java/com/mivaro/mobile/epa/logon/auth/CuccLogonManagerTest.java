package com.mivaro.mobile.epa.logon.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.logon.LogonSdkProxyActivity;
import com.mivaro.mobile.epa.logon.activity.LogonSdkMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The log-on screen's "this phone's number" log-on on a China Unicom SIM: it goes to the Unicom
 * one-tap SDK through CuccLogonManager, which nothing in the app initialises, so the pre-log-in is
 * refused as "not initialised" and the screen shows the SDK's word.
 */
@RunWith(RobolectricTestRunner.class)
public class CuccLogonManagerTest {

    @Test
    public void unicomSimLogOnStopsAtTheUninitialisedSdk() {
        LogonSdkProxyActivity proxy = Robolectric.buildActivity(LogonSdkProxyActivity.class, new Intent()).setup().get();
        ActivityController<LogonSdkMainActivity> controller = Robolectric.buildActivity(LogonSdkMainActivity.class,
                shadowOf(proxy).getNextStartedActivity()).setup();
        shadowOf((TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46001");

        controller.get().findViewById(R.id.ll_logon_no_pwd).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("初始化失败,请稍后再试", ShadowToast.getTextOfLatestToast());
        controller.pause().stop();
    }
}
