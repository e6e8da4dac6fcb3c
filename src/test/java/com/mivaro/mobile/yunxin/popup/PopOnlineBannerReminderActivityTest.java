package com.mivaro.mobile.yunxin.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.NewsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The online banner, opened as a live push opens it (title, content, type, channel, link): it
 * shows the push, a tap opens the sessions list with the push's data, and it closes itself after
 * five seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class PopOnlineBannerReminderActivityTest {

    private static Intent banner() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopOnlineBannerReminderActivity.class);
        intent.putExtra("msgTitle", "Flash sale");
        intent.putExtra("msgContent", "Starts at ten");
        intent.putExtra("isMsgFromYunxin", true);
        intent.putExtra("type", "1");
        intent.putExtra("pushChannelId", "PUSH_1098");
        intent.putExtra("href", "https://m.shop.example/sale");
        return intent;
    }

    @Test
    public void showsThePushAndATapOpensTheSessions() {
        PopOnlineBannerReminderActivity popUp = Robolectric.buildActivity(PopOnlineBannerReminderActivity.class, banner()).setup().get();
        assertEquals("Flash sale", ((TextView) popUp.findViewById(R.id.pop_message_title)).getText().toString());
        assertEquals("Starts at ten", ((TextView) popUp.findViewById(R.id.pop_message_content)).getText().toString());

        View message = popUp.findViewById(R.id.pop_message_layout);
        long now = SystemClock.uptimeMillis();
        message.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        message.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 11, 10, 0));
        Intent sessions = shadowOf(popUp).getNextStartedActivity();
        assertEquals(NewsListActivity.class.getName(), sessions.getComponent().getClassName());
        assertEquals("PUSH_1098", sessions.getStringExtra("pushChannelId"));
    }

    @Test
    public void closesItselfAfterFiveSeconds() {
        PopOnlineBannerReminderActivity popUp = Robolectric.buildActivity(PopOnlineBannerReminderActivity.class, banner()).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertTrue(popUp.isFinishing());
    }
}
