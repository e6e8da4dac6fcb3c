package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.animation.Animation;

import com.mivaro.mobile.paysdk.kernel.NewAccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.pay.PayLeadHelper;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PayLeadInfo;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.password.fastpay.FastPayGuideActivity;
import com.mivaro.mobile.paysdk.pay.password.flashingpay.FlashingPayActivity;
import com.mivaro.mobile.paysdk.pay.qpayfirst.PaySuccessActivity;
import com.mivaro.mobile.paysdk.pay.result.FastPayNavigator;

class PageNextAnimListener implements Animation.AnimationListener {

    final SuccessFragment fragment;

    PageNextAnimListener(SuccessFragment target) {
        fragment = target;
    }

    /*
     * @see android.view.animation.Animation.AnimationListener#onAnimationStart(android.view.animation.Animation)
     */
    @Override
    public void onAnimationStart(Animation animation) {
        fragment.successText.setVisibility(View.VISIBLE);
    }

    /*
     * @see android.view.animation.Animation.AnimationListener#onAnimationRepeat(android.view.animation.Animation)
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /*
     * @see android.view.animation.Animation.AnimationListener#onAnimationEnd(android.view.animation.Animation)
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (!RenbeNix.getInstance().isDirectPay && fragment.arguments != null &&
                PayLeadHelper.getInstance().isUploadIdCardLead((PayLeadInfo) fragment.arguments.getParcelable
                        ("leadInfo"))) {
            NewAccountFreezeManager.getInstance().startAccountFreeze(fragment.getActivity(), "", "",
                    false, new NewAccountFreezeManager.NewAccountFreezeCallback() {

                        @Override
                        public void onResult(KernelConfig.PayResult payResult) {
                            PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                        }
                    });
        } else if (!RenbeNix.getInstance().isDirectPay && fragment.arguments != null &&
                PayLeadHelper.getInstance().isUploadIdCardLead((SingleClickPayNewLeadInfo) fragment.arguments
                        .getParcelable("singleClickPayNewLeadInfo"))) {
            NewAccountFreezeManager.getInstance().startAccountFreeze(fragment.getActivity(), "", "",
                    false, new NewAccountFreezeManager.NewAccountFreezeCallback() {

                        @Override
                        public void onResult(KernelConfig.PayResult payResult) {
                            PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
                        }
                    });
        } else if (fragment.arguments != null && PayLeadHelper.getInstance().isOpenScpLead(
                (PayLeadInfo) fragment.arguments.getParcelable("leadInfo"))) {
            PayLeadInfo leadInfo = fragment.arguments.getParcelable("leadInfo");
            FastPayNavigator.getInstance().startNewOpenPay(fragment.getActivity(),
                    leadInfo.getLeadType(), (SingleClickPayNewLeadInfo)
                            fragment.arguments.getParcelable("singleClickPayNewLeadInfo"));
        } else if (!RenbeNix.getInstance().isDirectPay && fragment.arguments != null && PayLeadHelper.getInstance()
                .isSingleClickLead((PayLeadInfo) fragment.arguments.getParcelable("leadInfo"))) {
            Intent intent = new Intent(fragment.getActivity(), FastPayGuideActivity.class);
            intent.putExtra("singleClickPayLeadInfo", (Parcelable)
                    fragment.arguments.getParcelable("singleClickPayLeadInfo"));
            fragment.startActivity(intent);
        } else if (!RenbeNix.getInstance().isDirectPay && fragment.arguments != null && PayLeadHelper.getInstance()
                .isFingerPrintLead((PayLeadInfo) fragment.arguments.getParcelable("leadInfo"))) {
            PayLeadHelper.getInstance().startFingerPrintGuide(fragment.getActivity(), false,
                    PayLeadHelper.GuideSource.FROM_PAYSUCCESS_GUIDE, "");
        } else if (!RenbeNix.getInstance().isDirectPay && fragment.arguments != null && PayLeadHelper.getInstance()
                .isSimplePwdLead((PayLeadInfo) fragment.arguments.getParcelable("leadInfo"))) {
            Intent intent = new Intent(fragment.sheetActivity, PaySuccessActivity.class);
            intent.putExtras(fragment.arguments);
            fragment.startActivity(intent);
        } else if (!RenbeNix.getInstance().isDirectPay && fragment.arguments != null && PayLeadHelper.getInstance()
                .isJotPayLead((PayLeadInfo) fragment.arguments.getParcelable("leadInfo"))) {
            Intent intent = new Intent(fragment.sheetActivity, FlashingPayActivity.class);
            String extraValue = fragment.arguments.getString("", "");
            String jotPayFlag = fragment.arguments.getString("jotPayAgreement", "");
            intent.putExtra("", extraValue);
            intent.putExtra("jotPayAgreement", jotPayFlag);
            fragment.startActivity(intent);
        } else {
            PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
        }
    }

}
