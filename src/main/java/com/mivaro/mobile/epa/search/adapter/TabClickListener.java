package com.mivaro.mobile.epa.search.adapter;

import android.view.View;

import com.mivaro.mobile.epa.search.model.TaggedValue;

class TabClickListener implements View.OnClickListener {

    final TaggedValue item;
    final AbsAdapter.ViewHolder holder;
    final int position;

    TabClickListener(AbsAdapter.ViewHolder holder, TaggedValue item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // While clicks are disallowed, the click is dropped entirely: neither the handler nor the
        // notification runs.
        if (!holder.adapter.isClickAllowed()) {
            return;
        }

        // The item handler runs before listeners are notified.
        holder.adapter.handleItemClick(v, item);

        holder.adapter.notifyItemClick(1, item, position);
    }
}
