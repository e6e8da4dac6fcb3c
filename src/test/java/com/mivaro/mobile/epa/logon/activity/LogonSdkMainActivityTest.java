package com.mivaro.mobile.epa.logon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.logon.LogonSdkProxyActivity;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.logon.dao.UserAccountDao;
import com.mivaro.mobile.epa.logonpwdmanager.activity.RLPAccountActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import localserver.LocalServer;

/**
 * The log-on as a screen's sign-in check opens it: the check (no session) opens the log-on proxy,
 * which opens the log-on screen on its account page (its next button worded); the server's pre-check of the account leads a
 * registered account to the password page, whose "forgot password" opens the log-on password find
 * with that account, and answers an unregistered one with the server's word.
 */
@RunWith(RobolectricTestRunner.class)
public class LogonSdkMainActivityTest {

    @BeforeClass
    public static void setUpClass() throws Exception {
        LocalServer.start().store().put("users", "13800000001",
                new JSONObject().put("password", "abc12345").put("mobile", "13800000001").put("userNo", "U1"));
    }

    @Test
    public void signInCheckOpensLogOnAndRegisteredAccountGoesOnToPassword() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        LogonProxyUtil.getInstance().checkLogon(screen, null, "");
        Intent proxyIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(LogonSdkProxyActivity.class.getName(), proxyIntent.getComponent().getClassName());

        LogonSdkProxyActivity proxy = Robolectric.buildActivity(LogonSdkProxyActivity.class, proxyIntent).setup().get();
        Intent logonIntent = shadowOf(proxy).getNextStartedActivity();
        assertEquals(LogonSdkMainActivity.class.getName(), logonIntent.getComponent().getClassName());
        ActivityController<LogonSdkMainActivity> controller = Robolectric.buildActivity(LogonSdkMainActivity.class, logonIntent).setup();
        LogonSdkMainActivity logon = controller.get();
        assertEquals("下一步", ((TextView) logon.findViewById(R.id.btn_logon_sdk_next)).getText().toString());

        next(logon, "13900000009");
        assertTrue(ShadowToast.showedToast("该账号未注册"));

        next(logon, "13800000001");
        assertTrue(logon.getFragmentManager().findFragmentByTag("LogonPwdFragment").isVisible());
        logon.findViewById(R.id.tv_pwd_logon_forget_pwd).performClick();
        Intent find = shadowOf(logon).getNextStartedActivity();
        assertEquals(RLPAccountActivity.class.getName(), find.getComponent().getClassName());
        assertEquals("13800000001", find.getStringExtra("account"));
        controller.pause().stop();
    }

    /** A log-on asked with the kick-out notice passes it on to the log-on screen, which shows it. */
    @Test
    public void kickOutNoticeReachesTheLogOnScreen() {
        LogonSdkProxyActivity proxy = Robolectric.buildActivity(LogonSdkProxyActivity.class,
                new Intent().putExtra("showKickOutDialog", true)).setup().get();
        Intent logonIntent = shadowOf(proxy).getNextStartedActivity();
        assertTrue(logonIntent.getBooleanExtra("showKickOutDialog", false));
        ActivityController<LogonSdkMainActivity> controller = Robolectric.buildActivity(LogonSdkMainActivity.class, logonIntent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().getFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));
        controller.pause().stop();
    }

    /**
     * Typing a prefix, clearing the field and opening the full saved list by the arrow, then deleting
     * its third row deletes that account, and the list shows the saved accounts left.
     */
    @Test
    public void deletingFromTheFullSavedListAfterAFilter() {
        for (String account : new String[]{"13700000021", "13600000022", "13700000023"}) {
            UserAccountDao.getInstance().saveAccountRecord(account, account, "", "", "", "", 0);
        }
        LogonSdkProxyActivity proxy = Robolectric.buildActivity(LogonSdkProxyActivity.class).setup().get();
        ActivityController<LogonSdkMainActivity> controller = Robolectric.buildActivity(LogonSdkMainActivity.class,
                shadowOf(proxy).getNextStartedActivity()).setup();
        LogonSdkMainActivity logon = controller.get();
        EditText field = (EditText) logon.findViewById(R.id.et_input_account).findViewById(R.id.comm_input_txt);
        field.setText("137");
        field.setText("");
        logon.findViewById(R.id.et_input_account).findViewById(R.id.comm_show_img).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        PopupWindow popup = shadowOf(logon.getApplication()).getLatestPopupWindow();
        ListView rows = (ListView) ((android.view.ViewGroup) popup.getContentView()).getChildAt(0);
        int shown = rows.getAdapter().getCount();
        rows.getAdapter().getView(2, null, rows).findViewById(R.id.popup_window_del_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown - 1, UserAccountDao.getInstance().getAllAccounts().size());
        assertEquals(shown - 1, rows.getAdapter().getCount());
        controller.pause().stop();
    }

    /** Types the account on the account page and taps next; waits for the server's answer. */
    private static void next(LogonSdkMainActivity logon, String account) throws Exception {
        ((EditText) logon.findViewById(R.id.et_input_account).findViewById(R.id.comm_input_txt)).setText(account);
        logon.findViewById(R.id.btn_logon_sdk_next).performClick();
        int before = LocalServer.start().requests().size();
        for (int i = 0; i < 50 && LocalServer.start().requests().size() == before; i++) {
            Thread.sleep(100);
        }
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
