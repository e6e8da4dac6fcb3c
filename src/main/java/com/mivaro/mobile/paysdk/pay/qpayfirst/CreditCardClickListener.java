package com.mivaro.mobile.paysdk.pay.qpayfirst;

import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;

import java.util.Map;

/***
 * 签约页点击切换银行类型：信用卡
 *
 */
class CreditCardClickListener implements android.view.View.OnClickListener {
    /**
     * Switches the selection to the credit entry (index 1).
     */
    final QPayAddCardFragment2 fragment;

    CreditCardClickListener(QPayAddCardFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {
        // The click is reported before the enabled check, so clicks on a disabled row are counted
        // too.
        Map<String, String> params = fragment.getStatParams();
        params.put("modid", "div20200708142658982");
        params.put("eleid", "pit20200708143317939");
        DeviceStatisticsUtil.reportClickMap(params);
        // Debit is reset only when enabled, so a disabled debit row keeps its disabled look.
        if (fragment.debitCardLayout.isEnabled()) {
            fragment.setCardTypeState(fragment.debitCardLayout, fragment.debitCardMark, fragment.debitCardName, 1);
        }
        if (fragment.creditCardLayout.isEnabled()) {
            if (fragment.bankInfo != null && fragment.bankInfo.getRcsList() != null
                    && fragment.bankInfo.getRcsList().size() > 1) {
                fragment.selectedRcs = fragment.bankInfo.getRcsList().get(1);
            }
            fragment.setCardTypeState(fragment.creditCardLayout, fragment.creditCardMark, fragment.creditCardName, 0);
        }
        fragment.updateSubmitState();
    }
}
