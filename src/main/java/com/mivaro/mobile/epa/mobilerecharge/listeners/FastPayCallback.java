package com.mivaro.mobile.epa.mobilerecharge.listeners;

import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.callback.FastPayQueryCallback;
import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupProductDetail;
import com.mivaro.mobile.epa.mobilerecharge.model.PayQueryInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;

class FastPayCallback implements FastPayQueryCallback {

    final SpellChargeFragment2 fragment;
    final GroupProductDetail item;

    FastPayCallback(SpellChargeFragment2 fragment, GroupProductDetail item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onQueryResult(final PaySdkFPQueryResult result) {
        if (fragment.payPopup != null && fragment.payPopup.isShowing() && fragment.getActivity() != null) {
            ChargeHelper.dismissPopup(fragment.getActivity(), fragment.payPopup);
        }
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        PayQueryInfo payInfo = new PayQueryInfo();
        payInfo.payStatus = item.facePrice;
        String salePrice = item.salePrice;
        payInfo.success = false;
        payInfo.payTime = fragment.groupInfo == null ? "" : fragment.groupInfo.bubbleSwitch;
        payInfo.orderNo = fragment.groupInfo == null ? "" : fragment.groupInfo.provName;
        payInfo.payType = fragment.groupInfo == null ? "" : fragment.groupInfo.ispName;
        payInfo.payAmount = fragment.getPhoneNumber();
        payInfo.queryResult = result;
        fragment.payPopup = ChargeHelper.showAkeyPayPopup(fragment.getActivity(), fragment.rootView.findViewById(R.id.spell_root_view),
                payInfo, new DialogActionListener(this, result));
    }

}
