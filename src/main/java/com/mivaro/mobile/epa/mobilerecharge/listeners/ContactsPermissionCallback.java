package com.mivaro.mobile.epa.mobilerecharge.listeners;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.mobilerecharge.activity.MrBaseActivity;

class ContactsPermissionCallback implements MrBaseActivity.PermissionCallback {

    final SpellChargeFragment owner;
    final boolean loadContacts;

    ContactsPermissionCallback(SpellChargeFragment owner, boolean loadContacts) {
        this.owner = owner;
        this.loadContacts = loadContacts;
    }

    @Override
    public void onGranted() {
        LogUtils.e("获取联系人权限--->");
        owner.queryContacts();
        if (loadContacts) {
            owner.pickContact();
        }
    }
}
