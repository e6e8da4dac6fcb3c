package com.mivaro.mobile.epa.mobilerecharge.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.mivaro.mobile.epa.mobilerecharge.model.ProductInfo;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final SpellChargeFragment owner;

    ItemClickListener(SpellChargeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ProductInfo item = (ProductInfo) owner.cashAdapter.getItem(i);
        owner.cashAdapter.clearSelection();
        item.checked = true;
        owner.cashAdapter.notifyDataSetChanged();
        owner.selectedItem = item;

        if (owner.isValidPhone() && owner.presenter != null) {
            owner.presenter.queryProducts(owner.selectedItem.facePrice, owner.getPhoneNumber(), "0");
        }
    }
}
