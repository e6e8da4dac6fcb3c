package com.mivaro.mobile.epa.creditcard.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.creditcard.helper.CreditCardHelper;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The credit card repayment home as the page router's "xykhk" opens it (CreditCardHelper.open),
 * with its title bar, and the add page it leads to, which keeps its confirm button off while the
 * card number is too short.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditCardHomeActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void homeOpensFromTheRouterAndLeadsToTheAddPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CreditCardHelper.open(host, 2, "01", null, null);
        Intent home = shadowOf(host).getNextStartedActivity();
        assertEquals(CreditCardHomeActivity.class.getName(), home.getComponent().getClassName());

        CreditCardHomeActivity activity = Robolectric.buildActivity(CreditCardHomeActivity.class, home).setup().get();
        assertEquals(activity.getString(R.string.card_pay_title), ((TextView) activity.findViewById(R.id.title)).getText().toString());
        activity.findViewById(R.id.add_credit_card).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddCreditCardActivity.class.getName(), add.getComponent().getClassName());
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
