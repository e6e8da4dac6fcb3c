/*
 * Handles title bar clicks for PasswordPayFragment. Action 0 is the back button: it clears any
 * stored channel, then either aborts the whole SDK when on the root page or pops one fragment off
 * the back stack. Action 1 forwards to the fragment's right-hand action.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.password2;

import android.text.TextUtils;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * 标题条的点击策略(控制器)
 */
class TitleBarClickListener implements SheetPayTitleBar.TitleBarListener {

    final PasswordPayFragment owner;

    TitleBarClickListener(PasswordPayFragment owner) {
        this.owner = owner;
    }


    @Override
    public void onTitleAction(int title) {
        // Codes other than 0 and 1 match no case, so they do nothing.
        switch (title) {
            case 0:    // 左侧的返回
                // The channel is cleared on every back press, before the exit-or-pop decision, so
                // it is reset even when only one page is popped.
                if (!TextUtils.isEmpty(PayKernelApplication.getChannel())) {
                    PayKernelApplication.setChannel(null);
                }
                // 如果当前布局是在"根布局"级别上, 则直接退出sdk, 否者是出frag栈
                if (owner.isRootPage()) {
                    // On the root page there is no fragment to pop, so the SDK exits with the
                    // ABORT result instead.
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                } else {
                    owner.getFragmentManager().popBackStack();
                }
                break;
            case 1:
                // 右侧按钮
                owner.handleRightAction();
                break;
        }

    }

}
