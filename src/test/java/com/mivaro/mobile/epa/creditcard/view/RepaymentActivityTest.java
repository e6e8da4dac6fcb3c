package com.mivaro.mobile.epa.creditcard.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.creditcard.helper.CreditCardHelper;
import com.mivaro.mobile.epa.creditcard.network.CreditCardRequestHelper;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The repayment page of a signed-on user's credit card, opened from the card list of the credit
 * card home: it shows the card, its manage page leads to the card's repayment records, and the
 * booking page shows the card it books for; the result page of a repaid order shows when it was
 * repaid.
 */
@RunWith(RobolectricTestRunner.class)
public class RepaymentActivityTest {

    @Before
    public void signOn() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("sessions", "rp-session", new JSONObject().put("userId", "u21r"));
        server.store().put("creditCards", "r1", new JSONObject().put("userId", "u21r").put("remindId", "r1")
                .put("cardNo", "4392260012345678").put("bankName", "Test Bank").put("cardHolderName", "Wang")
                .put("productId", "p1"));
        CookieManager.getInstance().setCookie(server.base(), "EPPTGC=rp-session");
    }

    @After
    public void signOff() {
        CookieManager.getInstance().removeAllCookies(null);
        LocalServer.start().store().table("sessions").remove("rp-session");
        LocalServer.start().store().table("creditCards").clear();
        LocalServer.start().store().table("repayRecords").clear();
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    private static Intent next(Activity activity, Class<?> expected) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The home from the page router, its card clicked, the repayment page with the card loaded. */
    private static RepaymentActivity openRepayment() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CreditCardHelper.open(host, 2, "01", null, null);
        CreditCardHomeActivity home = Robolectric.buildActivity(CreditCardHomeActivity.class,
                next(host, CreditCardHomeActivity.class)).setup().get();
        final ListView cards = home.findViewById(R.id.credit_card_list);
        assertTrue(waitFor(() -> cards.getAdapter().getCount() == 1));
        cards.getAdapter().getView(0, null, cards).findViewById(R.id.credit_card_item).performClick();
        RepaymentActivity page = Robolectric.buildActivity(RepaymentActivity.class,
                next(home, RepaymentActivity.class)).setup().get();
        final ViewPager pager = page.findViewById(R.id.pcc_repayment_viewPager);
        assertTrue(waitFor(() -> pager.getAdapter().getCount() == 1 && pager.getChildCount() == 1));
        return page;
    }

    @Test
    public void manageAndRecordsOfTheChosenCard() throws Exception {
        LocalServer.start().store().put("repayRecords", "o1", new JSONObject().put("userId", "u21r")
                .put("orderNo", "o1").put("orderName", "repay").put("repayAmount", "10000")
                .put("createdTime", "2024-03-15 12:00:00").put("orderStatus", "S"));
        RepaymentActivity page = openRepayment();
        ViewPager pager = page.findViewById(R.id.pcc_repayment_viewPager);
        assertEquals("Test Bank(5678)", ((TextView) pager.getChildAt(0).findViewById(R.id.bank_name)).getText().toString());

        page.findViewById(R.id.btn_right).performClick();
        Intent manageIntent = next(page, CreditCardManageActivity.class);
        assertEquals("5678", manageIntent.getStringExtra("cardNoLast"));
        final CreditCardManageActivity manage = Robolectric.buildActivity(CreditCardManageActivity.class, manageIntent)
                .setup().get();
        manage.findViewById(R.id.pcc_manage_payment_history).performClick();
        final RepayRecordActivity records = Robolectric.buildActivity(RepayRecordActivity.class,
                next(manage, RepayRecordActivity.class)).setup().get();
        assertTrue(waitFor(() -> records.findViewById(R.id.pinnedListView).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, records.findViewById(R.id.neterror_layout).getVisibility());
        // the card the details query asks for travels encrypted with the session's random key
        // (README, "Steps that stop at a key"): unanswered, the manage page closes
        assertTrue(waitFor(manage::isFinishing));
    }

    @Test
    public void bookingPageShowsTheCard() throws Exception {
        RepaymentActivity page = openRepayment();
        page.findViewById(R.id.pcc_repayment_appoint_btn).performClick();
        RepayAppointActivity booking = Robolectric.buildActivity(RepayAppointActivity.class,
                next(page, RepayAppointActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Test Bank(5678)",
                ((TextView) booking.findViewById(R.id.credit_appoint_bank_name)).getText().toString());
        assertEquals("Wang", ((TextView) booking.findViewById(R.id.credit_appoint_bank_holder)).getText().toString());
    }

    /** Hands a reply to the result page's request helper as its request would (README: both travel sealed). */
    @SuppressWarnings("unchecked")
    private static void reply(RepayResultFragment result, String listener, JSONObject json) throws Exception {
        Field presenter = RepayResultFragment.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        Field field = CreditCardRequestHelper.class.getDeclaredField(listener);
        field.setAccessible(true);
        ((Response.Listener<EPABean>) field.get(presenter.get(result))).onResponse(new EPABean(json));
    }

    @Test
    public void repaidOrderShowsWhenItWasRepaid() throws Exception {
        RepaymentActivity page = openRepayment();
        RepayResultFragment result = new RepayResultFragment();
        Bundle args = new Bundle();
        args.putString("orderNo", "o1");
        result.setArguments(args);
        page.replaceFragment(result, null, true);
        shadowOf(Looper.getMainLooper()).idle();
        reply(result, "orderDetailResponseListener", new JSONObject().put("responseCode", "0000").put("response",
                new JSONObject().put("order", new JSONObject().put("orderUserStatus", "02").put("repaySuccessTime", "2024-03-15"))));
        assertEquals("2024-03-15",
                ((TextView) result.getView().findViewById(R.id.pcc_status_repayment_content)).getText().toString());
    }
}
