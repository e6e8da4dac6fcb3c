package com.mivaro.mobile.paysdk.pay.virtual_ticket.use_coupon.ui.custom_view;

import android.view.View;

/**
 * A tap on an ImageViewCheckBox toggles it; a disabled box ignores the tap.
 */
class CheckBoxClickListener implements View.OnClickListener {
    final ImageViewCheckBox checkBox;

    CheckBoxClickListener(ImageViewCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        checkBox.toggle();
    }
}
