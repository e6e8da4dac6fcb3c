package com.mivaro.mobile.epa.housingloan.view.dialog;

/**
 * This interface declares no methods, so implementing it adds no behaviour.
 */
public interface WheelItemListener {
}
