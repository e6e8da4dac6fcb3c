package com.mivaro.mobile.yunxin.ui.view.textview;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomTagViewTest {

    @Test
    public void aTagEndingInTheLastGapWrapsAndTheHeightCountsItsRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomTagView tags = new CustomTagView(activity);
        // gap 24 px at mdpi: the second tag ends at 150 + 24 + 110 = 284, inside the last 24 px of 300
        tags.addView(new View(activity), new ViewGroup.LayoutParams(150, 40));
        tags.addView(new View(activity), new ViewGroup.LayoutParams(110, 40));

        tags.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tags.layout(0, 0, tags.getMeasuredWidth(), tags.getMeasuredHeight());

        assertTrue(tags.getChildAt(1).getTop() > tags.getChildAt(0).getBottom());
        assertTrue(tags.getChildAt(1).getBottom() <= tags.getMeasuredHeight());
    }
}
