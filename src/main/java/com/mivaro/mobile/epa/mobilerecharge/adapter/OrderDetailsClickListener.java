package com.mivaro.mobile.epa.mobilerecharge.adapter;

import android.view.View;

import com.mivaro.mobile.epa.mobilerecharge.model.GroupMember;

/**
 * Click handler made on each bind. It reports the holder's layout position at click time, so the
 * position stays right after rows move.
 */
class OrderDetailsClickListener implements View.OnClickListener {
    final OrderDetailsAdapter adapter;
    final OrderDetailsAdapter.OrderViewHolder getContentHolder;
    final GroupMember getItem;

    OrderDetailsClickListener(OrderDetailsAdapter orderDetailsAdapter, OrderDetailsAdapter.OrderViewHolder orderViewHolder, GroupMember groupMember) {
        this.adapter = orderDetailsAdapter;
        this.getContentHolder = orderViewHolder;
        this.getItem = groupMember;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            // The listener is read at click time, so one set after binding still gets clicks. Null
            // means clicks are ignored.
            this.adapter.listener.onOrderClick(this.getContentHolder.getLayoutPosition(), this.getItem);
        }
    }
}
