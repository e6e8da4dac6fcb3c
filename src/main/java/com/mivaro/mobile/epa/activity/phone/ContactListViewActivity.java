package com.mivaro.mobile.epa.activity.phone;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.BaseActivity;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.adapter.ContactAdapter;
import com.mivaro.mobile.epa.model.contact.ContactEntry;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * 联系人选择
 */
public class ContactListViewActivity extends BaseActivity {

    protected ContactAdapter adapter;
    ListView listView;
    AutoCompleteTextView searchInput;
    TextView emptyView;

    ArrayList contacts = new ArrayList();
    ArrayList filteredContacts = new ArrayList();
    boolean isFiltering = false;

    /**
     * Treats a number as mobile only if it has at least 11 characters and starts with "1". Digits
     * are not otherwise checked, and a null argument would throw.
     */
    public static boolean isMobileNumber(String result) {
        if (result.length() < 11) {
            return false;
        } else if (!result.startsWith("1")) {
            return false;
        }
        return true;
    }

    /**
     * Linear scan comparing normalized numbers, so building the list costs quadratic time in the
     * number of contacts.
     */
    private boolean containsNumber(ArrayList array, String number) {
        boolean bExit = false;
        for (int i = 0; i < array.size(); i++) {
            if (number.equals(((ContactEntry) array.get(i)).getNumber())) {
                bExit = true;
                break;
            }
        }
        return bExit;
    }

    /**
     * Strips dashes and spaces, then one leading "+86" or "86" country prefix. For example, "+86
     * 138-0000-0000" becomes "13800000000". Null input gives "".
     */
    public static String normalizePhone(String phoneNumber) {
        String newStr = "";
        if (phoneNumber != null) {
            String result = phoneNumber.replaceAll("-", "").replace(" ", "");
            if (result.startsWith("+86")) {
                newStr = result.substring(3);
            } else if (result.startsWith("86")) {
                newStr = result.substring(2);
            } else if (result.startsWith("86")) {
                newStr = result.substring(2);
            } else {
                newStr = result;
            }
        }
        return newStr;
    }

    /**
     * Builds one entry per distinct mobile number, so a contact with two mobile numbers yields two
     * entries that share a name and photo.
     */
    final void loadContacts() {
        ContentResolver cr = getContentResolver();
        // Columns to grab values from
        String[] Projection = {ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts._ID, ContactsContract.CommonDataKinds.Photo.PHOTO_ID};
        // Get all entries in Contacts database
        Cursor contactCursor = cr.query(ContactsContract.Contacts.CONTENT_URI, Projection, null, // Return
                // all
                // rows
                null, null);

        // Loop thrugh all Contact entires
        while (contactCursor.moveToNext()) {
            // Get the Name for current contact
            String name = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            int id = contactCursor.getInt(contactCursor.getColumnIndex(ContactsContract.Contacts._ID));
            Long photo_id = contactCursor.getLong(contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Photo.PHOTO_ID));

            Bitmap bm = null;
            Uri person = null;

            // A photo is looked up only when the contact has a photo id; otherwise the entries get
            // a null bitmap.
            if (photo_id > 0) {
                person = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
            }

            if (photo_id > 0 && person != null) {
                InputStream stream = ContactsContract.Contacts.openContactPhotoInputStream(cr, person);
                bm = BitmapFactory.decodeStream(stream);
            }

            Cursor phoneCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{Integer.toString(id)}, null);

            while (phoneCursor.moveToNext()) {
                ContactEntry entry = new ContactEntry();
                if (name != null) {
                    entry.setName(name);
                }
                entry.setPhoto(bm);

                String number = normalizePhone(phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                // A number already in the list is skipped, so the first contact to own it wins.
                if (!containsNumber(contacts, number)) {
                    if (isMobileNumber(number)) {
                        entry.setNumber(number);
                        contacts.add(entry);
                    }
                }
            }
            phoneCursor.close();
        }
        contactCursor.close();
    }

    /**
     * Reads "name" and "number" columns from an arbitrary content URI. Any exception is swallowed,
     * leaving the entries added so far in place.
     */
    final void loadContactsFromUri(String uri) {
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(uri)); // 此处一定要先解析！
            Uri sendUri = intent.getData();
            Cursor cursor = getContentResolver().query(sendUri, null, null, null, null);

            if (cursor != null) {

                while (cursor.moveToNext()) {
                    ContactEntry entry = new ContactEntry();

                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    entry.setName(name);

                    String number = cursor.getString(cursor.getColumnIndex("number"));
                    number = normalizePhone(number);
                    // A null number becomes "" after normalization and is then rejected as too
                    // short.
                    if (number != null && isMobileNumber(number)) {
                        if (!containsNumber(contacts, number)) {
                            entry.setNumber(number);
                            contacts.add(entry);
                        }
                    }

                }
                cursor.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.contact_view);
        listView = (ListView) findViewById(R.id.list);
        searchInput = (AutoCompleteTextView) findViewById(R.id.edit);
        emptyView = (TextView) findViewById(R.id.empty);
        emptyView.setVisibility(View.GONE);

        // Contacts are loaded off the UI thread; the empty view stays hidden until the task
        // decides otherwise.
        new ContactLoadTask(this).execute("");

        listView.setOnItemClickListener(new ContactItemClickListener(this));
        searchInput.setOnKeyListener(new ContactKeyListener(this));

    }

    TextWatcher searchWatcher = new ContactSearchWatcher(this);

    @Override
    protected Dialog onCreateDialog(int id) {
        ProgressDialog dialog;
        switch (id) {
            // Dialog id 0 is the loading indicator. Any other id yields no dialog.
            case 0:
                dialog = new ProgressDialog(this);
                dialog.setMessage("获取通讯录中...请稍候");
                dialog.setIndeterminate(true);
                dialog.setCancelable(true);
                return dialog;
            default:
                break;
        }
        return null;
    }
}
