package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

class TitleBarCancelListener implements SheetPayTitleBar.TitleBarListener {
    final FastPayOpenPaySheetFragment fragment;

    TitleBarCancelListener(FastPayOpenPaySheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleAction(int id) {
        // Only id 0 is handled: the click is reported, then a confirmation dialog is shown instead
        // of leaving the page.
        switch (id) {
            case 0:
                //SA埋点
                DeviceStatisticsUtil.reportClickMap(fragment.closeTrackParams());
                //弹出放弃开通确认弹窗
                fragment.showAbandonDialog();
                break;
        }
    }
}
