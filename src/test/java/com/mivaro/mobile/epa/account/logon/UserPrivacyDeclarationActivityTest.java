package com.mivaro.mobile.epa.account.logon;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.account.logon.session.UserPrivacyDeclarationUtil;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import localserver.LocalServer;

/**
 * The privacy declaration as a log-on's success opens it: the server says the user has not
 * accepted it yet, so the declaration opens with the server's link; accepting it tells the server,
 * which then counts the user as agreed, and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPrivacyDeclarationActivityTest {

    /** Signs off, so later tests do not find this user signed on. */
    @After
    public void signOff() {
        RandomPassManager.setCurrentInfo(null);
    }

    @Test
    public void unacceptedDeclarationOpensAndAcceptingIsRecorded() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("userAgreement", "document", new JSONObject().put("url", server.base() + "/privacy.htm"));
        // the device's id (the risk report after a log-on reads it)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a0b1c2d3e4f50617");
        SignOn.user("13800000084");
        // the session's account, as the random-number exchange after a log-on gives it
        ExchangeRandomNumUtils.reset();
        ExchangeRandomNumUtils.saveData(new JSONObject().put("responseCode", "0000").put("accountNo", "A84"));
        UserPrivacyDeclarationUtil.setAgreed(false);
        // the declaration is started from the kits' application, which keeps the first one it was given
        Field kits = EpaKitsApplication.class.getDeclaredField("mContext");
        kits.setAccessible(true);
        kits.set(null, RuntimeEnvironment.getApplication());

        UserPrivacyDeclarationUtil.checkPrivacyDeclaration();
        Intent open = null;
        for (int i = 0; i < 50 && open == null; i++) {
            idle();
            open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(UserPrivacyDeclarationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(server.base() + "/privacy.htm", open.getStringExtra("url"));

        UserPrivacyDeclarationActivity page = Robolectric.buildActivity(UserPrivacyDeclarationActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) page.getFragmentManager().findFragmentByTag("PrivacyDialogFragment");
        dialog.getView().findViewById(R.id.tv_dialog_agree).performClick();
        assertTrue(page.isFinishing());
        for (int i = 0; i < 50 && server.store().get("agreedUsers", "13800000084") == null; i++) {
            idle();
        }
        assertTrue(server.store().get("agreedUsers", "13800000084").getBoolean("agreed"));
    }
}
