package com.mivaro.mobile.epa.mobilerecharge.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.mivaro.mobile.epa.mobilerecharge.model.ProductInfo;

class ItemClickListener2 implements AdapterView.OnItemClickListener {

    final SpellChargeFragment2 owner;

    ItemClickListener2(SpellChargeFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ProductInfo productInfo = (ProductInfo) owner.cashAdapter.getItem(i);
        owner.cashAdapter.clearSelection();
        productInfo.checked = true;
        owner.cashAdapter.notifyDataSetChanged();
        owner.selectedPackage = productInfo;
        if (owner.isPhoneValid() && owner.presenter != null) {
            owner.presenter.queryProducts(owner.selectedPackage.facePrice, owner.getPhoneNumber(), "1");
        }
    }
}
