package com.mivaro.mobile.epa.transfermanager.ui.toEfb;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.transfermanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The transfer to an account, opened without a payee: the account page enables its button once
 * something is typed, and an account that is neither a mobile number nor a mail address is
 * answered with the hint dialog, without asking the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTransferFragmentTest {

    @Test
    public void accountThatIsNoMobileOrMailIsAnsweredWithTheHint() {
        TransferToEfbActivity activity = Robolectric.buildActivity(TransferToEfbActivity.class).setup().get();
        assertFalse(activity.findViewById(R.id.next_btn).isEnabled());

        EditText account = ((CommEdit) activity.findViewById(R.id.fillinfo_account)).getEditText();
        account.setText("12345");
        assertTrue(activity.findViewById(R.id.next_btn).isEnabled());
        activity.findViewById(R.id.next_btn).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("my_hint_dialog"));
    }
}
