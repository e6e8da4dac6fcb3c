package com.mivaro.mobile.paysdk.kernel.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;

import com.mivaro.mobile.paysdk.kernel.AuthManager;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.channel.UrlConfig;
import com.mivaro.mobile.paysdk.kernel.wap.NewAuthWapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The identity guide that a payment needing more identity opens (AuthManager.startAuthGuide): for
 * a new identity check its button opens the check's page; while a check is under review it only
 * goes back, answering 2 to the payment.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthGuideActivityTest {

    private static AuthGuideActivity open(boolean isNewAuth, boolean isVerifying) {
        FragmentActivity payment = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AuthManager.getInstance().startAuthGuide(payment, "tip", "https://auth.example/check.html", "", isNewAuth, isVerifying, null);
        Intent started = shadowOf(payment).getNextStartedActivityForResult().intent;
        assertEquals(AuthGuideActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(AuthGuideActivity.class, started).setup().get();
    }

    @Test
    public void newCheckOpensTheCheckPage() {
        AuthGuideActivity activity = open(true, false);
        Button button = (Button) activity.findViewById(R.id.paysdk_auth_btn);
        assertEquals(activity.getString(R.string.paysdk_kernel_auth_text), button.getText().toString());
        button.performClick();
        Intent page = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(NewAuthWapActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://auth.example/check.html", page.getStringExtra("url"));

        // the check page loads the address and closes as passed (2) when the check succeeds
        NewAuthWapActivity check = Robolectric.buildActivity(NewAuthWapActivity.class, page).setup().get();
        WebView web = check.findViewById(R.id.wapview);
        assertEquals("https://auth.example/check.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageStarted(web, UrlConfig.getInstance().authStatusSuccessUrl, null);
        assertEquals(2, shadowOf(check).getResultCode());
        assertTrue(check.isFinishing());
    }

    @Test
    public void checkUnderReviewOnlyGoesBack() {
        AuthGuideActivity activity = open(false, true);
        Button button = (Button) activity.findViewById(R.id.paysdk_auth_btn);
        assertEquals(activity.getString(R.string.paysdk_kernel_back_text), button.getText().toString());
        button.performClick();
        assertEquals(2, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
