package com.mivaro.captcha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.logon.activity.LogonWithRegisterSMSVertifyActivity;
import com.mivaro.mobile.epa.logon.presenter.SpaceVerifyCodeRequester;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * The log-on SMS screen opens the captcha when the server's account check answers B0055 with a
 * ticket (the check itself goes out RSA-encrypted, so the stand-in can't read it: the test hands
 * the ticket to the screen's own check callback, as the reply would). The dialog shows the
 * screen's hints and asks its web view for the captcha page with that ticket.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptchaDialogTest {

    @Test
    public void smsScreenOpensCaptchaPageWithTheTicket() throws Exception {
        ActivityController<LogonWithRegisterSMSVertifyActivity> controller = Robolectric.buildActivity(
                LogonWithRegisterSMSVertifyActivity.class, new Intent().putExtra("mobile", "13800000001")).setup();
        LogonWithRegisterSMSVertifyActivity screen = controller.get();
        Class<?> type = Class.forName(LogonWithRegisterSMSVertifyActivity.class.getName() + "$CaptchaVerifyCallback");
        Constructor<?> make = type.getDeclaredConstructor(LogonWithRegisterSMSVertifyActivity.class,
                LogonWithRegisterSMSVertifyActivity.class);
        make.setAccessible(true);
        ((SpaceVerifyCodeRequester.VerifyCodeCallback) make.newInstance(screen, screen)).onNeedVerify("T1+2");
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CaptchaDialog);
        assertTrue(dialog.isShowing());
        assertEquals("请按住滑块，拖动到最右边", ((TextView) dialog.findViewById(R.id.tv1)).getText().toString());
        assertEquals("验证通过", ((TextView) dialog.findViewById(R.id.tv2)).getText().toString());
        Field web = CaptchaDialog.class.getDeclaredField("webView");
        web.setAccessible(true);
        String url = shadowOf((WebView) web.get(dialog)).getLastLoadedUrl();
        assertTrue(url, url.matches("https://[^/]+/iar-web/captchaWebview\\.html\\?env=[a-z]+&ticket=T1%2B2&sdkversion=1\\.1\\.2"));
        controller.pause().stop().destroy();
    }
}
