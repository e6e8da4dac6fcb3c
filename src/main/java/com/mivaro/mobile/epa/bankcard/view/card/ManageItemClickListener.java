package com.mivaro.mobile.epa.bankcard.view.card;

import android.view.View;
import android.widget.AdapterView;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.bankcard.R;

class ManageItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final BankCardListFragment host;

    ManageItemClickListener(BankCardListFragment bankcardlistfragment) {
        this.host = bankcardlistfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        StringBuilder stringbuilder = new StringBuilder(host.getString(R.string.bc_sa_manage_eleidn));
        // Position is zero-based, but the tracking suffix is one-based and padded to two digits.
        // Position 0 gives "01", 9 gives "10", 11 gives "12".
        int j = i + 1;
        if(j < 10) {
            stringbuilder.append('0');
            stringbuilder.append(j);
        } else {
            stringbuilder.append(j);
        }
        EpaCommonUtils.trackClick(host.getString(R.string.bc_sa_manage_pageId), host.getString(R.string.bc_sa_manage_modid), stringbuilder.toString());
        // The detail view is opened with the original zero-based position, not the tracking
        // number.
        host.openCardDetail(i);
    }
}
