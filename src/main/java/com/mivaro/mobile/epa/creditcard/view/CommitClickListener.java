package com.mivaro.mobile.epa.creditcard.view;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

// 缴费按钮的事件响应
class CommitClickListener implements View.OnClickListener {
    final CreditCardRepaymentFragment fragment;

    CommitClickListener(CreditCardRepaymentFragment creditcardrepaymentfragment) {
        fragment = creditcardrepaymentfragment;
    }

    @Override
    public void onClick(View v) {
        CustomStatisticsProxy.setCustomEventOnClick("", ResUtil.getString(fragment.getActivity(), R.string.statistics_creditcard_commitr));
        EpaCommonUtils.hideKeyboard(fragment.getActivity());
        fragment.submitRepayment(fragment.feeText);
        EpaCommonUtils.trackClickSimple("", "", "");
    }
}
