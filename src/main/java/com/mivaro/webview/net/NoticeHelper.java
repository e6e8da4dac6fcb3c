package com.mivaro.webview.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.EpaBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.webview.bean.NoticeResponse;
import com.mivaro.webview.config.ServiceUrls;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import text.CommonUtils2;

/**
 * Requests the function notice for a given function name and hands the parsed NoticeResponse to
 * the listener set by setNoticeListener.
 */
public class NoticeHelper extends NetDataHelper {

	private NetDataListener<NoticeResponse> noticeListener;

	@Override
	public void onErrorResponse(VolleyError error) {
		CommonUtils2.showVolleyError(error);
	}

	public void setNoticeListener(NetDataListener<NoticeResponse> listener) {
		this.noticeListener = listener;
	}

	public void requestNotice(String function) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// If reading the version name throws, the exception is logged and the parameters added
		// before it are still sent.
		try {
			params.add(new BasicNameValuePair("service", "getFunctionNotice"));
			params.add(new BasicNameValuePair("plateformType", "02"));
			params.add(new BasicNameValuePair("version",DeviceInfoUtil.getVerName(EpaKitsApplication.getInstance())));
			params.add(new BasicNameValuePair("function", function));
		} catch (Exception ex) {
			LogUtils.logException(ex);
		}
		// getFunctionNotice.do is appended to previewUrl with no separator, so previewUrl must
		// already end with one.
		StringBuffer sBuffer = new StringBuffer(ServiceUrls.getInstance().previewUrl + "getFunctionNotice.do");
		EpaBeanRequest request = new EpaBeanRequest(sBuffer.toString(),
				params, responseListener, null);
		VolleyRequestController.getInstance().addToRequestQueueWithoutCache(
				request, this);
	}

	private Response.Listener<EPABean> responseListener = new Response.Listener<EPABean>() {
		@Override
		public void onResponse(EPABean response) {
			// A response that arrives before setNoticeListener is called, or a null response, is
			// dropped without notice.
			if (response != null && noticeListener != null) {
				LogUtils.d("NoticeNetHelper",
						CommonUtils2.newBuilderString("mNotice").append(response.getJSONObjectData()).toString());
				NoticeResponse resp = new NoticeResponse(response.getJSONObjectData());
				noticeListener.onUpdate(resp);
			}
		}
	};
}
