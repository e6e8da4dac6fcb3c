package com.mivaro.mobile.epa.unionpay.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.CookieManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.unionpay.code.R;
import com.mivaro.mobile.epa.unionpay.code.widget.UnionPayCodeErrorNetView;
import com.mivaro.mobile.epa.unionpay.code.widget.UnionPayCodeProcessApplyView;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The UnionPay code home as the page router opens it (key "unionPay", which the router's set-up
 * registers): for a signed-on user without a network it offers a retry in place of the code; a
 * user who never applied for the code is offered it, and 立即开通 with the agreement ticked asks the
 * server to open it and shows its answer that it can't read the sealed request.
 */
@RunWith(RobolectricTestRunner.class)
public class UnionPayCodeHomeActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void signOff() {
        RandomPassManager.setCurrentInfo(null);
        LocalServer.start().store().table("sessions").remove("unionpay-session");
        CookieManager.getInstance().removeAllCookies(null);
    }

    @Test
    public void routeOpensTheCodeHomeWhichOfflineOffersARetry() throws Exception {
        ExchangeRmdNumBean user = new ExchangeRmdNumBean();
        user.setAccountNo("6000000000003333");
        user.setLogonId("13800003333");
        RandomPassManager.setCurrentInfo(user);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        FrameLayout code = openCodeArea();
        assertEquals(1, code.getChildCount());
        assertTrue(code.getChildAt(0) instanceof UnionPayCodeErrorNetView);
    }

    @Test
    public void aUserWhoNeverAppliedIsOfferedTheCode() throws Exception {
        // a signed-on user whose real name was checked: the server's session and the app's user
        LocalServer server = LocalServer.start();
        server.store().put("sessions", "unionpay-session", new JSONObject().put("userId", "13800003301"));
        CookieManager.getInstance().setCookie(server.base(), "EPPTGC=unionpay-session");
        ExchangeRmdNumBean user = new ExchangeRmdNumBean();
        user.setAccountNo("6000000000003301");
        user.setLogonId("13800003301");
        user.setAuthFlagSimple("02");
        RandomPassManager.setCurrentInfo(user);
        FrameLayout code = openCodeArea();
        for (int i = 0; i < 50 && code.getChildCount() == 0; i++) {
            SignOn.idle();
        }
        assertEquals(1, code.getChildCount());
        assertTrue(code.getChildAt(0) instanceof UnionPayCodeProcessApplyView);

        ((CheckBox) code.findViewById(R.id.unionPayCode_process_apply_check)).setChecked(true);
        code.findViewById(R.id.unionPayCode_process_btn).performClick();
        for (int i = 0; i < 50 && !ShadowToast.showedToast("开通信息无法读取"); i++) {
            SignOn.idle();
        }
        assertTrue(ShadowToast.showedToast("开通信息无法读取"));
        SignOn.settle();
    }

    /** Follows the route from a page and gives the code area of the home it opens. */
    private static FrameLayout openCodeArea() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        PageRouterUtil.getInstance().init();
        PageRouterUtil.getInstance().gotoPageWithFlag(page, "com.example.app://?key=unionPay", false);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(UnionPayCodeHomeActivity.class.getName(), next.getComponent().getClassName());

        UnionPayCodeHomeActivity home = Robolectric.buildActivity(UnionPayCodeHomeActivity.class, next).setup().get();
        FrameLayout code = null;
        for (int i = 0; i < 50 && code == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            code = home.findViewById(R.id.unionPayCode_code_layout);
        }
        return code;
    }
}
