package com.mivaro.mobile.epa.kits;

import static org.junit.Assert.assertSame;

import android.app.Application;

import com.mivaro.mobile.epa.kits.utils.ActivityLifecycleCallbackImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The kits' own screen hands the application to the kits and from then on the kits know which
 * screen is showing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // The kits keep the first application they are given; an earlier test's app is gone.
        ReflectionHelpers.setStaticField(EpaKitsApplication.class, "mContext", null);
    }

    @Test
    public void openingTheScreenSetsTheKitsContextAndTracksTheScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertSame(RuntimeEnvironment.getApplication(), EpaKitsApplication.getInstance());
        assertSame(activity, ActivityLifecycleCallbackImpl.getInstance().getCurrentShowActivity());
    }
}
