package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * Title bar handler for the simple password page.
 */
class NewUiTitleBarListener implements SheetPayTitleBar.TitleBarListener {
    final FastPaySimpleFragment fragment;

    NewUiTitleBarListener(FastPaySimpleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleAction(int id) {
        // Id 0 pops the back stack to the previous page, id 1 runs the right-hand action, and any
        // other id is ignored.
        switch (id) {
            case 0:
                fragment.getFragmentManager().popBackStack();
                break;
            case 1:
                FastPaySimpleFragment.forgetPassword(fragment);
                break;
        }
    }
}
