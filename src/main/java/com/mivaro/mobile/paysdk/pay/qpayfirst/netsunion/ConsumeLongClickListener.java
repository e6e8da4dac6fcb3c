package com.mivaro.mobile.paysdk.pay.qpayfirst.netsunion;

import android.view.View;

/**
 * Class desc：不响应长按
 */
class ConsumeLongClickListener implements View.OnLongClickListener {
    ConsumeLongClickListener(NetSunionWebFragment netSunionWebFragment) {
        super();
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true marks the long press as handled, so no default handling follows.
        return true;
    }
}
