package com.mivaro.mobile.epa.transfermanager.ui.toEfb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.view.CommEdit;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.model.protocol.ProtocolSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The transfer to an account's address book button, after the user agrees to the contacts use,
 * opens the address book page; it lists the device's contacts with a mobile number (a landline is
 * left out) and its search keeps those whose name or number holds the text typed. (Tapping a
 * contact asks the server whether the number has an account, a request encrypted with the
 * session's password: the job stops there.)
 */
@RunWith(RobolectricTestRunner.class)
public class AddressBookListActivityTest {

    /** The device's contacts, one number each: the rows of every query, in the columns it names. */
    public static class PhoneBook extends ContentProvider {
        static final String[][] ROWS = {{"1", "Li Lei", "138-0000-1234"}, {"2", "Han Meimei", "+86 139 0000 5678"},
                {"3", "Office", "010 8888 9999"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String[] columns = projection != null ? projection : new String[]{"_id", ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (String[] row : ROWS) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    values[i] = columns[i].equals(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME) ? row[1]
                            : columns[i].equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? row[2] : row[0];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void addressBookListsTheMobileContactsAndSearchFiltersThem() throws Exception {
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        TransferToEfbActivity transfer = Robolectric.buildActivity(TransferToEfbActivity.class).setup().get();
        ((CommEdit) transfer.findViewById(R.id.fillinfo_account)).getShowImg().performClick();
        wait(0);
        // Found by its tag: the transfer page's own requests may show another dialog after it.
        CustomAlertDialog agree = (CustomAlertDialog) transfer.getFragmentManager().findFragmentByTag("CustomAlertDialog");
        agree.getView().findViewById(R.id.kits_dialog_right_btn).performClick();
        wait(0);
        Intent intent = shadowOf(transfer).getNextStartedActivityForResult().intent;
        assertEquals(AddressBookListActivity.class.getName(), intent.getComponent().getClassName());

        AddressBookListActivity book = Robolectric.buildActivity(AddressBookListActivity.class, intent).setup().get();
        for (int i = 0; i < 50 && rows(book).isEmpty(); i++) {
            wait(100);
        }
        assertEquals("[Han Meimei 13900005678, Li Lei 13800001234]", rows(book).toString());
        // the contacts' account check, sealed, gets an answer: no 404 toast
        assertFalse(ShadowToast.showedToast("系统繁忙，请稍后再试(N404)"));

        ((EditText) book.findViewById(R.id.edit)).setText("Li");
        wait(0);
        assertEquals("[Li Lei 13800001234]", rows(book).toString());
    }

    @Test
    public void letterIndexLeadsToTheLettersSortedSection() {
        ContactLetterAdapter adapter = new ContactLetterAdapter(RuntimeEnvironment.getApplication());
        List<ProtocolSetting> contacts = new ArrayList<>();
        for (String name : new String[]{"Li Lei", "Han Meimei"}) {
            ProtocolSetting contact = new ProtocolSetting();
            contact.setName(name);
            contact.setUrl("13800001234");
            contacts.add(contact);
        }
        adapter.setData(contacts);
        // rows: H, Han Meimei, L, Li Lei
        assertEquals(0, adapter.getPositionForLetter('H'));
        assertEquals(2, adapter.getPositionForLetter('L'));
    }

    /** Lets the page's background loading finish and its posts run. */
    private static void wait(int millis) throws Exception {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 5 + 1));
        }
    }

    /** The contact rows the list shows: name and number. */
    private static List<String> rows(AddressBookListActivity book) {
        List<String> rows = new ArrayList<>();
        collect(book.findViewById(R.id.llv_contacts), rows);
        return rows;
    }

    private static void collect(View view, List<String> rows) {
        if (view.getId() == R.id.tv_contacts_name) {
            View row = (View) view.getParent();
            rows.add(((TextView) view).getText() + " " + ((TextView) row.findViewById(R.id.tv_contacts_number)).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), rows);
            }
        }
    }
}
