package com.mivaro.mobile.epa.etc.model;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.etc.callback.DialogCallback;
import com.mivaro.mobile.epa.etc.callback.RefreshCallback;
import com.mivaro.mobile.epa.etc.recharge.DepositPresenter;
import com.mivaro.mobile.epa.etc.response.RaiseItem;
import com.mivaro.mobile.epa.etc.ui.HelpUrlConfig;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONObject;

public class TransferOrderCreator implements RefreshCallback {

    private DialogCallback callback;

    public TransferOrderCreator(DialogCallback callback) {
        this.callback = callback;
    }

    /**
     * Builds a transfer order from Bundle string extras, sending "" for each missing key. The
     * Bundle key "serialNo" is sent as frontSerialNo.
     */
    public void createTransferOrder(final Bundle bundle) {
        String data = "";
        try {
            JSONObject object = new JSONObject();
            object.put("cardId", bundle.getString("cardId","")); //卡id
            object.put("chargeNo", bundle.getString("chargeNo",""));
            object.put("raiseValue", bundle.getString("raiseValue","")); //圈存值
            object.put("balanceValue", bundle.getString("balanceValue","")); // 余额
            object.put("bankAccountNo", bundle.getString("bankAccountNo",""));  //银行卡号
            object.put("randomValue", bundle.getString("randomValue",""));
            object.put("frontSerialNo",bundle.getString("serialNo",""));
            object.put("terminalNo", bundle.getString("terminalNo",""));
            object.put("postId", bundle.getString("postId",""));
            object.put("operatorId", bundle.getString("operatorId",""));  //操作人id
            // If encryption throws, data stays "" and the request is still sent.
            data = EpaEncrypt.pbeLocalEncrypt(object.toString());
        } catch (Exception e) {
            LogUtils.e(e);
        }

        String url = HelpUrlConfig.getTradeUrl() + "eppspfs/createTransferOrder.do?data=" + data;

        // The stored callback is cast to DepositPresenter in every branch, so the constructor must
        // receive one.
        NetworkBeanRequest mbeanRequest = new NetworkBeanRequest(url, new Response.Listener() {
            @Override
            public void onResponse(Object obj) {
                NetworkBean bean = (NetworkBean) obj;
                if (bean != null && bean.result != null) {
                    // Order fields are read from the responseData object inside the result. The
                    // order counts as created only when it has a non-empty transferNo.
                    JSONObject transferObj = EpaCommonUtils.getJsonObject(bean.getResult(), "responseData");
                    RaiseItem transInfo = new RaiseItem(transferObj);
                    ((DepositPresenter) callback).onAmountChecked(!TextUtils.isEmpty(transInfo.getTransferNo()), transInfo, bean.getResponseCode(), bean.getResponseMsg());
                } else {
                    ((DepositPresenter) callback).onAmountChecked(false, (RaiseItem) null, "-1", (String) null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ((DepositPresenter) callback).onAmountChecked(false, (RaiseItem) null, "-2", VolleyErrorHelper.getMessage(error));
            }
        });
        // "-1" marks a response without a result; "-2" marks a Volley error with its message.
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(mbeanRequest, this);
    }


}
