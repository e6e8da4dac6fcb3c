package com.mivaro.mobile.epa.facepay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.support.v4.app.DialogFragment;
import android.webkit.CookieManager;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.epascan.EpaScanApplication;
import com.mivaro.mobile.epa.epascan.EpaScanManager;
import com.mivaro.mobile.epa.scanentry.ScanRouter;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Opening face pay as the scan opens it (ScanRouter's PAGE_OPEN_FACE_PAY): the screen asks the
 * server whether face pay is open for the signed-on user, and a user who has it open gets the page
 * that offers to close it; closing it asks the user to confirm and then the server. A user who
 * has it not open gets the agreement.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenFacePayActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void signOff() {
        CookieManager.getInstance().removeAllCookies(null);
        LocalServer.start().store().table("sessions").remove("fp-session");
        LocalServer.start().store().table("facePay").remove("u24");
    }

    @Test
    public void userWithFacePayOpenIsOfferedToCloseIt() throws Exception {
        OpenFacePayActivity page = openAsScanOpensIt();
        assertNotNull(page.findViewById(R.id.close_face_pay));
        assertNull(page.findViewById(R.id.protocol_question));
    }

    /** Confirming the close closes face pay on the server, says so and leaves the page. */
    @Test
    public void confirmedCloseClosesFacePay() throws Exception {
        OpenFacePayActivity page = openAsScanOpensIt();
        confirmClose(page);
        assertEquals(page.getString(R.string.close_face_pay_success), waitForToast());
        assertFalse(LocalServer.start().store().get("facePay", "u24").optBoolean("open"));
        assertTrue(page.isFinishing());
    }

    /** A close the server refuses (face pay was closed meanwhile) says it failed and stays. */
    @Test
    public void refusedCloseSaysItFailed() throws Exception {
        OpenFacePayActivity page = openAsScanOpensIt();
        LocalServer.start().store().put("facePay", "u24", new JSONObject().put("open", false));
        confirmClose(page);
        assertEquals(page.getString(R.string.close_face_pay_fail), waitForToast());
        assertFalse(page.isFinishing());
    }

    /**
     * A user without face pay gets the agreement: confirming needs the agreement ticked, and an
     * application already under review leads to the review page.
     */
    @Test
    public void openingAgainWhileUnderReviewShowsTheReviewPage() throws Exception {
        OpenFacePayActivity page = openAsScanOpensIt(new JSONObject().put("open", false).put("review", true), R.id.protocol_question);
        page.findViewById(R.id.confirm).performClick();
        assertEquals(page.getString(R.string.agree_protocol_hint), ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.protocol_cb_unchecked).performClick();
        page.findViewById(R.id.confirm).performClick();
        for (int i = 0; i < 50 && !page.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue(page.isFinishing());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(OpenFacePayReviewActivity.class.getName(), next.getComponent().getClassName());
        OpenFacePayReviewActivity review = Robolectric.buildActivity(OpenFacePayReviewActivity.class, next).setup().get();
        review.findViewById(R.id.confirm_btn).performClick();
        assertTrue(review.isFinishing());
    }

    private static OpenFacePayActivity openAsScanOpensIt() throws Exception {
        return openAsScanOpensIt(new JSONObject().put("open", true), R.id.close_face_pay);
    }

    private static OpenFacePayActivity openAsScanOpensIt(JSONObject facePay, int shownId) throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("sessions", "fp-session", new JSONObject().put("userId", "u24"));
        server.store().put("facePay", "u24", facePay);
        CookieManager.getInstance().setCookie(server.base(), "EPPTGC=fp-session");

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ScanRouter.startScanHome(home);
        shadowOf(Looper.getMainLooper()).idle();
        EpaScanApplication.getInstance().getEpaScanListener().toPage(EpaScanManager.Page.PAGE_OPEN_FACE_PAY, new Bundle());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(OpenFacePayActivity.class.getName(), next.getComponent().getClassName());

        OpenFacePayActivity page = Robolectric.buildActivity(OpenFacePayActivity.class, next).setup().get();
        for (int i = 0; i < 50 && page.findViewById(shownId) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        return page;
    }

    private static void confirmClose(OpenFacePayActivity page) {
        page.findViewById(R.id.close_face_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("my_hint_dialog");
        View confirm = dialog == null ? null : dialog.getView().findViewById(R.id.dialog_rightbtn);
        assertNotNull(confirm);
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String waitForToast() throws Exception {
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
