package com.mivaro.mobile.epa.transfermanager.ui.toEfb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.SignOn;
import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.transfermanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The transfer to an account, opened without a payee: the account page enables its button once
 * something is typed, and an account that is neither a mobile number nor a mail address is
 * answered with the hint dialog, without asking the server. With the contacts allowed, typing the
 * start of a number drops down the device's contacts it begins, and tapping one fills the account
 * and asks the server about it; the account goes encrypted with the session's password, so the
 * server's answer is that it can't be read (the job stops there), shown to the user.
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

    @Test
    public void typedDigitsDropDownTheMatchingContactAndTappingItChecksThatAccount() throws Exception {
        SignOn.user("13800001801");
        Robolectric.setupContentProvider(AddressBookListActivityTest.PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        TransferToEfbActivity activity = Robolectric.buildActivity(TransferToEfbActivity.class).setup().get();
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        EditText account = ((CommEdit) activity.findViewById(R.id.fillinfo_account)).getEditText();
        account.setText("1390");

        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(1, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("Han Meimei", ((TextView) row.findViewById(R.id.tv_phone_name)).getText().toString());
        int toasts = ShadowToast.shownToastCount();
        row.findViewById(R.id.item_layout).performClick();
        for (int i = 0; i < 50 && ShadowToast.shownToastCount() == toasts; i++) {
            SignOn.idle();
        }
        assertEquals("13900005678", account.getText().toString());
        assertEquals("收款账户无法读取", ShadowToast.getTextOfLatestToast());
        SignOn.settle();
    }
}
