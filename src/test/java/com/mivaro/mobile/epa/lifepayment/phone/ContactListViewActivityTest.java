package com.mivaro.mobile.epa.lifepayment.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.cardpay.deditcard.TransferQRCodeActivity;
import com.mivaro.mobile.epa.transfermanager.ui.toEfb.AddressBookListActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * The scanned transfer form's contacts button, once the user agrees to the contacts use, opens the
 * phone contacts page: it lists the device's mobile contacts, its search keeps those whose name or
 * number holds the text typed, and a tap hands the contact's number back.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactListViewActivityTest {

    @Test
    public void theTransferFormsContactsButtonPicksAMobileContact() throws Exception {
        Robolectric.setupContentProvider(AddressBookListActivityTest.PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Intent scanned = new Intent().setClassName("com.mivaro.mobile.epa", TransferQRCodeActivity.class.getName())
                .putExtra("accountNo", "A2611").putExtra("loginId", "13800002611").putExtra("name", "王小明")
                .putExtra("authFlag", "1").putExtra("userIconUrl", "").putExtra("ACTIVITY_NAME_KEY", "HomeWithInfoFragment");
        TransferQRCodeActivity transfer = Robolectric.buildActivity(TransferQRCodeActivity.class, scanned).setup().get();
        transfer.findViewById(R.id.phonelist).performClick();
        wait(0);
        transfer.getSupportFragmentManager().findFragmentByTag("my_hint_dialog").getView()
                .findViewById(R.id.dialog_rightbtn).performClick();
        Intent intent = shadowOf(transfer).getNextStartedActivityForResult().intent;
        assertEquals(ContactListViewActivity.class.getName(), intent.getComponent().getClassName());

        ContactListViewActivity contacts = Robolectric.buildActivity(ContactListViewActivity.class, intent).setup().get();
        ListView list = contacts.findViewById(R.id.ll_content);
        for (int i = 0; i < 20 && list.getAdapter().getCount() == 0; i++) {
            wait(100);
        }
        // a letter row above each contact; the landline is left out
        assertEquals(4, list.getAdapter().getCount());

        ((EditText) contacts.findViewById(R.id.edit)).setText("Li");
        wait(0);
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(1);
        ShadowActivity picked = shadowOf(contacts);
        assertEquals(Activity.RESULT_OK, picked.getResultCode());
        assertEquals("13800001234", picked.getResultIntent().getStringExtra("numberStr"));
        assertTrue(contacts.isFinishing());
    }

    /** Lets the page's background loading finish and its posts run. */
    private static void wait(int millis) throws Exception {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 5 + 1));
        }
    }
}
