package com.mivaro.mobile.epa.faceopen.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.m.facepay.FacePayPresenter;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.PbeCrypto;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * The requests of opening face pay, on the trade FTIS server: the face-pay aliases of the
 * user's other accounts, the pay password check that gives a password session, the open
 * request, the manual audit and the face images. Bodies go PBE encrypted in "data"; the password
 * goes RSA encrypted.
 */
public class FacePayOpenModel extends BaseEpaRequestHelper implements FacePayPresenter.PaymentService {

    private void send(String service, String path, String data, Response.Listener<ApiResponse> listener,
                      Response.ErrorListener errorListener, UomBean uomBean) {
        List<NameValuePair> lstNameValue = new ArrayList<>();
        lstNameValue.add(new BasicNameValuePair("service", service));
        if (data != null) {
            lstNameValue.add(new BasicNameValuePair("data", data));
        }
        String url = builderUrl(EndpointConfig.getInstance().tradeFtisUrl, path + "?", lstNameValue);
        EpaBeanRequest2 request = new EpaBeanRequest2(Request.Method.POST, url, null, listener, errorListener);
        if (uomBean != null) {
            request.setUomParams(uomBean.getProductId(), uomBean.getPageId(), uomBean.getActivityName(), true);
        }
        RequestManager.getInstance().add(request, this, false);
    }

    private static String encrypted(JSONObject body) {
        try {
            return URLEncoder.encode(PbeCrypto.encrypt(body.toString()), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public void queryAliases(Response.Listener<ApiResponse> listener, Response.ErrorListener errorListener, UomBean uomBean) {
        send("queryFacePayAliases", "facePay/queryUserAlias", null, listener, errorListener, uomBean);
    }

    /**
     * password as the screen took it (the simple password's MD5, or the pay password input);
     * pwdSource "1" for the simple password, "0" for the input.
     */
    public void requestSpwd(String password, String pwdSource, Response.Listener<ApiResponse> listener,
                            Response.ErrorListener errorListener, UomBean uomBean) {
        Map<String, String> map = new HashMap<>();
        map.put("payPwd", password);
        map.put("pwdSource", pwdSource);
        send("checkFacePayPwd", "facePay/checkPayPwd", builderRSAParam(map), listener, errorListener, uomBean);
    }

    public void submitFacePay(JSONObject body, Response.Listener<ApiResponse> listener,
                              Response.ErrorListener errorListener, UomBean uomBean) {
        send("openFacePay", "facePay/openFacePay", encrypted(body), listener, errorListener, uomBean);
    }

    public void submitAudit(JSONObject body, Response.Listener<ApiResponse> listener,
                            Response.ErrorListener errorListener, UomBean uomBean) {
        send("submitFacePayAudit", "facePay/submitAudit", encrypted(body), listener, errorListener, uomBean);
    }

    public void submitImages(JSONObject images, Response.Listener<ApiResponse> listener,
                             Response.ErrorListener errorListener, UomBean uomBean) {
        send("uploadFacePayImages", "facePay/uploadImages", encrypted(images), listener, errorListener, uomBean);
    }
}
