package com.mivaro.mobile.epa.launcher.wealth;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.launcher.LauncherActivity;

import localserver.LocalServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher's wealth tab: chosen from the tab bar, it asks the server for its catalogs and
 * shows one tab each; without catalogs its one tab offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class WealthFragmentTest {

    private static LocalServer server;

    @BeforeClass
    public static void setUpClass() {
        server = LocalServer.start();
    }

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        server.store().table("wealthCatalogs").clear();
        server.store().table("wealthArticles").clear();
        server.store().table("wealthHotLists").clear();
    }

    @Test
    public void catalogsOfTheServerBecomeTabs() throws Exception {
        server.store().put("wealthCatalogs", "c2", new JSONObject().put("name", "基金").put("catalogType", "1").put("order", 2))
                .put("wealthCatalogs", "c1", new JSONObject().put("name", "要闻").put("catalogType", "1").put("order", 1));
        LauncherActivity launcher = openWealthTab();
        ViewGroup tabs = launcher.findViewById(R.id.wealth_tab_container);
        waitFor(() -> tabs.getChildCount() == 2);
        assertEquals("[要闻, 基金]", names(tabs).toString());
        SignOn.settle();
    }

    @Test
    public void smallImageRowShowsItsTitleWithoutTheAuthorHead() throws Exception {
        server.store().put("wealthCatalogs", "c1", new JSONObject().put("name", "要闻").put("catalogType", "2").put("order", 1))
                .put("wealthArticles", "a1", new JSONObject().put("catalogId", "c1").put("order", 1)
                        .put("articleType", "1").put("showModelFlag", "3").put("title", "小图文章").put("summary", "摘要"));
        LauncherActivity launcher = openWealthTab();
        waitFor(() -> launcher.findViewById(R.id.wealth_item_small_img_title) != null);
        idle(500);
        TextView title = launcher.findViewById(R.id.wealth_item_small_img_title);
        assertEquals("小图文章", title.getText().toString());
        assertTrue(title.isShown());
        // no voice url: the head is hidden, and with it the author it holds
        assertFalse(launcher.findViewById(R.id.wealth_item_head_author).isShown());
    }

    @Test
    public void hotBoardShowsFourHotWordsWithTheirTags() throws Exception {
        JSONArray words = new JSONArray();
        for (String word : new String[] {"基金", "黄金", "理财", "保险"}) {
            words.put(new JSONObject().put("hotWordName", word).put("hotWordTag", word.equals("保险") ? "" : "热议"));
        }
        server.store().put("wealthCatalogs", "c1", new JSONObject().put("name", "热榜").put("catalogType", "8").put("order", 1))
                .put("wealthHotLists", "c1", new JSONObject().put("hotWordlist", words));
        LauncherActivity launcher = openWealthTab();
        waitFor(() -> launcher.findViewById(R.id.word_item_bottom_right) != null);
        idle(500);
        View topLeft = launcher.findViewById(R.id.word_item_top_left);
        View bottomRight = launcher.findViewById(R.id.word_item_bottom_right);
        assertEquals("基金", ((TextView) topLeft.findViewById(R.id.wealth_item_hb_word_content)).getText().toString());
        assertEquals("热议", ((TextView) topLeft.findViewById(R.id.wealth_item_hb_word_tag)).getText().toString());
        assertEquals("保险", ((TextView) bottomRight.findViewById(R.id.wealth_item_hb_word_content)).getText().toString());
        // an empty tag keeps the cell's own
        assertEquals("新", ((TextView) bottomRight.findViewById(R.id.wealth_item_hb_word_tag)).getText().toString());
    }

    @Test
    public void noCatalogsOfferARetry() throws Exception {
        LauncherActivity launcher = openWealthTab();
        waitFor(() -> launcher.findViewById(R.id.wealth_reload) != null
                && launcher.findViewById(R.id.wealth_reload).isShown());
        TextView reload = launcher.findViewById(R.id.wealth_reload);
        assertEquals(launcher.getString(R.string.wealth_refresh), reload.getText().toString());
    }

    private static LauncherActivity openWealthTab() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idle(3000);
        launcher.findViewById(R.id.tab4).performClick();
        idle(500);
        return launcher;
    }

    private static List<String> names(ViewGroup tabs) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            names.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return names;
    }

    /** Runs the main looper while the replies come in over the network, for at most 10 s. */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle(50);
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
