package com.mivaro.mobile.epa.launcher.loan;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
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
 * My repayments: the loan tab's reminder of the amount due opens it; without products handed over
 * it shows its empty note.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanMyRepayActivityTest {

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
    public void repayReminderOfTheLoanTabOpensIt() throws Exception {
        ShadowChoreographer.setPaused(true);
        server.store().put("loanPages", "home", new JSONObject().put("needrepay", "1234.56"));
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idle(3000);
        launcher.findViewById(R.id.tab3).performClick();
        TextView total = null;
        for (int i = 0; i < 200; i++) {
            idle(50);
            total = launcher.findViewById(R.id.new_loan_total_repay);
            if (total != null && "1234.56".contentEquals(total.getText())) {
                break;
            }
            Thread.sleep(50);
        }
        assertEquals("1234.56", total.getText().toString());
        assertTrue(launcher.findViewById(R.id.new_loan_total_repay_layout).isShown());
        shadowOf(launcher).clearNextStartedActivities();

        launcher.findViewById(R.id.new_loan_total_repay_layout).performClick();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LoanMyRepayActivity.class.getName(), next.getComponent().getClassName());
        LoanMyRepayActivity page = Robolectric.buildActivity(LoanMyRepayActivity.class, next).setup().get();
        assertEquals(page.getString(R.string.loan_my_repay_title), ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(0, ((LinearLayout) page.findViewById(R.id.loan_my_repay_list)).getChildCount());
        assertTrue(page.findViewById(R.id.loan_my_repay_empty).isShown());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
