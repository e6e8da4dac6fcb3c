package com.mivaro.mobile.epa.logon.net;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LogonNetworkRequest extends NetworkBeanRequest {
    /**
     * Sent as the body type. It must match the UTF-8 encoding used in encodeParams.
     */
    private static final String contentType = String.format("application/x-www-form-urlencoded; charset=%s",
            "UTF-8");
    private Activity activity;
    private String url;
    private String requestBody;
    private Map<String, String> extraHeaders;

    public LogonNetworkRequest(Activity activity, String url, Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        // encodeParams(null) returns null, so a GET carries no body.
        this(activity, Method.GET, url, listener, errorListener, encodeParams(null));
    }

    public LogonNetworkRequest(Activity activity, String url, String requestBody, Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        this(activity, Method.POST, url, listener, errorListener, requestBody);
    }

    public LogonNetworkRequest(Activity activity, int method, String url, Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener, String requestBody) {
        super(method, url, requestBody, listener, errorListener);
        // This local is never applied to the request.
        Request.Priority priority = Request.Priority.HIGH;
        this.activity = activity;
        this.url = url;
        this.requestBody = requestBody;
        LogUtils.d("LogonSdkNetworkBeanRequest", new StringBuilder("url: ").append(this.url).append(", mRequestBody: ").append(this.requestBody).toString());
    }

    /**
     * 网络回调拦截 自定义特定错误提示 .
     */
    @Override
    protected void deliverResponse(NetworkBean response) {
        // The login-level check reads the raw result through LogonNetworkBean, but the original
        // response is what gets delivered.
        LogonNetworkBean bean = new LogonNetworkBean(response.result);
        LogUtils.d("LogonSdkNetworkBeanRequest", new StringBuilder("responseCode:").append(response.getResponseCode()).append(", ResponseMsg:").append(response.getResponseMsg()).append(", mUrl:").append(url).toString());
        if (TextUtils.equals("5016", bean.getResponseCode())) {
            LogonHelper.reportEventStatus0("登录SDK网络响应", "5016");
        }
        // The dialog is intercepted only when all of these hold: the activity is alive, the host
        // package is the main app, the code is not "0000", dialog info exists and the message is
        // non-empty.
        if (!ActivityLifeCycleUtil.isActivityDestory(activity) && TextUtils.equals("com.mivaro.mobile.epa", EpaKitsApplication.getInstance().getPackageName()) && !"0000".equals(bean.getResponseCode()) && bean.getLoginLevel() != null && !TextUtils.isEmpty(bean.getResponseMsg())) {
            ErrorDialogInfo dialogInfo = bean.getLoginLevel();
            // When the dialog is shown, the listener never receives this response. With showStyle
            // 0 it is delivered normally.
            if (dialogInfo.showStyle > 0) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                LogonHelper.showAuthErrorDialog(activity, dialogInfo);
                return;
            }
        }

        super.deliverResponse(response);
    }


    /**
     * Returns null for a null or empty map. Entries with a null key or value are skipped. Output
     * keeps the map's iteration order and ends with a trailing '&', e.g. "a=1&b=2&".
     */
    public static String encodeParams(Map<String, String> params) {
        if (params != null && params.size() > 0) {
            StringBuilder sb = new StringBuilder();
            try {
                Iterator iterator = params.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = (Map.Entry) iterator.next();
                    if ((entry.getKey() != null) && (entry.getValue() != null)) {
                        sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                        sb.append('=');
                        sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                        sb.append('&');
                        LogUtils.d("url", entry.getKey() + " = " + entry.getValue());
                    }
                }
                return sb.toString();
            } catch (UnsupportedEncodingException e) {
                // Turns the checked exception into an unchecked one so callers need no catch.
                throw new RuntimeException("Encoding not supported: UTF-8", e);
            }
        } else {
            return null;
        }
    }

    public String getBodyContentType() {
        return contentType;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The same map is reused across calls, so headers from earlier calls stay in it.
        if (extraHeaders == null) {
            extraHeaders = new HashMap<>();
        }
        Map<String, String> oldHeaders = super.getHeaders();
        if (oldHeaders != null && !oldHeaders.isEmpty()) {
            extraHeaders.putAll(oldHeaders);
        }
        // Written last so it overrides any appToken from the parent headers.
        extraHeaders.put("appToken", RiskTokenUtil.getInstance().getToken());
        return extraHeaders;
    }

}
