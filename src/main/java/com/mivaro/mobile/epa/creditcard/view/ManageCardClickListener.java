package com.mivaro.mobile.epa.creditcard.view;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

class ManageCardClickListener implements View.OnClickListener {
    final CreditCardRepaymentFragment fragment;

    ManageCardClickListener(CreditCardRepaymentFragment cardrepaymentfragment) {
        fragment = cardrepaymentfragment;
    }

    @Override
    public void onClick(View view) {
        CustomStatisticsProxy.setCustomEventOnClick("", ResUtil.getString(fragment.getActivity(), R.string.statistics_creditcard_manage));
        CreditCardRepaymentFragment.openCardManage(fragment);
        EpaCommonUtils.trackClickSimple("", "", "");
    }
}
