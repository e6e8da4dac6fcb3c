package com.mivaro.mobile.yunxin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.SubscriptionEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A subscription's messages, opened as the subscriptions list opens an account (its type, code
 * and shop): the stored account's name is the title and its message list has room on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NewSubscribeMsgActivityTest {

    @Test
    public void showsTheStoredAccountsMessages() {
        Application app = RuntimeEnvironment.getApplication();
        YunXinConfig.getInstance().userId = "YU795";
        SubscriptionEntity account = new SubscriptionEntity();
        account.setSubscriptionCode("C05");
        account.setCategoryType(1);
        account.setSubscriptionName("Shop news");
        DataBaseManager.insertSubscriptionInfo(app, account);

        Intent intent = new Intent(app, NewSubscribeMsgActivity.class);
        intent.putExtra("categoryType", 1);
        intent.putExtra("categoryCode", "C05");
        intent.putExtra("subscriptionShopId", "S05");
        NewSubscribeMsgActivity messages = Robolectric.buildActivity(NewSubscribeMsgActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Shop news", ((TextView) messages.findViewById(R.id.title)).getText().toString());
        assertTrue(messages.findViewById(R.id.fragment_container).getHeight() > 0);
    }
}
