package com.mivaro.mobile.yunxin.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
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
 * The subscriptions, opened as the address book's row opens them (no extras): the accounts the
 * server lists for the customer show in the list, and the empty view is hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionListActivityTest {

    @Test
    public void listsTheFollowedAccounts() throws Exception {
        Store store = LocalServer.start().store();
        Application app = RuntimeEnvironment.getApplication();
        YunxinChatConfig.getInstance(app).initEnvironment();
        YunxinChatConfig.getInstance(app).setUserInfo(null);
        YunXinConfig.getInstance().userId = "YU791";
        store.put("yxFollows", "YU791|C01", new JSONObject().put("name", "Shop news").put("categoryType", 1));
        store.put("yxFollows", "YU791|C02", new JSONObject().put("name", "Deals").put("categoryType", 1));
        store.put("yxFollows", "YU792|C03", new JSONObject().put("name", "Other").put("categoryType", 1));

        SubscriptionListActivity list = Robolectric.buildActivity(SubscriptionListActivity.class).setup().get();
        RecyclerView accounts = (RecyclerView) list.findViewById(R.id.act_subscription_recycler_view);
        for (int i = 0; i < 600 && (accounts.getAdapter() == null || accounts.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(2, accounts.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, accounts.getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.empty_layout).getVisibility());
    }
}
