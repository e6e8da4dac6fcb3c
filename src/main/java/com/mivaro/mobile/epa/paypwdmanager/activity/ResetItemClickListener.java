package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.mivaro.mobile.epa.paypwdmanager.adapter.PayPwdItemAdapter.ItemViewHolder;

class ResetItemClickListener implements AdapterView.OnItemClickListener {

    final PayPwdResetRiskHomeActivity activity;

    ResetItemClickListener(PayPwdResetRiskHomeActivity payPwdResetRiskHomeActivity) {
        this.activity = payPwdResetRiskHomeActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Negative positions are ignored.
        if (position < 0) {
            return;
        }
        // The reset method comes from the row's ItemViewHolder tag. Rows with no tag or an empty
        // code do nothing.
        ItemViewHolder holder = null;
        if (view != null) {
            holder = (ItemViewHolder) view.getTag();
            if (holder != null && !TextUtils.isEmpty(holder.code)) {
                activity.loadItemDetail(holder.code);
            }
        }
    }

}
