/*
 * Cordova plugin whose execute only applies a gate: while JsConstants.statisticsEnabled is false
 * it shows a toast and returns true, and otherwise it returns false for every action.
 */
package com.eldero.android.jssdklib.communication;

import android.content.pm.PackageManager;

import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.utilslibrary.ToastUtils2;

import location.JsConstants;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 通信模块
 */
public class CommunicationPlugin extends BaseCordovaPlugin {

	@Override
	protected boolean execute(String action, JSONArray args) throws JSONException {
		if(!JsConstants.statisticsEnabled){
			ToastUtils2.showText("设备能力组件未被开启");
			return true;
		}

		return false;
	}

	@Override
	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
		super.onRequestPermissionResult(requestCode, permissions, grantResults);
		// Shows one toast at the first denied result and stops, so several denials still give a
		// single message.
		for (int result : grantResults) {
			if (result == PackageManager.PERMISSION_DENIED) {
				ToastUtils2.showText("无法获取权限");
				return;
			}
		}
	}

}
