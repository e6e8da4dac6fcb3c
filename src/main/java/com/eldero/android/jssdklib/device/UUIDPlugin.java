/*
 * Answers getUUID once READ_PHONE_STATE is available. On Android 6.0 and later it checks the
 * permission and, if it is missing, requests it with code 1, and onRequestPermissionResult then
 * completes the call. The success value is always the empty string.
 */
package com.eldero.android.jssdklib.device;

import android.Manifest.permission;
import android.content.pm.PackageManager;
import android.os.Build;

import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.utilslibrary.ToastUtils2;

import location.JsConstants;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 获取唯一ID组件
 */
public class UUIDPlugin extends BaseCordovaPlugin {
	@Override
	protected boolean execute(String action, JSONArray args) {
		if(!JsConstants.statisticsEnabled){
			ToastUtils2.showText("设备能力组件未被开启");
			return true;
		}

		if("getUUID".equals(action)){
			//Android 6.0之前不需要动态获取权限
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				boolean hasPermission = cordova.hasPermission(permission.READ_PHONE_STATE);
				if(hasPermission){
					callbackContext.success("");
				}else{
					// The callback stays open here; the result comes from
					// onRequestPermissionResult.
					cordova.requestPermission(this, 1, permission.READ_PHONE_STATE);
				}
			}else{
				callbackContext.success("");
			}
			return true;
		}
		return false;
	}

	@Override
	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
		super.onRequestPermissionResult(requestCode, permissions, grantResults);
		// Only code 1 with a granted first result succeeds; anything else shows a toast and
		// reports an error.
		if(requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
			callbackContext.success("");
		}else{
			ToastUtils2.showText("无法获取权限");
			callbackContext.error("无法获取权限");
		}
	}

}
