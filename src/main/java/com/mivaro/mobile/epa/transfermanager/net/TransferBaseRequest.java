package com.mivaro.mobile.epa.transfermanager.net;

import text.CommonUtils2;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONObject;

/**
 * @see 网络请求基类
 */
public abstract class TransferBaseRequest implements Response.ErrorListener {

    /**
     * No separator is added before the encoded params, so baseUrl or requestUrl must already end
     * in "?" or "&". A null list yields the bare URL.
     */
    protected String buildUrl(String baseUrl, String requestUrl, List<NameValuePair> queryParams) {
        StringBuilder urlBuilder = CommonUtils2.newBuilderPair(baseUrl, requestUrl);
        String paramsStr;
        if (queryParams != null) {
            // Each name and value is percent-encoded as UTF-8 and the pairs are joined with "&",
            // e.g. [service=a, data=x y] becomes "service=a&data=x+y".
            paramsStr = URLEncodedUtils.format(queryParams, "UTF-8");
            urlBuilder.append(paramsStr);
        }
        LogUtils.d(urlBuilder.toString());
        return urlBuilder.toString();
    }

    /**
     * Any exception while building or encrypting gives "", so callers get an empty data value
     * instead of an exception.
     */
    protected String encryptParams(Map<String, String> params) {
        try {
            String dataStr = mapToQueryString(params);
            LogUtils.d("url", dataStr);
            // The encrypted text is URL-encoded because it is sent as a query-string value.
            return URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(dataStr), "UTF-8");
        } catch (Exception e) {
            LogUtils.e(e);
            return "";
        }
    }

    /**
     * 对map值进行处理,返回http请求的querystring
     *
     * @param data 待处理的map值
     * @return http请求的querystring
     */
    protected String mapToQueryString(Map<String, String> data) {
        // Keys and values are joined raw, with no URL encoding, in the map's iteration order, e.g.
        // {a=1, b=2} gives "a=1&b=2". A null or empty map gives "".
        StringBuffer dataStr = new StringBuffer();
        if (data != null) {
            Set<Entry<String, String>> sets = data.entrySet();
            for (Iterator<Entry<String, String>> it = sets.iterator(); it.hasNext(); ) {
                Entry<String, String> entry = it.next();
                dataStr.append(entry.getKey());
                dataStr.append("=");
                dataStr.append(entry.getValue());
                // "&" goes only between entries, never after the last one.
                if (it.hasNext()) {
                    dataStr.append("&");
                }
            }
        }
        LogUtils.d(CommonUtils2.newBuilderString("dataStr = ").append(dataStr.toString()).toString());
        return dataStr.toString();
    }

    /**
     * Unlike encryptParams, this encrypts the map's JSON form and does not catch exceptions from
     * encryption.
     */
    protected String encryptMap(Map<String, String> params) {
        if (params == null) {
            return "";
        }
        return EpaEncrypt.pbeLocalEncrypt(new JSONObject(params).toString());
    }

    /**
     * Default error handler: shows the Volley error text and closes both progress dialogs so
     * neither stays on screen.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ToastUtil.showMessage(VolleyErrorHelper.getMessage(volleyError));
        ProgressViewDialog.getInstance().dismissProgressDialog();
        CrossProgressDialog.dismissProgress();
    }

}
