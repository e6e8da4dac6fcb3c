package com.mivaro.mobile.paysdk.kernel;

import android.app.Activity;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.channel.SdkType;
import com.mivaro.mobile.paysdk.kernel.channel.UrlConfig;
import com.mivaro.mobile.paysdk.kernel.request.common.TargetUrlRequester;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.view.ProgressDialogHelper;

public class PayLoadManager {

    private static PayLoadManager instance;

    public static synchronized PayLoadManager getInstance() {
        if (instance == null) {
            instance = new PayLoadManager();
        }
        return instance;
    }

    public void submitRequest(final Activity context, final SdkType sdkType, String url, final PayLoadCallback callback) {

        ProgressDialogHelper.getInstance().showWithCancelable(context, VoiceUtils.getKernelString(R.string.paysdk_loading), false);
        TargetUrlRequester requester = new TargetUrlRequester();
        UpdateCallback updateCallback = new UpdateCallback() {
            @Override
            public void onUpdate(Object result) {
                String resp = (String) result;
                ProgressDialogHelper.getInstance().dismiss();
                if (callback != null) {
                    callback.onResult(KernelConfig.PayResult.SUCCESS, resp);
                }
            }
        };
        requester.requestRestrict(sdkType, url, updateCallback);
    }

    public void submitDefaultRequest(final Activity context, final SdkType sdkType, final PayLoadCallback callback) {
        submitRequest(context, sdkType, UrlConfig.getInstance().realAuthUrl, callback);
    }

    public void sendRequest(final Activity context, final SdkType sdkType, String url, final PayLoadCallback callback) {
        ProgressDialogHelper.getInstance().showWithCancelable(context, VoiceUtils.getKernelString(R.string.paysdk_loading), false);
        TargetUrlRequester requester = new TargetUrlRequester();
        UpdateCallback updateCallback = new UpdateCallback() {
            @Override
            public void onUpdate(Object result) {
                String resp = (String) result;
                ProgressDialogHelper.getInstance().dismiss();
                if (callback != null) {
                    callback.onResult(KernelConfig.PayResult.SUCCESS, resp);
                }
            }
        };
        requester.requestJson(sdkType, url, updateCallback);
    }

    public interface PayLoadCallback {
        void onResult(KernelConfig.PayResult payResult, String resp);
    }
}
