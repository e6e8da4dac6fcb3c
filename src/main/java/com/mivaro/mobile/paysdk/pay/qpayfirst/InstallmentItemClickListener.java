package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;
import android.widget.AdapterView;

/**
 * A row of the installment list: the listener gets the chosen index and item, and the list goes
 * back to the card page. The disclaimer footer, past the last item, picks nothing.
 */
class InstallmentItemClickListener implements AdapterView.OnItemClickListener {
    final InstallmentListFragment fragment;

    InstallmentItemClickListener(InstallmentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.installments == null || position < 0 || position >= fragment.installments.size()) {
            return;
        }
        fragment.index = position;
        if (fragment.listener != null) {
            fragment.listener.onInstallmentSelected(position, fragment.installments.get(position));
        }
        fragment.getFragmentManager().popBackStack();
    }
}
