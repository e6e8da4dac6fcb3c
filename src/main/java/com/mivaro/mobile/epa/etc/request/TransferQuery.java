package com.mivaro.mobile.epa.etc.request;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.etc.callback2.ApiCallback;
import com.mivaro.mobile.epa.etc.response.RaiseDetail;
import com.mivaro.mobile.epa.etc.response.TransferRecord;
import com.mivaro.mobile.epa.etc.response.TransferRecordList;
import com.mivaro.mobile.epa.etc.ui.HelpUrlConfig;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * Each query encrypts its JSON parameters with pbeLocalEncrypt and sends them as the data query
 * parameter to the trade host from HelpUrlConfig.
 */
public class TransferQuery {

    public TransferQuery() {

    }

    /**
     * Requests one page of an account's transfer orders; nextPageNo is sent as the "nextPage"
     * field. Success delivers the record list, or null when the page has no records.
     */
    public void queryTransferOrders(String accountNo, String nextPageNo, final ApiCallback<List<TransferRecord>> callback) {
        String data = "";
        // If building or encrypting the JSON throws, data stays "" and the request is still sent.
        try {
            JSONObject object = new JSONObject();
            object.put("accountNo", accountNo);
            object.put("nextPage", nextPageNo);
            data = EpaEncrypt.pbeLocalEncrypt(object.toString());
        } catch (Exception e) {
            LogUtils.e(e);
        }

        String url = HelpUrlConfig.getTradeUrl() + "eppspfs/queryTransferOrder.do?data=" + data;

        NetworkBeanRequest request = new NetworkBeanRequest(url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                NetworkBean bean = (NetworkBean) response;
                if (bean != null && bean.result != null) {
                    TransferRecordList rcdList = new TransferRecordList(bean.getResult());
                    // A missing list and an empty list both end in onSuccess(null), so callers
                    // must treat null as "no records".
                    if (rcdList.records != null && rcdList.records.size() >= 1) {
                        if (callback != null) {
                            callback.onSuccess(rcdList.records);
                        }
                    } else {
                        callback.onSuccess(null);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(error);
            }
        });
        // Queued without cache so every page query reaches the server; this object is the queue
        // tag.
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    /**
     * Fetches one transfer's detail. The detail counts as found only when statusStr is non-empty;
     * otherwise onSuccess(null) is delivered.
     */
    public void queryTransferDetail(String transferNo, final ApiCallback<RaiseDetail> callback) {
        String data = "";
        try {
            JSONObject object = new JSONObject();
            object.put("transferNo", transferNo);
            data = EpaEncrypt.pbeLocalEncrypt(object.toString());
        } catch (Exception e) {
            LogUtils.e(e);
        }
        String url = HelpUrlConfig.getTradeUrl() + "eppspfs/queryTransferOrderDetail.do?data=" + data;

        NetworkBeanRequest request = new NetworkBeanRequest(url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                NetworkBean bean = (NetworkBean) response;
                if (bean != null && bean.result != null) {
                    RaiseDetail detail = new RaiseDetail(bean.getResult());
                    if (!TextUtils.isEmpty(detail.statusStr)) {
                        if (callback != null) {
                            callback.onSuccess(detail);
                        }
                    } else {
                        callback.onSuccess(null);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(error);
            }
        });
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }
}
