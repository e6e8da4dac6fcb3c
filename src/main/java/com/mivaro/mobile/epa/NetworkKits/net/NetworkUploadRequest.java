package com.mivaro.mobile.epa.NetworkKits.net;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;
import com.mivaro.mobile.epa.NetworkKits.net.util.StringUtil;
import com.mivaro.mobile.epa.NetworkKits.net.util.UomUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Multipart request built from a map of strings and byte arrays. The whole entity is assembled
 * once, in the constructor.
 */
public class NetworkUploadRequest extends Request<NetworkBean> {
    protected Response.Listener mListener;
    private HttpEntity mEntity;
    private HashMap<String, String> mHeadersMap;
    private String mUrl;
    protected UomBean mUomBean;
    private boolean mUomFlag;

    public NetworkUploadRequest(String url, Map<String, Object> postParams, UomBean uomBean, Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        // A retry count of 0 means the upload is sent only once.
        this(Method.POST, url, postParams, 0, uomBean, listener, errorListener);
    }

    public NetworkUploadRequest(String url, Map<String, Object> postParams, Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        this(Method.POST, url, postParams, 0, listener, errorListener);
    }

    public NetworkUploadRequest(int method, String url, Map<String, Object> params, int reTryCount, UomBean uomBean, Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        this(method, url, params, reTryCount, listener, errorListener);
        mUomBean = uomBean;
        mUomFlag = true;
    }

    public NetworkUploadRequest(int method, String url,
                                Map<String, Object> params, int reTryCount,
                                Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
        mUrl = url;
        MultipartEntityBuilder entityBuilder = MultipartEntityBuilder.create();
        // params must not be null. Values that are neither String nor byte[] are left out of the
        // body without notice.
        Set<String> set = params.keySet();
        Object object = null;
        for (String key : set) {
            object = params.get(key);
            if (object instanceof String) {
                // Text parts are declared as text/plain with UTF-8 charset.
                entityBuilder.addPart(key, new StringBody((String) object,
                        ContentType.create("text/plain", Consts.UTF_8)));
            } else if (object instanceof byte[]) {
                // Byte arrays become file parts named after the key plus ".png", whatever the data
                // is. For example, key "avatar" gives filename "avatar.png".
                ByteArrayBody b = new ByteArrayBody((byte[]) object, key + ".png");
                entityBuilder.addPart(key, b);
            }
        }
        mEntity = entityBuilder.build();
        // 15-second timeout. reTryCount gives the number of extra attempts, using Volley's default
        // backoff multiplier.
        setRetryPolicy(new DefaultRetryPolicy(15 * 1000, reTryCount, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // The full multipart body is buffered in memory on every call.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        if (null == mEntity) {
            return null;
        }
        try {
            mEntity.writeTo(bos);
        } catch (IOException e) {
            e.printStackTrace();
            // A write failure yields a null body instead of an exception.
            return null;
        }
        return bos.toByteArray();
    }

    @Override
    public String getBodyContentType() {
        if (null != mEntity) {
            // The content type is taken from the entity so that it carries the multipart boundary
            // used inside the body.
            return mEntity.getContentType().getValue();
        } else {
            return null;
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Once setHeaders has been called, only the headers given there are sent. Unlike
        // NetworkBeanRequest, no "uniqueFlag" header is added.
        if (null == mHeadersMap) {
            return super.getHeaders();
        } else {
            return mHeadersMap;
        }
    }

    @Override
    protected Response<NetworkBean> parseNetworkResponse(
            NetworkResponse response) {
        try {
            String encryptType = "";
            // Header handling matches NetworkBeanRequest, including the "passport.login.flag"
            // short-circuit. No signature check is applied to the body.
            Set<Entry<String, String>> entries = response.headers.entrySet();
            for (Entry<String, String> head : entries) {
                String key = head.getKey();
                if (StringUtil.isEmptyOrNull(key))
                    continue;
                if ("passport.login.flag".equals(head.getKey())) {
                    LogUtils.d("volley network result",
                            "passport.login.flag");
                    Map<String, String> tmp_responseMap = new HashMap<String, String>();
                    tmp_responseMap.put("responseCode", "5015");
                    tmp_responseMap.put("responseMsg", "passport.login.flag");
                    JSONObject tmp_responseJson = new JSONObject(tmp_responseMap);
                    NetworkBean tmp_networkBean = new NetworkBean(tmp_responseJson);
                    return Response.success(tmp_networkBean, HttpHeaderParser.parseCacheHeaders(response));
                } else if ("encryptType".equalsIgnoreCase(key)) {
                    encryptType = head.getValue();
                }
            }
            String str = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            LogUtils.d("volley network result", str);
            JSONObject js = new JSONObject(str);
            return Response.success(new NetworkBean(js, encryptType),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    public void setHeaders(Map<String, String> headersMap) {
        if (null == mHeadersMap) {
            mHeadersMap = new HashMap<String, String>();
        }
        mHeadersMap.putAll(headersMap);
    }

    public void setUomObject(UomBean bean) {
        mUomBean = bean;
        mUomFlag = true;
    }

    @Override
    protected void deliverResponse(NetworkBean response) {
        // Request keeps no listener of its own, so the stored one is called directly, before UOM
        // reporting.
        if (mListener != null)
            mListener.onResponse(response);
        if (null == response)
            return;
        UomUtil.uomHandle(mUomFlag, mUrl, mUomBean, response.getResponseCode(), response.getResponseMsg());
    }
}
