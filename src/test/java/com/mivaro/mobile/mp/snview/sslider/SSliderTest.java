package com.mivaro.mobile.mp.snview.sslider;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The thumb stands on the step of the page's value, also when the step does not divide the range.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SSliderTest {

    @Test
    public void valueLandsOnItsStep() {
        SSlider slider = new SSlider(RuntimeEnvironment.getApplication(), null, 0);
        slider.setMaxValue(10);
        slider.setStep(3);
        slider.setValue(9);
        int progress = slider.getSeekBar().getProgress();
        assertEquals(3, progress);
        assertEquals(9, slider.toRealProgress(progress), 0);
    }
}
