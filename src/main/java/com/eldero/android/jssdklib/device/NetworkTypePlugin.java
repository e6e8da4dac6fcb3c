/*
 * Returns the network type string from AppContext to the page for getNetworkType, behind the same
 * statisticsEnabled gate as CommunicationPlugin; other actions return false.
 */
package com.eldero.android.jssdklib.device;

import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.utilslibrary.AppContext;
import com.eldero.android.utilslibrary.ToastUtils2;

import location.JsConstants;

import org.json.JSONArray;

/**
 * 网络状态
 */
public class NetworkTypePlugin extends BaseCordovaPlugin {
	@Override
	protected boolean execute(String action, JSONArray args) {
		if(!JsConstants.statisticsEnabled){
			ToastUtils2.showText("设备能力组件未被开启");
			return true;
		}
		
		if ("getNetworkType".equals(action)) {
			String networkType = AppContext.getNetworkType();
			// "unknown" and "none" only add a toast; the type is still sent as success.
			if("unknown".equals(networkType) || "none".equals(networkType)){
				ToastUtils2.showText("当前无网络连接！");
			}
			callbackContext.success(networkType);
			return true;
		}
		return false;
	}
}
