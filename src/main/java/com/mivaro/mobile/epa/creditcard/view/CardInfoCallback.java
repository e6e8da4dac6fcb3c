package com.mivaro.mobile.epa.creditcard.view;

import com.mivaro.mobile.epa.creditcard.model.CardInfoModel;
import com.mivaro.mobile.epa.creditcard.reminder.ResultCallback;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

class CardInfoCallback implements ResultCallback {
    final CardDetailFragment fragment;

    CardInfoCallback(CardDetailFragment carddetailfragment) {
        fragment = carddetailfragment;
    }

    @Override
    public void onResult(Object obj, String s, String s1) {
        CardInfoModel cardinfomodel = (CardInfoModel)obj;
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (fragment.getActivity() != null)
            if (cardinfomodel != null) {
                fragment.cardInfo = cardinfomodel;
                fragment.showCardInfo();
            } else {
                ToastUtil.showMessage("获取信用卡信息失败，请稍后重试");
                fragment.getActivity().finish();
            }
    }
}
