package com.mivaro.mobile.epa.account.liftloss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.myaccount.mybankcard.BankListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The self-unfreeze's card way as the method chooser opens it: the card number page shows under
 * the card way's title, and its supported-bank link opens the bank list for the unfreeze.
 */
@RunWith(RobolectricTestRunner.class)
public class InputBankCardActivityTest {

    @Test
    public void cardPageShowsAndItsBankLinkOpensTheBankList() {
        ChooseUnFreezeMethodActivity chooser = Robolectric.buildActivity(ChooseUnFreezeMethodActivity.class).setup().get();
        chooser.findViewById(R.id.unfreeze_method_card).performClick();
        Intent card = shadowOf(chooser).getNextStartedActivityForResult().intent;

        InputBankCardActivity activity = Robolectric.buildActivity(InputBankCardActivity.class, card).setup().get();
        assertEquals(activity.getString(R.string.unfreeze_method_card), ((TextView) activity.findViewById(R.id.title)).getText().toString());

        activity.findViewById(R.id.support_verify_bank).performClick();
        Intent banks = shadowOf(activity).getNextStartedActivity();
        assertEquals(BankListActivity.class.getName(), banks.getComponent().getClassName());
        assertEquals("unfreeze", banks.getStringExtra("businessType"));
    }
}
