package com.mivaro.mobile.epa.launcher.newdiscovery;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * All activities (registered in the manifest; nothing in this version links to it): under its
 * title it lists the server's activities in their order; its back button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityListActivityTest {

    private static LocalServer server;

    @BeforeClass
    public static void setUpClass() {
        server = LocalServer.start();
    }

    @After
    public void tearDown() {
        server.store().table("activities").clear();
    }

    @Test
    public void listsTheServersActivities() throws Exception {
        server.store().put("activities", "a2", new JSONObject().put("order", 2).put("title", "秋季理财节"))
                .put("activities", "a1", new JSONObject().put("order", 1).put("title", "新人礼包"));
        ActivityController<ActivityListActivity> controller = Robolectric.buildActivity(ActivityListActivity.class).setup();
        ActivityListActivity page = controller.get();
        assertEquals("全部活动", ((TextView) page.findViewById(R.id.title)).getText().toString());
        controller.windowFocusChanged(true);

        RecyclerView list = page.findViewById(R.id.activity_recycler_view);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 200 && titles.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            titles.clear();
            collect(list, titles);
        }
        assertEquals("[新人礼包, 秋季理财节]", titles.toString());

        page.findViewById(R.id.btn_back).performClick();
        assertTrue(page.isFinishing());
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getId() == R.id.discovery_activity_title) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
