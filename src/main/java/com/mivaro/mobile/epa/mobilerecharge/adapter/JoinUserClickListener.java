package com.mivaro.mobile.epa.mobilerecharge.adapter;

import android.view.View;

import com.mivaro.mobile.epa.mobilerecharge.model.GroupOrderInfo;

/**
 * Reports the item captured at bind time, not a position. The listener is read at click time, and
 * null means the click is ignored.
 */
class JoinUserClickListener implements View.OnClickListener {
    final JoinUserAdapter adapter;
    final GroupOrderInfo.JoinUserInfo getItem;

    JoinUserClickListener(JoinUserAdapter joinUserAdapter, GroupOrderInfo.JoinUserInfo joinUserInfo) {
        this.adapter = joinUserAdapter;
        this.getItem = joinUserInfo;
    }

    @Override
    public void onClick(View view) {
        JoinUserAdapter.JoinUserRemoveListener listener = this.adapter.listener;
        if (listener != null) {
            listener.onRemoveClick(this.getItem);
        }
    }
}
