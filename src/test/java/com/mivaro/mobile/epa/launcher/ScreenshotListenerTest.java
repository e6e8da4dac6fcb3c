package com.mivaro.mobile.epa.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.ui.moreinfo.aboutus.UserFeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import localserver.LocalServer;

/**
 * Screenshots on the launcher: a new picture in the media store named like a screenshot brings up
 * the feedback offer, which opens the feedback page.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotListenerTest {

    /** The media store: its newest picture is a screenshot taken just now. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/sdcard/Pictures/Screenshots/Screenshot_1.png", System.currentTimeMillis(), 100, 100});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void screenshotOffersFeedback() throws Exception {
        LocalServer.start();
        ShadowChoreographer.setPaused(true);
        Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idle(3000);

        launcher.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        idle(500);
        PopupWindow offer = shadowOf(launcher.getApplication()).getLatestPopupWindow();
        assertTrue(offer != null && offer.isShowing());
        while (shadowOf(launcher).getNextStartedActivity() != null) {
            // screens the launcher opened on its own
        }
        offer.getContentView().findViewById(R.id.screenshot_feedback).performClick();
        assertEquals(UserFeedbackActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        SignOn.settle();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
