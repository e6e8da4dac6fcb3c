/*
 * Routes title-bar actions of FastPaySimpleFragment by their type code. Codes other than 0 and 1
 * are ignored.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

// 处理标题栏点击事件
class TitleBarListener implements SheetPayTitleBar.TitleBarListener {

    final FastPaySimpleFragment fragment;

    TitleBarListener(FastPaySimpleFragment fastPaySimpleFragment) {
        fragment = fastPaySimpleFragment;
    }

    @Override
    public void onTitleAction(int type) {
        switch (type) {
            case 0:
                // Type 0 pops the fragment back stack.
                fragment.getFragmentManager().popBackStack();
                break;
            case 1:
                // Type 1 clears the typed digits first, then opens the retrieve-password flow
                // whose result PayResultListener handles.
                fragment.passwordEditText.clear();
                DeviceStatisticsUtil.openRetrievePayPwd(fragment.rootActivity, new PayResultListener(fragment));
                break;
            default:
                break;
        }
    }
}
