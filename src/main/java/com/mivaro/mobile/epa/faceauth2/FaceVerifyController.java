package com.mivaro.mobile.epa.faceauth2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.utils.PbeCrypto;
import text.CommonUtils2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class FaceVerifyController extends BaseEpaRequestHelper {
    /**
     * success is called only for response code "0000". fail receives the server message for any
     * other code. onError reports network failures.
     */
    public interface FaceVerifyCallback {
        void success();

        void fail(String err);

        void onError(String err);

    }

    /**
     * 单张人脸照片鉴权接口
     *
     * @param faceObjectId
     */
    public void verifyFace(final String faceObjectId, final FaceVerifyCallback callback) {
        // /advancedRealAuth/faceVerifySingle.do
        StringBuilder stb = new StringBuilder();

        // The path ends in "?" so the query string built below can be appended directly.
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(),
                true, Environment_Config.FTIS2ServerName.basic, stb,
                "advancedRealAuth/faceVerifySingle.do?");

        List<BasicNameValuePair> pairs = new ArrayList<>();
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("faceObjectId", faceObjectId);
            // The face is identified by faceObjectId alone. The file field is sent empty.
            params.put("faceFile", "");
            params.put("sceneSource", "06");

            JSONObject jsonObject = new JSONObject(params);

            // The whole parameter map is encrypted into one value and URL-encoded. This
            // URLEncoder.encode overload uses the platform default charset.
            String encryptData = PbeCrypto.encrypt(jsonObject.toString());

            encryptData = URLEncoder.encode(encryptData);

            pairs.add(new BasicNameValuePair("data", encryptData));

        } catch (Exception e) {
            // If any of this throws, pairs stays empty and the request is still sent, with no data
            // parameter.
            LogUtils.logException(e);
        }

        String builder = CommonUtils2.buildQueryString(pairs, "UTF-8", CommonUtils2.newBuilderString(url));
        url = builder.toString();

        NetworkBeanRequest fastDetectRequest = new NetworkBeanRequest(url, new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean response) {
                // The callback must not be null here. Only the error path checks it.
                if (response.getResponseCode().equals("0000")) {
                    // success.
                    callback.success();
                    return;
                }
                callback.fail(response.getResponseMsg());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onError(VolleyErrorHelper2.getMessage(error));
                }
            }
        });

        // The request is queued under the tag "VolleyRequestController".
        RequestManager.getInstance().addToRequestQueue(fastDetectRequest, "VolleyRequestController", false);
    }


}
