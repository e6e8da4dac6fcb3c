package com.mivaro.mobile.epa.etc.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.account.logon.LogonSdkProxyActivity;
import com.mivaro.mobile.epa.etc.R;
import com.mivaro.mobile.epa.kits.common.SourceConfig;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The ETC home as the home icon's action opens it: the etcNotice advert from the server, and
 * recharging, which first asks a user who is not logged on to log on.
 */
@RunWith(RobolectricTestRunner.class)
public class EtcNewHomeActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void tearDown() {
        LocalServer.start().store().table("adverts").clear();
    }

    @Test
    public void showsTheNoticeAndAsksForLogOnBeforeRecharging() throws Exception {
        LocalServer.start().store().put("adverts", "n1", new JSONObject().put("type", "etcNotice")
                .put("aname", "ETC notice").put("adesc", "").put("bpoint", "1").put("stime", "").put("etime", "")
                .put("sort", 1).put("bimage", "").put("url", "https://etc.example/notice"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        EpaCommonUtils.startHomeWithEntrance(from, SourceConfig.SourceType.EPP_ANDROID);
        Intent open = shadowOf(from).getNextStartedActivity();
        EtcNewHomeActivity home = Robolectric.buildActivity(EtcNewHomeActivity.class, open).setup().get();

        TextView notice = home.findViewById(R.id.snetc_home_notice);
        for (int i = 0; i < 50 && notice.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals("ETC notice", notice.getText().toString());

        home.findViewById(R.id.snetc_home_recharge).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LogonSdkProxyActivity.class.getName(), next.getComponent().getClassName());
    }
}
