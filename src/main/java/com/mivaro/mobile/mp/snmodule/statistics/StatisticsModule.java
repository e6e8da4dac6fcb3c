package com.mivaro.mobile.mp.snmodule.statistics;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.module.annotations.ReactModule;
import com.mivaro.mobile.mp.SMPContext;
import com.mivaro.mobile.mp.sloader.SMPVersion;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.snmodule.exception.ExceptionsInterface;
import com.mivaro.mobile.mp.util.SMPLog;

import java.util.HashMap;
import java.util.Map;

@ReactModule(name = "StatisticsModule")
public class StatisticsModule extends SBaseModule implements LifecycleEventListener {

    private StatisticsInterface statisticsInterface;
    private ExceptionsInterface exceptionsInterface;
    /**
     * mNewPageName and mExtMap are set together in setPageInfo and cleared together after onPause.
     * An empty name means no page exit is pending.
     */
    private String mNewPageName;
    private Map<String, String> mExtMap;

    public StatisticsModule(ReactApplicationContext reactContext, StatisticsInterface statisticsInterface, ExceptionsInterface exceptionsInterface) {
        super(reactContext);
        this.statisticsInterface = statisticsInterface;
        this.exceptionsInterface = exceptionsInterface;
    }

    @Override
    public String getName() {
        return "StatisticsModule";
    }

    @Override
    public void initialize() {
        super.initialize();
        // Registering here is what lets onHostPause report the exit of the current page.
        getReactApplicationContext().addLifecycleEventListener(this);
    }

    @Override
    public void onHostResume() {
        SMPLog.i(getName(), "onHostResume");
    }

    @Override
    public void onHostPause() {
        SMPLog.i(getName(), "onHostPause");

        //记录退出
        Activity activity = getCurrentActivity();
        // With no activity, the pending page stays stored. It is reported by the next setPageInfo
        // or host pause.
        if (activity == null) {
            return;
        }

        // The name is cleared afterwards, so a second host pause does not report the same page
        // exit again.
        if (!TextUtils.isEmpty(mNewPageName)) {
            try {
                if (null != mExtMap) {

                    if (SMPLog.logEnabled) {
                        SMPLog.e("StatisticsModule", "current appid is = " + SMPVersion.getMPVersion(getReactApplicationContext(), SMPContext.getCurrentAppId(getReactApplicationContext())));
                    }

                    // snmpv is added to the ext map only on this host-pause exit, not on the exit
                    // reported from setPageInfo.
                    mExtMap.put("snmpv", SMPVersion.getMPVersion(getReactApplicationContext(), SMPContext.getCurrentAppId(getReactApplicationContext())));
                }
            } catch (Exception e) {
                SMPLog.e("StatisticsModule", e.getMessage());
            }

            statisticsInterface.onPause(activity, mNewPageName, mExtMap);

            //统计完成之后清空掉数据
            mNewPageName = "";
            mExtMap = null;
        }

    }

    @Override
    public void onHostDestroy() {
        SMPLog.i(getName(), "onHostDestroy");
    }

    /**
     * 异常上报
     */
    @ReactMethod
    public void miniProgramError(ReadableMap readableMap) {
        if (absenceExceptionsInterface()) {
            return;
        }

        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }

        if (readableMap == null) {
            SMPLog.e(getName(), "readableMap is null");
            return;
        }
        Map<String, String> errorMap = toStringHashMap(readableMap);
        exceptionsInterface.miniProgramError(activity, errorMap);
    }

    /**
     * 进入页面
     */
    @ReactMethod
    public void setNewPageName(ReadableMap readableMap) {
        // Same as setPageInfo with no extras. The ext map becomes an empty map, not null.
        setPageInfo(readableMap, null);
    }

    /**
     * 进入页面
     */
    @ReactMethod
    public void setPageInfo(ReadableMap readableMap, ReadableMap readableMap1) {
        if (absenceInterface()) {
            return;
        }

        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }

        if (readableMap == null) {
            SMPLog.e(getName(), "readableMap is null");
            return;
        }
        String newPageName = readableMap.getString("newPageName");

        // Returning here leaves the previous page pending, so it is not paused by an invalid call.
        if (TextUtils.isEmpty(newPageName)) {
            SMPLog.e(getName(), "newPageName is null or empty");
            return;
        }

        // The old page's onPause is always sent before the new page's onResume.
        if (!TextUtils.isEmpty(mNewPageName)) { //退出老页面
            statisticsInterface.onPause(activity, mNewPageName, mExtMap);
            //统计完成之后清空掉数据
            mNewPageName = "";
            mExtMap = null;
        }

        // toStringHashMap never returns null, so mExtMap is non-null whenever mNewPageName is
        // non-empty.
        Map<String, String> extMap = toStringHashMap(readableMap1);
        statisticsInterface.onResume(activity, newPageName, extMap);
        mNewPageName = newPageName;
        mExtMap = extMap;
    }

    /**
     * 批量点击
     */
    @ReactMethod
    public void setPlayInfo(ReadableMap readableMap, ReadableMap readableMap1) {
        if (absenceInterface()) {
            return;
        }

        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }

        if (readableMap == null) {
            SMPLog.e(getName(), "readableMap is null");
            return;
        }
        Map<String, String> playInfoMap = toStringHashMap(readableMap);
        // A map whose values are all non-strings converts to empty and is rejected here.
        if (playInfoMap.isEmpty()) {
            SMPLog.e(getName(), "readableMap is empty");
            return;
        }

        statisticsInterface.setPlayInfo(activity, playInfoMap, toStringHashMap(readableMap1));
    }

    /**
     * 页面统计
     */
    @ReactMethod
    public void setPlayingInfo(ReadableMap readableMap, ReadableMap readableMap1) {
        if (absenceInterface()) {
            return;
        }

        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }

        // Unlike the other events, null input maps are passed on as null rather than converted to
        // empty maps.
        Map<String, String> playingMap = null;
        Map<String, String> extMap = null;
        if (null != readableMap) {
            playingMap = toStringHashMap(readableMap);
        }

        if (null != readableMap1) {
            extMap = toStringHashMap(readableMap1);
        }

        statisticsInterface.setPlayingInfo(activity, playingMap, extMap);
    }

    /**
     * spm统计
     */
    @ReactMethod
    public void setSPMClick(ReadableMap readableMap) {
        if (absenceInterface()) {
            return;
        }

        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }

        if (readableMap == null) {
            SMPLog.e(getName(), "readableMap is null");
            return;
        }
        Map<String, String> spmMap = toStringHashMap(readableMap);
        if (spmMap.isEmpty()) {
            SMPLog.e(getName(), "readableMap is empty");
            return;
        }
        statisticsInterface.setSPMClick(activity, spmMap);
    }

    /**
     * 自定义事件
     */
    @ReactMethod
    public void setCustomEvent(String eventName, ReadableMap readableMap) {
        if (absenceInterface()) {
            return;
        }

        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }

        if (TextUtils.isEmpty(eventName)) {
            SMPLog.e(getName(), "eventName is empty or null");
            return;
        }
        if (readableMap == null) {
            SMPLog.e(getName(), "readableMap is null");
            return;
        }
        Map<String, String> eventMap = toStringHashMap(readableMap);
        if (eventMap.isEmpty()) {
            SMPLog.e(getName(), "readableMap is empty");
            return;
        }
        statisticsInterface.setCustomEvent(activity, eventName, eventMap);
    }

    /**
     * 统计搜索
     */
    @ReactMethod
    public void setSearchInfo(ReadableMap readableMap, ReadableMap readableMap1) {
        if (absenceInterface()) {
            return;
        }

        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }

        if (readableMap == null) {
            SMPLog.e(getName(), "searchInfo is null");
            return;
        }

        // A fresh map is built on each call, so adding snmpid never changes the JS input. snmpid
        // overwrites any key of the same name sent from JS.
        Map<String, String> stringHashMap = toStringHashMap(readableMap1);
        stringHashMap.put("snmpid", SMPContext.getCurrentAppId(getReactApplicationContext()));
        statisticsInterface.setSearchInfo(activity, toStringHashMap(readableMap), stringHashMap);
    }

    // --------------- private method---------------

    private boolean absenceInterface() {
        if (statisticsInterface == null) {
            SMPLog.e(getName(), "before invoke, by SMPManager, register interface first");
            return true;
        }

        return false;
    }

    private boolean absenceExceptionsInterface() {
        if (exceptionsInterface == null) {
            SMPLog.e(getName(), "before invoke, by SMPManager, register exceptions interface first");
            return true;
        }

        return false;
    }

    /**
     * Copies only String-typed entries into a new mutable HashMap. Numbers, booleans, nulls,
     * arrays and nested maps are logged and dropped. For example, {a:"x", b:1, c:null} gives
     * {a=x}. A null input gives an empty map.
     */
    private Map<String, String> toStringHashMap(ReadableMap readableMap) {
        Map<String, String> map = new HashMap<>();

        if (readableMap == null) {
            return map;
        }
        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            if (readableMap.getType(key) == ReadableType.String) {
                map.put(key, readableMap.getString(key));
            } else {
                SMPLog.e(getName(), "key" + key + "is not String type");
            }
        }

        return map;
    }

}
