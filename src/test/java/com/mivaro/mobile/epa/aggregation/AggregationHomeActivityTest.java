package com.mivaro.mobile.epa.aggregation;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.webkit.CookieManager;

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;

import localserver.LocalServer;
import localserver.GovServiceAndSearchHandlers;
import localserver.Reply;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * The aggregation collection home, opened by its class name: it asks for the user's collection
 * code; a user who opened the merchant service stays on the home, which asks for today's receipts
 * and shows the server's answer that it can't read the sealed query, one who has not is offered
 * the way to open it; a failed code query closes the home.
 */
@RunWith(RobolectricTestRunner.class)
public class AggregationHomeActivityTest {

    private static final String PATH = "/paymentOrder/summaryReceipt.do";

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    /** Frames follow the clock, so the loading spinner's endless animation does not run on. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void signOff() {
        LocalServer.start().store().table("aggregationMerchants").remove("13800002801");
        GovServiceAndSearchHandlers.register(LocalServer.start());
        LocalServer.start().store().table("sessions").remove("aggregation-session");
        CookieManager.getInstance().removeAllCookies(null);
        RandomPassManager.setCurrentInfo(null);
    }

    /** A signed-on user: the server's session and the app's user. */
    private static void signOn() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("sessions", "aggregation-session", new JSONObject().put("userId", "13800002801"));
        CookieManager.getInstance().setCookie(server.base(), "EPPTGC=aggregation-session");
        ExchangeRmdNumBean user = new ExchangeRmdNumBean();
        user.setAccountNo("6000000000002801");
        RandomPassManager.setCurrentInfo(user);
    }

    @Test
    public void aMerchantStaysOnTheHomeWhichAsksForTodaysReceipts() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("aggregationMerchants", "13800002801", new JSONObject().put("merchantName", "Li's noodles")
                .put("codeUrl", "https://qr.example/m/2801"));
        signOn();
        int before = receiptQueries();
        AggregationHomeActivity home = Robolectric.buildActivity(AggregationHomeActivity.class).setup().get();
        for (int i = 0; i < 50 && receiptQueries() < before + 2; i++) {
            idle();
        }
        // the code query, then today's receipts
        assertTrue(receiptQueries() >= before + 2);
        for (int i = 0; i < 50 && !ShadowToast.showedToast("收款查询条件无法读取"); i++) {
            idle();
        }
        assertTrue(ShadowToast.showedToast("收款查询条件无法读取"));
        assertFalse(home.isFinishing());
    }

    @Test
    public void aUserWithoutTheServiceIsOfferedIt() throws Exception {
        signOn();
        AggregationHomeActivity home = Robolectric.buildActivity(AggregationHomeActivity.class).setup().get();
        Fragment offer = null;
        for (int i = 0; i < 50 && offer == null; i++) {
            idle();
            offer = home.getSupportFragmentManager().findFragmentByTag("confirm_dialog");
        }
        assertNotNull(offer);
        assertFalse(home.isFinishing());
    }

    @Test
    public void aFailedCodeQueryClosesTheHome() throws Exception {
        signOn();
        LocalServer.start().on("*" + PATH, (request, store) -> Reply.status(503, "busy"));
        AggregationHomeActivity home = Robolectric.buildActivity(AggregationHomeActivity.class).setup().get();
        for (int i = 0; i < 50 && !home.isFinishing(); i++) {
            idle();
        }
        assertTrue(home.isFinishing());
    }

    private static int receiptQueries() {
        int count = 0;
        for (String request : LocalServer.start().requests()) {
            count += request.endsWith(PATH) ? 1 : 0;
        }
        return count;
    }
}
