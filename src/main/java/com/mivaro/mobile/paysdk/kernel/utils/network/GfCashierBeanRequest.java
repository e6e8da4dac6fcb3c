package com.mivaro.mobile.paysdk.kernel.utils.network;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.SymmetricCrypto;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.GFCashierBean;
import text.CommonUtils2;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form-posted request whose response becomes a GFCashierBean. The body is never signed, and the
 * response may arrive wrapped in encrypted form.
 */
public class GfCashierBeanRequest extends JsonRequest<GFCashierBean> {

	public GfCashierBeanRequest(int method, String url, Map<String, String> params,
								Response.Listener<GFCashierBean> listener, Response.ErrorListener errorListener) {
		super(method, url, buildBody(params), listener, errorListener);
		// One 10 second attempt with no retries, the same as CashierBeanRequest.
		setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 1.0f));
	}

	/**
	 * Returns null for a null or empty map. Pairs follow the map's iteration order and are
	 * appended without encoding.
	 */
	private static String buildBody(Map<String, String> params) {
		String body = null;
		if (params != null && params.size() > 0) {
			StringBuilder bodyString = new StringBuilder();
			for (Iterator<Map.Entry<String, String>> iter = params.entrySet()
					.iterator(); iter.hasNext();) {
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
		return body;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// These two fixed headers are sent on every request in place of any default headers.
		return CommonUtils2.mapOfTwoPairsSimple("terminalType", "SN_PAYSDK_ANDROID", "et", "1");
	}

	@Override
	protected Response<GFCashierBean> parseNetworkResponse(NetworkResponse response) {
		try {
			String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			LogUtils2.logDebug("GfCashierBeanRequest",jsonString);
			JSONObject jsonJsonObject = new JSONObject(jsonString);
			GFCashierBean bean;
			// Only the presence of both keys is checked; the value of encryptFalg is never read.
			if (jsonJsonObject.has("encryptFalg") && jsonJsonObject.has("responseContent")) {
				String encryptContent = jsonJsonObject.getString("responseContent");
				String originalData = SymmetricCrypto.decryptWithMode(encryptContent, 1, null);
				LogUtils2.logDebug("GfCashierBeanRequest", "originalData:" + originalData);
				// The decrypted text must itself be JSON; otherwise the JSONException becomes a
				// ParseError.
				bean = new GFCashierBean(new JSONObject(originalData));
			} else {
				bean = new GFCashierBean(jsonJsonObject);
			}
			return Response.success(bean,HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JSONException je) {
			return Response.error(new ParseError(je));
		}
	}

	@Override
	public String getBodyContentType() {
		return "application/x-www-form-urlencoded; charset=utf-8";
	}
}
