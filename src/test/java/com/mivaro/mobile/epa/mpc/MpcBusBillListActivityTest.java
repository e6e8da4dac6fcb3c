package com.mivaro.mobile.epa.mpc;

import android.os.Looper;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.mpc.bill.billlist.MpcBusBillListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ride record list: its first load runs on resume; a server that does not know the query
 * leaves the list and filters hidden and shows the failure view with its retry button instead.
 */
@RunWith(RobolectricTestRunner.class)
public class MpcBusBillListActivityTest {

    @BeforeClass
    public static void setUpClass() {
        localserver.LocalServer.start();
    }

    @Test
    public void failedLoadShowsRetry() throws Exception {
        ShadowChoreographer.setPaused(true);
        android.content.Intent intent = new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), MpcBusBillListActivity.class);
        intent.putExtra("tripType", "01");
        intent.putExtra("cityNo", "1100");
        MpcBusBillListActivity activity = Robolectric.buildActivity(MpcBusBillListActivity.class, intent).setup().get();
        View failed = activity.findViewById(R.id.mBillListFailView);
        awaitVisible(failed);
        assertEquals(View.GONE, activity.findViewById(R.id.mBusBillFilterView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mRideBillListView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mBillListFailNetErrorView).getVisibility());

    }

    private static void awaitVisible(View view) throws InterruptedException {
        for (int i = 0; i < 3000 && view.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
