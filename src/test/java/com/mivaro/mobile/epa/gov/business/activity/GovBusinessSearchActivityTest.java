package com.mivaro.mobile.epa.gov.business.activity;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.gov.business.R;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
        server.store().put("govApps", "a1", new JSONObject().put("id", "a1").put("appName", "Social security query")
                .put("appCode", "SSQ").put("appUrl", "").put("unitName", "Bureau"));
        SignOn.user("13800002801");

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

    @Test
    public void leavingRightAfterTheResultsCameThrowsNothing() throws Exception {
        SignOn.user("13800002801");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GovBusinessSearchActivity.class)
                .putExtra("cityCode", "320100").putExtra("appTypeName", "").putExtra("appTypeId", "");
        ActivityController<GovBusinessSearchActivity> page = Robolectric.buildActivity(GovBusinessSearchActivity.class, start).setup();
        View empty = page.get().findViewById(R.id.gov_business_empty);
        for (int i = 0; i < 50 && empty.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the page closes before the list's footer is placed, 100 ms after the (empty) result
        page.pause().stop().destroy();
        idle();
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
}
