package com.mivaro.mobile.epa.NetworkKits.net;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;
import com.mivaro.mobile.epa.NetworkKits.net.util.CheckSignInterfaceUtil;
import com.mivaro.mobile.epa.NetworkKits.net.util.StringUtil;
import com.mivaro.mobile.epa.NetworkKits.net.util.UomUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley JSON request that yields a NetworkBean. The string body is sent as UTF-8 form data unless
 * setBodyType replaces the content type.
 */
public class NetworkBeanRequest extends JsonRequest<NetworkBean> {
    private static final String PROTOCOL_CHARSET = "utf-8";

    private static final String TAG = "NetworkBeanRequest";

    private String uniqueFlag;

    private String mUrl;

    protected UomBean mUomBean;

    private HashMap<String, String> headersMap;

    private boolean mUomFlag;

    private static final String PROTOCOL_CONTENT_TYPE =
            String.format("application/x-www-form-urlencoded; charset=%s", PROTOCOL_CHARSET);

    private String mBodyType = PROTOCOL_CONTENT_TYPE;

    public NetworkBeanRequest(String url, UomBean uomBean, Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, null, uomBean, listener, errorListener);
    }

    public NetworkBeanRequest(String url, String body, UomBean uomBean, Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        this(Method.POST, url, body, uomBean, listener, errorListener);
    }

    public NetworkBeanRequest(String url, Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, (String) null, listener, errorListener);
    }

    public NetworkBeanRequest(String url, String body, Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        this(Method.POST, url, body, listener, errorListener);
    }

    /**
     * Only the constructors that take a UomBean set mUomFlag. deliverResponse passes that flag on
     * to UomUtil.uomHandle.
     */
    public NetworkBeanRequest(int method, String url, String body, UomBean uomBean, Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        this(method, url, body, listener, errorListener);
        mUomBean = uomBean;
        mUomFlag = true;
    }

    public NetworkBeanRequest(int method, String url, String body,
                              Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        mUrl = url;
        // 15-second timeout with zero retries, so each request is sent only once.
        setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Each request gets a fresh UUID, which getHeaders sends as the "uniqueFlag" header.
        uniqueFlag = UUID.randomUUID().toString();
    }

    @Override
    public String getBodyContentType() {
        // A null or empty type passed to setBodyType falls back to the form-encoded UTF-8 type.
        if (TextUtils.isEmpty(mBodyType)) {
            mBodyType = PROTOCOL_CONTENT_TYPE;
        }
        return mBodyType;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // 默认添加一些请求头数据
        if (null == headersMap) {
            headersMap = new HashMap<>();
        }
        // The flag is written on every call, after anything merged by setHeaders. A "uniqueFlag"
        // entry given there is therefore replaced.
        if (!TextUtils.isEmpty(uniqueFlag)) {
            headersMap.put("uniqueFlag", uniqueFlag);
        }
        return headersMap;
    }

    public String getUniqueFlag() {
        if (TextUtils.isEmpty(uniqueFlag)) {
            uniqueFlag = UUID.randomUUID().toString();
        }
        return uniqueFlag;
    }

    @Override
    protected Response<NetworkBean> parseNetworkResponse(NetworkResponse response) {
        try {
            String encryptType = "";
            // Headers are scanned before the body is read, because "passport.login.flag"
            // short-circuits all body parsing.
            if (null != response.headers) {
                Set<Entry<String, String>> entries = response.headers.entrySet();
                for (Entry<String, String> head : entries) {
                    String key = head.getKey();
                    if (StringUtil.isEmptyOrNull(key))
                        continue;
                    // This name is matched case-sensitively, while encryptType is matched ignoring
                    // case. When the header is present, the body is ignored. A success carrying
                    // responseCode "5015" and the header name as message is delivered instead, so
                    // listeners receive it as a normal response and not as an error.
                    if ("passport.login.flag".equals(head.getKey())) {
                        LogUtils.d(TAG, "volley result: " + "passport.login.flag");
                        Map<String, String> tmp_responseMap = new HashMap<String, String>();
                        tmp_responseMap.put("responseCode", "5015");
                        tmp_responseMap.put("responseMsg", "passport.login.flag");
                        JSONObject tmp_responseJson = new JSONObject(tmp_responseMap);
                        NetworkBean tmp_networkBean = new NetworkBean(
                                tmp_responseJson);
                        return Response
                                .success(tmp_networkBean, HttpHeaderParser
                                        .parseCacheHeaders(response));
                    } else if ("encryptType".equalsIgnoreCase(key)) {
                        // If the header appears under several casings, the last one met in map
                        // iteration order wins.
                        encryptType = head.getValue();
                    }
                }
            }
            Map<String, String> headers = response.headers;
            // parseCharset needs a map. An empty one makes it use Volley's default charset when
            // the response names none.
            if (headers == null){
                headers = new HashMap<String, String>(0);
            }
            String line = new String(response.data, HttpHeaderParser.parseCharset(headers));
            LogUtils.d(TAG, "volley url: " + mUrl + ", result:" + line);
            JSONObject json = new JSONObject(line);
            NetworkBean networkBean;
            // For URLs that CheckSignInterfaceUtil reports, the JSON first goes through parseData
            // with the encrypt type. Both branches keep encryptType in the bean.
            if (CheckSignInterfaceUtil.querySignInterface(mUrl)) { // 需要验签的接口
                LogUtils.d(TAG, "check sign");
                JSONObject jsonObjectNew = CheckSignInterfaceUtil.parseData(json, encryptType);
                networkBean = new NetworkBean(jsonObjectNew, encryptType);
            } else {
                LogUtils.d(TAG, "no need to check sign");
                networkBean = new NetworkBean(json, encryptType);
            }
            return Response.success(networkBean, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            LogUtils.d(TAG, e.toString());
            return Response.error(new ParseError(e));
        }
    }

    public void setHeaders(Map<String, String> headersMap) {
        if (null == this.headersMap) {
            this.headersMap = new HashMap<>();
        }
        // headersMap must not be null, because putAll throws on null. Entries accumulate across
        // calls, and later keys overwrite earlier ones.
        this.headersMap.putAll(headersMap);
    }

    public void setUniqueFlag(String uniqueFlag) {
        // Null or empty values are ignored, so the request always keeps a non-empty flag.
        if (!TextUtils.isEmpty(uniqueFlag)) {
            this.uniqueFlag = uniqueFlag;
        }
    }

    public void setBodyType(String bodyType) {
        mBodyType = bodyType;
    }

    public void setUomObject(UomBean uomBean) {
        mUomBean = uomBean;
        mUomFlag = true;
    }

    @Override
    protected void deliverResponse(NetworkBean response) {
        // The listener runs first. UOM reporting follows, and is skipped for a null response.
        super.deliverResponse(response);
        if (null == response)
            return;
        LogUtils.d(TAG, "deliverResponse Code: " + response.getResponseCode() + ", Msg: "
                + response.getResponseMsg());
        UomUtil.uomHandle(mUomFlag, mUrl, mUomBean, response.getResponseCode(),
                response.getResponseMsg());
    }
}
