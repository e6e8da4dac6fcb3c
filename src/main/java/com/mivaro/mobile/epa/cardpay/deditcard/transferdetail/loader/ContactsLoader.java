package com.mivaro.mobile.epa.cardpay.deditcard.transferdetail.loader;

import android.content.Context;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.auth.Credentials;
import com.mivaro.mobile.epa.mobilerecharge.model.ContactEntry;
import com.mivaro.mobile.epa.net.request.UpdateCallback;

import java.util.ArrayList;

/**
 * Loads the phone's contacts that have a mobile number, for the contact pickers that list them as
 * Credentials: the token holds the name and the secret the number, as ContactListAdapter reads
 * them. The contacts are read by the transfer screens' ContactsLoader; the callback hears once that
 * loader has found any.
 */
public class ContactsLoader {

    private final com.mivaro.mobile.epa.transfermanager.ui.toEfb.ContactsLoader reader;
    private final ArrayList<Credentials> contacts = new ArrayList<Credentials>();

    public ContactsLoader(Context context, final UpdateCallback<Object> callback) {
        reader = new com.mivaro.mobile.epa.transfermanager.ui.toEfb.ContactsLoader(context, new NetDataListener<Object>() {
            @Override
            public void onUpdate(Object result) {
                contacts.clear();
                for (ContactEntry entry : reader.getContacts()) {
                    Credentials contact = new Credentials();
                    contact.setToken(entry.getName());
                    contact.setSecret(entry.getPhone());
                    contacts.add(contact);
                }
                if (callback != null) {
                    callback.onUpdate(contacts);
                }
            }
        });
    }

    /**
     * Reads the contacts on a background task; the result comes through the callback.
     */
    public void load() {
        reader.loadContacts();
    }

    public ArrayList<Credentials> getContacts() {
        return contacts;
    }
}
