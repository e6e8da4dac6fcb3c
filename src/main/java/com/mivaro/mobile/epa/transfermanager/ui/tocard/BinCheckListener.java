package com.mivaro.mobile.epa.transfermanager.ui.tocard;

import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.transfermanager.paging.PageState;

/**
 * BIN号校验
 */
class BinCheckListener implements NetDataListener {

    final TransferToCardFillInfoFragment owner;
    final PageState callback;

    BinCheckListener(TransferToCardFillInfoFragment page,
                     PageState pageState) {
        this.owner = page;
        this.callback = pageState;
    }

    @Override
    public void onUpdate(Object bean) {
        EPABean epaBean = (EPABean) bean;
        if (owner.isResponseSuccess(epaBean)) {
            if (null != callback) callback.onResult(true, "");
        } else {
            String code = epaBean.getResponseCode();
            String msg = null;

            int errorType = -1;
            if (!TextUtils.isEmpty(code)) {
                switch (code) {
                    case "transfer_bin_100000":
                        errorType = 0;
                        break;
                    case "transfer_bin_100001":
                        errorType = 1;
                        break;
                    case "repay_bin_100000":
                        errorType = 2;
                        break;
                    case "repay_bin_100001":
                        errorType = 3;
                        break;
                }
            }
            if (errorType == 0 || errorType == 1
                    || errorType == 2
                    || errorType == 3) {
                msg = epaBean.getResponseMsg();
            }
            if (!TextUtils.isEmpty(msg)) {
                owner.showResultDialog(msg);
                if (null != callback) callback.onResult(false, "");
            } else {
                if (null != callback) callback.onResult(true, "");
            }
        }
    }
}
