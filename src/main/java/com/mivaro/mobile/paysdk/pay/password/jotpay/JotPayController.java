package com.mivaro.mobile.paysdk.pay.password.jotpay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.paySwitch.RetrieveResultListener;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.PaySdkLotteryInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.BaseSheetFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.SheetPaySuccessFragment;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayNetHelper;

/**
 * 极速支付开通控制
 */
public class JotPayController {
    /**
     * Holds the latest request so its listeners stay reachable. Each open or register call
     * replaces it.
     */
    public JotPaySettingRequest settingRequest;
    /**
     * Set only by registerSimplePwd. showOpenJotPayDialog reads it, so that dialog can only follow
     * a registration.
     */
    private Fragment fragment;

    /**
     * 设置闪付：开启闪付
     */
    public void openJotPay(boolean on, final Fragment fragment) {

        // The modal loader is closed by whichever listener finishes the request, always before the
        // detach check.
        LoadingDialog2.getInstance().showProgressModal(fragment.getActivity(), VoiceUtils.getPayString(R.string.paysdk_loading));
        settingRequest = new JotPaySettingRequest();
        settingRequest.callback = new RetrieveResultListener() {

            @Override
            public void onSuccess() {
                LoadingDialog2.getInstance().dismiss();
                if (VoiceUtils.isActivityOrFragmentDetached(fragment.getActivity(), fragment)) {
                    return;
                }
                ToastUtil.showMessage("开启成功");
                PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);

            }

            @Override
            public void onError(String error) {
                LoadingDialog2.getInstance().dismiss();
                if (VoiceUtils.isActivityOrFragmentDetached(fragment.getActivity(), fragment)) {
                    return;
                }
                ToastUtil.showMessage(error);


            }
        };
        // 我已了解闪付金协议，开启支付
        Bundle params = new Bundle();
        // true sends "1", false sends "0".
        params.putString("openJotPay", on ? "1" : "0");
        settingRequest.setJotPay(params);

    }

    /**
     * 设置闪付:设置小额免密时，若闭环没有开通，会进行开通
     * 签约我已了解闪付金协议，开启支付
     */
    public void openJotPayWithOrder(final Fragment fragment) {
        LoadingDialog2.getInstance().showProgressModal(fragment.getActivity(), VoiceUtils.getPayString(R.string.paysdk_loading));
        FastPayNetHelper fastPayNetHelper = new FastPayNetHelper();
        Bundle bundle = new Bundle();
        bundle.putString("payOrderId", RenbeNix.getInstance().getPayOrderId());

        // Action 1036 carries the current pay order id; the response is parsed as
        // PaySdkLotteryInfo.
        fastPayNetHelper.requestByAction(bundle, 1036, new UpdateCallback() {

            @Override
            public void onUpdate(Object obj) {
                CashierBean cashierBean = (CashierBean) obj;
                LoadingDialog2.getInstance().dismiss();
                if (VoiceUtils.isActivityOrFragmentDetached(fragment.getActivity(), fragment)) {
                    return;
                }
                // When getError is not null nothing more happens; the loader is already closed.
                if (cashierBean.getError() == null) {
                    PaySdkLotteryInfo lotteryInfo = (PaySdkLotteryInfo) cashierBean.getResponseData();
                    // "0000" means opened. Any other code shows the server message in a dialog
                    // whose only button exits with SUCCESS.
                    if ("0000".equals(cashierBean.getResponseCode())) {
                        ToastUtil.showMessage("开通成功");
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                    } else {
                        Bundle bundle = new Bundle();
                        CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);
                        bundle.putString("content", cashierBean.getResponseMsg());
                        CustomDialog2.setLeftClickListener(new CloseDialogListener(this));
                        bundle.putBoolean("isCancelable", false);
                        CustomDialog2.showDialog(fragment.getFragmentManager(), bundle);
                    }
                }
            }
        }, PaySdkLotteryInfo.class);
    }


    private void showOpenJotPayDialog() {

        Bundle bundle = new Bundle();
        CustomDialog2.putLeftBtnText(bundle, VoiceUtils.getPayString(R.string.paysdk_confrim));
        // The result is flattened to plain text; the two br tags leave a blank line between title
        // and tip.
        String tips = VoiceUtils.getPayString(R.string.paysdk_mobile_pwd_open_title) + "<br><br><font color=\"#bbbbbb\">" + VoiceUtils.getPayString(R.string.paysdk_mobile_pwd_open_tip) + "</font>";
        bundle.putString("content", Html.fromHtml(tips).toString());
        CustomDialog2.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog2.dismissDialog();
                PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
            }
        });
        // Not cancelable, so confirming, which exits with SUCCESS, is the only way out.
        CustomDialog2.showDialog(fragment.getFragmentManager(), bundle).setCancelable(false);
    }


    //sdk签约密码
    public void registerSimplePwd(Bundle data, final Fragment fg) {
        LoadingDialog2.getInstance().showProgressModal(fg.getActivity(), VoiceUtils.getPayString(R.string.paysdk_loading));
        // Kept for showOpenJotPayDialog, which runs later from the success callback.
        fragment = fg;
        settingRequest = new JotPaySettingRequest();
        settingRequest.callback = new RetrieveResultListener() {
            @Override
            public void onSuccess() {
                LoadingDialog2.getInstance().dismiss();
                if (VoiceUtils.isActivityOrFragmentDetached(fg.getActivity(), fg)) {
                    return;
                }
                showOpenJotPayDialog();


            }

            @Override
            public void onError(String error) {
                LoadingDialog2.getInstance().dismiss();
                if (VoiceUtils.isActivityOrFragmentDetached(fg.getActivity(), fg)) {
                    return;
                }
                ToastUtil.showMessage(error);

                // On failure a sheet flow moves on to its success page; other hosts end the SDK
                // with SUCCESS. The cast requires BaseSheetFragment to be hosted in
                // PayBaseSheetActivity.
                if (fg instanceof BaseSheetFragment) {
                    ((PayBaseSheetActivity) fg.getActivity()).addFragment(new SheetPaySuccessFragment(), SheetPaySuccessFragment.class.getSimpleName(), true);
                } else {
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                }

            }
        };
        settingRequest.registSimplePwd(data);
    }


}
