package com.mivaro.mobile.epa.creditcard.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.creditcard.helper.CreditCardHelper;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The credit card repayment home as the page router's "xykhk" opens it (CreditCardHelper.open):
 * the signed-on user's cards from the server; the repayment page a card's button opens, which
 * refuses more than its limit; the add page, which keeps its confirm button off while the card
 * number is too short.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditCardHomeActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void signOff() {
        CookieManager.getInstance().removeAllCookies(null);
        LocalServer.start().store().table("sessions").remove("cc-session");
        LocalServer.start().store().table("creditCards").clear();
    }

    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    /** The home as the router opens it, for a signed-on user with one card, once it lists it. */
    private static CreditCardHomeActivity homeWithOneCard() throws Exception {
        LocalServer server = LocalServer.start();
        server.store().put("sessions", "cc-session", new JSONObject().put("userId", "u21"));
        server.store().put("creditCards", "r1", new JSONObject().put("userId", "u21").put("remindId", "r1")
                .put("cardNo", "6225880012345678").put("cardHolderName", "Li").put("bankName", "Test Bank")
                .put("bankCode", "TB").put("repayDate", "15"));
        // the session cookie the app sends (EPApp hands its requests the web view cookies)
        CookieManager.getInstance().setCookie(server.base(), "EPPTGC=cc-session");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CreditCardHelper.open(host, 2, "01", null, null);
        Intent home = shadowOf(host).getNextStartedActivity();
        assertEquals(CreditCardHomeActivity.class.getName(), home.getComponent().getClassName());

        CreditCardHomeActivity activity = Robolectric.buildActivity(CreditCardHomeActivity.class, home).setup().get();
        final ListView cards = activity.findViewById(R.id.credit_card_list);
        assertTrue(waitFor(() -> cards.getAdapter().getCount() == 1));
        return activity;
    }

    @Test
    public void homeListsTheUsersCardsAndLeadsToTheAddPage() throws Exception {
        CreditCardHomeActivity activity = homeWithOneCard();
        activity.findViewById(R.id.add_credit_card).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddCreditCardActivity.class.getName(), add.getComponent().getClassName());
    }

    @Test
    public void repaymentRefusesAnAmountOverTheLimit() throws Exception {
        CreditCardHomeActivity home = homeWithOneCard();
        ListView cards = home.findViewById(R.id.credit_card_list);
        cards.getAdapter().getView(0, null, cards).findViewById(R.id.btn_credit_now).performClick();
        Intent repay = shadowOf(home).getNextStartedActivity();
        assertEquals(RepaymentActivity.class.getName(), repay.getComponent().getClassName());
        assertEquals("6225880012345678", repay.getStringExtra("cardNo"));

        RepaymentActivity activity = Robolectric.buildActivity(RepaymentActivity.class, repay).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((CheckBox) activity.findViewById(R.id.pcc_repayment_checkbox)).setChecked(true);
        EditText amount = activity.findViewById(R.id.pcc_repayment_edit);
        amount.setText("60000");
        assertFalse(activity.findViewById(R.id.pcc_repayment_confirm_btn).isEnabled());
        amount.setText("100");
        assertTrue(activity.findViewById(R.id.pcc_repayment_confirm_btn).isEnabled());
    }

    @Test
    public void addPageKeepsConfirmOffForAShortCardNumber() {
        AddCreditCardActivity activity = Robolectric.buildActivity(AddCreditCardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText cardNo = activity.findViewById(R.id.pcc_num_edit);
        cardNo.setText("6225 8800 12");
        assertFalse(activity.findViewById(R.id.pcc_add_confirm_btn).isEnabled());
    }
}
