package com.mivaro.mobile.epa.epascan.pay;

public interface CashierUpdateListener {
    void onUpdate();
}
