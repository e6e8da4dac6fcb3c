/*
 * Handles the share action by reading title, URL, content and image fields from the first argument
 * object. It performs no share and sends nothing back through a callback.
 */
package com.eldero.android.jssdklib.share;

import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.utilslibrary.ToastUtils2;

import location.JsConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享插件
 */
public class SharePlugin extends BaseCordovaPlugin {

    @Override
    protected boolean execute(String action, JSONArray args) throws JSONException {
        // A disabled flag shows a toast and returns true, so the call is treated as handled.
        if (!JsConstants.authEnabled) {
            ToastUtils2.showText("社交分享组件未被开启");
            return true;
        }
        if("onMenuShare".equals(action)) {
            // 仅读取分享参数，不执行分享
            JSONObject argsObj = args.optJSONObject(0);
            final String titleStr = argsObj.optString("titleStr", "");
            final String shareUrlStr = argsObj.optString("shareUrlStr", "");
            final String contentStr = argsObj.optString("contentStr", "");
            final String imageStr = argsObj.optString("imageStr", "");

            // No callback is invoked, so the JavaScript side gets no success or error for this
            // action.
            return true;
        } else {
            return false;
        }
    }
}
