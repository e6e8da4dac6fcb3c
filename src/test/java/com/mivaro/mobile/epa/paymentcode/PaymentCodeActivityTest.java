package com.mivaro.mobile.epa.paymentcode;

import static com.mivaro.mobile.epa.SignOn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.paymentcode.main.PaymentCodeMainFragment;
import com.mivaro.mobile.epa.paymentcode.main.PaymentCodeMainService;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localserver.LocalServer;

/**
 * The payment code as the app's routes open it (PaymentCodeManager): for a signed-on user whose
 * payment code is not open yet, the status check answers "0" and the page offers to open it; an
 * open one shows the code and starts the service that redraws it every minute.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentCodeActivityTest {

    private static LocalServer server;

    @BeforeClass
    public static void setUpClass() {
        server = LocalServer.start();
    }

    @Test
    public void aCodeNotOpenedYetShowsTheOpenPage() throws Exception {
        PaymentCodeMainFragment fragment = openSignedOn("13800002020");
        View open = fragment.getView().findViewById(R.id.payment_open_layout);
        for (int i = 0; i < 50 && open.getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/payCodeGateway/beforeCheck.do")));
        assertEquals(View.VISIBLE, open.getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.network_error).getVisibility());
        SignOn.settle();
    }

    /** The code's digits come from the native encoder (stops there): no authorisation is issued yet. */
    @Test
    public void anOpenCodeShowsTheCodeAndStartsItsMinuteService() throws Exception {
        server.store().put("paymentCodes", "13800002021", new JSONObject().put("status", "1"));
        PaymentCodeMainFragment fragment = openSignedOn("13800002021");
        for (int i = 0; i < 50 && !fragment.isPayCodeOpen(); i++) {
            idle();
        }
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.payment_open_layout).getVisibility());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.payment_code_view).getVisibility());
        Intent service = shadowOf(fragment.getActivity()).getNextStartedService();
        assertEquals(PaymentCodeMainService.class.getName(), service.getComponent().getClassName());
        SignOn.settle();
    }

    private static PaymentCodeMainFragment openSignedOn(String mobile) throws Exception {
        Activity home = SignOn.user(mobile);
        shadowOf(home).clearNextStartedActivities();

        PaymentCodeManager.CallbackExecutor.open(home);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PaymentCodeActivity.class.getName(), next.getComponent().getClassName());
        PaymentCodeActivity page = Robolectric.buildActivity(PaymentCodeActivity.class, next).setup().get();
        return (PaymentCodeMainFragment) page.getFragmentManager().findFragmentByTag(PaymentCodeMainFragment.TAG);
    }
}
