package com.mivaro.mobile.mp.snmodule.user;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Process-wide store of the last user info reported through UserModule. All state is static.
 */
public class UserInfoProvider
{
    private static final String DEFAULT_USER_ID = "default_user";
    private static String mKeyOfUserId;
    private static Bundle mUserInfo;


    /**
     * Falls back to "default_user" when there is no bundle, the bundle is empty, the key is
     * missing, or the value is empty.
     */
    public static String getUserId()
    {
        if(null == mUserInfo || mUserInfo.isEmpty() || !mUserInfo.containsKey(mKeyOfUserId))
        {
            return DEFAULT_USER_ID;
        }

        String userId = mUserInfo.getString(mKeyOfUserId);
        if (TextUtils.isEmpty(userId))
        {
            return DEFAULT_USER_ID;
        }

        return userId;
    }


    public static void updateUserInfo(String keyOfUserId, Bundle userInfo)
    {
        mKeyOfUserId = keyOfUserId;
        mUserInfo = userInfo;
    }


    /**
     * Instance method that returns the shared static bundle. It is null until updateUserInfo runs.
     */
    public Bundle getUserInfo()
    {
        return mUserInfo;
    }
}
