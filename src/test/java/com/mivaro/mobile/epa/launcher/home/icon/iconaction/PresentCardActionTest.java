package com.mivaro.mobile.epa.launcher.home.icon.iconaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.mivaro.mobile.epa.campus.ui.CampusTrustLoginActivity;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.launcher.home.icon.IconUtil;
import com.mivaro.webview.R;
import com.mivaro.webview.view.CustomWebView;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The present-card icon (PresentCardAction) opens the agent page (CampusTrustLoginActivity) with
 * the icon's address; the address travels under the code's hidden extra name, so the page opens
 * with nothing to load. Offline, tapping the page's network error keeps the error on show.
 */
@RunWith(RobolectricTestRunner.class)
public class PresentCardActionTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void iconOpensTheAgentPageAndOfflineRetryKeepsTheError() {
        String address = LocalServer.start().base() + "/svcmp-web/salesOrder/homepage.htm";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Icon icon = new Icon();
        icon.setJoinType("0");
        icon.setActionName(PresentCardAction.class.getName());
        icon.setUrl(address);
        IconUtil.onIconClick(host, icon);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CampusTrustLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(address, next.getStringExtra(""));

        CampusTrustLoginActivity page = Robolectric.buildActivity(CampusTrustLoginActivity.class, next).setup().get();
        CustomWebView web = page.findViewById(R.id.uc_webview_sdk);
        assertNull(shadowOf(web.getCoreView()).getLastLoadedUrl());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        page.showNetErrorPage("");
        View error = page.findViewById(R.id.neterror_layout);
        error.performClick();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
    }
}
