package com.mivaro.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.GridView;

import com.mivaro.share.ui.ShareActivity;

import localserver.LocalServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Sharing as a page asks for it: a link share opens the share panel with the channels asked for,
 * whose cancel tells the caller; a picture share with no picture is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {

    /** The server stand-in and its setting come first, as at the app's start: the configuration reads it once. */
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void tearDown() {
        ShareManager.callback = null;
    }

    @Test
    public void aLinkShareOffersItsChannelsAndCancelTellsTheCaller() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] answer = {-1};
        ShareManager.share(page, 0, "title", "text", "https://share.example/page",
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), null, null,
                new ShareManager.ShareCallback() {
                    @Override
                    public void callBack(int errCode, String extraJsonResult) {
                        answer[0] = errCode;
                    }
                }, "WXChat", "Weibo", "Unknown");
        Intent open = null;
        for (int i = 0; i < 50 && open == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            open = shadowOf(page).getNextStartedActivity();
            Thread.sleep(50);
        }

        ShareActivity panel = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
        assertEquals(2, ((GridView) panel.findViewById(R.id.sharePath)).getAdapter().getCount());
        panel.findViewById(R.id.cancel).performClick();
        assertEquals(2, answer[0]);
        assertTrue(panel.isFinishing());
    }

    @Test
    public void aPictureShareWithoutAPictureIsRefused() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ShareManager.share(page, 1, "title", "text", "", null, "", null, null, "WXChat");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(page.getString(R.string.share_sdk_pic_param_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
