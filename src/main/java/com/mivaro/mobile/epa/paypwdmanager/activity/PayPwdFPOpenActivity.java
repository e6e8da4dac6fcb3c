package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.paypwdmanager.c.PayPwdConfig;

/**
 * <p>
 * <b>指纹付开启页面</b>
 * </p>
 */
public class PayPwdFPOpenActivity extends Activity {

   private View rootView;
   private View cancelView;

   /**
    * Opens fingerprint pay with the configured token and app id. The fourth argument is null, and
    * the outcome arrives in PayPwdFPOpenCallback.
    */
   final void openFingerprintPay() {

        FpProxyUtils.getInstance().openFpPay(
                FpProxyUtils.SourceType.SDK_ANDROID,
                PayPwdConfig.getToken(),
                this,
                null,
                PayPwdConfig.getAppId(),
                new PayPwdFPOpenCallback(this));

    }

    private native void b();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

}
