package com.mivaro.mobile.epa.logonpwdmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.mivaro.mobile.epa.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import localserver.LocalServer;

/**
 * The log-on password find as the log-on's "forgot password" opens it, with the account filled
 * in: sliding the confirm button has the server find the account and check its status, and a
 * normal account goes on to the ways of proving it; a malformed account is refused at once.
 */
@RunWith(RobolectricTestRunner.class)
public class RLPAccountActivityTest {

    @Test
    public void normalAccountGoesOnAndMalformedOneIsRefused() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("users", "13800000010",
                new JSONObject().put("password", "abc12345").put("mobile", "13800000010").put("userNo", "U10"));

        RLPAccountActivity wrong = Robolectric.buildActivity(RLPAccountActivity.class,
                new Intent().putExtra("account", "12345")).setup().get();
        slide(wrong);
        assertEquals("请输入正确的用户名", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wrong).getNextStartedActivityForResult());

        RLPAccountActivity activity = Robolectric.buildActivity(RLPAccountActivity.class,
                new Intent().putExtra("account", "13800000010")).setup().get();
        slide(activity);
        ShadowActivity.IntentForResult next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(activity).getNextStartedActivityForResult();
        }
        assertEquals(RLPManagerActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(499, next.requestCode);
    }

    /** Drags the confirm button all the way to the right. */
    private static void slide(RLPAccountActivity activity) {
        View button = activity.findViewById(R.id.drag_button);
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 5000, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 5000, 0, 0));
    }
}
