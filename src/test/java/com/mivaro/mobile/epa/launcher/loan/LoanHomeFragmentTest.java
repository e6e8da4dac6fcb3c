package com.mivaro.mobile.epa.launcher.loan;

import android.os.Looper;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.launcher.LauncherActivity;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher's loan tab: chosen from the tab bar, it asks the server for its floors and shows
 * the loan floor's title and subtitle.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanHomeFragmentTest {

    private static LocalServer server;

    @BeforeClass
    public static void setUpClass() {
        server = LocalServer.start();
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

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
