package com.mivaro.mobile.epa.mobilerecharge.listeners;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final SpellChargeFragment owner;

    BackClickListener(SpellChargeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.getActivity().finish();
    }
}
