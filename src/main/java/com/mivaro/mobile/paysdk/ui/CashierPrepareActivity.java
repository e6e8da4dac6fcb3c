package com.mivaro.mobile.paysdk.ui;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.BaseActivity;
import com.mivaro.mobile.paysdk.SdkLayoutIds;
import com.mivaro.mobile.paysdk.core.PayResultCode;
import com.mivaro.mobile.paysdk.model.sdk.SdkCashierPrepareBean;
import com.mivaro.mobile.paysdk.utils.PayResultHandler;

/**
 * Sends the pre-cashier request using the intent extras as parameters.
 */
public class CashierPrepareActivity extends BaseActivity {

    /** 加载网络请求数据 */
    com.mivaro.mobile.paysdk.ui.helper.request.RequestLoader<SdkCashierPrepareBean> loader;

    Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(SdkLayoutIds.activityCashierPrepare);
        extras = getIntent().getExtras();
        requestCashierPrepare();
    }

    /**
     * 预收银接口
     */
    private void requestCashierPrepare() {
        loader = new com.mivaro.mobile.paysdk.ui.helper.request.RequestLoaderImpl<>();
        // The callback is kept in a field so it exists for the whole request, and it is created
        // before the request is sent.
        callback = new CashierPrepareCallback(this);
        loader.sendRequest(this.extras, 1, callback, SdkCashierPrepareBean.class);
    }

    /**
     * 请求接口回调处理
     */
    private com.mivaro.mobile.paysdk.core.net.NetCallback<SdkCashierPrepareBean> callback;

    @Override
    public void onBackPressed() {
        // Back cancels any pending request before reporting ABORT. super is not called, so the
        // reported result is what ends this screen.
        if (loader != null) {
            loader.cancel();
        }
        PayResultHandler.notifyResult(PayResultCode.ABORT);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a late response from reaching a destroyed activity.
        if (loader != null) {
            loader.cancel();
        }
        super.onDestroy();
    }


}
