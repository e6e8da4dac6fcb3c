package com.mivaro.mobile.epa.net.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.PbeCrypto;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONObject;

public abstract class BaseEpaRequestHelper implements Response.ErrorListener {

    /**
     * Returns "" for a null map. Unlike builderPBEParam, the result is not URL-encoded.
     */
    protected String builderJsonPBEParam(Map<String, String> map) {
        if (map == null) {
            return "";
        }
        JSONObject object = new JSONObject(map);
        String dataStr = object.toString();
        String result = PbeCrypto.encrypt(dataStr);
        return result;
    }

    /**
     * Any failure, including in encryption, yields "" instead of an exception.
     */
    protected String builderPBEParam(Map<String, String> map) {
        try {
            return URLEncoder.encode(PbeCrypto.encrypt(builderParam(map)), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Keys and values are joined without encoding and with no trailing separator: {a=1, b=2} gives
     * "a=1&b=2". A null map gives "".
     */
    protected String builderParam(Map<String, String> map) {
        StringBuffer sb = new StringBuffer();
        if (map != null) {
            Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
                if (it.hasNext()) {
                    sb.append("&");
                }
            }
        }
        return sb.toString();
    }

    protected String builderRSAJson(JSONObject jsonData) {
        try {
            return URLEncoder.encode(EpaUtils.rsaEncryptWithFtisKey(jsonData.toString()), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    protected String builderRSAParam(Map<String, String> map) {
        try {
            return URLEncoder.encode(EpaUtils.rsaEncryptWithFtisKey(builderParam(map)), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * point is inserted verbatim between the URL and the encoded pairs, so the caller supplies "?"
     * or "&".
     */
    protected String builderUrl(String url, String point, List<NameValuePair> nameValuePairs) {
        StringBuffer sb = new StringBuffer(url);
        sb.append(point);
        String dataStr = URLEncodedUtils.format(nameValuePairs, "UTF-8");
        sb.append(dataStr);
        return sb.toString();
    }

    public void cancelPendingRequests() {
        RequestManager.getInstance().cancelPendingRequests(this);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtil.showMessage(VolleyErrorHelper2.getMessage(error));
        ProgressDialogManager.getInstance().dismissProgress();
        CrossProgressDialog.dismissProgress();
    }

}
