package com.mivaro.mobile.epa.gov.business.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.logon.presenter.LogonPresenter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import localserver.LocalServer;

/** The services search as the government services home opens it (its search bar): it lists the server's services. */
@RunWith(RobolectricTestRunner.class)
public class GovBusinessSearchActivityTest {

    @After
    public void signOff() {
        LogonUserInfoUtil.setUserLogonInfo(null);
        LocalServer.start().store().table("govApps").clear();
        LocalServer.start().store().table("saUpload").clear();
    }

    @Test
    public void listsTheServicesTheServerOffers() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("users", "13800002801",
                new JSONObject().put("password", "abc12345").put("mobile", "13800002801").put("userNo", "U2801"));
        server.store().put("govApps", "a1", new JSONObject().put("id", "a1").put("appName", "Social security query")
                .put("appCode", "SSQ").put("appUrl", "").put("unitName", "Bureau"));
        Bundle logon = new Bundle();
        logon.putString("userName", "13800002801");
        logon.putString("password", "abc12345");
        LogonPresenter.getInstance().passwordLogin(Robolectric.buildActivity(Activity.class).setup().get(), logon);
        // an earlier test's user may still be the stored latest account: wait for this one
        for (int i = 0; i < 50 && !(LogonUserInfoUtil.hasUserLogonInfo()
                && "13800002801".equals(LogonUserInfoUtil.getUserLogonInfo().getLogonId())); i++) {
            idle();
        }

        Intent start = new Intent(RuntimeEnvironment.getApplication(), GovBusinessSearchActivity.class)
                .putExtra("cityCode", "320100").putExtra("appTypeName", "").putExtra("appTypeId", "");
        GovBusinessSearchActivity page = Robolectric.buildActivity(GovBusinessSearchActivity.class, start).setup().get();
        TextView row = null;
        for (int i = 0; i < 50 && row == null; i++) {
            idle();
            row = find(page.getWindow().getDecorView(), "Social security query");
        }
        assertNotNull("the service found", row);
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
