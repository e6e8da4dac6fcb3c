package com.mivaro.mobile.epa.transfermanager.ui.scan.collect.payment;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.transfermanager.network.TransferRequestService;
import com.mivaro.mobile.epa.transfermanager.util.verify.ResponseValidator;
import com.mivaro.mobile.epa.utils.cashier.PayCallback2;
import com.mivaro.mobile.epa.utils.cashier.UpdateCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays a scanned collect code: a transfer to the collecting account, made and paid like any
 * account transfer (limits first, then the payment order at the cashier), carrying the collect
 * code's paying number and goods type.
 */
public class PaymentSender {

    /**
     * The amount is in yuan. The cashier's cancel and failure reach payCallback.
     */
    public void transfer(Activity activity, TransferRequestService service, UpdateCallback callback,
                         PayCallback2 payCallback, String payeeUserNo, String payeeUserName,
                         String payeeName, String transferAmount, String paymentMessage,
                         String orderType, String payingNo, String goodsType) {
        ProgressViewDialog.getInstance().showProgressDialog(activity);
        Map<String, String> params = new HashMap<String, String>();
        params.put("payeeUserNo", payeeUserNo);
        params.put("payeeUserName", payeeUserName);
        params.put("payeeName", payeeName);
        params.put("transferAmount", AmountUtils.convertY2F(transferAmount));
        params.put("paymentMessage", TextUtils.isEmpty(paymentMessage) ? "" : paymentMessage);
        params.put("orderType", orderType);
        params.put("payingNo", payingNo);
        params.put("goodsType", goodsType);
        ResponseValidator validator = new ResponseValidator();
        validator.setPayCallback(payCallback);
        validator.pay(activity, transferAmount, service, callback, params);
    }
}
