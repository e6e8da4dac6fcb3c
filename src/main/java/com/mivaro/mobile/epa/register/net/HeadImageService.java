package com.mivaro.mobile.epa.register.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.NetworkKits.net.toolbox.NetEncryptDataUtil;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.oss.OssManager;
import com.mivaro.mobile.epa.oss.e.BasicBean;
import com.mivaro.mobile.epa.register.model.EncryptedRequest;

import text.CommonUtils2;
import crypto.ByteUtil2;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Head image calls against the basic FTIS2 server. Every request is queued without cache, with
 * this service as the tag.
 */
public class HeadImageService extends NetDataHelper {
	private NetDataListener listener;

	/**
	 * Endpoint paths are appended to this URL as they are, with no separator added.
	 */
	private final String serverUrl = Environment_Config.getInstance().getFTIS2Url(
			true, Environment_Config.FTIS2ServerName.basic);

	private UomBean uomBean;

	/**
	 * 获取系统默认头像
	 */
	public void queryHeadImages(NetDataListener listener) {
		this.listener = listener;
		String url = new StringBuilder().append(serverUrl).append("headImg/querySystemHeadImg.do").toString();

		NetworkBeanRequest request = new NetworkBeanRequest(url, successListener, errorListener);
		request.setUomObject(uomBean);
		VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
	}

	/**
	 * 设置系统头像
	 */
	public void setSystemHeadImg(String headCode, final NetDataListener<EPABean> callback, UomBean uomBean) {
		Map<String, String> jsonContentParams = CommonUtils2.singleEntryMap("userHeadCode", headCode);

		JSONObject jsonObject = new JSONObject(jsonContentParams);

		String url = new StringBuilder().append(serverUrl).append("headImg/setSystemHeadImg.do").toString();

		// The same ByteUtil2.getEncryptType() value goes into the packaged body here and into the
		// encryptType header added by EncryptedRequest.
		NetworkBeanRequest request = new EncryptedRequest(url, NetEncryptDataUtil
				.packageSymEncryptGatewayData(jsonObject.toString(), ByteUtil2.getEncryptType()),
				new Response.Listener<NetworkBean>() {
			@Override
			public void onResponse(NetworkBean bean) {
				// No response-code check is made here, so the callback receives every successful
				// response.
				EPABean model=new EPABean(bean.result);
				if (callback != null) {
					callback.onUpdate(model);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.showMessage(VolleyErrorHelper.getMessage(error));
				ProgressViewDialog.getInstance().dismissProgressDialog();
				ProgressViewDialog.getInstance().dismissProgressDialog();
				if(callback != null){
					callback.onUpdate(null);
				}
			}
		});

		request.setUomObject(uomBean);
		VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
	}
	
	/**
	 * Reads the whole file into memory and uploads it under the key userHeadImg with a .jpg
	 * filter. On success HeadImgUploadCallback passes the stored path to setUserHeadImg. A null
	 * file or a read error puts null bytes in the map.
	 */
	public void uploadUserHeadImg(java.io.File fileData, NetDataListener<BasicBean> callBack, UomBean uomBean) {

		ArrayList<String> filters = new ArrayList<String>();
		filters.add(".jpg");

		HashMap<String, byte[]> diffContentMap = new HashMap<String, byte[]>();
		byte[] bites = null;
		if (null != fileData) {
			try {
				FileInputStream in = new FileInputStream(fileData);
				// The file is copied in 1000-byte chunks. For example, a 2500-byte file takes
				// reads of 1000, 1000 and 500 bytes before read returns -1.
				ByteArrayOutputStream out = new ByteArrayOutputStream(1000);
				byte[] b = new byte[1000];
				int n;
				while ((n = in.read(b)) != -1) {
					out.write(b, 0, n);
				}
				in.close();
				out.close();
				bites = out.toByteArray();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		diffContentMap.put("userHeadImg", bites);
		OssManager.getInstance().uploadBatchAsync("userHeadImg", filters, diffContentMap, new HeadImgUploadCallback(this, uomBean, callBack), new UploadFailCallback(this));
	}

	/**
	 * Sends the uploaded path in a GET, encrypted with EpaEncrypt.pbeLocalEncrypt and then
	 * URL-encoded as the data parameter. The listener is called only on a 0000 response code with
	 * a non-null result. A network error only shows a toast, and the listener is not told.
	 */
	public void setUserHeadImg(UomBean uomBean, String imgDir, final NetDataListener<BasicBean> getFaceListener) {

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		Map<String, String> jsonContentParams = CommonUtils2.singleEntryMap("headImg", imgDir);
		JSONObject jsonObject = new JSONObject(jsonContentParams);
		String encryptStr = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
		try {
			// If the encoding throws, the data pair is left out and the request is sent without
			// it.
			nameValuePairs.add(new BasicNameValuePair("data", java.net.URLEncoder.encode(encryptStr, "UTF-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String url = builderUrl(new StringBuilder().append(serverUrl)
				.append("headImg/setUserHeadImg.do?").toString(), "", nameValuePairs);
		NetworkBeanRequest request = new NetworkBeanRequest(Request.Method.GET, url, null, new Response.Listener<NetworkBean>() {
			@Override
			public void onResponse(NetworkBean bean) {
				BasicBean model = null;
				ProgressViewDialog.getInstance().dismissProgressDialog();
				if (null != bean && null != bean.getResult() && "0000".equals(bean.getResponseCode())) {
					if (null != getFaceListener) {
						model = new BasicBean(bean.getResult());
						getFaceListener.onUpdate(model);
					}

				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				CommonUtils2.showToastDismiss("\u5934\u50cf\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u518d\u8bd5\u4e00\u6b21");
			}
		});
		request.setUomObject(uomBean);
		VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
	}

	public void setUomBean(UomBean uomBean) {
		this.uomBean = uomBean;
	}


	/**
	 * 获取系统头像接口返回
	 */
	private Response.Listener<NetworkBean> successListener = new Response.Listener<NetworkBean>() {
		@Override
		public void onResponse(NetworkBean bean) {
			ProgressViewDialog.getInstance().dismissProgressDialog();
			if (listener != null) {
				listener.onUpdate(bean);
			}
		}
	};


	@Override
	public void onErrorResponse(VolleyError error) {

	}

	/**
	 * 错误回调
	 */
	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			// A null update tells the listener that the query failed.
			CommonUtils2.showVolleyError(error);
			if (listener != null) {
				listener.onUpdate(null);
			}
		}
	};
}
