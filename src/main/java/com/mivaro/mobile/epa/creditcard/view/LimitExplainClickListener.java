package com.mivaro.mobile.epa.creditcard.view;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.creditcard.widget.MyHintDialog;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/** Credit limit hint click */
class LimitExplainClickListener implements View.OnClickListener {
    final CreditCardRepaymentFragment fragment;

    LimitExplainClickListener(CreditCardRepaymentFragment p1) {
        fragment = p1;
    }

    public void onClick(View button) {
        CustomStatisticsProxy.setCustomEventOnClick("clickno",
                ResUtil.getString(fragment.getActivity(),
                        R.string.statistics_limit_transfer_to_credit_card));
        if ("01".equals(
                ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAuthFlagSimple())) {
            MyHintDialog.showHintDialog(fragment.getActivity().getSupportFragmentManager(), false,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PrimaryRealNameProxy.start(null,
                                    PrimaryRealNameProxy.ClientSource.EPP_ANDROID,
                                    DeviceInfoUtil.getVerName(fragment.getActivity()),
                                    fragment.getActivity(),
                                    VolleyRequestController.getInstance().getCookieStore(), "", "",
                                    true, new PrimaryRealNameProxy.ResultCallback() {
                                        @Override
                                        public void callBack(PrimaryRealNameProxy.ProcessResult processResult,
                                                             boolean isSuccessed, String plainTextCompleteness) {
                                            if (processResult == PrimaryRealNameProxy.ProcessResult.SUCCESS) {
                                                Intent intentExplain = new Intent();
                                                intentExplain.setComponent(new ComponentName(fragment.getActivity(),
                                                        "com.mivaro.mobile.epa.transfer.tocard.LimitExplainActivity"));
                                                intentExplain.putExtra("productType", "2");
                                                fragment.startActivity(intentExplain);
                                            }
                                        }
                                    });
                            MyHintDialog.dismissHintDialog();
                        }
                    });
        } else {
            Intent explain = new Intent();
            explain.setComponent(new ComponentName(fragment.getActivity(),
                    "com.mivaro.mobile.epa.transfer.tocard.LimitExplainActivity"));
            explain.putExtra("productType", "2");
            fragment.startActivity(explain);
        }
        EpaCommonUtils.trackClickSimple("", "", "");
    }
}
