package com.mivaro.mobile.epa.mobilerecharge.adapter;

import com.mivaro.mobile.epa.mobilerecharge.countdown.CountdownView;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupProductDetail;

/**
 * CountdownView 的回调处理
 */

class CountdownClickListener implements CountdownView.OnFinishListener {

    /**
     * Relays a finished countdown to offeredListener.onItemClick. A null listener means the event
     * is dropped.
     */
    final SpellOfferedAdapter adapter;
    final SpellOfferedAdapter.OfferedViewHolder holder;
    final GroupProductDetail item;

    CountdownClickListener(final SpellOfferedAdapter adapter, final SpellOfferedAdapter.OfferedViewHolder holder,
                           final GroupProductDetail item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFinish(CountdownView cv) {
        if (null != adapter.offeredListener) {
            // The position is read when the countdown ends, so it reflects any moves since
            // binding. It is -1 if the holder is no longer laid out.
            adapter.offeredListener.onItemClick(holder.itemView, holder.getLayoutPosition(), item);
        }
    }

}
