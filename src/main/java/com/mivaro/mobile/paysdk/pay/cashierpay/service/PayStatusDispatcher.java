/*
 * Synchronized lazy singleton that opens an H5 pay page through PayWapRouter and maps the page's
 * result onto a three-way listener: SUCCESS, GOBACK, or anything else.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.service;

import android.app.Activity;
import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.PayWapRouter;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;

/**
 * 分发H5页面的支付结果
 */
public class PayStatusDispatcher {

    private static PayStatusDispatcher instance;

    /**
     * The private constructor forces all access through getInstance.
     */
    private PayStatusDispatcher() {

    }


    /**
     * 获取实例
     */
    public static synchronized PayStatusDispatcher getInstance() {
        if (instance == null) {
            instance = new PayStatusDispatcher();
        }
        return instance;
    }

    /**
     * The Status Listener
     */
    public interface PayStatusListener {

        /**
         * The Other Status
         */
        void onOtherStatus(Bundle extras);

        /**
         * The Success
         */
        void onSuccess(Bundle extras);

        /**
         * The Go Back
         */
        void onGoBack(Bundle extras);
    }

    /**
     * 根据H5的URL地址获取支付结果
     */
    public void dispatchPayStatus(Activity activity, String url, final PayStatusListener listener) {
        // listener must be non-null. It is called for each result the router reports, every time
        // with a new empty Bundle.
        PayWapRouter.getInstance().openRxfH5(activity, url, new PayWapRouter.PayPageCallback() {
            @Override
            public void onPayResult(KernelConfig.PayResult result) {
                // 不同的支付结果状态, 执行不同的分支逻辑
                switch (result) {
                    case SUCCESS:
                        listener.onSuccess(new Bundle());
                        break;
                    case GOBACK:
                        listener.onGoBack(new Bundle());
                        break;
                    // Any result other than SUCCESS or GOBACK goes to onOtherStatus.
                    default:
                        // 其他状态
                        listener.onOtherStatus(new Bundle());
                        break;
                }
            }
        });
    }
}
