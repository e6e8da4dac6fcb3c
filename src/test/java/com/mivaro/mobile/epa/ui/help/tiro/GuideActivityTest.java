package com.mivaro.mobile.epa.ui.help.tiro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mivaro.mobile.epa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The version guide, opened from the about page as it opens it (to close at the end): five
 * pages, the button replaces the dots on the last one, and the button closes the guide.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void lastPageOffersTheButtonThatClosesTheGuide() {
        Intent intent = new Intent().setClassName("com.mivaro.mobile.epa", GuideActivity.class.getName())
                .putExtra("isClose", true);
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        View button = activity.findViewById(R.id.btn_experience_immediately);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(View.GONE, button.getVisibility());

        pager.setCurrentItem(4, false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.indicator).getVisibility());
        button.performClick();
        assertTrue(activity.isFinishing());
    }
}
