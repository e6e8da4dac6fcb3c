package com.eldero.android.jssdklib.intent;

import android.content.Intent;
import android.text.TextUtils;

import com.eldero.android.utilslibrary.ToastUtils2;

import location.JsConstants;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class WebviewUrlPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

        if(!JsConstants.uploadEnabled){
            ToastUtils2.showText("页面窗口控制组件未被开启");
            return true;
        }

        if ("showOrHiddenNav".endsWith(action)) {
            String topType = args.getString(0);
            String url = args.getString(1);
            String title = args.getString(2);
            String ename = args.getString(3);
            if (!TextUtils.isEmpty(url)) {
                WebviewActivity.startWebview(cordova.getActivity(), url, title, ename, topType);
            }
            callbackContext.success("打开新容器成功");
            return true;
        }

        if ("closeWebView".endsWith(action)) {
            cordova.getActivity().finish();
            callbackContext.success("关闭容器成功");
            return true;
        }

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
