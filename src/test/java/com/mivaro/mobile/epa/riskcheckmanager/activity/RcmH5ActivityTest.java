package com.mivaro.mobile.epa.riskcheckmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivaro.mobile.epa.logonpwdmanager.LogonPwdManager;
import com.mivaro.mobile.epa.logonpwdmanager.activity.RLPCheckMethodsActivity;
import com.mivaro.mobile.epa.logonpwdmanager.model.SupportTypeItem;
import com.mivaro.mobile.epa.riskcheckmanager.R;
import com.mivaro.mobile.epa.riskcheckmanager.logon.UrlConfig;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import localserver.LocalServer;

/**
 * The help centre of the add-a-card check (log-on password reset): the page's right button opens
 * the help page, titled, in the check's web screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RcmH5ActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void addCardHelpOpensTheHelpCentrePage() throws Exception {
        LogonPwdManager.getInstance().setAccountInfo("1", "rlp-token");
        ArrayList<SupportTypeItem> methods = new ArrayList<>();
        methods.add(new SupportTypeItem(new JSONObject().put("code", "0000010").put("msg", "new card")));
        RLPCheckMethodsActivity reset = Robolectric.buildActivity(RLPCheckMethodsActivity.class,
                new Intent().putParcelableArrayListExtra("methods", methods)).setup().get();
        RcmAddBankCardActivity add = Robolectric.buildActivity(RcmAddBankCardActivity.class,
                shadowOf(reset).getNextStartedActivity()).setup().get();

        add.findViewById(R.id.btn_right).performClick();
        Intent help = shadowOf(add).getNextStartedActivity();
        assertEquals(RcmH5Activity.class.getName(), help.getComponent().getClassName());
        RcmH5Activity page = Robolectric.buildActivity(RcmH5Activity.class, help).setup().get();
        assertEquals(page.getString(R.string.rcm_sdk_about_help_center),
                ((TextView) page.findViewById(R.id.title)).getText().toString());
        WebView web = page.findViewById(R.id.h5_webview);
        assertEquals(UrlConfig.getInstance().routeUrl, shadowOf(web).getLastLoadedUrl());
    }
}
