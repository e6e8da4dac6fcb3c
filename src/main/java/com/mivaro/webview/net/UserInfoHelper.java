package com.mivaro.webview.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.EpaBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.webview.config.ServiceUrls;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import text.CommonUtils2;

/**
 * 请求用户信息
 */
public class UserInfoHelper extends NetDataHelper {

	private NetDataListener<EPABean> listener;

	@Override
	public void onErrorResponse(VolleyError error) {
		CommonUtils2.showVolleyError(error);
	}

	private Response.ErrorListener errorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError errorListener) {

		}
	};

	/**
	 * Network errors go to the empty errorListener, and a result whose isSuccess is not "T" is
	 * ignored. In both cases the listener hears nothing.
	 */
	private Response.Listener<EPABean> successListener = new Response.Listener<EPABean>() {

		@Override
		public void onResponse(EPABean jsonBean) {
			if ("T".equals(jsonBean.getIsSuccess())) {
				// The data is saved before listener.onUpdate, so the listener already sees the
				// stored values.
				ExchangeRandomNumUtils.saveData(jsonBean.getJSONObjectData());

				if (listener != null) {
					listener.onUpdate(jsonBean);
				}
			}
		}
	};

	/**
	 * 查询用户信息
	 */
	public void queryUserInfo() {
		// No request is sent without a valid auto-logon session.
		if (!LogonHelper.isAutoLogonValid()) {
			return ;
		}


		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("service", "qry_user_info"));
		// 构建data数据
		HashMap<String, String> map = new HashMap<String, String>();

        // Assumes the current session info is an ExchangeRmdNumBean. Any other type makes this
        // cast throw.
        ExchangeRmdNumBean info = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
		map.put("userNo", info.getAccountNo());

		String dataStr;
		try {
			dataStr = buildQueryString(map);
            LogUtils.d("url", dataStr);
            // The query string is encrypted, then URL-encoded, because it travels as a parameter
            // in a GET URL.
            dataStr = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(dataStr), "UTF-8");
		} catch (Exception e) {
			// If building or encryption fails, the request is still sent with an empty data value.
			dataStr = "";
			LogUtils.e(e);
		}

		params.add(new BasicNameValuePair("data", dataStr));
		String url = builderUrl(ServiceUrls.getInstance().userUrl, "qryUserInfo.do?", params);
		EpaBeanRequest request = new EpaBeanRequest(Request.Method.GET, url, null, successListener, errorListener);

		VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
	}

	/**
	 * 利用HashMap构建成DATA数据
	 */
	public String buildQueryString(Map<String, String> params) {
		// Joins the entries as key=value pairs separated by '&'. For example, {userNo=123} gives
		// "userNo=123". Order follows the map's iteration, values are not encoded, and a null
		// value is written as the text null. A null or empty map gives "".
		StringBuffer jsonStr = new StringBuffer();
		if (params != null) {
			for (Iterator<Map.Entry<String, String>> it = params.entrySet().iterator(); it.hasNext(); ) {
				Map.Entry<String, String> entry = it.next();
				String key = entry.getKey();
				jsonStr.append(key).append("=").append(params.get(key));
				if (it.hasNext()) {
					jsonStr.append("&");
				}
			}
		}
		LogUtils.d(CommonUtils2.newBuilderString("dataStr = ").append(jsonStr.toString()).toString());
		return jsonStr.toString();
	}


}
