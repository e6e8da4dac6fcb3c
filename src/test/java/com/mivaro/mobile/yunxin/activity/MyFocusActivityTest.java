package com.mivaro.mobile.yunxin.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.ListView;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.SubscriptionListEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import localserver.LocalServer;
import localserver.Store;

/**
 * The followed accounts, opened as the address book's row opens them (no extras): the title, and
 * the two tabs switch the pages of people and shops; the shops page lists the shops the server
 * holds for the customer.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFocusActivityTest {

    @Test
    public void tabsSwitchThePages() {
        MyFocusActivity focus = Robolectric.buildActivity(MyFocusActivity.class).setup().get();
        assertEquals("我的关注", ((TextView) focus.findViewById(R.id.title)).getText().toString());
        ViewPager pages = (ViewPager) focus.findViewById(R.id.view_focus);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());
        focus.findViewById(R.id.tab_right).performClick();
        assertEquals(1, pages.getCurrentItem());
        focus.findViewById(R.id.tab_left).performClick();
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void listsTheFollowedShops() throws Exception {
        Store store = LocalServer.start().store();
        Application app = RuntimeEnvironment.getApplication();
        YunxinChatConfig.getInstance(app).initEnvironment();
        YunxinChatConfig.getInstance(app).setUserInfo(null);
        YunXinConfig.getInstance().userId = "YU914";
        store.put("yxFollows", "YU914|S01", new JSONObject().put("name", "Corner Shop").put("feedType", "6")
                .put("shopCustCnt", "42"));
        store.put("yxFollows", "YU914|P01", new JSONObject().put("name", "Someone").put("feedType", "3"));
        MyFocusActivity focus = Robolectric.buildActivity(MyFocusActivity.class).setup().get();
        focus.findViewById(R.id.tab_right).performClick();
        ListView shops = null;
        for (int i = 0; i < 200 && (shops == null || shops.getAdapter().getCount() < 3); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            shops = (ListView) ((ViewPager) focus.findViewById(R.id.view_focus)).getChildAt(1).findViewById(R.id.xlistview);
        }
        SubscriptionListEntity shop = (SubscriptionListEntity) shops.getAdapter().getItem(1);
        assertEquals("Corner Shop", shop.getName());
        assertEquals("42", shop.getFollowCount());
    }
}
