package com.mivaro.mobile.mp.snmodule.user;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.snmodule.user.callback.GetUserInfoCallback;
import com.mivaro.mobile.mp.snmodule.user.callback.LoginCallback;
import com.mivaro.mobile.mp.util.SMPLog;

/**
 * JS-facing user module. Every method is a no-op when no UserInterface was registered: the
 * callback is then never invoked.
 */
@ReactModule(name = UserModule.MODULE_NAME)
public class UserModule extends SBaseModule
{
    public final static String MODULE_NAME = "UserModule";
    private UserInterface userInterface;


    public UserModule(ReactApplicationContext reactContext, UserInterface userInterface)
    {
        super(reactContext);
        this.userInterface = userInterface;
    }


    private boolean absenceInterface()
    {
        if(userInterface == null)
        {
            SMPLog.e("UserModule", "before invoke, by SMPManager, register interface first");
            return true;
        }
        return false;
    }


    /**
     * The token is handed to JS as returned, with no null check.
     */
    @ReactMethod
    public void getDeviceToken(Callback responseCallback)
    {
        if(absenceInterface())
        {
            return;
        }
        responseCallback.invoke(userInterface.getDeviceToken());
    }


    @ReactMethod
    public void getDfpToken(Callback responseCallback)
    {
        if(absenceInterface())
        {
            return;
        }
        responseCallback.invoke(userInterface.getDfpToken());
    }


    @ReactMethod
    public void getNewDetect(String appId, Callback responseCallback) {
        if(absenceInterface())
        {
            return;
        }
        responseCallback.invoke(userInterface.getNewDetect(appId));
    }


    @ReactMethod
    public void getUserInfo(final Callback responseCallback)
    {
        if(absenceInterface())
        {
            return;
        }
        // A failure reports only result "fail". The error code and message are not forwarded to
        // JS.
        userInterface.getUserInfo(new GetUserInfoCallback()
        {
            @Override
            public void onQueryFail(int errCode, String errMsg)
            {
                WritableMap result = Arguments.createMap();
                result.putString("result", "fail");
                responseCallback.invoke(result);
            }

            @Override
            public void onQuerySuccess(@NonNull String keyNameOfUserId, @NonNull Bundle extra)
            {
                UserInfoProvider.updateUserInfo(keyNameOfUserId, extra);
                WritableMap userInfo = Arguments.fromBundle(extra);
                userInfo.putString("result", "success");
                responseCallback.invoke(userInfo);
            }
        });
    }


    @ReactMethod
    public void isLogin(Callback callback)
    {
        if(absenceInterface())
        {
            return;
        }
        WritableMap result = Arguments.createMap();
        // Synchronous check. It always answers with result "success" or "fail".
        result.putString("result", userInterface.isLogin() ? "success" : "fail");
        callback.invoke(result);
    }


    @ReactMethod
    public void login(final Callback callback)
    {
        if(absenceInterface())
        {
            return;
        }

        // Without a current Activity the callback is never invoked.
        final Activity context = getCurrentActivity();
        if(context == null)
        {
            return;
        }

        // The host login runs on the UI thread because it receives the Activity and may start UI.
        context.runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                userInterface.login(context, new LoginCallback() {
                    @Override
                    public void invoke(int requestCode) {
                        WritableMap userInfo = Arguments.createMap();
                        // 1 = success, 2 = fail, 3 = cancel
                        switch (requestCode) {
                            case 1:
                                userInfo.putString("result", "success");
                                break;
                            case 2:
                                userInfo.putString("result", "fail");
                                break;
                            case 3:
                                userInfo.putString("result", "cancel");
                                break;
                        }

                        callback.invoke(userInfo);
                    }
                });
            }
        });
    }


    @Override
    public String getName() {
        return MODULE_NAME;
    }

}
