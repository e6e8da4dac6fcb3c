package com.mivaro.mobile.epa.transfermanager.ui.tocard;

import com.mivaro.mobile.epa.transfermanager.history.TransferCardHistoryAdapter;

/**
 * Forwards a card picked in the history list. Both indices go straight to the adapter's
 * getChildRecord, and the result becomes the fragment's bank card.
 */
class PickerChangedListener implements TransferCardHistoryAdapter.OnCardItemClickListener {
    final TransferToCardHistoryFragment fragment;

    PickerChangedListener(TransferToCardHistoryFragment transferToCardHistoryFragment) {
        this.fragment = transferToCardHistoryFragment;
    }

    @Override
    public void onItemClick(int previous, int current) {
        this.fragment.setBankCard(this.fragment.mAdapter.getChildRecord(previous, current));
    }
}
