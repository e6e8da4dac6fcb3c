package com.mivaro.mobile.epa.net.request;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.SingleDecryptNetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.util.CheckSignInterfaceUtil;
import com.mivaro.mobile.epa.NetworkKits.net.util.UomUtil;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.database.ResponseCacheDb;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.model.cache.OriginalUrlBean;
import com.mivaro.mobile.epa.model.cache.UrlConfigFlagBean;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.response.ButtonConfig;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.ActivityStack;
import com.mivaro.mobile.epa.utils.DateUtils;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.ServerTimeUtil;
import com.mivaro.mobile.epa.utils.log.EpaLogger;
import com.mivaro.mobile.epa.utils.servicecache.CacheDbHelper;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley request whose body is form-encoded and whose response is parsed into ApiResponse. A
 * cached copy may be delivered before the network reply. On code 5015 it can log on again
 * automatically and resend itself.
 */
public class EpaBeanRequest2 extends JsonRequest<ApiResponse> {

    private static final String PROTOCOL_CHARSET = "utf-8";

    private static final String PROTOCOL_CONTENT_TYPE =
            String.format("application/x-www-form-urlencoded; charset=%s", PROTOCOL_CHARSET);
    private Response.Listener<ApiResponse> mListener;
    private Response.ErrorListener mErrorListener;
    private int mMethod;
    private String mUrl;
    private String mProductId;
    private String mPageId;
    private String mActivityName;
    private boolean mUomFlag;
    private Map<String, String> httpHeader;
    private String mPostBody;
    private String mRpdpwd;
    private Activity activity;
    private boolean needLogonAuto = true;
    private boolean needUomTimeout = false;

    public EpaBeanRequest2(int method, String url, Map<String, String> params, Response.Listener<ApiResponse> listener, Response.ErrorListener errorListener) {
        this(method, url, listener, errorListener, paramsToString(params));
    }

    /**
     * @param url      URL to fetch the JSON at
     * @param listener Listener to receive the JSONObject response
     */
    public EpaBeanRequest2(String url, Response.Listener<ApiResponse> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, null, listener, errorListener);
    }

    /**
     * @param url      URL to fetch the JSON at
     * @param listener Listener to receive the JSONObject response
     */
    public EpaBeanRequest2(String url, List<NameValuePair> params, Response.Listener<ApiResponse> listener, Response.ErrorListener errorListener) {
        this(Method.GET, urlBuilder(url, params), null, listener, errorListener);
    }

    /**
     * Builds a form body from non-null entries only and leaves a trailing '&'. For example, {a=1,
     * b=x y} gives "a=1&b=x+y&". A null or empty map gives null, so the request has no body.
     */
    private static String paramsToString(Map<String, String> params) {
        if (params != null && params.size() > 0) {
            StringBuilder encodedParams = new StringBuilder();
            String paramsEncoding = "UTF-8";
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getKey() == null || entry.getValue() == null) {
                        continue;
                    }
                    encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                    encodedParams.append('=');
                    encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                    encodedParams.append('&');
                    String log = entry.getKey() + " = " + entry.getValue();
                }
                return encodedParams.toString();
            } catch (UnsupportedEncodingException uee) {
                throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
            }
        }
        return null;
    }

    /**
     * The listener may be called twice: once here with a cached copy, and again later with the
     * network reply. Callers must be able to handle both.
     */
    public EpaBeanRequest2(int method, String url, Response.Listener<ApiResponse> listener, Response.ErrorListener errorListener, String postBody) {
        super(method, url, postBody, listener, errorListener);
        mMethod = method;
        mUrl = url;
        mPostBody = postBody;
        mListener = listener;
        mErrorListener = errorListener;
        // 先从本地缓存取数据回调一次
        OriginalUrlBean originalUrlBean = CacheDbHelper.parseOriginalUrl(url);
        ApiResponse epaBean = null;
        if (originalUrlBean != null && !TextUtils.isEmpty(originalUrlBean.url)) {
            // Type 0 is a cache shared by all users. Type 1 is keyed by the logon id, falling back
            // to the user id. If neither is known, the cached lookup is skipped.
            switch (originalUrlBean.urlType) {
                case 0:
                    epaBean = CacheDbHelper.decodeCachedResponse(null, ResponseCacheDb.getInstance().queryCache(null, originalUrlBean.url));
                    break;
                case 1:
                    String user = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId();
                    if (TextUtils.isEmpty(user) && LogonUserInfoUtil.getUserLogonInfo() != null) {
                        user = LogonUserInfoUtil.getUserLogonInfo().getUserId();
                    }
                    if (!TextUtils.isEmpty(user)) {
                        epaBean = CacheDbHelper.decodeCachedResponse(user, ResponseCacheDb.getInstance().queryCache(user, originalUrlBean.url));
                    }
                    break;
                default:
                    break;
            }
        }
        if (mListener != null && epaBean != null) {
            // This call happens on the constructor's thread, before the request is queued.
            mListener.onResponse(epaBean);
        }

        // The timeout is 15 seconds with zero retries, so a failed attempt goes straight to
        // deliverError.
        setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Remembered so that deliverResponse shows server-driven dialogs only while this same
        // activity is still on top.
        activity = ActivityStack.getInstance().getCurrentActivity();
    }

    protected static String urlBuilder(String url, List<NameValuePair> params) {
        // A null or empty list returns the URL unchanged; otherwise "?" and the encoded pairs are
        // appended.
        if (params == null || params.size() == 0) {
            return url;
        }

        StringBuilder urlBuilder = new StringBuilder(url).append("?");
        String paramString = URLEncodedUtils.format(params, "UTF-8");
        urlBuilder.append(paramString);
        return urlBuilder.toString();
    }

    private void logParseError(String threadSuf, NetworkResponse response) {
        StringBuffer responseInfo = new StringBuffer();
        responseInfo.append("response.headers.entrySet() = " + response.headers.entrySet())
                .append("\nHttpHeaderParser.parseCharset(response.headers) = " + HttpHeaderParser.parseCharset(response.headers));
        String tmp = new String(response.data);
        // Keeps log records bounded: once the body exceeds 45000 bytes, only the first 45000
        // characters are logged.
        if (response.data.length > 45000) {
            tmp = tmp.substring(0, 45000);
        }
        EpaLogger.recordError("ParseError", getOriginUrl() + "\n" + getUrl(), threadSuf, tmp);
    }

    /**
     * 上报响应中的业务错误码
     *
     * @param response
     */
    private void uomHandle(ApiResponse response) {
        if (response != null) {
            // A point code, when present, is reported instead of the response code.
            if (!TextUtils.isEmpty(response.getPointCode())) {
                uomHandleString(response.getPointCode(), response.getResponseMsg());
            } else {
                uomHandleString(response.getResponseCode(), response.getResponseMsg());
            }
        }
    }

    /**
     * Maps the interface and code to UOM identifiers before recording the business exception.
     */
    private void uomHandleString(String code, String message) {
        StringBuilder builder;
        String interfaceStr = UomUtil.urlParse(mUrl);
        String interfaceId = CustomStatisticsProxy.getUomInterfaceId(interfaceStr);
        code = CustomStatisticsProxy.getUomErrCode(mProductId, mPageId, interfaceId, code);
        CustomStatisticsProxy.setUomBusiExceptionData(mProductId, mActivityName, interfaceStr, code, message);

        builder = new StringBuilder();
        builder.append("UOM mProductId = ").append(mProductId).append(" || mActivityName = ").append(mActivityName)
                .append(" || interfaceStr = ").append(interfaceStr).append(" || errorCode = ")
                .append(code).append(" || errMsg = ").append(message);
    }

    @Override
    protected Response<ApiResponse> parseNetworkResponse(NetworkResponse response) {
        try {
            long dateHeaderTime = System.currentTimeMillis() / 1000;
            UrlConfigFlagBean configFlagBean = null;
            String cacheTTl = "";
            String encrType = "";
            for (Map.Entry<String, String> entry : response.headers.entrySet()) {
                String key = entry.getKey();
                if (StringUtil.isEmptyOrNull(key)) {
                    continue;
                }
                // This header short-circuits parsing and returns a synthetic failure with error
                // code 5015. It also turns off auto logon, so deliverResponse passes that failure
                // to the listener instead of logging on again.
                if ("passport.login.flag".equals(key)) { // 登录信息失效
                    ApiResponse errorResponse = new ApiResponse(new JSONObject());
                    errorResponse.setIsSuccess("0");
                    errorResponse.setErrorCode("5015");

                    final Intent intent = new Intent("INTENT_ACTION_NEEDLOGON_TOKEN_INFECTIVE");
                    intent.putExtra("code", "Login.Flag" + mUrl);
                    needLogonAuto = false;
                    EpaLogger.record("EpaBeanRequest", mUrl + " - " + "INTENT_ACTION_NEEDLOGON_TOKEN_INFECTIVE");
                    LocalBroadcastManager.getInstance(EpaKitsApplication.getInstance()).sendBroadcast(intent);
                    return Response.success(errorResponse, HttpHeaderParser.parseCacheHeaders(response));
                } else if ("Date".equalsIgnoreCase(key)) {
                    String dateHeaderTimeStr = entry.getValue();
                    long headerTime = System.currentTimeMillis();
                    if (!TextUtils.isEmpty(dateHeaderTimeStr)) {
                        Date date = DateUtils.parseHttpDate(dateHeaderTimeStr);
                        if (date != null) {
                            headerTime = date.getTime();
                        }
                    }
                    dateHeaderTime = (headerTime / 1000);
                } else if ("UrlConfigFlag".equalsIgnoreCase(key)) {
                    configFlagBean = CacheDbHelper.parseConfigFlag(entry.getValue());
                } else if ("CacheTTL".equalsIgnoreCase(key)) {
                    cacheTTl = entry.getValue();
                } else if ("encryptType".equalsIgnoreCase(key)) {
                    encrType = entry.getValue();
                }
            }
            if (StringUtil.isEmptyOrNull(encrType)) {
                encrType = "";
            }
            // The default is 30 days (2592000 s). CacheTTL is given in hours and may be
            // fractional, so "1.5" becomes 5400 s. An unparsable value keeps the default.
            long cacheTTLInSec = 30 * 24 * 3600;
            if (!TextUtils.isEmpty(cacheTTl)) {
                try {
                    // CacheTTL 以小时为单位
                    cacheTTLInSec = (long) (Float.parseFloat(cacheTTl) * 60 * 60);
                } catch (Exception e) {
                    // ignore exception
                }
            }
            // The two fields are set together. The first holds the server's epoch seconds, not an
            // offset; the second is the elapsed-realtime reading at that moment.
            ServerTimeUtil.serverTimeOffsetSeconds = dateHeaderTime;
            ServerTimeUtil.bootElapsedBase = SystemClock.elapsedRealtime();
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject json = new JSONObject(jsonString);
            ApiResponse epaResp = new ApiResponse(json);
            // The cache receives the response built from the raw body, before any sign-interface
            // data extraction below.
            CacheDbHelper.updateCacheAsync(dateHeaderTime, cacheTTLInSec, configFlagBean, mUrl, epaResp);
            // For sign-checked interfaces, only the extracted data object is exposed to callers.
            if (CheckSignInterfaceUtil.querySignInterface(mUrl)) {
                JSONObject data = CheckSignInterfaceUtil.parseData(json, encrType);
                if (StringUtil.isEmptyOrNull(encrType)) {
                    epaResp = new ApiResponse(data);
                } else {
                    epaResp = new ApiResponse(data, encrType);
                }
            } else {
                if (StringUtil.isEmptyOrNull(encrType)) {
                    epaResp = new ApiResponse(json);
                } else {
                    epaResp = new ApiResponse(json, encrType);
                }
            }
            return Response.success(epaResp, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            logParseError("UnsupportedEncodingException", response);
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            logParseError("JSONException", response);
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A map passed to setHeaders is used as-is and gets appToken written into it.
        if (httpHeader == null) {
            httpHeader = new HashMap<>();
        }

        RiskTokenUtil riskTokenUtil = RiskTokenUtil.getInstance();
        // The token is read again on every call, so a retried or re-sent request carries the
        // current value.
        String appToken = riskTokenUtil.getToken();
        httpHeader.put("appToken", appToken);

        return httpHeader;
    }

    public void setHeaders(HashMap<String, String> headers) {
        // A null map is ignored and the previous headers are kept.
        if (headers != null) {
            httpHeader = headers;
        }
    }

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    public void deliverError(VolleyError error) {
        // Timeouts are reported only when UOM was enabled with needUomTimeout set.
        if (mUomFlag) {
            if (needUomTimeout && error != null && (error instanceof TimeoutError)) {
                String errorCode = "timeout";
                String errMsg = "TimeoutError";
                uomHandleString(errorCode, errMsg);
            }
        }
        super.deliverError(error);
    }

    @Override
    protected void deliverResponse(ApiResponse response) {
        if (mUomFlag && response != null) {
            // Only "0000" with no point code counts as success; anything else is reported.
            if (TextUtils.equals(response.getResponseCode(), "0000") && TextUtils.isEmpty(response.getPointCode())) {

            } else {
                // With a decryption key set, the inner decrypted response decides what gets
                // reported, not the outer envelope.
                if (!TextUtils.isEmpty(mRpdpwd)) {
                    if (response.getJSONObjectData() != null) {
                        SingleDecryptNetworkBean bean = new SingleDecryptNetworkBean(response.getJSONObjectData(), mRpdpwd);
                        if (bean.getResult() != null) {
                            ApiResponse resp = new ApiResponse(bean.getResult());
                            if (TextUtils.equals(resp.getResponseCode(), "0000") && TextUtils.isEmpty(resp.getPointCode())) {

                            } else {
                                uomHandle(resp);
                            }
                        }
                    }
                } else {
                    uomHandle(response);
                }
            }
        }

        // A server message that configures buttons replaces normal delivery. Progress dialogs are
        // closed and the listener is never called.
        if (!"0000".equals(response.getResponseCode()) && response.getResponseMsgType() != null && !TextUtils.isEmpty(response.getResponseMsg()) && activity == ActivityStack.getInstance().getCurrentActivity()) {
            ButtonConfig buttonConfig = new ButtonConfig(response.getResponseMsg(), response.getResponseMsgType());
            if (buttonConfig.showStyle > 1) {
                ProgressDialogManager.getInstance().dismissProgress();
                CrossProgressDialog.dismissProgress();
                EpaUtils.handleResultAction(activity, buttonConfig);
                return;
            }
        }

        if (mListener != null) {
            if ("5015".equals(response.getResponseCode()) || "5015".equals(response.getErrorCode())) {
                if (needLogonAuto) {
                    // After a successful logon, a fresh copy of this request is queued with auto
                    // logon off, so a second 5015 reaches the listener rather than looping. If
                    // logon does not return "0000", nothing is delivered.
                    HandlerLogonOperation.getInstance().autoLogon(new UpdateCallback() {
                        @Override
                        public void onUpdate(Object obj) {
                            NetworkBean bean = (ApiResponse) obj;
                            if (bean != null && "0000".equals(bean.getResponseCode())) {
                                // auto logon successfully! 请求下网络~
                                EpaBeanRequest2 requestBean = new EpaBeanRequest2(mMethod, mUrl, mListener, mErrorListener, mPostBody);
                                requestBean.setNeedLogonAuto(false);
                                RequestManager.getInstance().addToRequestQueue(requestBean, "VolleyRequestController", false);
                            }
                        }
                    }, "CHANNEL_5015" + " || " + (mUrl.contains("?") ? mUrl.substring(0, mUrl.indexOf("?")) : mUrl));
                } else {
                    mListener.onResponse(response);
                }
            } else {
                mListener.onResponse(response);
            }
        }
    }

    public void setNeedLogonAuto(boolean needLogonAuto) {
        this.needLogonAuto = needLogonAuto;
    }

    /**
     * UOM reporting with timeouts not reported.
     */
    public void setUomParams(String productId, String pageId, String activityName) {
        setUomParams(productId, pageId, activityName, false);
    }

    public void setUomParamsWithRpdpwd(String productId, String pageId, String activityName, String rpdpwd, boolean needUomTimeout) {
        setUomParams(productId, pageId, activityName, needUomTimeout);
        // An empty key leaves any earlier key in place.
        if (!TextUtils.isEmpty(rpdpwd)) {
            mRpdpwd = rpdpwd;
        }
    }

    public void setUomParams(String productId, String pageId, String activityName, boolean needUomTimeout) {
        mUomFlag = true;
        mProductId = productId;
        mPageId = pageId;
        mActivityName = activityName;
        this.needUomTimeout = needUomTimeout;
    }
}
