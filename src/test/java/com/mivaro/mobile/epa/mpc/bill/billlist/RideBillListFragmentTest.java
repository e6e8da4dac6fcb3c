package com.mivaro.mobile.epa.mpc.bill.billlist;

import android.content.Intent;

import com.mivaro.mobile.epa.SignOn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import localserver.LocalServer;
import localserver.Reply;

/**
 * The ride records' reply that comes after the page closed: with the fragment's views gone, the
 * list only sets its failure state, and nothing throws.
 */
@RunWith(RobolectricTestRunner.class)
public class RideBillListFragmentTest {

    @Test
    public void aReplyAfterThePageClosedThrowsNothing() throws Exception {
        CountDownLatch closed = new CountDownLatch(1);
        // the records' query is held until the page has closed, then fails
        LocalServer.start().on("*/trip/queryTripRecord", (request, store) -> {
            closed.await(10, TimeUnit.SECONDS);
            return Reply.status(404, "no records");
        });
        Intent open = new Intent().putExtra("tripType", "1").putExtra("cityNo", "025");
        ActivityController<MpcBusBillListActivity> page = Robolectric.buildActivity(MpcBusBillListActivity.class, open).setup();
        page.pause().stop().destroy();
        closed.countDown();
        SignOn.settle();
    }
}
