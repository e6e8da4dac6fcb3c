package com.mivaro.mobile.epa.paymentcode.paysuccess;

import android.os.Message;

import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.paymentcode.message.MessageDispatcher;
import com.mivaro.mobile.epa.paymentcode.message.MessageHandler;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

import org.json.JSONObject;

/**
 * 查询支付结果的控制类
 *
 */
public class PaySuccessController {
    private PaySuccessQuery querier;
    private QueryCallback resultCallback;
    /**
     * Shared by the singleton. A second startQuery before the first reply arrives overwrites it,
     * and the first reply is then sent with the second call's type.
     */
    private boolean isSecondaryPay;
    /**
     * volatile, so double-checked locking never hands out a half-built instance.
     */
    private static volatile PaySuccessController instance = null;

    private PaySuccessController() {
        if (querier == null) {
            querier = new PaySuccessQuery();
        }
        resultCallback = new QueryCallback();
    }

    public static PaySuccessController getInstance() {
        if (instance == null) {
            synchronized (PaySuccessController.class) {
                if (instance == null) {
                    instance = new PaySuccessController();
                }
            }
        }
        return instance;
    }

    /**
     * 发起支付结果查询
     *
     * @param orderId 查询支付结果的订单号
     * @param handler  对消息做处理的handler
     */
    public void startQuery(String orderId, MessageHandler handler, boolean isSecondaryPay) {
        this.isSecondaryPay = isSecondaryPay;
        //添加handler到消息处理列表
        MessageDispatcher.getInstance().addListener(handler);
        querier.queryPaySuccess(orderId, resultCallback);
    }

    /**
     * 把包含查询结果的消息交给MessageDispatcher，并通知所有消息接受者
     */
    private void sendMessage(Message msg) {
        MessageDispatcher.getInstance().setMessage(msg);
        MessageDispatcher.getInstance().notifyListeners();
    }

    /**
     * 支付查询回调，根据结果分支
     */
    private class QueryCallback implements UpdateCallback {

        @Override
        public void onUpdate(Object response) {
            ApiResponse apiResponse = (ApiResponse) response;
            // The progress dialog is dismissed on every outcome, before any message is sent.
            ProgressDialogManager.getInstance().dismissProgress();
            if (null == apiResponse) {
                // 请求失败，没有返回结果
                Message msg = new Message();
                // A failed request always sends 37, whatever isSecondaryPay is.
                msg.what = 37;
                sendMessage(msg);
            } else {
                JSONObject jsonObject = apiResponse.getJSONObjectData();
                String result = jsonObject.toString();
                // Only code "0000" is success. Any other code, including null, takes the error
                // branch.
                if ("0000".equals(apiResponse.getResponseCode())) {
                    Message msg = new Message();
                    // 发送支付类型
                    if (isSecondaryPay) {
                        msg.what = 38;
                    } else {
                        msg.what = 36;
                    }
                    // Only success messages carry obj, holding the JSON data as a string. Error
                    // messages have no obj.
                    msg.obj = jsonObject.toString();
                    sendMessage(msg);
                } else { // 出现错误
                    Message msg = new Message();
                    // 发送支付类型
                    if (isSecondaryPay) {
                        msg.what = 39;
                    } else {
                        msg.what = 37;
                    }
                    sendMessage(msg);
                }

            }
        }
    }
}
