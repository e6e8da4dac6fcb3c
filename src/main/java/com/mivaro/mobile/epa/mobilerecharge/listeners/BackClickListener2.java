package com.mivaro.mobile.epa.mobilerecharge.listeners;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {

    final SpellChargeFragment2 owner;

    BackClickListener2(SpellChargeFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.getActivity().finish();
    }
}
