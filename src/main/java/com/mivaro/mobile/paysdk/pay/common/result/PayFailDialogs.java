package com.mivaro.mobile.paysdk.pay.common.result;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayFailInfo;
import com.mivaro.mobile.paysdk.pay.common.SingleClickPayFailedDialog;

/**
 * Dialogs shown when a single-click payment fails. Every button path ends in exitSdk.
 */
public class PayFailDialogs {

    /**
     * The dialog has a single button and cannot be cancelled. That button closes it and exits with
     * ABORT; errorMsg is not stored.
     */
    public static void showErrorDialog(FragmentManager fm, final String errorMsg) {
        Bundle bundle = new Bundle();
        CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_front_back);
        bundle.putString("content", errorMsg);
        CustomDialog2.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog2.dismissDialog();
                PayResultUtils.handleSingleClickError(errorMsg, false);
            }
        });
        bundle.putBoolean("isCancelable", false);
        CustomDialog2.showDialog(fm, bundle);
    }

    /**
     * info must be non-null. When the split flag is off, only getCyclePayFailTips is shown. Result
     * "2" requires non-null getNoCyclePayReturnInfo. Any value other than "1" or "2" shows the
     * generic text.
     */
    public static void showSingleClickPayFail(FragmentManager fm, SingleClickPayFailInfo info) {
        if (info.getCyclePayFailSplitFlag()) {
            if ("2".equals(info.getCyclePayFailResult())) {
                // In the return scene the SDK exits at once with retry, with no dialog.
                if (info.getNoCyclePayReturnInfo().isIsEgoReturnScene()) {
                    PayResultUtils.handleSingleClickError(info.getNoCyclePayReturnInfo().getNoCyclePayReturnTips(), true);
                } else {
                    showErrorDialog(fm, info.getNoCyclePayReturnInfo().getNoCyclePayReturnTips());
                }
            } else if ("1".equals(info.getCyclePayFailResult())) {
                Bundle bundle = new Bundle();
                // An empty title falls back to the default string resource. Content and the detail
                // list are added only when present.
                if (!TextUtils.isEmpty(info.getCyclePayFailTiTle())) {
                    SingleClickPayFailedDialog.putTitle(bundle, info.getCyclePayFailTiTle());
                } else {
                    SingleClickPayFailedDialog.putTitleRes(bundle, R.string.paysdk_singleclick_err_dialog_title);
                }
                if (!TextUtils.isEmpty(info.getCyclePayFailStatement())) {
                    SingleClickPayFailedDialog.putContentTips(bundle, info.getCyclePayFailStatement());
                }
                if (info.getCyclePayFailDetailList() != null && info.getCyclePayFailDetailList().size() > 0) {
                    SingleClickPayFailedDialog.putListContent(bundle, info.getCyclePayFailDetailList());
                }
                SingleClickPayFailedDialog.putBottomBtnTextRes(bundle, R.string.paysdk_dialog_tip_text);
                // Cancel and confirm both exit with ABORT.
                SingleClickPayFailedDialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SingleClickPayFailedDialog.dismissDialog();
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                    }
                });
                SingleClickPayFailedDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SingleClickPayFailedDialog.dismissDialog();
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                    }
                });
                bundle.putBoolean("isCancelable", false);
                SingleClickPayFailedDialog.showFailedDialog(fm, bundle);
            } else {
                showErrorDialog(fm, VoiceUtils.getPayString(R.string.paysdk_singleclick_err_dialog_content));
            }
        } else {
            showErrorDialog(fm, info.getCyclePayFailTips());
        }
    }
}
