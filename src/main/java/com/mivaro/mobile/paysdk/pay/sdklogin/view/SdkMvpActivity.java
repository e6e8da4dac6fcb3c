package com.mivaro.mobile.paysdk.pay.sdklogin.view;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.common.BaseActivity;

/**
 * presenter的activity
 */

public abstract class SdkMvpActivity<P> extends BaseActivity {

    protected P presenter;

    /**
     * 创建presenter
     */
    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A presenter set before super.onCreate is kept; otherwise createPresenter runs once here.
        if (presenter == null) {
            presenter = createPresenter();
        }
    }
}
