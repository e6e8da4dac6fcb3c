package com.mivaro.mobile.epa.transfermanager.ui.toEfb;

import android.view.View;
import android.widget.AdapterView;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
    private final AccountTransferFragment fragment;

    AccountItemClickListener(AccountTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(
            AdapterView<?> parent,
            View view,
            int position,
            long id) {
        fragment.selectedAccount = fragment.accountList.get(position);
        fragment.proceedTransfer();
    }
}
