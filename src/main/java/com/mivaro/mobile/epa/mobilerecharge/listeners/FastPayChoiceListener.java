package com.mivaro.mobile.epa.mobilerecharge.listeners;

import android.view.View;

import com.mivaro.mobile.epa.mobilerecharge.callback.ViewActionListener;
import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupProductDetail;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;

/**
 * 快捷支付弹窗点击事件监听器
 */
class FastPayChoiceListener implements ViewActionListener {

    final SpellQuickFragment fragment;
    final GroupProductDetail payItem;
    final PaySdkFPQueryResult queryResult;

    FastPayChoiceListener(SpellQuickFragment fragment, GroupProductDetail payItem, PaySdkFPQueryResult queryResult) {
        this.fragment = fragment;
        this.payItem = payItem;
        this.queryResult = queryResult;
    }

    @Override
    public void onFirstAction(View itemView) {
        ChargeHelper.dismissPopup(fragment.getActivity(), fragment.popupWindow);
        SpellQuickFragment.submitOrder(fragment, payItem, "0", fragment.businessType, queryResult);
    }

    @Override
    public void onSecondAction(View itemView) {
        ChargeHelper.dismissPopup(fragment.getActivity(), fragment.popupWindow);
        SpellQuickFragment.submitOrder(fragment, payItem, "1", fragment.businessType, queryResult);
    }
}
