package com.mivaro.mobile.epa.paymentcode.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.paymentcode.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The payment code page: offline it offers a retry; a closed code shows the open page and a faded placeholder. */
@RunWith(RobolectricTestRunner.class)
public class PaymentCodeMainFragmentTest {

    private static PaymentCodeMainActivity startOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        return Robolectric.buildActivity(PaymentCodeMainActivity.class).setup().get();
    }

    @Test
    public void paymentCodeScreenWithoutNetworkOffersRetry() {
        PaymentCodeMainActivity activity = startOffline();
        PaymentCodeMainFragment fragment =
                (PaymentCodeMainFragment) activity.getFragmentManager().findFragmentById(R.id.fl_payment);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.network_error).getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.payment_main_layout).getVisibility());
    }

    @Test
    public void closedPaymentCodeShowsTheOpenPageAndAFadedPlaceholder() {
        PaymentCodeMainActivity activity = startOffline();
        PaymentCodeMainFragment fragment =
                (PaymentCodeMainFragment) activity.getFragmentManager().findFragmentById(R.id.fl_payment);
        new StatusChangeHandler(fragment).invoke(true, false, "b1", "0");
        View view = fragment.getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.payment_open_layout).getVisibility());
        assertEquals("8888 8888 8888 8888 8888",
                ((TextView) view.findViewById(R.id.payment_code_txt)).getText().toString());
        assertTrue(view.findViewById(R.id.payment_code_view).getAlpha() < 1f);
    }

    @Test
    public void anEmptyMethodListAfterOneWithTheLoanPaymentShowsNoGuide() throws Exception {
        PaymentCodeMainActivity activity = startOffline();
        PaymentCodeMainFragment fragment =
                (PaymentCodeMainFragment) activity.getFragmentManager().findFragmentById(R.id.fl_payment);
        PayMethodListHandler handler = new PayMethodListHandler(fragment, false);
        handler.invoke(new PayMethodList(new JSONObject("{\"responseData\":{\"sortpayTypes\":"
                + "[{\"rcrCode\":\"BALANCE\"},{\"rcrCode\":\"EPP_LOANPAYMENT\"}]}}")), true);
        handler.invoke(new PayMethodList(new JSONObject("{\"responseData\":{\"sortpayTypes\":[]}}")), false);
        assertEquals(-1, fragment.rxfCount());
    }
}
