package com.mivaro.mobile.epa.mobilerecharge.listeners;

import android.view.View;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

class ClearSearchClickListener2 implements View.OnClickListener {

    final SpellChargeFragment2 owner;

    ClearSearchClickListener2(SpellChargeFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.mobileInput != null) {
            owner.mobileInput.clearFocus();
        }
        owner.dismissCarrierPopup();
        LogUtils.d("");
        owner.refreshGroupForPhone();
    }
}
