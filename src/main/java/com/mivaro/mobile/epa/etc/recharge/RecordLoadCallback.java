package com.mivaro.mobile.epa.etc.recharge;

import android.view.View;

import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.etc.callback2.ApiCallback;
import com.mivaro.mobile.epa.etc.response.TransferRecord;

import java.util.List;

/**
 * Handles refresh results and writes the owner's package-private views directly.
 */
class RecordLoadCallback implements ApiCallback {


    final DepositRecordFragment owner;

    RecordLoadCallback(DepositRecordFragment depositRecordFragment) {
        this.owner = depositRecordFragment;
    }

    @Override
    public void onError(VolleyError error) {
        owner.refreshLayout.d().setVisibility(View.GONE);
        owner.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(Object result) {
        List<TransferRecord> records = (List) result;
        owner.refreshLayout.finishRefresh();
        if (records == null || records.size() < 1) {
            if (records == null || records.size() <= 0) {
                owner.refreshLayout.d().setVisibility(View.GONE);
                owner.emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            owner.refreshLayout.d().setVisibility(View.VISIBLE);
            owner.emptyView.setVisibility(View.GONE);
            // Replaces rather than appends, because a refresh restarts from page 1.
            owner.adapter.replaceRecords(records);
            // Ten rows is the threshold: 10 or more passes false, and 9 or fewer passes true.
            if (records != null && records.size() >= 10) {
                owner.refreshLayout.d(false);
            } else {
                owner.refreshLayout.d(true);
            }
        }
    }
}
