package com.mivaro.mobile.epa.ui.moreinfo.aboutus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.moreinfo.aboutus.userfeedback.FeedbackPictures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A feedback picture seen large, opened as the feedback page opens it: it starts on the tapped
 * picture with its dot lit, paging moves the dot, and a tap on the picture closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackPhotoViewActivityTest {

    @Test
    public void startsOnTappedPictureAndClosesOnTap() {
        FeedbackPictures.pictures.add(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        FeedbackPictures.pictures.add(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        Intent intent = new Intent().setClassName("com.mivaro.mobile.epa", FeedbackPhotoViewActivity.class.getName())
                .putExtra("isFromUserFb", true)
                .putStringArrayListExtra("filePathList", new ArrayList<>(Arrays.asList("/tmp/a.jpg", "/tmp/b.jpg")))
                .putExtra("position", 1);
        FeedbackPhotoViewActivity activity = Robolectric.buildActivity(FeedbackPhotoViewActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.photo_pager);
        ViewGroup dots = activity.findViewById(R.id.dotViewGroup);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, dots.getChildCount());
        assertEquals(R.drawable.home_top_view_point_on, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());

        pager.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.home_top_view_point_on, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.home_top_view_point_off, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());

        pager.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
