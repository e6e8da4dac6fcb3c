package com.mivaro.mobile.paysdk.pay.sdklogin.view;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;

/**
 * presenter的fragment
 */

public abstract class MvpFragment<P> extends PayBaseFragment {
    public P presenter;

    /**
     * 创建presenter
     */
    protected abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A presenter assigned before onCreate is kept; otherwise createPresenter runs once here.
        if (presenter == null) {
            presenter = createPresenter();
        }
    }
}
