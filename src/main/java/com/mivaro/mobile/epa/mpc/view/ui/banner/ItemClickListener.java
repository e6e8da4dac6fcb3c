package com.mivaro.mobile.epa.mpc.view.ui.banner;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final BannerAdapter adapter;
    final int position;

    ItemClickListener(BannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            // Maps the endless-list position to a data index. For example, position 17 with 5
            // items gives 2. This listener is only attached when items is non-empty.
            adapter.itemClickListener.onItemClick(position % adapter.items.size());
        }
    }
}
