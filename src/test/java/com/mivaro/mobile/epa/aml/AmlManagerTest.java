package com.mivaro.mobile.epa.aml;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;

import com.mivaro.mobile.epa.aml.activity.AMLResultActivity;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.utils.PageRouterUtil;
import com.sensetime.sample.common.idcard.activity.STIDPreCheckActivity;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The ID card update as the page router opens it ("updateIDCard"): the anti-money-laundering
 * check asks whether the user's ID card application is still under review; one under review opens
 * the result page, none opens the ID card scan.
 */
@RunWith(RobolectricTestRunner.class)
public class AmlManagerTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void signOff() {
        LocalServer.start().store().table("amlApplies").remove("13800002301");
        RandomPassManager.setCurrentInfo(null);
        LocalServer.start().store().table("sessions").remove("aml-session");
        CookieManager.getInstance().removeAllCookies(null);
    }

    @Test
    public void anApplicationUnderReviewShowsTheResultPageElseTheScanOpens() throws Exception {
        LocalServer.start().store().put("amlApplies", "13800002301", new JSONObject().put("audited", false));
        signOn();
        Intent next = route();
        // the page's result goes under the key the first commit hides (AmlManager.java:70), which the
        // page reads as RESULT_KEY: the test stops at its start
        assertEquals(AMLResultActivity.class.getName(), next.getComponent().getClassName());

        LocalServer.start().store().put("amlApplies", "13800002301", new JSONObject().put("audited", true));
        assertEquals(STIDPreCheckActivity.class.getName(), route().getComponent().getClassName());
    }

    /** A signed-on member with full real-name details: the server's session and the app's user. */
    private static void signOn() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("sessions", "aml-session", new JSONObject().put("userId", "13800002301"));
        CookieManager.getInstance().setCookie(server.base(), "EPPTGC=aml-session");
        ExchangeRmdNumBean user = new ExchangeRmdNumBean();
        user.setAccountNo("6000000000002301");
        user.setUserInfoFull(true);
        RandomPassManager.setCurrentInfo(user);
    }

    /** Follows the route from a page and gives the screen the check opens. */
    private static Intent route() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        PageRouterUtil.getInstance().init();
        PageRouterUtil.getInstance().gotoPageWithFlag(page, "com.example.app://?key=updateIDCard", false);
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            idle();
            next = shadowOf(page).getNextStartedActivity();
        }
        return next;
    }
}
