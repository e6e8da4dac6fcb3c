package com.mivaro.mobile.paysdk.pay.qpayfirst;

import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * The back icon of the installment list goes back to the card page; other actions do nothing.
 */
class InstallmentTitleBarListener implements SheetPayTitleBar.TitleBarListener {
    final InstallmentListFragment fragment;

    InstallmentTitleBarListener(InstallmentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleAction(int action) {
        if (action == SheetPayTitleBar.TitleBarListener.ACTION_LEFT_ICON) {
            fragment.getFragmentManager().popBackStack();
        }
    }
}
