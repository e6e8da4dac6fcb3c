package com.mivaro.mobile.epa.paymentsetting;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.model.moreinfo.PayOrderBean;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's own order of pay methods. The query answers the update callback with "isAvailable"
 * ("00" the own order is on, "01" off) and "sortpayTypes"; saving answers the secondary callback,
 * whose codes 7404/4001 and 7405/4002 ask for the pay password again.
 */
public class PayTypeSettings extends BaseEpaRequestHelper {

    private UpdateCallback updateCallback;
    private UpdateCallback secondaryCallback;

    public void setUpdateCallback(UpdateCallback updateCallback) {
        this.updateCallback = updateCallback;
    }

    public void setSecondaryCallback(UpdateCallback secondaryCallback) {
        this.secondaryCallback = secondaryCallback;
    }

    public void queryPayTypes(String queryType) {
        Map<String, String> map = new HashMap<>();
        map.put("queryType", queryType);
        send("query_user_pay_types", "payType/queryUserPayTypes.do", map, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                if (updateCallback != null) {
                    updateCallback.onUpdate(response);
                }
            }
        });
    }

    /** Turns the own order off. */
    public void defineUserPayTypes() {
        Map<String, String> map = new HashMap<>();
        map.put("isAvailable", "01");
        define(map);
    }

    /**
     * Turns the own order on with this order (the beans as JSON). The pay password, empty at
     * first, is sent when the server asks for it: pwdType "00" the pay password, "01" the simple
     * one. flag goes along as the callers give it.
     */
    public void defineUserPayTypesWithInfo(String pwdType, String password, List<PayOrderBean> payOrderBeans, String flag) {
        StringBuilder payTypes = new StringBuilder("[");
        for (int i = 0; i < payOrderBeans.size(); i++) {
            if (i > 0) {
                payTypes.append(',');
            }
            payTypes.append(PayOrderBean.toJsonString(payOrderBeans.get(i)));
        }
        payTypes.append(']');
        Map<String, String> map = new HashMap<>();
        map.put("isAvailable", "00");
        map.put("pwdType", pwdType);
        map.put("payPwd", password);
        map.put("flag", flag);
        map.put("sortpayTypes", payTypes.toString());
        define(map);
    }

    private void define(Map<String, String> map) {
        send("define_user_pay_types", "payType/defineUserPayTypes.do", map, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                if (secondaryCallback != null && response != null) {
                    secondaryCallback.onUpdate(response);
                }
            }
        });
    }

    private void send(String service, String path, Map<String, String> data, Response.Listener<ApiResponse> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("service", service);
        params.put("data", builderPBEParam(data));
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.POST,
                EndpointConfig.getInstance().tradeFtisUrl + path, params, listener, this);
        RequestManager.getInstance().add(request, this, false);
    }
}
