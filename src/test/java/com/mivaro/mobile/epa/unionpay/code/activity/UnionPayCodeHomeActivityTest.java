package com.mivaro.mobile.epa.unionpay.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.FrameLayout;

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.unionpay.code.R;
import com.mivaro.mobile.epa.unionpay.code.widget.UnionPayCodeErrorNetView;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

import localserver.LocalServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The UnionPay code home as the page router opens it (key "unionPay", which the router's set-up
 * registers): for a signed-on user without a network it offers a retry in place of the code.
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
        assertEquals(1, code.getChildCount());
        assertTrue(code.getChildAt(0) instanceof UnionPayCodeErrorNetView);
    }
}
