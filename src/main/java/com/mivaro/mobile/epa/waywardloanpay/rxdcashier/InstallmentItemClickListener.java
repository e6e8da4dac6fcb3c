package com.mivaro.mobile.epa.waywardloanpay.rxdcashier;

import android.view.View;
import android.widget.AdapterView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * Applies a tapped installment plan and then refreshes the pay amount, interest, promotion,
 * principal and coupon views in turn.
 */
class InstallmentItemClickListener implements AdapterView.OnItemClickListener {
    final WayWardLoanCapitalFragment fragment;

    InstallmentItemClickListener(WayWardLoanCapitalFragment capitalFragment) {
        this.fragment = capitalFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
        fragment.installmentAdapter.select(pos);
        fragment.installmentAdapter.notifyDataSetChanged();
        fragment.shouldPayAccount.setText(fragment.getPayAmountText());
        fragment.updateInterestText();
        fragment.refreshPromotion();
        fragment.confirmAmount.setText(fragment.computePrincipalText() + fragment.getString(R.string.yuan));
        fragment.updateCouponLabel(pos);
        // getRepayTerm() is parsed as an int, so a non-numeric term throws NumberFormatException
        // after the views have already been updated.
        int period = Integer.valueOf(fragment.rxdInfo.getRepayPlans().get(pos).getRepayTerm());
        // Only terms 1, 3, 6, 9, 12 and 24 log an event; any other term logs nothing.
        switch (period) {
            case 1:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", fragment.getString(R.string.statistics_waywardloanpay_click_one));
                break;
            case 3:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", fragment.getString(R.string.statistics_waywardloanpay_click_three));
                break;
            case 6:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", fragment.getString(R.string.statistics_waywardloanpay_click_six));
                break;
            case 9:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", fragment.getString(R.string.statistics_waywardloanpay_click_nine));
                break;
            case 12:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", fragment.getString(R.string.statistics_waywardloanpay_click_twelve));
                break;
            case 24:
                CustomStatisticsProxy.setCustomEvent("click", "clickno", fragment.getString(R.string.statistics_waywardloanpay_click_twenty));
                break;
        }
    }
}
