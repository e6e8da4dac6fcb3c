package com.mivaro.mobile.epa.waywardloanpay.phonerental;

import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * @desc 开通任性贷点击事件监听器
 */


class OpenAccountClickListener implements View.OnClickListener{
    final RentalErrorFragment fragment;

    OpenAccountClickListener(RentalErrorFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Records the open-click statistic before opening the rental page. The error page uses this
     * only for error code "1001".
     */
    @Override
    public void onClick(View v) {
        CustomStatisticsProxy.setCustomEvent("click",
                "clickno",
                fragment.getString(R.string.statistics_phone_rental_open));
        fragment.openRentalPage();
    }
}
