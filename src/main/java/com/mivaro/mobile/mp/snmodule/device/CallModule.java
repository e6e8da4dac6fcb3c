package com.mivaro.mobile.mp.snmodule.device;

import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.util.SMPLog;

/**
 * Opens the dialer with the number filled in. ACTION_DIAL shows the number and does not place the
 * call itself.
 */
public class CallModule extends SBaseModule {

    ReactApplicationContext reactContext;

    public CallModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "SCallModule";
    }

    @ReactMethod
    public void makePhoneCall(ReadableMap readableMap, Callback successCallback, Callback failCallback) {
        if (readableMap.hasKey("phoneNumber")) {
            final Uri uri = Uri.parse("tel:" + readableMap.getString("phoneNumber"));
            final Intent phoneIntent = new Intent(Intent.ACTION_DIAL, uri);

            // The activity is started on the UI thread. Any exception there, for example when
            // there is no current activity, is only logged.
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        CallModule.this.reactContext.getCurrentActivity().startActivity(phoneIntent);
                    } catch (Exception e) {
                        SMPLog.e(e.getMessage());
                    }
                }
            });

            // Success is reported as soon as the start is queued, before the dialer actually
            // opens.
            successCallback.invoke("success makePhoneCall");
        } else {
            failCallback.invoke("failed no phoneNumber");
        }
    }
}
