package com.unicom.xiaowo.account.shield.ui;

import com.unicom.xiaowo.account.shield.PrivacyItem;

import java.util.Comparator;

class PrivacyItemComparator implements Comparator<PrivacyItem> {

    final LoginActivity activity;
    PrivacyItemComparator(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(PrivacyItem o1, PrivacyItem o2) {
        // Sorts privacy items by ascending getIndex().
        return o1.getIndex() - o2.getIndex();
    }
}
