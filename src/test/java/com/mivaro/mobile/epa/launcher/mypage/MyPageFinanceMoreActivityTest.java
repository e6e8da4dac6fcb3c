package com.mivaro.mobile.epa.launcher.mypage;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.logon.autologon.TickerManager;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The my page's more-finance page: the my page's entry with the finance link opens it, with its
 * title and an empty list; its back button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPageFinanceMoreActivityTest {

    private static LocalServer server;

    @BeforeClass
    public static void setUpClass() {
        server = LocalServer.start();
    }

    @After
    public void tearDown() {
        server.store().table("myPageNotices").clear();
        server.store().table("sessions").remove("notice-session");
        EpaHttpUrlConnection.clearCookieStore();
        RandomPassManager.setCurrentInfo(null);
    }

    @Test
    public void financeLinkOfTheMyPageOpensIt() throws Exception {
        ShadowChoreographer.setPaused(true);
        signOn();
        server.store().put("myPageNotices", "n1", new JSONObject().put("order", 1)
                .put("name", "更多理财产品").put("url", "com.mivaro.jr://?key=gdlc"));
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idle(3000);
        launcher.findViewById(R.id.tab5).performClick();
        for (int i = 0; i < 200 && !noticeShown(launcher); i++) {
            idle(50);
            Thread.sleep(50);
        }
        assertTrue(noticeShown(launcher));
        shadowOf(launcher).clearNextStartedActivities();

        launcher.findViewById(R.id.ll_my_message).performClick();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MyPageFinanceMoreActivity.class.getName(), next.getComponent().getClassName());
        MyPageFinanceMoreActivity page = Robolectric.buildActivity(MyPageFinanceMoreActivity.class, next).setup().get();
        assertEquals(page.getString(R.string.mypage_finance_more_title),
                ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(0, ((LinearLayout) page.findViewById(R.id.more_finance_list)).getChildCount());
        page.findViewById(R.id.btn_back).performClick();
        assertTrue(page.isFinishing());
    }

    private static boolean noticeShown(LauncherActivity launcher) {
        TextView message = launcher.findViewById(R.id.mtv_my_message);
        return message != null && message.isShown() && "更多理财产品".contentEquals(message.getText());
    }

    /** The state a log-on and its auto log-on leave: the session, its cookies, the account. */
    private static void signOn() throws Exception {
        server.store().put("sessions", "notice-session", new JSONObject().put("userId", "13800001111"));
        EpaHttpUrlConnection.createOrUpdateCookieStore(Arrays.asList("EPPTGC=notice-session; Path=/",
                "ids_epp_r_me=notice-session; Path=/"), server.base());
        ExchangeRmdNumBean user = new ExchangeRmdNumBean();
        user.setAccountNo("6000000000001111");
        user.setLogonId("13800001111");
        RandomPassManager.setCurrentInfo(user);
        TickerManager.getInstance().updateLastTime(TickerManager.TickerType.AUTO_LOGON);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
