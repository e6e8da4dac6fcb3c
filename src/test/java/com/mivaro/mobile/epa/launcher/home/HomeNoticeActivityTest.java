package com.mivaro.mobile.epa.launcher.home;

import android.content.Intent;
import android.os.Looper;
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
 * The notice detail page: a signed-on user's my page notice without a link opens it with the notice's name and
 * text.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNoticeActivityTest {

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
    public void myPageNoticeWithoutLinkOpensItsDetail() throws Exception {
        ShadowChoreographer.setPaused(true);
        signOn();
        server.store().put("myPageNotices", "n1", new JSONObject().put("order", 1)
                .put("name", "系统维护通知").put("adesc", "今晚22点至24点系统维护"));
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idle(3000);
        launcher.findViewById(R.id.tab5).performClick();
        for (int i = 0; i < 200 && !noticeShown(launcher, "系统维护通知"); i++) {
            idle(50);
            Thread.sleep(50);
        }
        assertTrue(noticeShown(launcher, "系统维护通知"));
        shadowOf(launcher).clearNextStartedActivities();

        launcher.findViewById(R.id.ll_my_message).performClick();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(HomeNoticeActivity.class.getName(), next.getComponent().getClassName());
        HomeNoticeActivity page = Robolectric.buildActivity(HomeNoticeActivity.class, next).setup().get();
        assertEquals("公告详情", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("系统维护通知", ((TextView) page.findViewById(R.id.notice_title)).getText().toString());
        assertEquals("今晚22点至24点系统维护", ((TextView) page.findViewById(R.id.notice_content)).getText().toString());
    }

    private static boolean noticeShown(LauncherActivity launcher, String name) {
        TextView message = launcher.findViewById(R.id.mtv_my_message);
        return message != null && message.isShown() && name.contentEquals(message.getText());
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
