package com.mivaro.mobile.epa.launcher.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.account.logon.LogonSdkProxyActivity;
import com.mivaro.mobile.epa.account.net.LogonFTISNetDataHelper;
import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.logon.session.FingerprintData;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account hint: a page link that names another account than the signed-on one makes the
 * launcher ask first; choosing another account signs off and opens the log-on.
 */
@RunWith(RobolectricTestRunner.class)
public class ToAppHintActivityTest {

    private static LocalServer server;

    @BeforeClass
    public static void setUpClass() {
        server = LocalServer.start();
    }

    @After
    public void tearDown() {
        server.store().table("sessions").remove("hint-session");
        EpaHttpUrlConnection.clearCookieStore();
        LogonUserInfoUtil.setUserLogonInfo(null);
        // the launcher's log-on check stays registered, and a later test's log-on would call it
        LogonFTISNetDataHelper.getInstance().deleteObservers();
    }

    @Test
    public void linkForAnotherAccountAsksAndOtherAccountLogsOn() throws Exception {
        ShadowChoreographer.setPaused(true);
        server.store().put("sessions", "hint-session", new JSONObject().put("userId", "13800001111"));
        EpaHttpUrlConnection.createOrUpdateCookieStore(Arrays.asList("EPPTGC=hint-session; Path=/",
                "ids_epp_r_me=hint-session; Path=/"), server.base());
        FingerprintData user = new FingerprintData();
        user.setUserId("13800001111");
        LogonUserInfoUtil.setUserLogonInfo(user);

        Intent open = new Intent().putExtra("linkUrl", server.base() + "/h5/bill.html?account=13900002222");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, open).setup().get();
        idle(1000);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        while (next != null && !ToAppHintActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(launcher).getNextStartedActivity();
        }
        assertTrue(next != null);

        ToAppHintActivity hint = Robolectric.buildActivity(ToAppHintActivity.class, next).setup().get();
        idle(100);
        String shown = ((TextView) hint.findViewById(R.id.login_account)).getText().toString();
        assertFalse(shown.isEmpty() || shown.contains("13800001111"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_myhint_content)).getText().toString().contains(shown));

        dialog.findViewById(R.id.dialog_leftbtn).performClick();
        idle(100);
        assertTrue(hint.isFinishing());
        Intent logOn = shadowOf(hint).getNextStartedActivity();
        assertEquals(LogonSdkProxyActivity.class.getName(), logOn.getComponent().getClassName());
        SignOn.settle();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
