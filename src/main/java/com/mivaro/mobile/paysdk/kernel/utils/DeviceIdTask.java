package com.mivaro.mobile.paysdk.kernel.utils;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.ifaa.sdk.auth.IAuthenticator;

/**
 * 获取设备ID的异步任务
 */
public class DeviceIdTask extends AsyncTask<Void, Void, String> {

    private IAuthenticator mAuthenticator;

    public DeviceIdTask(IAuthenticator authenticator){
        mAuthenticator = authenticator;
    }

    /**
     * Returns null when no authenticator was given. The result is read through get(), since
     * onPostExecute does nothing.
     */
    @Override
    protected String doInBackground(Void... voids) {
        String ifaaDeviceId = null;
        if (mAuthenticator != null){
            ifaaDeviceId = mAuthenticator.getDeviceId();
            if (TextUtils.isEmpty(ifaaDeviceId)){ // 如果获取的设备ID为null或空串，重试一次
                ifaaDeviceId = mAuthenticator.getDeviceId();
            }
        }

        return ifaaDeviceId;
    }

    @Override
    protected void onPostExecute(String ifaaDeviceId) {
    }
}
