/*
 * Starts a camera scan activity for the QR code action and returns its text result to JavaScript.
 * Execute first checks the JsConstants.statisticsEnabled flag, then makes sure the camera
 * permission is held before calling startCapture. The permission callback and the activity-result
 * callback both use request code 1. The scan result, or a permission error, is delivered through
 * callbackContext.
 */
package com.eldero.android.jssdklib.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.utilslibrary.ToastUtils2;

import location.JsConstants;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 扫码插件
 */
public class QRCodePlugin extends BaseCordovaPlugin {
    @Override
    protected boolean execute(String action, JSONArray args) throws JSONException {
        // When the flag is off, a toast is shown and true is returned, so Cordova treats the
        // action as handled even though no callback is ever sent.
        if (!JsConstants.statisticsEnabled) {
            ToastUtils2.showText("设备能力组件未被开启");
            return true;
        }
        if("getQRCode".equals(action)) {
            // 6.0以上版本，请求CAMERA权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (cordova.hasPermission(Manifest.permission.CAMERA)) {
                    startCapture();
                } else { // 没有获取到CAMERA权限，请求权限
                    // Request code 1 is the value onRequestPermissionResult checks before it
                    // starts the scan.
                    cordova.requestPermission(this, 1, Manifest.permission.CAMERA);
                }
            } else { // 6.0以下版本，直接扫码
                startCapture();
            }
            // True only reports that the action was accepted; the result arrives later through
            // onActivityResult.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK sends a reply; any other result code leaves the JavaScript callback
        // unanswered.
        if (resultCode == Activity.RESULT_OK) {
            String resultStr = intent.getStringExtra("result");
            callbackContext.success(resultStr);
        }
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
        super.onRequestPermissionResult(requestCode, permissions, grantResults);
        // Any other request code, or an empty grant array, falls into the error branch below.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 获取到CAMERA权限，开始扫码
            startCapture();
        }
        else {
            ToastUtils2.showText("无法获取权限");
            callbackContext.error("无法获取权限");
        }
    }
    // 开始扫码
    private void startCapture() {
        // The "needResult" extra set to "1" and request code 1 route the scanned text back to
        // onActivityResult under the "result" extra.
        Intent intent = new Intent(cordova.getActivity(), com.mivaro.mobile.epa.scancode.CaptureActivity.class);
        intent.putExtra("needResult", "1");
        cordova.startActivityForResult(this, intent, 1);
    }
}
