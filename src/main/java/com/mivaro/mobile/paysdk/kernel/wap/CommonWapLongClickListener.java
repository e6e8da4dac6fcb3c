package com.mivaro.mobile.paysdk.kernel.wap;

import android.view.View;

class CommonWapLongClickListener implements View.OnLongClickListener {


    CommonWapLongClickListener(CommonWapActivity activity) {

    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
