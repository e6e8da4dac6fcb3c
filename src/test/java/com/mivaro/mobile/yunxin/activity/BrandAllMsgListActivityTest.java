package com.mivaro.mobile.yunxin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.mivaro.mobile.yunxin.R;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localserver.LocalServer;
import localserver.Store;

/**
 * All messages of a brand, opened as the brand's details open them (the brand's id): the messages
 * the brand sent are listed on the page, not another brand's; the empty view stays hidden. The back
 * key closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandAllMsgListActivityTest {

    private static Store store;

    @BeforeClass
    public static void server() {
        store = LocalServer.start().store();
    }

    @Test
    public void listsTheBrandsMessages() throws Exception {
        store.put("yxFeedMessages", "F904|1", new JSONObject().put("date", "2026-03-01 10:00:00 000")
                .put("title", "New shoes").put("content", "Spring run"));
        store.put("yxFeedMessages", "F904|2", new JSONObject().put("date", "2026-03-02 10:00:00 000")
                .put("title", "Sale").put("content", "Half price"));
        store.put("yxFeedMessages", "F905|1", new JSONObject().put("date", "2026-03-02 10:00:00 000")
                .put("title", "Other").put("content", "Other brand"));
        SubscribeDetailsActivity details = SubscribeDetailsActivityTest.openDetails("YU904", "F904");
        BrandAllMsgListActivity all = Robolectric.buildActivity(BrandAllMsgListActivity.class,
                SubscribeDetailsActivityTest.next(details, R.id.img_msg)).setup().get();
        ListView list = (ListView) all.findViewById(R.id.xlistview);
        for (int i = 0; i < 200 && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals(2, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        assertEquals(View.GONE, all.findViewById(R.id.empty_layout).getVisibility());
        assertTrue(list.getHeight() > 0);
    }

    @Test
    public void backKeyClosesThePage() {
        SubscribeDetailsActivity details = SubscribeDetailsActivityTest.openDetails("YU906", "F906");
        BrandAllMsgListActivity all = Robolectric.buildActivity(BrandAllMsgListActivity.class,
                SubscribeDetailsActivityTest.next(details, R.id.img_msg)).setup().get();
        all.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        all.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(all.isFinishing());
    }
}
