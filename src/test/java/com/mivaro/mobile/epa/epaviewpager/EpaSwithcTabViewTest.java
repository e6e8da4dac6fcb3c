package com.mivaro.mobile.epa.epaviewpager;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.mivaro.mobile.epa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EpaSwithcTabViewTest {

    @Test
    public void placedViewHoldsItsTabsAndPager() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EpaSwithcTabView view = new EpaSwithcTabView(activity, null);
        assertTrue(view.findViewById(R.id.tab_center) != null && view.findViewById(R.id.switch_viewpager) != null);
    }
}
