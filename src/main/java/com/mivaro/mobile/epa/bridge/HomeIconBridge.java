package com.mivaro.mobile.epa.bridge;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;
import com.mivaro.epa.sminip.snf.module.interfaces.SNFCommonUtilsInterface;
import com.mivaro.mobile.epa.launcher.home.util.HomeAddIconListener;
import com.mivaro.mobile.epa.launcher.home.util.HomeAddIconResult;
import com.mivaro.mobile.epa.launcher.home.util.HomeAddIconUtil;

/**
 * Exposes home-screen icon functions to script callers through callbacks.
 */
public class HomeIconBridge implements SNFCommonUtilsInterface {
    @Override
    public void addIconToHomePage(Activity activity, String iconKey, final Callback promiseCall) {
        // An empty key returns without ever invoking promiseCall.
        if (!TextUtils.isEmpty(iconKey)) {
            HomeAddIconUtil.addIconByKey(activity, iconKey, new HomeAddIconListener() {
                @Override
                public void callBack(HomeAddIconResult homeAddIconResult) {
                    WritableMap writableMap = Arguments.createMap();
                    if (homeAddIconResult != null) {
                        // statusCode is the result's toString, or empty when there is no result.
                        // statusMsg is always empty.
                        writableMap.putString("statusCode", homeAddIconResult.toString());
                    } else {
                        writableMap.putString("statusCode", "");
                    }

                    writableMap.putString("statusMsg", "");
                    promiseCall.invoke(writableMap);
                }
            });
        }
    }

    @Override
    public void iconExistedOnHome(String iconKey, Callback promiseCall) {
        // Same rule as above: an empty key means promiseCall is never invoked.
        if (!TextUtils.isEmpty(iconKey)) {
            boolean isExisted = HomeAddIconUtil.isIconExisted(iconKey);
            WritableMap writableMap = Arguments.createMap();
            writableMap.putBoolean("isExisted", isExisted);
            promiseCall.invoke(writableMap);
        }
    }
}
