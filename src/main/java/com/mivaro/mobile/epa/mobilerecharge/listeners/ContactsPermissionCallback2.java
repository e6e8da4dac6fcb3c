package com.mivaro.mobile.epa.mobilerecharge.listeners;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.mobilerecharge.activity.MrBaseActivity;

class ContactsPermissionCallback2 implements MrBaseActivity.PermissionCallback {

    final SpellChargeFragment2 owner;
    final boolean loadContacts;

    ContactsPermissionCallback2(SpellChargeFragment2 owner, boolean loadContacts) {
        this.owner = owner;
        this.loadContacts = loadContacts;
    }

    @Override
    public void onGranted() {
        LogUtils.e("获取联系人权限--->");
        owner.startContinuousQuery();
        if (loadContacts) {
            owner.pickContact();
        }
    }
}
