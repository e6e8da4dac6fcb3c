package com.mivaro.mobile.epa.launcher.loan;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.launcher.home.NoNetworkMessageActivity;
import com.mivaro.mobile.epa.ui.view.NoNetworkView;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher's loan tab: chosen from the tab bar, it asks the server for its floors and shows
 * the loan floor's title and subtitle. Offline, choosing the tab shows the no-network bar, and a
 * tap on the bar opens the no-network help.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanHomeFragmentTest {

    private static LocalServer server;

    @BeforeClass
    public static void setUpClass() {
        server = LocalServer.start();
    }

    /**
     * The no-network bar is one for the process: an earlier test's bar stays in that test's window
     * (its removal never ran) and can't be shown again, so each test starts with a new bar.
     */
    @Before
    public void freshBar() {
        ReflectionHelpers.setStaticField(NoNetworkView.class, "instance", null);
    }

    @After
    public void tearDown() {
        server.store().table("loanPages").clear();
    }

    @Test
    public void loanTabShowsTheServersLoanFloor() throws Exception {
        ShadowChoreographer.setPaused(true);
        server.store().put("loanPages", "home", new JSONObject()
                .put("loan", new JSONObject().put("moduleTitle", "借钱").put("subTitle", "最高可借20万")));
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idle(3000);
        launcher.findViewById(R.id.tab3).performClick();

        TextView title = null;
        for (int i = 0; i < 200; i++) {
            idle(50);
            title = launcher.findViewById(R.id.new_loan_loan_title);
            if (title != null && "借钱".contentEquals(title.getText())) {
                break;
            }
            Thread.sleep(50);
        }
        assertTrue(title != null && title.isShown());
        assertEquals("借钱", title.getText().toString());
        assertEquals("最高可借20万", ((TextView) launcher.findViewById(R.id.new_loan_loan_desc)).getText().toString());
    }

    @Test
    public void offlineLoanTabShowsTheNoNetworkBarThatOpensTheHelp() throws Exception {
        ShadowChoreographer.setPaused(true);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idle(3000);
        // the home tab's bar goes first (its exit animation never ends without drawing)
        NoNetworkView bar = NoNetworkView.getInstance();
        bar.hideView(false);
        launcher.findViewById(R.id.tab3).performClick();
        idle(500);
        assertTrue(bar.isShowing());

        ((View) ReflectionHelpers.getField(bar, "view")).performClick();
        assertFalse(bar.isShowing());
        Intent next;
        do {
            next = shadowOf(launcher).getNextStartedActivity();
        } while (next != null && !NoNetworkMessageActivity.class.getName().equals(next.getComponent().getClassName()));
        assertTrue(next != null);
        SignOn.settle();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
