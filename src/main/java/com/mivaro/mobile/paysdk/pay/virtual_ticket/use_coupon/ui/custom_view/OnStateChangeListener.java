package com.mivaro.mobile.paysdk.pay.virtual_ticket.use_coupon.ui.custom_view;

/**
 * Told when a tap moves an ImageViewCheckBox between unchecked and checked.
 */
public interface OnStateChangeListener {

    void onStateChanged(boolean checked);
}
