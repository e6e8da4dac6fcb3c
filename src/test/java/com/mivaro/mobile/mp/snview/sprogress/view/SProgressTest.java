package com.mivaro.mobile.mp.snview.sprogress.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The bar shows the page's percent, with or without the label and the animation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SProgressTest {

    @Test
    public void barShowsPercentWithDefaultProps() {
        SProgress progress = new SProgress(RuntimeEnvironment.getApplication());
        progress.setPercent(40.5f);
        progress.refresh();
        assertEquals(40, progress.mProgressBarPB.getProgress());
        // Active with the activeMode prop cleared runs no animation and keeps the bar at the percent.
        progress.setActive(true);
        progress.setActiveMode(null);
        progress.setPercent(60);
        progress.refresh();
        assertEquals(60, progress.mProgressBarPB.getProgress());
    }
}
