package com.mivaro.mobile.yunxin.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A subscription's information, opened as its messages' menu opens it (the subscription): its
 * name and words show; the history row opens its past messages from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeInfoActivityTest {

    @Test
    public void showsTheSubscriptionAndOpensItsHistory() {
        SubscribeMsgActivity messages = SubscribeMsgActivityTest.openMessages("YU908", "C908");
        messages.findViewById(R.id.navi_yi).performClick();
        SubscribeInfoActivity info = Robolectric.buildActivity(SubscribeInfoActivity.class,
                shadowOf(messages).getNextStartedActivity()).setup().get();

        assertEquals("Runner news", ((TextView) info.findViewById(R.id.subscription_name)).getText().toString());
        assertEquals("Weekly runs", ((TextView) info.findViewById(R.id.subscription_desc)).getText().toString());
        info.findViewById(R.id.subscription_history_layout).performClick();
        Intent history = shadowOf(info).getNextStartedActivity();
        assertEquals(SubscribeMsgActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("subscribeHistory", history.getStringExtra("from"));
    }
}
