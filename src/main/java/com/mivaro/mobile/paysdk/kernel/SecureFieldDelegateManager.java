package com.mivaro.mobile.paysdk.kernel;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.businessdelegate.request.PaymentRequestDelegate;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;

public class SecureFieldDelegateManager {
    private static SecureFieldDelegateManager instance;

    public static synchronized SecureFieldDelegateManager getInstance() {
        if (instance == null) {
            instance = new SecureFieldDelegateManager();
        }
        return instance;
    }

    /**
     * 提交安全字段请求
     *
     * @param bundle 入参封装的Bundle
     * @param callback 结果返回的监听
     */
    public void requestSecureField(final Bundle bundle,final SecureFieldCallback callback) {
        // Missing bundle keys default to an empty string. A non-null response is logged and
        // reported as SUCCESS. A null response goes out as FAILURE with a null string. With no
        // callback, the result is dropped.
        PaymentRequestDelegate<String> secureFieldDelegate = new PaymentRequestDelegate<>();
        secureFieldDelegate.postForm(bundle.getString("url", ""),
                bundle.getString("secFieldName", ""),
                bundle.getString("secFieldValue", ""),new UpdateCallback() {
                @Override
                public void onUpdate(Object response) {
                    String result = (String) response;
                    if (callback != null) {
                        if (result != null) {
                            DeviceStatisticsUtil.reportErrorEvent("商业委托回调", bundle.getString("url", ""), bundle.getString("secFieldName", ""), "");
                            callback.onResult( KernelConfig.PayResult.SUCCESS, result);
                        } else {
                            callback.onResult(KernelConfig.PayResult.FAILURE, result);
                        }
                    }
                }
            });
        }

        public interface SecureFieldCallback {
            void onResult(KernelConfig.PayResult result, String str);
        }
        }
