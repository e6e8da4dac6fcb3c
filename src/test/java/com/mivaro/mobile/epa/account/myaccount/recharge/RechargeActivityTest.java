package com.mivaro.mobile.epa.account.myaccount.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.myaccount.mybankcard.BankListActivity;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.rechargepaysdk.pay.PrepareActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The balance page's recharge: an amount under one fen is refused on the screen; a real amount is
 * handed, in fen, to the recharge SDK's prepare screen; the bank list link shows the debit banks.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @After
    public void sdkIdle() {
        RenbeNix.getInstance().setSDKStart(false);
        RenbeNix.getInstance().setFromRechargeSdk(false);
    }

    @Test
    public void amountGoesInFenToTheRechargeSdk() {
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText amount = (EditText) activity.findViewById(R.id.recharge_edit);

        amount.setText("0.004");
        activity.findViewById(R.id.recharge_btn).performClick();
        assertEquals(activity.getString(R.string.my_cash_wrong_amount), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        amount.setText("12.5");
        activity.findViewById(R.id.recharge_btn).performClick();
        Intent prepare = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrepareActivity.class.getName(), prepare.getComponent().getClassName());
        assertTrue(("&" + prepare.getStringExtra("orderInfo") + "&").contains("&rechargeAmount=1250&"));
    }

    @Test
    public void bankListLinkShowsDebitBanks() {
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        activity.findViewById(R.id.recharge_banklist_href).performClick();
        Intent banks = shadowOf(activity).getNextStartedActivity();
        assertEquals(BankListActivity.class.getName(), banks.getComponent().getClassName());
        assertTrue(banks.getBooleanExtra("onlyDebit", false));
    }
}
