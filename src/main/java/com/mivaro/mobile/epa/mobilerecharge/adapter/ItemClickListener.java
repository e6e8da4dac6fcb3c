package com.mivaro.mobile.epa.mobilerecharge.adapter;

import android.view.View;

import com.mivaro.mobile.epa.mobilerecharge.model.AppIcon;

/**
 * 条目点击监听
 */

class ItemClickListener implements View.OnClickListener {

    /**
     * Forwards row clicks to the adapter's listener. The listener is read at click time, so one
     * set after binding still applies. A null listener means the click is ignored.
     */
    final IconAdapter adapter;
    final IconAdapter.IconViewHolder holder;
    final AppIcon item;

    ItemClickListener(final IconAdapter adapter, final IconAdapter.IconViewHolder holder,
                      final AppIcon item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        if (null != adapter.listener) {
            // The position is taken when the click happens, not at bind time, so it follows later
            // moves. RecyclerView reports NO_POSITION (-1) for a holder that is not laid out.
            final int position = holder.getLayoutPosition();
            adapter.listener.onItemClick(holder.itemView, position, item);
        }
    }

}
