package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardRcsList;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.NoCardPayRequester;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import text.CommonUtils2;

class SubmitClickListener implements View.OnClickListener {
    final QPayAddCardFragment2 owner;

    SubmitClickListener(QPayAddCardFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        //关闭键盘
        owner. dismissKeyboard();
        DeviceStatisticsUtil.reportClickMap(owner.getStatParams());

        // ID length is checked only when auth is needed and the ID field isn't blank; a blank
        // field passes on.
        if(owner.  needsIdAuth() && !CommonUtils2.isTextBlank(owner.idInput)) {
            // Fewer than 18 characters shows a toast and returns before any loading dialog or
            // request.
            if (owner.getIdCardNumber().length() < 18) {
                ToastUtil.showMessage(VoiceUtils.getPayString(R.string.paysdk_add_card_error_id));
                return;
            }
        }
        // Shown before the request is built so repeated taps hit the modal dialog.
        LoadingDialog2.getInstance().showProgressModal(owner.getActivity(),
                VoiceUtils.getPayString(R.string.paysdk_loading));


        NoCardPayRequester presenter = new NoCardPayRequester();
        OrderInfoBean orderInfoBean = owner.cashierBean.getOrderInfo();
        NoCardRcsList selectedRcs = owner.selectedRcs;
        // The name is trimmed before sending; the reply goes to a new CardSignUpdateListener inner
        // instance of the owner.
        presenter.requestBankSuccess(orderInfoBean, selectedRcs, CommonUtils2.getTrimmedText(owner.nameInput), owner.getIdCardNumber(), false, owner.isFrontCashier, owner.new CardSignUpdateListener());
    }
}
