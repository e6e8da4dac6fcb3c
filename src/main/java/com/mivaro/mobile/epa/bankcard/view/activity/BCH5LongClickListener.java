package com.mivaro.mobile.epa.bankcard.view.activity;

import android.view.View;

class BCH5LongClickListener implements View.OnLongClickListener {
    BCH5LongClickListener(BCH5Activity bch5Activity) {
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
