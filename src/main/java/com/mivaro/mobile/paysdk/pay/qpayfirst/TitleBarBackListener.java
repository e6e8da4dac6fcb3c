package com.mivaro.mobile.paysdk.pay.qpayfirst;

import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

class TitleBarBackListener implements SheetPayTitleBar.TitleBarListener {
    final PromotionTipsFragment fragment;

    TitleBarBackListener(PromotionTipsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleAction(int id) {
        // Only action id 0 pops the back stack. Any other id is ignored.
        if (id == 0) {
            fragment.getFragmentManager().popBackStack();
        }
    }
}
