package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

class SalesTitleBarListener implements SheetPayTitleBar.TitleBarListener {

    final SalesFragment fragment;

    SalesTitleBarListener(SalesFragment target) {
        fragment = target;
    }

    /*
     * @see com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar.TitleBarListener#onTitleAction(int)
     */
    @Override
    public void onTitleAction(int action) {
        // 0：返回按钮
        if (action == 0) {
            fragment.getFragmentManager().popBackStack();
        }
    }

}
