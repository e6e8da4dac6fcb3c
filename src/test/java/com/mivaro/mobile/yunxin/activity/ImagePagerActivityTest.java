package com.mivaro.mobile.yunxin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.base.PreviewUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The picture preview, opened as a chat picture's tap opens it (PreviewUtils.previewImage with the
 * pictures and the one tapped): one page a picture, on the tapped one; back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest {

    @Test
    public void pagesThePicturesFromTheTappedOne() {
        NewsListActivity chatScreen = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("https://image.shop.example/a.jpg", "https://image.shop.example/b.jpg"));
        PreviewUtils.previewImage(chatScreen, urls, 1);
        Intent started = shadowOf(chatScreen).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), started.getComponent().getClassName());

        ImagePagerActivity preview = Robolectric.buildActivity(ImagePagerActivity.class, started).setup().get();
        ViewPager pager = (ViewPager) preview.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        preview.findViewById(R.id.image_back).performClick();
        assertTrue(preview.isFinishing());
    }
}
