package com.mivaro.mobile.epa.network.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mivaro.mobile.epa.network.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The network check screen (the my-page's hidden diagnostics): the domain list fills the box,
 * the check runs ping, then traceroute, then DNS on it, each step started by the previous one's
 * end marker. The tasks are held here, not run: they would reach outside hosts.
 */
@RunWith(RobolectricTestRunner.class)
public class NetWorkPingCheckActivityTest {

    private final List<Runnable> held = new ArrayList<>();

    @Before
    public void holdTasks() {
        ShadowPausedAsyncTask.overrideExecutor(held::add);
    }

    @After
    public void releaseTasks() {
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void checkRunsPingThenTracerouteOnTheChosenDomain() {
        NetWorkPingCheckActivity activity = Robolectric.setupActivity(NetWorkPingCheckActivity.class);
        assertEquals(1, held.size());

        activity.findViewById(R.id.domain_name_sel).performClick();
        assertTrue(activity.domainPopup.isShowing());
        new ChannelItemClickListener(activity).onItemClick(null, null, 0, 0);
        assertEquals("fiapp.payhost.example", activity.domainEdit.getText().toString());
        assertFalse(activity.domainPopup.isShowing());

        activity.quickCheckButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.quickCheckButton.isEnabled());
        assertTrue(activity.contentView.getText().toString().contains("MAC:"));
        assertEquals(2, held.size());

        activity.callback.onResult("PingAsyncTask", "64 bytes from fiapp\n--- ping end ---");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.contentView.getText().toString()
                .contains("traceroute to fiapp.payhost.example, 30 hops max"));
        assertEquals(3, held.size());

        // a step that ends after the screen is closed starts no further step
        activity.finish();
        activity.callback.onResult("TraceRouteAsyncTask", "1 gateway\n--- traceroute end ---");
        assertEquals(3, held.size());
    }

    @Test
    public void queryIpRowOpensTheIpPage() {
        NetWorkPingCheckActivity activity = Robolectric.setupActivity(NetWorkPingCheckActivity.class);
        new ChannelItemClickListener(activity).onItemClick(null, null, activity.adapter.getCount() - 4, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NetworkQueryIPActivity.class.getName(), next.getComponent().getClassName());

        NetworkQueryIPActivity ipPage = Robolectric.buildActivity(NetworkQueryIPActivity.class, next).setup().get();
        assertEquals("https://m.baidu.com/s?wd=ip", shadowOf(ipPage.webView.getCoreView()).getLastLoadedUrl());
        ipPage.findViewById(R.id.network_check_btn_left_iv).performClick();
        assertTrue(ipPage.isFinishing());
    }
}
