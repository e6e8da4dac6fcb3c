package com.mivaro.mobile.epa.ui.moreinfo.gesturepwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.gesture.GestureManager;
import com.mivaro.mobile.epa.ui.view.GesturePasswordView;
import com.mivaro.mobile.epa.ui.view.OffsetPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Setting a gesture, opened from the gesture setting's switch: the same pattern drawn twice
 * becomes the signed-on user's gesture and the page hands back success.
 */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest {

    @Test
    public void patternDrawnTwiceBecomesTheUsersGesture() throws Exception {
        SignOn.user("13800000012");
        Intent intent = new Intent().setClassName("com.mivaro.mobile.epa", SetPasswordActivity.class.getName())
                .putExtra("isFromSetting", true);
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        GesturePasswordView pad = activity.findViewById(R.id.mLocusPassWordView);
        View indicator = activity.findViewById(R.id.mLocusIndicatorView);
        indicator.layout(0, 0, 200, 200);
        indicator.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));

        draw(pad, 0, 1, 2, 5);
        idle();
        draw(pad, 0, 1, 2, 5);
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("result", false));
        assertEquals("0125", GestureManager.getInstance().getCurrentGesture());
    }

    /** Draws the cells (0-8, row by row) on the pad with a finger. */
    static void draw(GesturePasswordView pad, int... cells) {
        pad.layout(0, 0, 600, 600);
        pad.draw(new Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)));
        OffsetPoint[][] grid = pad.getCells();
        long t = SystemClock.uptimeMillis();
        OffsetPoint p = grid[cells[0] / 3][cells[0] % 3];
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.floatX, p.floatY, 0));
        for (int cell : cells) {
            p = grid[cell / 3][cell % 3];
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, p.floatX, p.floatY, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, p.floatX, p.floatY, 0));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
