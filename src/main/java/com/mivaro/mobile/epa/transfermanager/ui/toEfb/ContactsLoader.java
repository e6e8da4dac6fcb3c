package com.mivaro.mobile.epa.transfermanager.ui.toEfb;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.transfermanager.util.pinyin.PinyinConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects phone contacts (name, pinyin, mobile number) on a background task and hands the whole
 * list to the listener once loading ends.
 */
public class ContactsLoader {
    private ArrayList<com.mivaro.mobile.epa.mobilerecharge.model.ContactEntry> contacts;  // 手机中的联系人数据
    private Context context;
    private NetDataListener<Object> listener;

    public ContactsLoader(Context context, NetDataListener<Object> listener) {
        this.context = context;
        if (contacts == null) {
            contacts = new ArrayList<>();
        }
        this.listener = listener;
    }

    /**
     * 获取contacts
     *
     */
    public ArrayList<com.mivaro.mobile.epa.mobilerecharge.model.ContactEntry> getContacts() {
        return contacts;
    }

    /**
     * Each call starts a new task that appends to the same list, so calling twice adds the entries
     * again.
     */
    public void loadContacts() {
        ContactsLoadTask task = new ContactsLoadTask();
        task.execute("");
    }

    /**
     * Only length and first digit are checked: "13800138000" passes, "02012345678" and "1380013"
     * fail, and longer strings starting with 1 also pass.
     */
    private static boolean isMobileNumber(String phone) {
        if (phone.length() >= 11 && phone.startsWith("1")) {  // 1XXXXXXXXXX
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes dashes, spaces and a leading "+86" or "86", so "+86 138-0013-8000" becomes
     * "13800138000". Null yields an empty string, which isMobileNumber rejects.
     */
    private static String normalizePhone(String phone) {
        String temp = "";
        if (phone != null) {
            temp = phone.replaceAll("-", "").replace(" ", "");
            if (temp.startsWith("+86")) {
                temp = temp.substring(3);
            } else if (temp.startsWith("86")) {
                temp = temp.substring(2);
            } else if (temp.startsWith("86")) {
                temp = temp.substring(2);
            }
        }
        return temp;
    }

    /**
     * 获取sim卡中的联系人
     */
    private void loadContactsFromUri(String ContextUri) {
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(ContextUri));
            Uri uri = intent.getData();
            Cursor cursor = context.getContentResolver().query(uri, null,
                    null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    com.mivaro.mobile.epa.mobilerecharge.model.ContactEntry contactEntry = new com.mivaro.mobile.epa.mobilerecharge.model.ContactEntry();
                    String name = cursor.getString(cursor
                            .getColumnIndex("name"));
                    contactEntry.setName(name);//姓名
                    contactEntry.setPinyin(PinyinConverter.toPinyinVariants(name));
                    String phone = cursor.getString(cursor
                            .getColumnIndex("number"));
                    phone = normalizePhone(phone);
                    if (phone != null && isMobileNumber(phone)) {
                        boolean exit = false;
                        for (int j = 0; j < contacts.size(); j++) {
                            if (phone.equals(contacts.get(j).getPhone())) {
                                exit = true;
                                break;
                            }
                        }
                        if (!exit) {
                            contactEntry.setPhone(phone);//电话
                            contacts.add(contactEntry);
                        }
                    }
                }
                cursor.close();
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * doInBackground fills contacts on a worker thread, and onPostExecute reports the result on
     * the UI thread.
     */
    private class ContactsLoadTask extends AsyncTask<String, Integer, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(String... str) {
            try {
                ContentResolver resolver = context.getContentResolver();
                // Rows come back ordered by sort_key, and that order carries through to the final
                // list.
                Cursor cursor = resolver.query(
                        android.provider.ContactsContract.Contacts.CONTENT_URI, null, null,
                        null, "sort_key ASC");
                List<com.mivaro.mobile.epa.mobilerecharge.model.ContactEntry> contactNames = new ArrayList<com.mivaro.mobile.epa.mobilerecharge.model.ContactEntry>();
                List<com.mivaro.mobile.epa.mobilerecharge.model.ContactEntry> contactPhones = new ArrayList<com.mivaro.mobile.epa.mobilerecharge.model.ContactEntry>();
                while (cursor.moveToNext()) {
                    String contactName = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String pinyin = PinyinConverter.toPinyinVariants(contactName);
                    String contactId = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.Contacts._ID));
                    // Contacts without a display name are skipped here, so their numbers never
                    // reach the result.
                    if (TextUtils.isEmpty(contactName)) {
                        continue;
                    }
                    com.mivaro.mobile.epa.mobilerecharge.model.ContactEntry entry = new com.mivaro.mobile.epa.mobilerecharge.model.ContactEntry();
                    entry.setName(contactName);
                    entry.setContactId(contactId);
                    entry.setPinyin(pinyin);
                    contactNames.add(entry);
                }
                cursor.close();
                // Phone numbers are read separately and joined to names by CONTACT_ID below.
                Cursor phones = resolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        null, null, null);
                while (phones.moveToNext()) {
                    String contactId = phones
                            .getString(phones
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    String phoneNumber = phones
                            .getString(phones
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                    phoneNumber = normalizePhone(phoneNumber);
                    if (isMobileNumber(phoneNumber)) {
                        com.mivaro.mobile.epa.mobilerecharge.model.ContactEntry entry = new com.mivaro.mobile.epa.mobilerecharge.model.ContactEntry();
                        entry.setPhone(phoneNumber);
                        entry.setContactId(contactId);
                        contactPhones.add(entry);
                    }
                }
                phones.close();
                // One entry is added per matching contact and mobile number pair, so a contact
                // with two mobile numbers appears twice. The work grows with names times phones.
                for (int i = 0; i < contactNames.size(); i++) {
                    com.mivaro.mobile.epa.mobilerecharge.model.ContactEntry entryA = contactNames.get(i);
                    for (int j = 0; j < contactPhones.size(); j++) {
                        com.mivaro.mobile.epa.mobilerecharge.model.ContactEntry entryB = contactPhones.get(j);
                        if (entryA.getContactId().equals(entryB.getContactId())) {
                            com.mivaro.mobile.epa.mobilerecharge.model.ContactEntry contactEntry = new com.mivaro.mobile.epa.mobilerecharge.model.ContactEntry();
                            if (entryA.getName() != null) {
                                contactEntry.setName(entryA.getName());
                                contactEntry.setPinyin(PinyinConverter.toPinyinVariants(entryA.getName()));
                            }
                            contactEntry.setPhone(entryB.getPhone());
                            contacts.add(contactEntry);
                        }
                    }
                }
            } catch (Exception e) {
                // Entries already added are kept, and the SIM sources are still read after an
                // error.
                LogUtils.logException(e);
                LogUtils.d("查询连续人异常");
            }
            // Both SIM URIs are queried, and their entries are appended after the phonebook ones.
            loadContactsFromUri("content://icc/adn");// sim卡
            loadContactsFromUri("content://sim/adn");// sim卡
            return "";
        }

        @Override
        protected void onPostExecute(Object o) {
            // No callback is made when nothing was found, so callers never hear about an empty
            // result.
            if (contacts != null && contacts.size() != 0 && listener != null) {
                listener.onUpdate(contacts);
            }
        }
    }
}
