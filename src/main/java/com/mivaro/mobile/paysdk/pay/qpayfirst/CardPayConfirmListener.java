package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;

import text.CommonUtils2;

/**
 * The pay button of the card-info sheet: the CVV2 (spaces taken out) and the picked expiry go to
 * the listener, which answers through the sheet's result handler.
 */
class CardPayConfirmListener implements View.OnClickListener {
    final QPaySignCardInfoFragment fragment;

    CardPayConfirmListener(QPaySignCardInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DeviceStatisticsUtil.reportClickMap(QPaySignCardInfoFragment.elementParamsPit121417051(fragment));
        QPaySignCardInfoFragment.dismissKeyboard(fragment);
        if (fragment.listener != null) {
            LoadingDialog2.getInstance().showProgress(fragment.getActivity(), VoiceUtils.getPayString(R.string.paysdk_paying_str));
            String cvv2 = CommonUtils2.textOf(fragment.cvv2Edit).trim().replace(" ", "");
            String expiryDate = fragment.expiryDate == null ? "" : fragment.expiryDate;
            fragment.listener.onSubmit(cvv2, expiryDate, fragment.resultHandler);
        }
    }
}
