package com.mivaro.mobile.epa.mobilerecharge.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

public class ContactNameResolver {
    private static final String[] DISPLAY_NAME_COLUMNS = new String[]{"display_name"};

    /**
     * Looks up the device-contacts display name for a phone number. The first matching row wins.
     * It returns "" when there is no resolver, no match, no display_name column, or the query
     * fails.
     */
    public static String getContactName(final Context context, final String contactMobile) throws Exception
    {
        String contactName = "";
        ContentResolver contentResolver = context.getContentResolver();

        if (contentResolver != null)
        {
            Cursor cursor = null;
            try
            {
                Uri queryContactNameUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, contactMobile);

                cursor = contentResolver.query(queryContactNameUri, DISPLAY_NAME_COLUMNS , null, null, null);
                if (cursor != null && cursor.getCount() > 0)
                {
                    int columnIndexContactName = cursor.getColumnIndex("display_name");

                    if (columnIndexContactName >= 0)
                    {
                        if (cursor.moveToFirst())
                        {
                            contactName = cursor.getString(columnIndexContactName);
                        }

                        cursor.close();
                    }
                    else
                    {
                        cursor.close();
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                // Closes the cursor when an exception skipped the close calls above, without
                // closing it twice.
                if (cursor != null)
                {
                    if (!cursor.isClosed())
                    {
                        cursor.close();
                    }
                }
            }
        }

        return contactName;
    }
}
