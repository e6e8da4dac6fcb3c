package com.mivaro.mobile.epa.paymentsetting;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.model.moreinfo.ResultBean;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.PbeCrypto;
import text.CommonUtils2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Queries and updates the face-to-face pay account setting. The query result goes to
 * accountListener as a ResultBean; the setting result goes to settingListener.
 */
public class FaceAccountNet extends BaseEpaRequestHelper {

    /**
     * Read once when the instance is created. setFaceAccount builds its URL from this value.
     */
    private String userAlias = EndpointConfig.getInstance().ftisBaseUrl;
    private UpdateCallback<ApiResponse> settingListener;
    private UpdateCallback<ResultBean> accountListener;


    public void setAccountListener(UpdateCallback<ResultBean> accountListener) {
        this.accountListener = accountListener;
    }

    public void setSettingListener(UpdateCallback<ApiResponse> settingListener) {
        this.settingListener = settingListener;
    }

    /**
     * A null response shows a network toast and skips the listener. Otherwise the JSON data is
     * wrapped in a ResultBean, whatever the response code.
     */
    public Response.Listener<ApiResponse> queryResponseListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            if (response == null) {
                CommonUtils2.showToast(EPApp.instance, R.string.network_not_normal);
            } else {
                if (accountListener != null) {

                    ResultBean obj = new ResultBean(response.getJSONObjectData());
                    accountListener.onUpdate(obj);
                }

            }
        }
    };


    public Response.Listener<ApiResponse> settingResponseListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            if (response == null) {
                CommonUtils2.showToast(EPApp.instance, R.string.network_not_normal);
            } else {
                if (settingListener != null) {
                    settingListener.onUpdate(response);
                }

            }
        }
    };


    public void queryFaceAccount() {

        List<NameValuePair> lstNameValue = new ArrayList<>();
        lstNameValue.add(new BasicNameValuePair("service", "face_account_Query"));
        // This local userAlias shadows the field of the same name.
        String userAlias = CommonUtils2.appendTwoReturn(new StringBuilder(), EndpointConfig.getInstance().tradeFtisUrl, "payment/faceAccountQuery");

        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.GET, userAlias, null,
                queryResponseListener, this);
        CommonUtils2.applyUomParams(request, "sz", "paymentsetting", true).add(request, this, false);
    }

    /**
     * typePsw decides how the password is sent. In secure mode both "10" and "20" URL-encode it
     * and set useSecure to "1". Otherwise "10" sends its MD5 hex digest and "20" sends it
     * unchanged. Any other type sends no password at all.
     */
    public void setFaceAccount(String typePsw, String psw, String state, boolean useSecurePwd) {

        List<NameValuePair> lstNameValue = new ArrayList<>();
        CommonUtils2.addNameValuePair("service", "face_account_setting", lstNameValue);
        try {
            Map<String, String> map = new HashMap<>();
            map.put("flag", "ego");
            map.put("simplePwdFlag", typePsw);
            if ("10".equals(typePsw)) {
                if (useSecurePwd) {
                    map.put("useSecure", "1");
                    map.put("password", URLEncoder.encode(psw));
                } else {
                    map.put("password", PbeCrypto.md5Hex(psw));
                }
            } else if ("20".equals(typePsw)) {
                if (useSecurePwd) {
                    map.put("useSecure", "1");
                    map.put("password", URLEncoder.encode(psw));
                } else {
                    map.put("password", psw);
                }
            }
            map.put("faceToFacePay", state);
            // The map goes through builderRSAParam, and the result is sent as the "data" pair.
            lstNameValue.add(new BasicNameValuePair("data", builderRSAParam(map)));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // All parameters go into the query string; the POST is sent with a null body.
        String url = builderUrl(userAlias, "user/faceAccountSetting.do?", lstNameValue);

        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.POST, url.toString(), null,
                settingResponseListener, this);
        CommonUtils2.applyUomParams(request, "sz", "paymentsetting", true).add(request, this, false);

    }


}
