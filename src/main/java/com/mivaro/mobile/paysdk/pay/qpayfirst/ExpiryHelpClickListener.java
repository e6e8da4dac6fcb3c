package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.pay.R;

/**
 * The help icon by the expiry date: shows where the card's valid-thru date is.
 */
class ExpiryHelpClickListener implements View.OnClickListener {
    final QPaySignCardInfoFragment fragment;

    ExpiryHelpClickListener(QPaySignCardInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DeviceStatisticsUtil.reportClickMap(QPaySignCardInfoFragment.elementParamsPit121401022(fragment));
        QPaySignCardInfoFragment.displayImageDialog(fragment, "卡有效期", R.drawable.paysdk_addcard_expirydata);
    }
}
