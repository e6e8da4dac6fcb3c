package com.mivaro.mobile.epa.account.myaccount.bankcardmanage;

import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.bean.BankCardInfoBean;
import com.mivaro.mobile.epa.model.NetResponse;
import com.mivaro.mobile.epa.net.callback.ResponseCallback;
import com.mivaro.mobile.epa.ui.dialog.LoadingDialog;

public class QueryUserCard implements ResponseCallback<NetResponse> {
    final BankCardMainFragment fragment;

    public QueryUserCard(BankCardMainFragment bankCardMainFragment) {
        fragment = bankCardMainFragment;
    }

    @Override
    public void onUpdate(NetResponse netResponse) {
        // Dismissed before the lifecycle check so the dialog never stays up when the fragment has
        // gone.
        LoadingDialog.dismiss();
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.isDetached()) {
            return;
        }
        fragment.mBankCardInfos = (BankCardInfoBean) netResponse.getData();
        // A failed query is shown the same as having no cards.
        if ("0000".equals(fragment.mBankCardInfos.getResponseCode())) {
            fragment.bankCardInfoList = fragment.mBankCardInfos.getmList();
            // Assumes getmList is non-null on success; an empty list shows the no-card layout.
            if (fragment.bankCardInfoList.size() == 0) {
                fragment.showView("0");
            } else {
                fragment.showView("1");
            }
        } else {
            fragment.showView("0");
        }
    }
}
