package com.mivaro.mobile.epa.transfermanager.util.verify;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.network.TransferRequestService;
import com.mivaro.mobile.epa.transfermanager.ui.toEfb.presenter.PairCallback;
import com.mivaro.mobile.epa.transfermanager.ui.toEfb.presenter.PhoneCallback;
import com.mivaro.mobile.epa.transfermanager.util.TransferUiHelper;
import com.mivaro.mobile.epa.utils.cashier.PayCallback2;
import com.mivaro.mobile.epa.utils.cashier.PaymentLauncher;
import com.mivaro.mobile.epa.utils.cashier.UpdateCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * The replies every transfer request answers alike, and the transfer's payment: the amount is
 * checked against the limits, then the payment order is made and paid at the cashier.
 */
public class ResponseValidator {

    private PhoneCallback phoneCallback;
    private PairCallback pairCallback;
    private PayCallback2 payCallback;

    /**
     * True when the reply is handled here: no reply shows the network error, error code 5015 (not
     * logged on) leads to log-on. Any other reply is left to the caller.
     */
    public static boolean interceptResponse(EPABean response, Context context) {
        if (response == null) {
            ToastUtil.showMessage(CommonUtils2.getStringById(R.string.networkerror));
            return true;
        }
        if ("5015".equals(response.getErrorCode())) {
            CommonUtils2.showProgressAndLogon(context);
            return true;
        }
        return false;
    }

    /**
     * Receives the order info that the cashier is opened with.
     */
    public void setPhoneCallback(PhoneCallback callback) {
        phoneCallback = callback;
    }

    /**
     * Receives the response code and message of a payment order the server refused.
     */
    public void setPairCallback(PairCallback callback) {
        pairCallback = callback;
    }

    /**
     * Receives the cashier's cancel, failure and log-on request for the payment order.
     */
    public void setPayCallback(PayCallback2 callback) {
        payCallback = callback;
    }

    /**
     * A transfer to an account; the amount is in yuan.
     */
    public void requestTransfer(Activity activity, TransferRequestService service, UpdateCallback callback,
                                String payeeUserNo, String payeeUserName, String payeeName,
                                String payeePhoneNo, String transferAmount, String paymentMessage,
                                String orderType) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("payeeUserNo", payeeUserNo);
        params.put("payeeUserName", payeeUserName);
        params.put("payeeName", payeeName);
        params.put("payeePhoneNo", payeePhoneNo.replace(" ", ""));
        params.put("transferAmount", AmountUtils.convertY2F(transferAmount));
        params.put("paymentMessage", TextUtils.isEmpty(paymentMessage) ? "" : paymentMessage);
        params.put("orderType", orderType);
        pay(activity, transferAmount, service, callback, params);
    }

    /**
     * Makes and pays the payment order of params once the amount passes the limits.
     */
    public void pay(Activity activity, String transferAmount, TransferRequestService service,
                    UpdateCallback callback, Map<String, String> params) {
        service.setResultListener(new LimitCheckListener(activity, service, callback, params, false));
        service.transferToAccount(transferAmount, params.get("payeeUserNo"));
    }

    /**
     * Pays an order that already stands, once the amount passes the limits.
     */
    public void startTransferPay(Activity activity, TransferRequestService service, UpdateCallback callback,
                                 String transferAmount, String payeeUserNo, String orderNo) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userNo", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
        params.put("orderNo", orderNo);
        service.setResultListener(new LimitCheckListener(activity, service, callback, params, true));
        service.transferToAccount(transferAmount, payeeUserNo);
    }

    private class LimitCheckListener implements NetDataListener<EPABean> {
        private final Activity activity;
        private final TransferRequestService service;
        private final UpdateCallback callback;
        private final Map<String, String> params;
        private final boolean existingOrder;

        LimitCheckListener(Activity activity, TransferRequestService service, UpdateCallback callback,
                           Map<String, String> params, boolean existingOrder) {
            this.activity = activity;
            this.service = service;
            this.callback = callback;
            this.params = params;
            this.existingOrder = existingOrder;
        }

        @Override
        public void onUpdate(EPABean response) {
            if (interceptResponse(response, activity)
                    || !TransferUiHelper.handleOverLimit(response, (FragmentActivity) activity)) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                return;
            }
            service.setResultListener(new PaymentOrderListener(activity, callback));
            if (existingOrder) {
                service.payOrderTwice(params);
            } else {
                service.createPayment(params);
            }
        }
    }

    private class PaymentOrderListener implements NetDataListener<EPABean> {
        private final Activity activity;
        private final UpdateCallback callback;

        PaymentOrderListener(Activity activity, UpdateCallback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void onUpdate(EPABean response) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (interceptResponse(response, activity)) {
                return;
            }
            if ("0000".equals(response.getResponseCode())) {
                try {
                    String orderInfo = response.getJSONObjectData().getString("responseData");
                    if (phoneCallback != null) {
                        phoneCallback.onPhoneResult(orderInfo);
                    }
                    if (payCallback != null) {
                        PaymentLauncher.payViaSdkWithCallback(orderInfo, callback, activity, payCallback);
                    } else {
                        PaymentLauncher.payViaSdkWithListener(orderInfo, callback, activity, null);
                    }
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }
                return;
            }
            if (pairCallback != null) {
                pairCallback.onPairResult(response.getResponseCode(), response.getErrorMessage());
            }
            // 1003 (the payee's name is to be checked) is answered by the pair callback alone.
            if (!"1003".equals(response.getResponseCode())) {
                if (TextUtils.isEmpty(response.getErrorMessage())) {
                    ToastUtil.showMessage(CommonUtils2.getStringById(R.string.server_bussy_please_try_later));
                } else {
                    ToastUtil.showMessage(response.getErrorMessage());
                }
            }
        }
    }
}
