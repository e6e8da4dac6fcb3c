/*
 * Cordova plugin that exposes the locally stored login to page scripts. It reports, clears or
 * returns the "userinfo" JSON kept by SpHelper under "user_info", and fetches a ticket from
 * JsConstants.ticketUrl using the stored token. When no login is stored, loginApp opens a login
 * activity named in manifest meta-data, and onActivityResult finishes that call with either a
 * ticket or the not-logged-in message. The context of the latest execute call is kept in a field
 * for this hand-off.
 */
package com.eldero.android.jssdklib.login;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.eldero.android.utilslibrary.SpHelper;
import com.eldero.android.utilslibrary.ToastUtils2;

import location.JsConstants;
import sdk.bridge.core.common.http.ServiceLocator;
import shared.sdk.core.config.net.TicketService;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录模块插件
 */
public class LoginPlugin extends CordovaPlugin {

    /**
     * Overwritten on every execute and read only by onActivityResult. Any call made while the
     * login activity is open replaces it.
     */
    private CallbackContext callbackContext;

    /**
     * Needs a stored login and takes the token from its "token" key. If that JSON cannot be
     * parsed, the request still goes out with an empty token.
     */
    public void getTicket(CallbackContext callbackContext) {
        String jsonStr = SpHelper.getInstance("user_info").getString("userinfo", "");
        String token = "";
        if (jsonStr != null && !"".equals(jsonStr)) {
            try {
                JSONObject object = new JSONObject(jsonStr);
                token = object.optString("token", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The request runs asynchronously through enqueue. Both callbacks answer the context
            // passed in as a parameter, not the field.
            ServiceLocator.intance.create(TicketService.class).requestTicket(JsConstants.ticketUrl, token).enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    ToastUtils2.showText("请求票据接口失败");
                    callbackContext.error("请求票据接口失败");
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // A non-2xx status yields an error, and only a 2xx body is passed to the page
                    // as the ticket.
                    if (!response.isSuccessful()) {
                        callbackContext.error("请求票据接口失败");
                        return;
                    }
                    String ticket = response.body();
                    callbackContext.success(ticket);
                }
            });
        } else {
            callbackContext.error("未登录");
        }
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;
        // When this switch is off, every action is claimed with true and its callback is never
        // answered; only a toast appears.
        if (!JsConstants.logEnabled) {
            ToastUtils2.showText("用户相关组件未被开启");
            return true;
        }
        if ("loginApp".equals(action)) {
            CordovaInterface cordovaInterface = cordova;
            String jsonStr = SpHelper.getInstance("user_info").getString("userinfo", "");
            if (!TextUtils.isEmpty(jsonStr)) {
                callbackContext.success("已登录");
            } else {
                Intent intent = new Intent();
                String clzName = "";
                try {
                    // The login activity class name is read from application meta-data under
                    // "HANWEBJSSDK_LOGINCLASSMAME", and the manifest key must use that exact
                    // spelling.
                    Bundle metaData = cordova.getActivity().getPackageManager().getApplicationInfo(cordova.getActivity().getPackageName(), PackageManager.GET_META_DATA).metaData;
                    if (metaData != null) {
                        clzName = metaData.getString("HANWEBJSSDK_LOGINCLASSMAME");
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // With no class configured, the call succeeds with the not-logged-in message
                // instead of failing.
                if (!"".equals(clzName) && clzName != null) {
                    intent.setComponent(new ComponentName(this.cordova.getActivity().getPackageName(), clzName));
                    // Request code 1122 is the value onActivityResult matches. Starting through
                    // the Cordova interface routes the result back to this plugin.
                    cordovaInterface.startActivityForResult(LoginPlugin.this, intent, 1122);
                } else {
                    callbackContext.success("未登录");
                }
            }
            return true;
        } else if ("logout".equals(action)) {
            String jsonStr = SpHelper.getInstance("user_info").getString("userinfo", "");
            if (TextUtils.isEmpty(jsonStr)) {
                callbackContext.success("暂无用户登录信息");
            } else {
                // Only "userinfo" and "type" are removed, and any other keys under "user_info" are
                // left in place.
                SpHelper.getInstance("user_info").remove("userinfo");
                SpHelper.getInstance("user_info").remove("type");
                callbackContext.success("注销成功");
            }
            return true;
        } else if ("getUserInfo".equals(action)) {
            String jsonStr = SpHelper.getInstance("user_info").getString("userinfo", "");
            if (TextUtils.isEmpty(jsonStr)) {
                callbackContext.success("未登录");
            } else {
                // The stored JSON is returned as a raw string without being parsed.
                callbackContext.success(jsonStr);
            }
            return true;
        } else if ("getTicket".equals(action)) {
            getTicket(callbackContext);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A successful login answers with a ticket, not the user info. A cancelled result for 1122
        // gives the not-logged-in message, and other request codes are ignored.
        if (requestCode == 1122 && resultCode == Activity.RESULT_OK) {
            String jsonStr = SpHelper.getInstance("user_info").getString("userinfo", "");
            if (TextUtils.isEmpty(jsonStr)) {
                callbackContext.success("未登录");
            } else {
                getTicket(callbackContext);
            }
        } else if (requestCode == 1122) {
            callbackContext.success("未登录");
        }
    }
}
