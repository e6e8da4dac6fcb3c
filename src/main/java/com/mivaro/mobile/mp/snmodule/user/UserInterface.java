package com.mivaro.mobile.mp.snmodule.user;

import android.app.Activity;
import android.os.Bundle;

import com.mivaro.mobile.mp.snmodule.user.callback.GetUserInfoCallback;
import com.mivaro.mobile.mp.snmodule.user.callback.LoginCallback;

/**
 * Implemented by the host and passed to UserModule. Login results arrive as codes 1 success, 2
 * fail, 3 cancel.
 */
public interface UserInterface
{
    String getNewDetect(String appId);

    boolean isLogin();

    void login(Activity context, LoginCallback loginCallback);

    void loginWithParams(Activity context, Bundle params, LoginCallback loginCallback);

    void getUserInfo(GetUserInfoCallback userCallback);

    String getDeviceToken();

    String getDfpToken();

}
