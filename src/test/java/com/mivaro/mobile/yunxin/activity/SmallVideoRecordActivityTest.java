package com.mivaro.mobile.yunxin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The short-video recorder, opened as the chat's "video" tool opens it (goToVideoRecord, the
 * calling screen's name as "from"): the recording view shows, and back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallVideoRecordActivityTest {

    @Test
    public void showsTheRecorderAndBackCloses() {
        NewsListActivity caller = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        ActivityJumpUtils.goToVideoRecord(caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(SmallVideoRecordActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("NewsListActivity", started.getStringExtra("from"));

        SmallVideoRecordActivity recorder = Robolectric.buildActivity(SmallVideoRecordActivity.class, started).setup().get();
        assertNotNull(recorder.findViewById(R.id.videoView));
        recorder.findViewById(R.id.back).performClick();
        assertTrue(recorder.isFinishing());
    }
}
