package com.mivaro.mobile.paysdk.pay.qpayfirst;

import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * The close icon of the card-info sheet: the listener is told and the sheet goes away.
 */
class CardTitleBarListener implements SheetPayTitleBar.TitleBarListener {
    final QPaySignCardInfoFragment fragment;

    CardTitleBarListener(QPaySignCardInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleAction(int action) {
        if (action == SheetPayTitleBar.TitleBarListener.ACTION_LEFT_ICON) {
            DeviceStatisticsUtil.reportClickMap(QPaySignCardInfoFragment.elementParamsPit121600692(fragment));
            QPaySignCardInfoFragment.dismissKeyboard(fragment);
            if (fragment.listener != null) {
                fragment.listener.onBack();
            }
            fragment.getFragmentManager().popBackStack();
        }
    }
}
