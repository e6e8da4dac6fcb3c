package com.mivaro.mobile.epa.cityswitch.request;

import com.android.volley.Response;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.cityswitch.model.CityList;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class CityCodeLoader extends BaseEpaRequestHelper {

    private UpdateCallback<ApiResponse> listener;

    /**
     * 获取城市列表的回调接口
     */
    private Response.Listener<ApiResponse> responseListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {

            //请求成功时解析城市列表并回调
            if (response != null) {
                // Only response code "0000" with a non-null data object reaches the listener. A
                // null response, any other code or missing data produces no callback at all.
                if ("0000".equals(response.getResponseCode())) {
                    if (response.getJSONObjectData() != null) {
                        CityList cityList = new CityList();
                        String cityCodeList;
                        try {
                            cityCodeList = response.getJSONObjectData().getString("cityCodeList");
                            cityList.fillFromJson(new JSONObject(cityCodeList));
                            response.setData(cityList);
                        } catch (JSONException e) {
                            // On a parse failure the response is still delivered. It carries this
                            // error code and message instead of a CityList.
                            response.setErrorCode("define_error");
                            response.setErrorMessage(EPApp.instance.getResources().getString(R.string.jsonerror));
                        }
                        // listener is not null-checked here, so setListener must be called before
                        // loadCityCodes.
                        listener.onUpdate(response);
                    }
                }
            }
        }
    };

    /**
     * 获取城市数据接口
     */
    public void loadCityCodes() {
        StringBuffer absUrl = new StringBuffer(Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.basic)).append("advert/getCityCodeList.do");

        try {
            EpaBeanRequest2 epaBeanRequest = new EpaBeanRequest2(absUrl.toString(), null, this.responseListener, this);

            // Any exception while building or queuing the request is swallowed, and the caller
            // then gets no callback.
            RequestManager.getInstance().addToRequestQueue(epaBeanRequest, this, false);
        } catch (Exception ex) {
            // 异常忽略
        }
    }

    public void setListener(UpdateCallback<ApiResponse> listener) {
        this.listener = listener;
    }

}
