package com.mivaro.mobile.epa.utils;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.gov.business.activity.GovBusinessHomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A route that needs a log-on waits for it: after the user's password log-on, the government
 * services route ("JSZW") has the router renew the log-on from the session and goes on to its page
 * once that log-on is done.
 */
@RunWith(RobolectricTestRunner.class)
public class PageRouterUtilTest {

    /** Signs off, so later tests do not find this user signed on. */
    @After
    public void signOff() {
        RandomPassManager.setCurrentInfo(null);
    }

    @Test
    public void routeThatWaitsForTheLogOnOpensItsPage() throws Exception {
        SignOn.user("13800005601");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        PageRouterUtil.getInstance().init();
        PageRouterUtil.getInstance().gotoPageWithFlag(page, "com.example.app://?key=JSZW", false);
        // the log-on's privacy notice may open first
        boolean opened = false;
        for (int i = 0; i < 50 && !opened; i++) {
            SignOn.idle();
            for (Intent next; (next = shadowOf(page).getNextStartedActivity()) != null; ) {
                opened |= GovBusinessHomeActivity.class.getName().equals(next.getComponent().getClassName());
            }
        }
        assertTrue(opened);
        SignOn.settle();
    }
}
