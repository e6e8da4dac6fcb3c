package com.mivaro.mobile.epa.creditcard.view;

import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

import text.CommonUtils2;

class CardBinCheckListener implements NetDataListener {
    final AddCreditCardFragment owner;

    CardBinCheckListener(AddCreditCardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onUpdate(Object data) {
        EPABean bean = (EPABean)data;
        LogUtils.e(AddCreditCardFragment.TAG, CommonUtils2.newBuilderString("check:").append(bean.getJSONObjectData()).toString());
        ProgressViewDialog.getInstance().dismissProgressDialog();
        String message;
        if(this.owner.getActivity() != null && !this.owner.getActivity().isFinishing() && !this.owner.getActivity().isFinishing() && "0000".equals(bean.getResponseCode())) {
            AddCreditCardFragment.handleBinSuccess(this.owner);
        } else {
            message = null;
            String responseCode = bean.getResponseCode();
            byte codeIndex = -1;
            if(!TextUtils.isEmpty(responseCode)) {
                switch(responseCode) {
                    case "repay_bin_100001":
                        codeIndex = 3;
                        break;
                    case "transfer_bin_100001":
                        codeIndex = 1;
                        break;
                    case "transfer_bin_100000":
                        codeIndex = 0;
                        break;
                    case "repay_bin_100000":
                        codeIndex = 2;
                        break;
                }

                if(codeIndex == 0 || codeIndex == 1 || codeIndex == 2 || codeIndex == 3) {
                    message = bean.getResponseMsg();
                }

                if(!TextUtils.isEmpty(message)) {
                    this.owner.showTipDialog(message);
                }
            }
        }

    }
}
