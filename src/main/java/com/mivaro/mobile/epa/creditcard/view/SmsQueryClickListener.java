package com.mivaro.mobile.epa.creditcard.view;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.creditcard.model.CardInfoModel;
import com.mivaro.mobile.epa.creditcard.reminder.BillQueryPresenter;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * SMS bill-query click listener.
 */
class SmsQueryClickListener implements View.OnClickListener {
    final CreditCardRepaymentFragment fragment;

    SmsQueryClickListener(CreditCardRepaymentFragment p1) {
        fragment = p1;
    }

    public void onClick(View button) {
        CustomStatisticsProxy.setCustomEventOnClick("",
                ResUtil.getString(fragment.getActivity(),
                        R.string.statistics_creditcard_sms_query));
        CardInfoModel card = fragment.cardAdapter.getSelectedCard();
        ((BillQueryPresenter) fragment.repayService).sendBillSms(card.isNeedCardNo,
                card.cardNoLast4(), card.bankTelNo, card.templateContent);
        EpaCommonUtils.trackClickSimple("", "", "");
    }
}
