package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.mivaro.mobile.epa.paypwdmanager.adapter.PayPwdItemAdapter;

class PayPwdRiskHomeItemClickListener implements AdapterView.OnItemClickListener {

    final PayPwdSetRiskHomeActivity activity;

    PayPwdRiskHomeItemClickListener(PayPwdSetRiskHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // -1 is AdapterView.INVALID_POSITION and is ignored.
        if (position < 0) return;
        if (view != null) {
            // The item code comes from the row's view holder tag. Rows without a holder, or with
            // an empty code, do nothing.
            PayPwdItemAdapter.ItemViewHolder holder = (PayPwdItemAdapter.ItemViewHolder) view.getTag();
            if (holder != null && !TextUtils.isEmpty(holder.code)) {
                activity.handleRiskItem(holder.code);
            }
        }
    }
}
