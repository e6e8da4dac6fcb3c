package com.mivaro.mobile.epa.billpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.model.bill.BillDetail;
import com.mivaro.mobile.epa.paymentcode.message.MessageDispatcher;
import com.mivaro.mobile.epa.paymentcode.message.MessageHandler;
import com.mivaro.mobile.epa.paymentcode.paysuccess.PaySuccessController;
import com.mivaro.mobile.epa.ui.mybills.MyBillsDetailActivity;
import com.mivaro.mobile.epa.utils.cashier.PayCallback2;
import com.mivaro.mobile.epa.utils.cashier.PaymentLauncher;
import com.mivaro.mobile.epa.utils.cashier.UpdateCallback;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发起支付及显示支付结果的处理
 */
public class PaymentNavigator {
    private static PaymentNavigator instance;

    /**
     * The singleton is created on first use. The method is synchronized so concurrent first calls
     * share one instance.
     */
    public static synchronized PaymentNavigator getInstance() {
        if (instance == null) {
            instance = new PaymentNavigator();
        }
        return instance;
    }

    public void queryAndPay(final String merchantOrderIds,
                            final String orderId, final Activity activity) {
        // A null merchantOrderIds skips payment entirely. The result query below is keyed by
        // orderId, not by merchantOrderIds.
        if (merchantOrderIds == null) {
            return;
        }
        PaymentLauncher.loanPay2(merchantOrderIds, new UpdateCallback() {
            @Override
            public void onUpdata() {
                PaySuccessController payController = PaySuccessController.getInstance();
                payController.startQuery(orderId, new PaymentResultListener(
                        activity, orderId), false);
            }
        }, new PayCallback2() {

            @Override
            public void onNeedLogin() {
                CommonUtils2.logonIfNeeded((Context) activity);
            }

            @Override
            public void onFailure() {
                ToastUtil.showMessage(R.string.payment_failure);
            }

            // Cancelling does nothing, so the user stays on the current screen.
            @Override
            public void onCancel() {
            }
        }, activity);
    }

    /**
     * 通过merchantOrderId拉起支付，然后查询订单，根据查询结果显示H5或者我的账单
     */
    public void payByMerchantOrder(final String merchantOrderId,
                                   boolean needPwd, final Activity activity) {
        UpdateCallback updateCallback = new UpdateCallback() {

            @Override
            public void onUpdata() {
                PaySuccessController payController = PaySuccessController
                        .getInstance();
                payController.startQuery(merchantOrderId,
                        new PaymentResultListener(activity, merchantOrderId),
                        false);
            }
        };

        PayCallback2 callback = new PayCallback2() {

            @Override
            public void onNeedLogin() {
                CommonUtils2.logonIfNeeded((Context) activity);
            }

            @Override
            public void onFailure() {
                ToastUtil.showMessage(R.string.payment_failure);
            }

            @Override
            public void onCancel() {
            }

        };

        // Both launch paths receive the same callbacks and the same "merchantOrderIds" argument.
        // needPwd only chooses the module variant labelled "付款码".
        if (needPwd) {
            PaymentLauncher.payByOrderIdWithModule(merchantOrderId,
                    "付款码", updateCallback, callback, activity,
                    "merchantOrderIds");
        } else {
            PaymentLauncher.payByOrderIds(merchantOrderId, updateCallback, callback,
                    activity, "merchantOrderIds");
        }
    }

    // state为"1"时打开返回的H5页面，否则打开账单详情
    private void openH5Page(String info, String orderId, Activity activity) {
        try {
            JSONObject jsonObject = new JSONObject(info);
            if (jsonObject.getString("state").equals("1")) {
                // Query parameters are appended with "?", so "<url>" with order A1 becomes
                // "<url>?channelCode=01&acqId=A1&acqType=01".
                String url = jsonObject.getString("url") + "?channelCode=01&acqId=" + orderId + "&acqType=01";
                Intent intent = new Intent(activity, H5UCBaseActivity.class);
                Bundle b = new Bundle();
                b.putString("url", url);
                b.putBoolean("cache", true);
                intent.putExtras(b);
                activity.startActivity(intent);
                // The current activity is finished so Back does not return to it. openBillDetail
                // does the same.
                activity.finish();
            } else {
                openBillDetail(orderId, activity);
            }
        } catch (JSONException ignored) {
        }
    }


    /**
     * 打开我的账单详情页
     */
    private void openBillDetail(String orderNo, Activity activity) {
        Intent intent = new Intent(activity, MyBillsDetailActivity.class);
        BillDetail billDetail = new BillDetail();
        billDetail.setOrderNo(orderNo);
        billDetail.setBillType(7);
        intent.putExtra("bill", billDetail);
        activity.startActivity(intent);
        activity.finish();
    }


    /**
     * 支付结果查询的回调：根据结果打开H5页面或账单详情
     */
    private class PaymentResultListener implements MessageHandler {
        private Activity activity;
        private String orderId;

        PaymentResultListener(Activity activity, String orderId) {
            this.activity = activity;
            this.orderId = orderId;
        }

        @Override
        public void handle(Message msg) {
            // The listener unregisters before anything else, so it handles exactly one message,
            // even a null or unmatched one.
            MessageDispatcher.getInstance().removeListener(this);
            if (msg == null) {
                return;
            }
            // 37 opens the bill detail. 36 expects msg.obj to be a JSON string for openH5Page. Any
            // other code is ignored.
            switch (msg.what) {
                case 37:
                    openBillDetail(orderId, activity);
                    break;
                case 36:
                    openH5Page((String) msg.obj, orderId, activity);
                    break;
                default:
                    break;
            }

        }


    }


}
