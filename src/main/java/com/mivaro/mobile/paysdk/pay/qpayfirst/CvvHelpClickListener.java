package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.pay.R;

/**
 * The help icon by the CVV2 field: shows where the card's safe code is.
 */
class CvvHelpClickListener implements View.OnClickListener {
    final QPaySignCardInfoFragment fragment;

    CvvHelpClickListener(QPaySignCardInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DeviceStatisticsUtil.reportClickMap(QPaySignCardInfoFragment.elementParamsPit121327555(fragment));
        QPaySignCardInfoFragment.displayImageDialog(fragment, "卡安全码", R.drawable.paysdk_addcard_safecode);
    }
}
