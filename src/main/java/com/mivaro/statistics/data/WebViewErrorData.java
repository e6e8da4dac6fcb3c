package com.mivaro.statistics.data;

import android.text.TextUtils;

import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.log.StatUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describes one WebView error. logTime, webViewId, webViewKey, pageUrl and errorType start null;
 * all other fields start as "".
 */
public class WebViewErrorData implements ExceptionEntry {
	public String logTime;
	public String webViewId;
	public String webViewKey;
	public String pageName = "";
	public String pageUrl;//这个页面的URL
	public String errorName = "";// 错误类型名称
	public String errorCode = ""; // 错误Code
	public String errorDetail = "";//错误说明
	public String resourceUrl = ""; // 资源URL
	public String resourceType = ""; // 资源类型
	public String errorType;// 错误大类型
	public String method = ""; // 方法
	public String reqHeaders = ""; // 请求头
	public String respHeaders = ""; // 响应头
	public String statusCode = ""; // 状态码
	public String mimeType = ""; // 媒体资源类型
	public String contentLength = ""; // 资源大小
	public String pingValue = "";
	public String dnsValue = "";
	public String tracerouteValue = "";

	/**
	 * Several JSON keys differ from the field names: webviewId, webviewKey, methods and mimetype.
	 * Putting a null value removes the key, so unset null fields are left out. If an exception
	 * occurs, the partly filled object is still returned.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("logTime", logTime);
			json.put("webviewId", webViewId);
			json.put("webviewKey", webViewKey);
			json.put("pageName", pageName);
			json.put("pageUrl", pageUrl);
			json.put("errorName", errorName);
			json.put("errorCode", errorCode);
			json.put("errorDetail", errorDetail);
			json.put("resourceUrl", resourceUrl);
			json.put("resourceType", resourceType);
			json.put("errorType", errorType);
			json.put("methods", method);
			json.put("reqHeaders", reqHeaders);
			json.put("respHeaders", respHeaders);
			json.put("statusCode", statusCode);
			json.put("mimetype", mimeType);
			json.put("contentLength", contentLength);
			// Only the three network diagnostic values are Base64 encoded; every other field is
			// sent as is.
			json.put("pingValue", StatUtils.base64EncodeString(pingValue));
			json.put("dnsValue", StatUtils.base64EncodeString(dnsValue));
			json.put("tracerouteValue", StatUtils.base64EncodeString(tracerouteValue));
			json.put("exclusive", AppExclusiveInfo.getInfo());
		} catch (JSONException e) {
			Logger.error("WebViewErrorData get JsonData happen exception: " + e);
		}
		return json;
	}

	/**
	 * logTime is labelled createTime here. The diagnostic values are printed unencoded.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(100);
		sb.append("WebViewErrorData{");
		sb.append("createTime='").append(logTime).append('\'');
		sb.append(", webViewId='").append(webViewId).append('\'');
		sb.append(", webViewKey='").append(webViewKey).append('\'');
		sb.append(", pageUrl='").append(pageUrl).append('\'');
		sb.append(", pageName='").append(pageName).append('\'');
		sb.append(", errorName='").append(errorName).append('\'');
		sb.append(", errorCode='").append(errorCode).append('\'');
		sb.append(", errorDetail='").append(errorDetail).append('\'');
		sb.append(", resourceUrl='").append(resourceUrl).append('\'');
		sb.append(", errorType='").append(errorType).append('\'');
		sb.append(", resourceType='").append(resourceType).append('\'');
		sb.append(", method='").append(method).append('\'');
		sb.append(", rqsHeaders='").append(reqHeaders).append('\'');
		sb.append(", rpsHeaders='").append(respHeaders).append('\'');
		sb.append(", statusCode='").append(statusCode).append('\'');
		sb.append(", mimeType='").append(mimeType).append('\'');
		sb.append(", contentLength='").append(contentLength).append('\'');
		sb.append(", pingValue='").append(pingValue).append('\'');
		sb.append(", dnsValue='").append(dnsValue).append('\'');
		sb.append(", tracerouteValue='").append(tracerouteValue).append('\'');
		sb.append('}');
		return sb.toString();
	}

	@Override
	public boolean ignoreInterval() {
		return false;
	}

	@Override
	public String getPingValue() {
		return pingValue;
	}

	@Override
	public String getDnsValue() {
		return dnsValue;
	}

	@Override
	public void setPingValue(String pingValue) {
		this.pingValue = pingValue;
	}

	@Override
	public void setDnsValue(String dnsValue) {
		this.dnsValue = dnsValue;
	}

	@Override
	public void setTraceRouteValue(String traceRouteValue) {
		this.tracerouteValue = traceRouteValue;
	}

	/**
	 * errorCode takes precedence. statusCode is used only when errorCode is null or empty, and if
	 * both are empty the result is "".
	 */
	@Override
	public String getExceptionCode() {
		if (TextUtils.isEmpty(errorCode)) {
			return statusCode;
		}
		return errorCode;
	}

	/**
	 * Returns the full page URL as stored, not a host extracted from it.
	 */
	@Override
	public String getRequestHostUrl() {
		return pageUrl;
	}
}
