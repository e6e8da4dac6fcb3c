/*
 * Lazily created singleton that fetches a loan protocol URL and opens it in WapActivity. It shows
 * a loading dialog and sends the request with the caller's params. On response it dismisses the
 * dialog and either starts the web page or shows an error toast.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.LoanProtocol;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.LoanProtocolRequest;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.kernel.wap.WapActivity;

/**
 * 打开贷款协议
 */
public class LoanProtocolLauncher {

    private static LoanProtocolLauncher instance;

    public static LoanProtocolLauncher getInstance() {
        if (null == instance) {
            instance = new LoanProtocolLauncher();
        }
        return instance;
    }

    /**
     * 拉起贷款协议
     */
    public void openLoanProtocol(final Activity hostActivity, Bundle loanProtocolParams) {
        // hostActivity is captured by the callback and checked again there, because the response
        // can arrive after the activity has finished.
        LoadingDialog2.getInstance().showProgress(hostActivity, null);
        new LoanProtocolRequest<LoanProtocol>().requestByAction(loanProtocolParams, 1035, new UpdateCallback() {
            @Override
            public void onUpdate(Object obj) {
                CashierBean cashierInfo = (CashierBean) obj;
                // If the host is null or finished, the whole response is ignored, and this code
                // does not dismiss the dialog.
                if (hostActivity != null && !VoiceUtils.isActivityFinishedSimple(hostActivity)) {
                    LoadingDialog2.getInstance().dismiss();
                    if (null == cashierInfo) {
                        ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
                    } else {
                        // Response data is cast before the code check, but the URL is used only
                        // when the code is "0000".
                        LoanProtocol loanProtocol = (LoanProtocol) cashierInfo.getResponseData();
                        if ("0000".equals(cashierInfo.getResponseCode())) {
                            Intent intent = new Intent(hostActivity, WapActivity.class);
                            intent.putExtra("url", loanProtocol.getUrl());
                            // protolTag true is sent to WapActivity alongside the url.
                            intent.putExtra("protolTag", true);
                            hostActivity.startActivity(intent);
                        } else {
                            ToastUtil.showMessage(cashierInfo.getResponseMsg());
                        }
                    }
                }
            }
        }, LoanProtocol.class);
    }
}
