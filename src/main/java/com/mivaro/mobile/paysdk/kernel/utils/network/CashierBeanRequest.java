package com.mivaro.mobile.paysdk.kernel.utils.network;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epaencryption.SignEncrypt;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.FunctionUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.HttpUtils;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchConfig;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import text.CommonUtils2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收银台自定义Request
 */
public class CashierBeanRequest extends JsonRequest<CashierBean> {
	/**
	 * Content type for request.
	 */
	private static final String CONTENT_TYPE = String.format("application/x-www-form-urlencoded; charset=%s", "utf-8");
	protected String sessionTimeoutMessage = "收银台会话失效";


	/**
	 * 回调
	 */
	private Response.Listener<CashierBean> listener;

	/**
	 *
	 * @param method 请求方式
	 * @param url 请求url
	 * @param requestBody 请求参数
	 * @param listener 成功回调
	 * @param errorListener 错误回调
	 */
	public CashierBeanRequest(int method, String url, String requestBody, Response.Listener<CashierBean> listener,
							  Response.ErrorListener errorListener) {
		super(method, url, requestBody, listener, errorListener);
		// The parent also receives the listener; this copy only backs getListener.
		this.listener = listener;
		LogUtils2.logDebug("CashierBeanRequest","network request url: " + url);
		// 10 second timeout, zero retries and a backoff multiplier of 1.0, so a timed-out request
		// fails once instead of being sent again.
		setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 1.0f));
	}

	/**
	 *
	 * @return 成功时调用的回调接口
	 */
	public Response.Listener<CashierBean> getListener() {
		return listener;
	}

	/**
	 * Subclasses may override this to change the text logged and reported when the session
	 * expires.
	 */
	protected String getSessionTimeoutMessage() {
		return sessionTimeoutMessage;
	}

	/**
	 * Runs before NeedLogonError is returned; subclasses hook session-expiry handling here. The
	 * default does nothing.
	 */
	protected void onSessionTimeout() {
	}


	@Override
	public String getBodyContentType() {
		return CONTENT_TYPE;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = new HashMap<String, String>();
		// Both headers carry the same user agent, and only when isEpa is true; otherwise no extra
		// headers are sent.
		if (PayKernelApplication.isEpa()) {
			headers.put("User-Agent", HttpUtils.getUserAgent());
			headers.put("eppUserAgent",HttpUtils.getUserAgent());
		}

		return headers;
	}

	/**
	 *
	 * @param response 解析当前responses
	 */
	@Override
	protected Response<CashierBean> parseNetworkResponse(NetworkResponse response) {
		try {
			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));

			LogUtils2.logDebug("CashierBeanRequest","network response result: "+ jsonString);
			for (Map.Entry<String, String> entry : response.headers
					.entrySet()) {
				// If either header name is present, parsing stops with NeedLogonError whatever its
				// value or the body holds. Key matching is exact and case-sensitive.
				if ((entry.getKey().equals("passport.login.flag"))
						|| (entry.getKey().equals("sdk.session.timeout"))) {
					if (PayKernelApplication.getLoggedCookieStore() != null) {
						// The cookie store text is appended only to the copy sent to the error
						// report.
						jsonString = jsonString
								+ ">>>"
								+ PayKernelApplication.getLoggedCookieStore()
								.toString();
					}
					LogUtils2.logDebug("CashierBeanRequest",getSessionTimeoutMessage()
							+ " passport need login");
					DeviceStatisticsUtil.reportErrorEvent(getSessionTimeoutMessage(),
							entry.getKey(), entry.getValue() + "", jsonString + "");
					onSessionTimeout();
					return Response.error(new NeedLogonError());
				}
			}

			JSONObject jsonObject = new JSONObject(jsonString);
			if (jsonObject.has("responseData")
					&& (jsonObject.get("responseData") == null)) {
				return Response.success(null,
						HttpHeaderParser.parseCacheHeaders(response));
			}
			CashierBean cashierBean = new CashierBean(jsonObject);
			return Response.success(cashierBean,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JSONException je) {
			return Response.error(new ParseError(je));
		}
	}

    /**
     * Creates a new request with the given method.
     *
     * @param method the request method to use
     * @param url URL to fetch the JSON at
     * @param params parameter set for the request body.
     * @param listener Listener to receive the response
     * @param errorListener Error listener
     */
    public CashierBeanRequest(int method, String url, Map<String, String> params,
                              Response.Listener<CashierBean> listener, Response.ErrorListener errorListener) {
        this(method, url, buildBody(params), listener, errorListener);
    }
	
	/**
	 * Returns null for a null or empty map, so the request then has no body.
	 */
	private static String buildBody(Map<String, String> params) {
		String body = null;
		if (params != null && params.size() > 0) {
			if ("1".equals(PaySwitchConfig.getSignSwitch())) {
				String paramsStr = new FunctionUtils2().joinSortedParams(params);
				List<String> keys = new ArrayList<String>(params.keySet());
				Collections.sort(keys);
				StringBuilder paramStr = new StringBuilder();
				for (int i = 0, size = keys.size(); i < size; i++) {
					String key = keys.get(i);
					String value = params.get(key);
					StringBuilder sb = CommonUtils2.newBuilderTwo(key, "=");
					try {
						// If decoding fails, the pair is still signed as "key=" with no value.
						sb.append(URLDecoder.decode(value,"UTF-8"));
					} catch (UnsupportedEncodingException e) {
						LogUtils2.logInfo("FunctionUtils", e.getMessage());
					}
					String finalstr = sb.toString();
					paramStr.append(finalstr);
					if (i < size - 1) {
						paramStr.append("&");
					}
				}
				StringBuilder bodyString = CommonUtils2.newBuilderTwo(paramsStr,"&signature=");
				// When the sign switch is "1", the body is the joinSortedParams output plus
				// "&signature=" and a lowercase HMAC-SHA256. The HMAC covers keys in sorted order
				// with URL-decoded values, joined by "&". For example, {b:"x%20y", a:"1"} is
				// signed as "a=1&b=x y". The key comes from the current network type's text.
				bodyString.append(SignEncrypt.signWithHmac("HmacSHA256", paramStr.toString(), Environment_Config.mNetType.getText()).toLowerCase());
				body = CommonUtils2.logAndReturn(bodyString, new StringBuilder().append("network request data: "), "CashierBeanRequest");
			} else {
				// The unsigned path keeps the map's iteration order and appends keys and values
				// raw, without URL encoding.
				StringBuilder bodyString = new StringBuilder();
				for (Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator(); iter.hasNext();) {
					Map.Entry<String, String> element = iter.next();
					bodyString.append(element.getKey());
					bodyString.append('=');
					bodyString.append(element.getValue());
					if (iter.hasNext()) {
						bodyString.append('&');
					}
				}
				body = bodyString.toString();
			}
		}
		return body;
	}
}
