package com.mivaro.mobile.epa.creditcard.view;

import android.view.View;

class LongClickConsumer implements View.OnLongClickListener {
    LongClickConsumer(LocalProtocolFragment fragment) {
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
