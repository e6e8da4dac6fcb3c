package com.mivaro.mobile.epa.staffcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.mivaro.mobile.epa.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import localserver.LocalServer;

/**
 * The staff code page asks the server for the account's staff code; an account the server has no
 * staff code for gets the server's message and the manual refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffCodeHomeActivityTest {

    @BeforeClass
    public static void setUpClass() {
        LocalServer.start();
    }

    @Test
    public void accountWithoutStaffCodeGetsTheMessageAndTheRefresh() throws Exception {
        StaffCodeHomeActivity activity = Robolectric.buildActivity(StaffCodeHomeActivity.class).setup().get();
        String expected = "no staff code for this account";
        for (int i = 0; i < 50 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.payment_code_click_refresh).getVisibility());
    }
}
