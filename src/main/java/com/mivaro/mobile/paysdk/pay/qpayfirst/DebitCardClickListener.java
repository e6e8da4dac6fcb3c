package com.mivaro.mobile.paysdk.pay.qpayfirst;

import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;

import java.util.Map;

/***
 * 签约页点击切换银行类型：借记卡
 *
 */
class DebitCardClickListener implements android.view.View.OnClickListener {
    /**
     * Switches the selection to the debit entry (index 0).
     */
    final QPayAddCardFragment2 fragment;

    DebitCardClickListener(QPayAddCardFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {
        // The click is reported before the enabled check, so clicks on a disabled row are counted
        // too.
        Map<String, String> params = fragment.getStatParams();
        params.put("modid", "div20200708142658982");
        params.put("eleid", "pit20200708143348585");
        DeviceStatisticsUtil.reportClickMap(params);
        if (fragment.debitCardLayout.isEnabled()) {
            if (fragment.bankInfo != null && fragment.bankInfo.getRcsList() != null
                    && fragment.bankInfo.getRcsList().size() > 0) {
                fragment.selectedRcs = fragment.bankInfo.getRcsList().get(0);
            }
            fragment.setCardTypeState(fragment.debitCardLayout, fragment.debitCardMark, fragment.debitCardName, 0);
        }
        // Credit is reset only when enabled, so a disabled credit row keeps its disabled look.
        if (fragment.creditCardLayout.isEnabled()) {
            fragment.setCardTypeState(fragment.creditCardLayout, fragment.creditCardMark, fragment.creditCardName, 1);
        }
        fragment.updateSubmitState();
    }
}
