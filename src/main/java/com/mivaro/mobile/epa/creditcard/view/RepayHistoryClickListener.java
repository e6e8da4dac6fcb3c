package com.mivaro.mobile.epa.creditcard.view;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.epa.creditcard.adapter.RepayRecordAdapter;
import com.mivaro.mobile.epa.creditcard.model.RepayRecordModel;
import com.mivaro.mobile.epa.creditcard.helper.BankIconLoader;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;

class RepayHistoryClickListener implements RepayRecordAdapter.ChildClickListener {
    final RepayRecordFragment host;

    RepayHistoryClickListener(RepayRecordFragment host) {
        this.host = host;
    }

    @Override
    public void onChildClick(int groupPos, int childPos) {
        RepayRecordModel childModel = host.recordAdapter.getChildModel(groupPos, childPos);
        if (childModel.isClosed()) {
            ToastUtil.showMessage("");
            return;
        }
        if (BankIconLoader.isFastClick()) {
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(host.getActivity(), "com.mivaro.mobile.epa.cardpay.creditcard.RepaymentHistoryDetailActivity"));
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", childModel.getOrderNo());
        bundle.putString("payStatusName", childModel.getOrderUserStatusCN());
        bundle.putBoolean("isFromHistoryList", true);
        bundle.putString("listPayStatus", childModel.getOrderStatus());
        bundle.putString("payAmount", childModel.getPayAmount());
        bundle.putString("inExpFlag", childModel.getINEXFlag());
        intent.putExtras(bundle);
        host.startActivity(intent);
    }
}
