package com.mivaro.mobile.mp.snmodule.system;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.PixelUtil;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.util.SMPLog;

import java.util.Locale;

/**
 * React Native bridge module, exposed to JS as "SSystemModule". It reports the address and device
 * or screen info. The address calls depend on the SystemInterface given at construction, which may
 * be null.
 */
public class SystemModule extends SBaseModule
{
    private ReactApplicationContext reactContext;
    private SystemInterface systemInterface;


    public SystemModule(ReactApplicationContext reactContext, SystemInterface systemInterface)
    {
        super(reactContext);
        SMPLog.i(getName(), "init");
        this.reactContext = reactContext;
        this.systemInterface = systemInterface;
    }


    /**
     * Returns true when no SystemInterface was registered, and logs the reason. Every address call
     * checks this first.
     */
    private boolean absenceInterface()
    {
        if(systemInterface == null)
        {
            SMPLog.e("SSystemModule", "before invoke, by SMPManager, register interface first");
            return true;
        }
        return false;
    }


    /**
     * Key names match AppAddress fields one to one. Values may be null, because AppAddress never
     * fills defaults.
     */
    private WritableMap getAddressMap() {
        AppAddress appAddress = systemInterface.address();
        WritableMap map = Arguments.createMap();
        map.putString("provinceName", appAddress.getProvinceName());
        map.putString("provinceLesCode", appAddress.getProvinceLesCode());
        map.putString("cityName", appAddress.getCityName());
        map.putString("cityLesCode", appAddress.getCityLesCode());
        map.putString("districtName", appAddress.getDistrictName());
        map.putString("districtLesCode", appAddress.getDistrictLesCode());
        map.putString("townName", appAddress.getTownName());
        map.putString("townLesCode", appAddress.getTownLesCode());
        return map;
    }


    @ReactMethod
    public void getAddress(Callback successCB, Callback failCB)
    {
        if(absenceInterface())
        {
            failCB.invoke();
            return;
        }
        successCB.invoke(getAddressMap());
    }


    /**
     * Blocking synchronous method: it runs on the JS thread and the JS caller waits for the
     * result. Without an interface it returns null, where the async variant calls failCB.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap getAddressSync()
    {
        if(absenceInterface())
        {
            return null;
        }
        return getAddressMap();
    }


    @ReactMethod
    public void getSystemInfo(Callback successCB, Callback failCB)
    {
        Activity context = getCurrentActivity();
        if(context == null) {
            failCB.invoke();
            return;
        }
        successCB.invoke(getSystemInfo(context));
    }


    /**
     * Unlike the async variant, a missing Activity gives an empty map here, not a failure signal.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap getSystemInfoSync()
    {
        Activity context = getCurrentActivity();
        if(context == null)
        {
            return Arguments.createMap();
        }
        return getSystemInfo(context);
    }


    @Override
    public void initialize()
    {
        super.initialize();
        SMPLog.i(getName(), "initialize");
    }


    @Override
    public void onCatalystInstanceDestroy()
    {
        super.onCatalystInstanceDestroy();
        SMPLog.i(getName(), "onCatalystInstanceDestroy");
    }


    private WritableMap getSystemInfo(Activity context)
    {
        String brand = Build.BRAND;
        String modal = Build.MODEL;

        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width is forced to the shorter side whatever the orientation. For example, a landscape
        // 1920x1080 display reports width 1080 and height 1920.
        float screenWidth = metrics.widthPixels;
        float screenHeight = metrics.heightPixels;
        if(screenWidth > screenHeight)
        {
            screenWidth = metrics.heightPixels;
            screenHeight = metrics.widthPixels;
        }

        Rect rect = new Rect();
        // Visible frame excludes system bars, so it can be smaller than the display metrics.
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        float windowWidth = rect.width();
        float windowHeight = rect.height();
        if(windowWidth > windowHeight)
        {
            windowWidth = rect.height();
            windowHeight = rect.width();
        }

        // Stays 0 when the platform dimen is not found.
        float statusBar = 0;
        int resourceId = reactContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
        {
            statusBar = reactContext.getResources().getDimensionPixelSize(resourceId);
        }

        String language = Locale.getDefault().getLanguage();
        String version = Build.VERSION.RELEASE;

        WritableMap systemInfo = Arguments.createMap();

        systemInfo.putString("brand", brand);
        systemInfo.putString("model", modal);
        // Pixel values go to JS in DIP. For example, with density 3.0, 1080 px becomes 360.
        systemInfo.putDouble("screenWidth", PixelUtil.toDIPFromPixel(screenWidth));
        systemInfo.putDouble("screenHeight", PixelUtil.toDIPFromPixel(screenHeight));
        systemInfo.putDouble("contentHeight", PixelUtil.toDIPFromPixel(context.findViewById(android.R.id.content).getHeight()));
        systemInfo.putDouble("windowWidth", PixelUtil.toDIPFromPixel(windowWidth));
        systemInfo.putDouble("windowHeight", PixelUtil.toDIPFromPixel(windowHeight));
        systemInfo.putDouble("statusBarHeight", PixelUtil.toDIPFromPixel(statusBar));
        systemInfo.putDouble("pixelRatio", metrics.density);
        systemInfo.putString("language", language);
        systemInfo.putString("system", version);
        systemInfo.putString("platform", "android");

        // app, version and deviceId keys appear only when an interface is registered, so JS must
        // handle their absence.
        if(systemInterface != null)
        {
            systemInfo.putString("app", systemInterface.app());
            systemInfo.putString("version", systemInterface.version());
            systemInfo.putString("deviceId", systemInterface.deviceId(context));
        }

        return systemInfo;
    }


    @Override
    public String getName()
    {
        return "SSystemModule";
    }
}
