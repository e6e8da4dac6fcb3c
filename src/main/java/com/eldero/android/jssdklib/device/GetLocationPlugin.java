/*
 * Gets the device position, or the distance from it to a given point, for a web page. execute
 * builds a fresh LocationService2 bound to locationHandler and records the request type and
 * target. requestLocation then starts locating or asks for coarse location permission with request
 * code 1, and a granted result starts locating from onRequestPermissionResult. The service reports
 * back through locationHandler, which stops locating, cancels the timer and answers
 * callbackContext with the location object or a formatted distance.
 */
package com.eldero.android.jssdklib.device;

import android.Manifest.permission;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.utilslibrary.ToastUtils2;

import location.JsConstants;
import location.LocationService2;

import java.text.DecimalFormat;
import java.util.Timer;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取地理位置
 */
public class GetLocationPlugin extends BaseCordovaPlugin {
	
	private LocationService2 locationClient;
	/**
	 * "0" for getLocation and "1" for getDistance; locationHandler reads it to choose the reply.
	 */
	private String requestType;

	private Timer timer;
	
	/**
	 * Expected as "lat,lng", e.g. "30.5,114.3", and empty for getLocation.
	 */
	private String targetCoords;//目标点坐标

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(locationClient != null){
			locationClient.stopLocation();//停止定位
		}
		if(timer != null){
			timer.cancel();
		}
	}
	
	/**
	 * Rounds to two decimals, e.g. 12.3456 becomes "12.35"; at least one integer digit is kept, so
	 * 0.5 gives "0.50".
	 */
	private DecimalFormat distanceFormat = new DecimalFormat("######0.00");//保留两位小数

	/**申请权限的结果*/
	@Override
	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
		super.onRequestPermissionResult(requestCode, permissions, grantResults);
		// Code 1 matches the request made in requestLocation; any other code, an empty result or a
		// denial ends the call with an error.
		if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			locationClient.startLocation();
		} else {
			ToastUtils2.showText("无法获取权限");
			callbackContext.error("无法获取权限");
		}
	}
	
	@Override
	protected boolean execute(String action, JSONArray args) throws JSONException {
		if(!JsConstants.statisticsEnabled){
			ToastUtils2.showText("设备能力组件未被开启");
			return true;
		}
		
		// Each call replaces the previous client and timer, so handleMessage and onDestroy act
		// only on the latest ones.
		locationClient = new LocationService2(locationHandler);
		timer = new Timer();

		if ("getLocation".equals(action)) {
			requestType = "0";
			targetCoords = "";

			requestLocation();
		} else if("getDistance".equals(action)){
			requestType = "1";
			targetCoords = args.getString(0);

			requestLocation();
		}
		return true;
	}

	private void requestLocation(){
		if (cordova.hasPermission(permission.ACCESS_COARSE_LOCATION)) {
			locationClient.startLocation();
		} else {
			cordova.requestPermission(this, 1, permission.ACCESS_COARSE_LOCATION);
		}
	}

	private Handler locationHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// 456 carries the location in the message Bundle; 123 is handled as a timeout.
			switch (msg.what) {
				case 456:
					locationClient.locationClient.stopLocation();
					if(timer != null){
						timer.cancel();
					}
                    Bundle data=msg.getData();
					JSONObject obj = new JSONObject();

                    try {
						obj.put("latitude",data.getDouble("latitude",0.0));
						obj.put("longitude",data.getDouble("longitude",0.0));
						obj.put("detailAddress",data.getString("addrStr",""));
						obj.put("cityName",data.getString("city",""));
						// An empty city only adds a toast; the result is still sent below.
						if("".equals(data.getString("city",""))){
							ToastUtils2.showText("定位超时！");
						}
						obj.put("region",data.getString("district",""));
						PluginResult result = new PluginResult(PluginResult.Status.OK, obj);
						if("0".equals(requestType)){
							callbackContext.sendPluginResult(result);
						}else{
							double latitude = data.getDouble("latitude",0.0);
							double longitude = data.getDouble("longitude",0.0);

							String targetLatitude;
							String targetLongitude;
							// E.g. "30.5,114.3" splits into "30.5" and "114.3"; without a comma
							// coords[1] throws, and non-numbers fail in parseDouble, both caught
							// below as a format error.
							String[] coords = targetCoords.split(",");
							targetLatitude = coords[0];
							targetLongitude = coords[1];
							
							double targetLat = Double.parseDouble(targetLatitude);
							double targetLng = Double.parseDouble(targetLongitude);
							
							double distance = locationClient.calculateDistance(targetLat,targetLng,latitude,longitude);
							
							// The distance is formatted and given a "km" suffix, e.g. 12.3456
							// gives "12.35km".
							callbackContext.success(distanceFormat.format(distance) + "km");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
						callbackContext.error("目标坐标格式错误");
					}
                    break;
				case 123:
					locationClient.locationClient.stopLocation();
					if(timer != null){
						timer.cancel();
					}
					callbackContext.error("定位超时");
					ToastUtils2.showText("定位超时！");
					break;
			}
		};
	};
}
