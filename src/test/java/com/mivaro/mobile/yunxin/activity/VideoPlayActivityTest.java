package com.mivaro.mobile.yunxin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The video player, opened as a video message's tap opens it (goToPlayVideo with the file's path):
 * a video file that is no longer on the device is reported and the player closes.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    @Test
    public void aMissingFileIsReported() {
        NewsListActivity caller = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        String gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "v1.mp4").getAbsolutePath();
        ActivityJumpUtils.goToPlayVideo(caller, gone);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), started.getComponent().getClassName());

        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, started).setup().get();
        assertTrue(ShadowToast.showedToast("找不到视频"));
        assertTrue(player.isFinishing());
    }
}
