package com.mivaro.mobile.epa.fingerprintsdk.util;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.ifaa.sdk.auth.IAuthenticator;

/**
 * Reads the device id off the UI thread, then stores it in FpSessionData on the UI thread.
 */
public class DeviceIdTask extends AsyncTask < Void, Void, String> {

    private IAuthenticator authenticator;
    private String deviceId;

    public DeviceIdTask(IAuthenticator authenticator) {
        this.authenticator = authenticator;
    }

    @Override
    protected String doInBackground(Void... params) {
        String result = null;
        if (authenticator != null) {
            authenticator.isSupported();
            result = authenticator.getDeviceId();
        }
        // A null or empty id becomes "", which onPostExecute skips, so a stored id is never
        // replaced by an empty one.
        if (TextUtils.isEmpty(result)) {
            result = "";
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        deviceId = result;
        FpSessionData.setDeviceId(deviceId);
    }
}
