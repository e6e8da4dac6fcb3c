package com.mivaro.mobile.epa.launcher.home;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.launcher.home.icon.LauncherMode;

import localserver.LocalServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * All apps (the home's more icon opens it): without the server's grouping it shows the local icon
 * table's groups; the server's groups replace them, an icon the table does not know showing under
 * the server's name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHomeActivityTest {

    private static LocalServer server;

    @BeforeClass
    public static void setUpClass() {
        server = LocalServer.start();
    }

    @After
    public void tearDown() {
        server.store().table("icons").remove("apppageIcons");
        LauncherMode.switchkeyAllIconMap.clear();
        LauncherMode.mAllIconWithH5Map.clear();
    }

    @Test
    public void localGroupsWithoutTheServersGrouping() throws Exception {
        List<String> texts = openAllApps("生活娱乐");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("转账", "手机充值", "金融理财", "任性付")));
    }

    @Test
    public void serverGroupsReplaceTheLocalOnes() throws Exception {
        JSONArray icons = new JSONArray()
                .put(new JSONObject().put("appFunction", "zz").put("appFunctionName", "转账"))
                .put(new JSONObject().put("appFunction", "gjhk").put("appFunctionName", "国际汇款"));
        server.store().put("icons", "apppageIcons", new JSONObject().put("icons",
                new JSONArray().put(new JSONObject().put("iconTypeCn", "热门服务").put("icons", icons))));
        List<String> texts = openAllApps("热门服务");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("转账", "国际汇款")));
        assertFalse(texts.contains("生活娱乐"));
    }

    /** Opens the page and waits (10 s at most) until the group named shows; gives its texts. */
    private static List<String> openAllApps(String group) throws Exception {
        AppHomeActivity page = Robolectric.buildActivity(AppHomeActivity.class).setup().get();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 200 && !texts.contains(group); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            texts.clear();
            collect(page.findViewById(R.id.recycler_view), texts);
        }
        assertTrue(texts.toString(), texts.contains(group));
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
