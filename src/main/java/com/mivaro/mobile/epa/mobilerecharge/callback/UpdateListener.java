package com.mivaro.mobile.epa.mobilerecharge.callback;

/**
 * Single callback; quickPay uses it to open the pay success page.
 */
public interface UpdateListener {
    void onUpdata();
}
