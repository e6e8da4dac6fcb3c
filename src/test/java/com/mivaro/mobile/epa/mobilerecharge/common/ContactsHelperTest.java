package com.mivaro.mobile.epa.mobilerecharge.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.mivaro.mobile.epa.mobilerecharge.model.TokenPair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A contact picked for recharge: its number loses separators and the +86 / 86 prefix, a number
 * with other characters is dropped, and only an 11-digit number starting with 1 counts as mobile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactsHelperTest {

    /** Answers every query with the one row it is given: a number (data1) and a name. */
    public static class PickedContact extends ContentProvider {
        static String number;
        static String name;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"data1", "display_name"});
            if (number != null) {
                cursor.addRow(new Object[]{number, name});
            }
            return cursor;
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

    private static final Uri PICKED = Uri.parse("content://picked.contact/data/1");

    private TokenPair pick(String number, String name) {
        Robolectric.setupContentProvider(PickedContact.class, "picked.contact");
        PickedContact.number = number;
        PickedContact.name = name;
        return ContactsHelper.readContactFromUri(RuntimeEnvironment.getApplication(), PICKED);
    }

    @Test
    public void pickedNumberIsNormalizedAndCheckedAsMobile() {
        TokenPair prefixed = pick("+86 138-0000-1234", "Li Lei");
        assertEquals("13800001234", prefixed.getLabel());
        assertEquals("Li Lei", prefixed.getValue());
        assertTrue(ContactsHelper.isMobileNumber(prefixed.getLabel()));

        assertEquals("13900005678", pick("8613900005678", "Han Meimei").getLabel());

        TokenPair landline = pick("010 8888 9999", "Office");
        assertEquals("01088889999", landline.getLabel());
        assertFalse(ContactsHelper.isMobileNumber(landline.getLabel()));
        assertFalse(ContactsHelper.isMobileNumber("1380000123"));
    }

    @Test
    public void unreadableNumberIsDroppedAndNoRowGivesNothing() {
        assertEquals("", pick("ext. 12", "Desk").getLabel());
        assertNull(pick(null, null));
    }
}
