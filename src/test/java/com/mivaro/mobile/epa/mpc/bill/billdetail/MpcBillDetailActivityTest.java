package com.mivaro.mobile.epa.mpc.bill.billdetail;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.SystemClock;

import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.mpcstart.MpcInitializer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import localserver.LocalServer;
import localserver.TripCodeHandlers;
import localserver.Reply;

/**
 * A ride's detail as the "metroPayCode" route opens it (a message's order number): the screen asks
 * the trip server for the record, and a record the server does not find gives the failure page.
 */
@RunWith(RobolectricTestRunner.class)
public class MpcBillDetailActivityTest {

    @After
    public void signOff() {
        // the account this test sets is not left to later tests
        ExchangeRandomNumUtils.reset();
    }

    @Test
    public void recordNotFoundShowsTheFailurePage() throws Exception {
        LocalServer server = LocalServer.start();
        ExchangeRandomNumUtils.reset();
        ExchangeRandomNumUtils.saveData(new JSONObject().put("responseCode", "0000").put("accountNo", "A2503").put("simplepwdStatus", "1"));

        // the entry ignores a tap within 1.5 s of the last one (an earlier test's), by a clock that starts
        // afresh in each test: wait that long and set the clock to the time of day
        Thread.sleep(1500);
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MpcInitializer.initAndStart(host, "T2503");
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            idle();
            // the location question comes once: a later entry finds the answer stored
            Fragment ask = host.getFragmentManager().findFragmentByTag("CustomAlertDialog");
            if (ask != null && ask.getView() != null) {
                ask.getView().findViewById(com.mivaro.mobile.epa.kits.R.id.kits_dialog_right_btn).performClick();
            }
            next = shadowOf(host).getNextStartedActivity();
        }
        assertEquals(MpcBillDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T2503", next.getStringExtra("orderId"));

        MpcBillDetailActivity detail = Robolectric.buildActivity(MpcBillDetailActivity.class, next).setup().get();
        android.support.v4.app.Fragment shown = null;
        for (int i = 0; i < 50 && !(shown instanceof RequestFailedFragment); i++) {
            idle();
            shown = detail.getSupportFragmentManager().getFragments().isEmpty() ? null
                    : detail.getSupportFragmentManager().getFragments().get(0);
        }
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/trip/queryTripRecordDetail")));
        assertTrue(String.valueOf(shown), shown instanceof RequestFailedFragment);
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingBeforeTheReplyShowsItsPageOnReturn() throws Exception {
        LocalServer server = LocalServer.start();
        CountDownLatch left = new CountDownLatch(1);
        // the trip server answers only once the user has left the screen
        server.on("*/trip/queryTripRecordDetail", (request, store) -> {
            left.await(5, TimeUnit.SECONDS);
            return Reply.status(503, "busy");
        });
        try {
            ExchangeRandomNumUtils.reset();
            ExchangeRandomNumUtils.saveData(new JSONObject().put("responseCode", "0000").put("accountNo", "A2504").put("simplepwdStatus", "1"));
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            MpcBillDetailActivity.Companion.start(host, "01", "T2504");
            ActivityController<MpcBillDetailActivity> detail = Robolectric.buildActivity(MpcBillDetailActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().pause().stop();
            left.countDown();
            for (int i = 0; i < 50 && detail.get().getSupportFragmentManager().getFragments().isEmpty(); i++) {
                idle();
            }
            detail.start().resume();
            android.support.v4.app.Fragment shown = detail.get().getSupportFragmentManager().getFragments().get(0);
            assertTrue(String.valueOf(shown), shown instanceof RequestFailedFragment);
        } finally {
            left.countDown();
            TripCodeHandlers.register(server);
        }
    }
}
