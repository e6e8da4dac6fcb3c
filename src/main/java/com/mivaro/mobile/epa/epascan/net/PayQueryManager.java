package com.mivaro.mobile.epa.epascan.net;

import android.os.Message;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.epascan.handler.MessageDispatcher;
import com.mivaro.mobile.epa.epascan.handler.ScanStateListener;
import com.mivaro.mobile.epa.epascan.model.EpaScanModel;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

import org.json.JSONObject;

/**
 * Singleton with a single needResult field. A second startQuery before the first answer arrives
 * changes the code the first answer is sent with.
 */
public class PayQueryManager {


    private PaySuccessQuery paySuccessQuery;
    private boolean needResult;
    private static volatile PayQueryManager instance;
    private PayResultListener resultListener;
    private PayQueryManager() {
        if (paySuccessQuery == null) {
            paySuccessQuery = new PaySuccessQuery();
        }
        resultListener = new PayResultListener();
    }

    public static PayQueryManager getInstance() {
        if (instance == null) {
            synchronized (PayQueryManager.class) {
                if (instance == null) {
                    instance = new PayQueryManager();
                }
            }
        }
        return instance;
    }

    public void startQuery(String merchantOrderId, ScanStateListener listener,boolean needResult) {
        this.needResult = needResult;
        // The listener is registered before the request is queued, so it is in place when the
        // answer is dispatched.
        MessageDispatcher.getInstance().addListener(listener);
        paySuccessQuery.queryPaySuccess(merchantOrderId, resultListener);
    }

    /**
     * The message is stored on the dispatcher first and then broadcast to every registered
     * listener.
     */
    private void dispatchMessage(Message message) {
        MessageDispatcher.getInstance().setMessage(message);
        MessageDispatcher.getInstance().notifyListeners();
    }

    private class PayResultListener implements NetDataListener<NetworkBean> {

        /**
         * The progress dialog is always dismissed first. No response gives 37. Response code
         * "0000" gives 38 with needResult or 36 without, and carries the JSON text in obj. Any
         * other code gives 39 with needResult or 37 without.
         */
        @Override public void onUpdate(NetworkBean bean) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (bean == null) {
                Message message = new Message();
                message.what = 37;
                dispatchMessage(message);

            } else {
                JSONObject result = bean.result;
                EpaScanModel model = new EpaScanModel(result);
                if ("0000".equals(model.responseCode)) {
                    Message message = new Message();
                    if(needResult){
                        message.what = 38;
                    }else {
                        message.what = 36;
                    }
                    message.obj =result.toString();
                    dispatchMessage(message);
                } else {
                    Message message = new Message();
                    if(needResult){
                        message.what = 39;
                    }else {
                        message.what = 37;
                    }
                    dispatchMessage(message);
                }
            }
        }
    }
}
