package com.mivaro.mobile.epa.mobilerecharge.listeners;

import android.view.View;

import com.mivaro.mobile.epa.mobilerecharge.adapter.SpellOfferedAdapter;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupProductDetail;

/**
 * A group whose countdown ran out reloads the list; the join button starts the purchase with the
 * product query.
 */
class OrderItemListener implements SpellOfferedAdapter.OfferedItemListener {

    final SpellQuickFragment fragment;

    OrderItemListener(SpellQuickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View caller, int position, GroupProductDetail item) {
        fragment.loadData2();
    }

    @Override
    public void onButtonClick(View caller, int position, GroupProductDetail item) {
        SpellQuickFragment.queryProduct(fragment, item);
    }
}
