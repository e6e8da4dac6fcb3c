package com.mivaro.mobile.epa.mobilerecharge.listeners;

import android.view.View;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

class ClearSearchClickListener implements View.OnClickListener {

    final SpellChargeFragment owner;

    ClearSearchClickListener(SpellChargeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.mobileInput != null) {
            owner.mobileInput.clearFocus();
        }
        owner.dismissCarrierPopup();
        LogUtils.d("");
        owner.onPhoneChanged();
    }
}
