package com.mivaro.mobile.epa.logon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.auth.LogonOperationUtil;
import com.mivaro.mobile.epa.logon.urls.LogonUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The log-on help page that the SMS log-on screens open: it loads the help address, and its back
 * button, with no page to go back to, leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class LogonSdkH5ActivityTest {

    @Test
    public void helpPageLoadsTheHelpAddressAndBackLeaves() {
        Activity logon = Robolectric.buildActivity(Activity.class).setup().get();
        LogonOperationUtil.getInstance().openHelpPage(logon);
        Intent help = shadowOf(logon).getNextStartedActivity();
        assertEquals(LogonSdkH5Activity.class.getName(), help.getComponent().getClassName());

        LogonSdkH5Activity activity = Robolectric.buildActivity(LogonSdkH5Activity.class, help).setup().get();
        WebView page = (WebView) activity.findViewById(R.id.layout_h5_web);
        assertEquals(LogonUrls.getInstance().getHelpUrl(), shadowOf(page).getLastLoadedUrl());

        activity.findViewById(R.id.title_return).performClick();
        assertTrue(activity.isFinishing());
    }
}
