package com.mivaro.mobile.paysdk.kernel.wap;

import android.view.View;

class WapLongClickListener implements View.OnLongClickListener {


    WapLongClickListener(WapActivity activity) {

    }

    @Override
    public boolean onLongClick(View v) {
        return true;

    }
}
