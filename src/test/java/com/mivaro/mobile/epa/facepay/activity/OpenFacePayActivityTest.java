package com.mivaro.mobile.epa.facepay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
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

import java.time.Duration;

/**
 * Opening face pay as the scan opens it (ScanRouter's PAGE_OPEN_FACE_PAY): the screen asks the
 * server whether face pay is open for the signed-on user, and a user who has it open gets the page
 * that offers to close it.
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
        LocalServer server = LocalServer.start();
        server.store().put("sessions", "fp-session", new JSONObject().put("userId", "u24"));
        server.store().put("facePay", "u24", new JSONObject().put("open", true));
        CookieManager.getInstance().setCookie(server.base(), "EPPTGC=fp-session");

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ScanRouter.startScanHome(home);
        shadowOf(Looper.getMainLooper()).idle();
        EpaScanApplication.getInstance().getEpaScanListener().toPage(EpaScanManager.Page.PAGE_OPEN_FACE_PAY, new Bundle());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(OpenFacePayActivity.class.getName(), next.getComponent().getClassName());

        OpenFacePayActivity page = Robolectric.buildActivity(OpenFacePayActivity.class, next).setup().get();
        View close = null;
        for (int i = 0; i < 50 && close == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            close = page.findViewById(R.id.close_face_pay);
            Thread.sleep(100);
        }
        assertNotNull(close);
        assertNull(page.findViewById(R.id.protocol_question));
    }
}
