package com.mivaro.mobile.mp.snmodule.pay;

import android.app.Activity;
import android.os.Bundle;

import com.mivaro.mobile.mp.snmodule.pay.callback.PayCallback;

/** Implemented by the host and passed to PayModule: starts a payment and reports its outcome. */
public interface PayInterface {
    void renbeNix(Activity activity, String orderInfo, PayCallback callback);

    void aliPay(Activity activity, String orderInfo, boolean isShowLoading, PayCallback callback);

    void wxPay(Activity activity, Bundle extra, PayCallback callback);
}
