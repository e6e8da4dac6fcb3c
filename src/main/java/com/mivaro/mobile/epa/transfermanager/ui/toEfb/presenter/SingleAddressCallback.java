package com.mivaro.mobile.epa.transfermanager.ui.toEfb.presenter;

import com.mivaro.mobile.epa.transfermanager.ui.toEfb.bean.AddressBookBean;

/**
 * Receives the first lookup entry, or null when userList is empty.
 */
public interface SingleAddressCallback {
    void onSingleResult(AddressBookBean addressBookBean);
}
