package com.mivaro.mobile.epa.search.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.search.R;
import com.mivaro.mobile.epa.search.SearchLauncher;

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
 * The search home as SearchLauncher opens it: the word the launcher is given is the input's hint,
 * and the hot words come from the server; with none the hot words are hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHomeActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void clear() {
        LocalServer.start().store().table("searchHotWords").clear();
    }

    @Test
    public void launcherOpensHomeWithHintAndHotWords() throws Exception {
        LocalServer.start().store().put("searchHotWords", "fund", new JSONObject().put("rank", 2))
                .put("searchHotWords", "loans", new JSONObject().put("rank", 1));
        final boolean[] told = {false};
        SearchHomeActivity home = launch("gold", () -> told[0] = true);
        assertTrue(told[0]);
        EditText input = home.findViewById(R.id.search_sdk_et_top_input);
        assertEquals("gold", input.getHint().toString());

        ViewGroup hotWords = home.findViewById(R.id.search_sdk_flow_hot_words);
        for (int i = 0; i < 50 && hotWords.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertEquals(2, hotWords.getChildCount());
        assertEquals("loans", ((TextView) hotWords.getChildAt(0)).getText().toString());
        assertEquals("fund", ((TextView) hotWords.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, hotWords.getVisibility());
    }

    @Test
    public void noHotWordsHidesThem() throws Exception {
        SearchHomeActivity home = launch(null, null);
        assertEquals(home.getString(R.string.search_sdk_home_main_hint),
                ((EditText) home.findViewById(R.id.search_sdk_et_top_input)).getHint().toString());
        View hotWords = home.findViewById(R.id.search_sdk_flow_hot_words);
        for (int i = 0; i < 50 && hotWords.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertEquals(View.GONE, hotWords.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.search_sdk_Hot_words).getVisibility());
    }

    private static SearchHomeActivity launch(String word, SearchLauncher.OnSearchSuccessListener listener) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SearchLauncher.getInstance().launch(caller, word, null, null, null, null, null, listener);
        Intent next = shadowOf(caller).getNextStartedActivity();
        assertEquals(SearchHomeActivity.class.getName(), next.getComponent().getClassName());
        SearchHomeActivity home = Robolectric.buildActivity(SearchHomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }
}
