package com.mivaro.mobile.epa.merchant;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.epascan.model.ScanCodeModel;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.response.order.OrderResponse;
import com.mivaro.mobile.epa.utils.cashier.PayCallback2;
import com.mivaro.mobile.epa.utils.cashier.PaymentLauncher;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 支付订单逻辑处理类
 *
 */
public class MerchantPresenter {

    private MerchantRequest request;
    private ResultCallback callback;
    private MerchantActivity activity;
    private String orderNo;

    /**
     * Wiring the callback here routes every requestReceivablesCode response to ResultCallback.
     */
    public MerchantPresenter(MerchantActivity context) {
        this.activity = context;
        this.request = new MerchantRequest();
        this.callback = new ResultCallback();
        this.request.setCallback(callback);
    }

    /**
     * orderAmount and remark are set by MerchantActivity just before this call. payerUserNo
     * requires RandomPassManager to hold current info of type ExchangeRmdNumBean, or the cast
     * throws.
     */
    public void submitOrder(ScanCodeModel merchantInfo) {
        Map<String, String> paramMap = new HashMap();
        paramMap.put("salerMerchantNo", merchantInfo.getMerchantNo());
        paramMap.put("merchantShopName", merchantInfo.getMerchantShopName());
        paramMap.put("goodsName", merchantInfo.getGoodsName());
        paramMap.put("goodsCode", merchantInfo.getGoodsCode());
        paramMap.put("orderAmount", merchantInfo.getAmoutMoney());
        paramMap.put("payerUserNo", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
        paramMap.put("receivablesCode", merchantInfo.getReceivablesCode());
        paramMap.put("remark", merchantInfo.getRemark());

        request.requestReceivablesCode(paramMap);
    }
    private class ResultCallback implements UpdateCallback {
        @Override
        public void onUpdate(Object response) {
            ApiResponse apiResponse = (ApiResponse) response;
            // Dismissed before the host and null checks, so the dialog opened by the pay button
            // closes even when the response is dropped.
            CrossProgressDialog.dismissProgress();
            if (CommonUtils2.isActivityGone(activity) || apiResponse == null) {
                return;
            }
            // MerchantRequest stores an OrderResponse as data only when the response carried JSON
            // data.
            OrderResponse orderResponse = (OrderResponse) apiResponse.getData();
            if (orderResponse != null && "0000".equals(orderResponse.getResponseCode())) {
                // Stored in the field because the update callback below reads this field, not
                // the parameter.
                orderNo = orderResponse.getPasOrderNo();
                verifyAndPay(orderResponse.getPasOrderNo());
            } else {
                if (!TextUtils.isEmpty(apiResponse.getResponseMsg())) {
                    ToastUtil.showMessage(activity, apiResponse.getResponseMsg());
                }
            }
        }

    }

    private void verifyAndPay(String orderNo) {
        PaymentLauncher.payByOrderIds(orderNo, new com.mivaro.mobile.epa.utils.cashier.UpdateCallback() {
            @Override
            public void onUpdata() {
                // Hands the order back to the activity, which queries the payment result and
                // receives it in handle().
                activity.startPayment(MerchantPresenter.this.orderNo);
            }
        }, new PayCallback2() {
            @Override
            public void onNeedLogin() {
                CommonUtils2.logonIfNeeded((Context) activity);
            }

            @Override
            public void onCancel() {
                ToastUtil.showMessage(R.string.operation_has_been_cancelled);
            }

            @Override
            public void onFailure() {
                ToastUtil.showMessage(R.string.payment_failure);
            }
        }, activity, "merchantOrderIds");
    }


}
