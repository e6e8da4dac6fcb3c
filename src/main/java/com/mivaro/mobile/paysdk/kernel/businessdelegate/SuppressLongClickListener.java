package com.mivaro.mobile.paysdk.kernel.businessdelegate;

import android.view.View;

/**
 * 屏蔽长按监听
 */
class SuppressLongClickListener implements View.OnLongClickListener {
    SuppressLongClickListener(SigningWebFragment fragment) { }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so the WebView shows no default long-press
        // behaviour.
        return true;
    }
}
