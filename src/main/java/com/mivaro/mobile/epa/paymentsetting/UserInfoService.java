package com.mivaro.mobile.epa.paymentsetting;

import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves the account information the user edits: the address (province, city, district) answers
 * the update callback, the occupation the secondary callback; the detailed address and the head
 * image go with the caller's listeners. Every reply, null for an empty one, reaches its callback.
 */
public class UserInfoService extends BaseEpaRequestHelper {

    private UpdateCallback updateCallback;
    private UpdateCallback secondaryCallback;

    public void setUpdateCallback(UpdateCallback updateCallback) {
        this.updateCallback = updateCallback;
    }

    public void setSecondaryCallback(UpdateCallback secondaryCallback) {
        this.secondaryCallback = secondaryCallback;
    }

    public void updateAddress(Bundle bundle) {
        Map<String, String> map = new HashMap<>();
        map.put("province", bundle.getString("province"));
        map.put("city", bundle.getString("city"));
        map.put("district", bundle.getString("district"));
        send("update_address", "user/updateAddress.do", map, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                if (updateCallback != null) {
                    updateCallback.onUpdate(response);
                }
            }
        });
    }

    public void updateOccupation(Bundle bundle) {
        Map<String, String> map = new HashMap<>();
        map.put("occupation", bundle.getString("occupation"));
        send("update_occupation", "user/updateOccupation.do", map, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                if (secondaryCallback != null) {
                    secondaryCallback.onUpdate(response);
                }
            }
        });
    }

    /** The detailed address; the reply and a network failure go to the caller's listeners. */
    public void updateAddressDetail(String address, Response.Listener listener, Response.ErrorListener errorListener) {
        Map<String, String> map = new HashMap<>();
        map.put("address", address);
        send("update_address_detail", "user/updateAddressDetail.do", map, listener, errorListener);
    }

    public void deleteUserHead(Response.Listener listener) {
        send("delete_user_head", "user/deleteUserHead.do", new HashMap<String, String>(), listener);
    }

    private void send(String service, String path, Map<String, String> data, Response.Listener listener) {
        send(service, path, data, listener, this);
    }

    private void send(String service, String path, Map<String, String> data, Response.Listener listener,
                      Response.ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("service", service);
        params.put("data", builderPBEParam(data));
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.POST,
                EndpointConfig.getInstance().basicFtisUrl + path, params, listener, errorListener);
        RequestManager.getInstance().add(request, this, false);
    }
}
