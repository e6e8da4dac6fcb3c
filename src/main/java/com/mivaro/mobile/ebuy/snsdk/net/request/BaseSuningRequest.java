package com.mivaro.mobile.ebuy.snsdk.net.request;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.model.ResponseHeadersError;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * <pre>
 *     desc   : 一个抽象类，继承Request，具备基础能力；
 *     revise : 1.增加错误处理{@link #parseLoginError(Map)};
 *              2.对网络请求数据的监控处理能力{@link #parseNetworkResponse(NetworkResponse)};
 *              3.特殊头信息构造；body构造；content type构造等；
 * </pre>
 *
 * @param <T> The data type which the request will parse {@link NetworkResponse}.
 */
public abstract class BaseSuningRequest<T> extends Request<T> {
    /**
     * Resolves to "application/x-www-form-urlencoded; charset=utf-8".
     */
    private static final String CONTENT_TYPE_FORM = String.format("application/x-www-form-urlencoded; charset=%s", "utf-8");

    private boolean postMode;
    private Response.Listener<T> listener;
    private final String body;
    /**
     * This map is also the header map returned by getHeaders.
     */
    private final Map<String, String> params = new HashMap<>();
    private String contentType = CONTENT_TYPE_FORM;
    /**
     * 17 is the default; 32 is the only other accepted value.
     */
    private int flags = 17;

    public BaseSuningRequest(int method, String url, String requestBody,
                             Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.body = requestBody;
        // 20000 ms timeout, 0 retries, backoff multiplier 1.0.
        setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0F));
    }

    /**
     * Null or empty input is ignored, and later keys overwrite earlier ones.
     */
    public void addParams(Map<String, String> src) {
        if (null == src || src.isEmpty()) {
            return;
        }

        params.putAll(src);
    }

    public void enablePostMode() {
        postMode = true;
    }

    @Override
    protected void deliverResponse(T response) {
        if (null != listener) {
            listener.onResponse(response);
        }
    }

    @Override
    public byte[] getBody() {
        // Return null if non body.
        final String content = postMode ? body : body;
        byte[] temp = null;
        try {
            temp = content == null ? null : content.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required of every JVM, so this branch returns null only in theory.
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s",
                    content, "utf-8");
        }
        return temp;
    }

    @Override
    public String getBodyContentType() {
        return contentType;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Written on every call, so it replaces any User-Agent passed to addParams. The live field
        // map is returned.
        params.put("User-Agent", SuningCaller.getInstance().getUserAgent());
        return params;
    }

    @Override
    public byte[] getPostBody() {
        return getBody();
    }

    @Override
    public String getPostBodyContentType() {
        return contentType;
    }

    @Override
    public String getUrl() {
        final StringBuffer builder = new StringBuffer(super.getUrl());
        final String content = postMode ? body : body;
        if (getMethod() == Method.GET && !TextUtils.isEmpty(content)) {
            builder.append("?");
            builder.append(content);
        }

        SuningCaller.getInstance().allowModifyUrl();

        return builder.toString();
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Dropping the listener stops any later delivery and releases its reference.
        listener = null;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        final SuningNetTask task = getNetTask();
        if (null != task) {
            // Records the response on the task; only the first call sets the response time.
            task.getTaskRecorder().setResponse(response);
        }

        try {
            final Map<String, String> headers = response.headers;

            // Parse login error firstly.
            final ResponseHeadersError loginError = parseLoginError(headers);
            if (null != loginError) {
                return Response.error(loginError);
            }

            // We do not parse the body by ourselves, give the work to subclass.
            byte[] body = response.data;
            // Body then text is recorded in this order so the recorder's parse cost covers the
            // decoding below.
            final SuningNetTask task1 = getNetTask();
            if (null != task1) {
                task1.getTaskRecorder().setBody(body);
            }
            final String response1 = new String(response.data,
                    HttpHeaderParser.parseCharset(headers, "UTF-8"));
            final SuningNetTask task2 = getNetTask();
            if (null != task2) {
                task2.getTaskRecorder().setResponseText(response1);
            }
            if (SuningLog.logEnabled) {
                SuningLog.d("SuningRequest", response1);
            }
            // Only the three caught exceptions become a ParseError. Any other exception leaves
            // this method.
            return Response.success(parseResponse(response1),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException ex) {
            return Response.error(new ParseError(ex));
        } catch (SecurityException ex) {
            return Response.error(new ParseError(ex));
        } catch (JSONException ex) {
            return Response.error(new ParseError(ex));
        }
    }

    public final void setContentType(String content) {
        // A null or empty value keeps the current type.
        if (!TextUtils.isEmpty(content)) {
            contentType = content;
        }
    }

    public final void setFlags(int requestFlags) {
        // Only 32 is accepted; any other value falls back to the default.
        if (requestFlags == 32) {
            flags = 32;
        } else {
            flags = 17;
        }
    }

    public final int getFlags() {
        return flags;
    }

    protected abstract T parseResponse(String response) throws JSONException;

    /**
     * Builds an error from the login flag headers, or returns null if there is none.
     * See also {@link #parseNetworkResponse(NetworkResponse)}.
     */
    protected ResponseHeadersError parseLoginError(Map<String, String> headers) {
        // Only the presence of "passport.login.flag" counts, not its value. The code is 1 for the
        // flag alone and 2 when "errorCode" and "snapshotId" are also present.
        if (null == headers) {
            return null;
        }

        if (!headers.containsKey("passport.login.flag")) {
            return null;
        }

        final String flag = headers.get("passport.login.flag");
        if (SuningLog.logEnabled) {
            SuningLog.e("SuningRequest", "passport.login.flag : " + flag);
        }

        int errorCode = 1;
        if (headers.containsKey("errorCode") &&
                headers.containsKey("snapshotId")) {
            final String errorCodeValue = headers.get("errorCode");
            final String snapshotId = headers.get("snapshotId");
            if (SuningLog.logEnabled) {
                SuningLog.e("SuningRequest", "errorCode : " + errorCodeValue);
                SuningLog.e("SuningRequest", "snapshotId : " + snapshotId);
            }

            errorCode = 2;
        }

        return new ResponseHeadersError(errorCode, headers);
    }

    private SuningNetTask getNetTask() {
        final Object tag = getTag();
        // Any other tag gives null, and recording is skipped.
        return (tag instanceof SuningNetTask ? (SuningNetTask) tag : null);
    }
}
