package com.mivaro.mobile.epa.account.updateidcard;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.account.logon.LogonSdkProxyActivity;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.logon.LogonSdkManager;
import com.mivaro.mobile.epa.logon.auth.LogonManager;
import com.mivaro.mobile.epa.logon.net.LogonResult;
import com.mivaro.mobile.epa.logon.presenter.LogonPresenter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import localserver.LocalServer;

/**
 * The ID upgrade guide as a log-on's success leads to it: a user whose account still carries a
 * 15-digit ID number is sent to the guide before any other guide. (Its submit sends the 18-digit
 * number encrypted with the session's random key, which the stand-in server can't read: the job
 * stops there, README.)
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateIdcardGuildActivityTest {

    /** Signs off, so later tests do not find this user signed on. */
    @After
    public void signOff() {
        RandomPassManager.setCurrentInfo(null);
    }

    @Test
    public void logOnOfAFifteenDigitIdUserOpensTheUpgradeGuide() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("agreedUsers", "13800000088", new JSONObject().put("agreed", true));
        // the device's id (the risk report after a log-on reads it)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a0b1c2d3e4f50617");
        // the log-on proxy as a sign-in check opens it: it opens the log-on screen
        LogonSdkProxyActivity proxy = Robolectric.buildActivity(LogonSdkProxyActivity.class, new Intent()).setup().get();
        SignOn.user("13800000088");
        // the session's account, as the random-number exchange after a log-on gives it
        ExchangeRandomNumUtils.reset();
        ExchangeRandomNumUtils.saveData(new JSONObject().put("responseCode", "0000").put("accountNo", "A88")
                .put("idNo", "110105800101123"));

        // the password page's success, as LogonOperationUtil.handleLogonResult hands it on
        Activity logonScreen = Robolectric.buildActivity(Activity.class).setup().get();
        LogonManager.getInstance().getCallback().launch(logonScreen, LogonSdkManager.OperationResult.SUCCESS,
                new LogonResult(102, "13800000088", LogonPresenter.getInstance().getLogonResponse()));
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult guide = null;
        for (ShadowActivity.IntentForResult next = shadowOf(proxy).getNextStartedActivityForResult();
             next != null && guide == null; next = shadowOf(proxy).getNextStartedActivityForResult()) {
            if (UpdateIdcardGuildActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                guide = next;
            }
        }
        assertNotNull(guide);
        assertEquals(10100, guide.requestCode);
        UpdateIdcardGuildActivity page = Robolectric.buildActivity(UpdateIdcardGuildActivity.class, guide.intent).setup().get();
        assertNotNull(page.findViewById(R.id.update_idcard_input));
    }
}
