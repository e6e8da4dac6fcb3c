package com.mivaro.mobile.epa.transfermanager.ui.contacts;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.transfermanager.model.protocol.ProtocolSetting;

import java.util.ArrayList;

/**
 * Reads the phone book's mobile numbers on a background task for the address book list: each
 * entry is a ProtocolSetting whose name is the contact's name and whose url is the number. The
 * listener hears once loading ends, also when nothing was found, so the list can say so.
 */
public class ContactsFetcher {

    private final Context context;
    private final NetDataListener<Object> listener;
    private ArrayList<ProtocolSetting> contacts = new ArrayList<ProtocolSetting>();

    public ContactsFetcher(Context context, NetDataListener<Object> listener) {
        this.context = context;
        this.listener = listener;
    }

    public ArrayList<ProtocolSetting> getContacts() {
        return contacts;
    }

    public void loadContacts() {
        new FetchTask().execute();
    }

    /**
     * Keeps the digits and drops a leading 86 country code, so "+86 138-0013-8000" gives
     * "13800138000".
     */
    static String normalizePhone(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        if (digits.length() == 13 && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        return digits;
    }

    private class FetchTask extends AsyncTask<Void, Void, ArrayList<ProtocolSetting>> {

        @Override
        protected ArrayList<ProtocolSetting> doInBackground(Void... params) {
            ArrayList<ProtocolSetting> list = new ArrayList<ProtocolSetting>();
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                ContactsContract.CommonDataKinds.Phone.NUMBER},
                        null, null, null);
                while (cursor != null && cursor.moveToNext()) {
                    String name = cursor.getString(0);
                    String phone = normalizePhone(cursor.getString(1));
                    // Only mobile numbers can receive a transfer.
                    if (phone.length() != 11 || !phone.startsWith("1")) {
                        continue;
                    }
                    ProtocolSetting item = new ProtocolSetting();
                    item.setName(TextUtils.isEmpty(name) ? phone : name);
                    item.setUrl(phone);
                    list.add(item);
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return list;
        }

        @Override
        protected void onPostExecute(ArrayList<ProtocolSetting> result) {
            contacts = result;
            if (listener != null) {
                listener.onUpdate(result);
            }
        }
    }
}
