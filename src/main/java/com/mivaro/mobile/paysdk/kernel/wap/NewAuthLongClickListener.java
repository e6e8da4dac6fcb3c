package com.mivaro.mobile.paysdk.kernel.wap;

import android.view.View;

class NewAuthLongClickListener implements View.OnLongClickListener {

    NewAuthLongClickListener(NewAuthWapActivity activity) {
    }

    public boolean onLongClick(View v) {
        return true;
    }
}
