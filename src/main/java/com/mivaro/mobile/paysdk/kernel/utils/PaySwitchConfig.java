package com.mivaro.mobile.paysdk.kernel.utils;

import android.content.Context;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.paySwitch.PaySwitchNetDataHelper;
import com.mivaro.mobile.paysdk.kernel.paySwitch.PaySwitchObserver;
import com.mivaro.mobile.paysdk.kernel.password.model.PaySwitchBean;
import com.mivaro.mobile.paysdk.kernel.password.model.PermissionConfigInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide switch state held in static fields. The defaults hold until the fetched config sets
 * them.
 */
public class PaySwitchConfig {
    private static boolean firstSwitchFlag;
    private static String firstCachedValue;
    private static String secondCachedValue;
    private static String thirdCachedValue;
    private static String fourthCachedValue;
    private static boolean secondSwitchFlag, thirdSwitchFlag;
    /**
     * Defaults: both switch values are "1", signMode is "0", and both algorithms are "MD5".
     */
    private static String firstSwitchValue = "1";
    private static String secondSwitchValue = "1";
    private static String defaultPrepareText, fallbackPrepareText;
    private static String signMode = "0";
    private static Map<String, String> permissionMap;

    public static String signAlgorithm = "MD5";
    public static String hashAlgorithm = "MD5";

    public static void startSwitchFetch(final Context context) {
        // Runs on a new thread so the fetch stays off the caller. Failures are only reported,
        // never thrown.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The prompt texts are set before the fetch, so their getters return resource text
                // instead of null.
                try {
                    // 拉取签名开关配置
                    initPrepareTexts();
                    LogUtils2.logDebug("PaySwitchUtil", "getNewPaySignSwitch");
                    PaySwitchNetDataHelper<PaySwitchBean> paySwitchUtil = new PaySwitchNetDataHelper<>();
                    paySwitchUtil.setCashierCallback(new PaySwitchObserver(context));
                    paySwitchUtil.fetchSignatureConfig(context.getPackageName(), PaySwitchBean.class);


                } catch (Exception e) {
                    DeviceStatisticsUtil.reportErrorEvent("PaySwitchBean","getPaySwitchBean","","getPaySwitchBean异常："+e.getMessage());
                }
            }
        }).start();
    }

    public static void setSecondSwitchFlag(boolean value) {
        secondSwitchFlag = value;
    }
    public static void setThirdSwitchFlag(boolean value) {
        thirdSwitchFlag = value;
    }
    public static void setDefaultPrepareText(String text) {
        defaultPrepareText = text;
    }
    public static String getFourthCachedValue() {
        return fourthCachedValue;
    }
    public static String getDefaultPrepareText() {
        return defaultPrepareText;
    }
    public static void setFallbackPrepareText(String text) {
        fallbackPrepareText = text;
    }
    public static void setSignMode(String value) {
        signMode = value;
    }
    public static String getFallbackPrepareText() {
        return fallbackPrepareText;
    }
    public static String getSignMode() {
        return signMode;
    }
    public static String getThirdCachedValue() {
        return thirdCachedValue;
    }
    public static boolean isFirstSwitchFlag() {
        return firstSwitchFlag;
    }
    public static boolean isSecondSwitchFlag() {
        return secondSwitchFlag;
    }
    public static boolean isThirdSwitchFlag() {
        return thirdSwitchFlag;
    }
    public static void setFirstCachedValue(String value) {
        firstCachedValue = value;
    }
    public static String getSecondCachedValue() {
        return secondCachedValue;
    }
    public static String getFirstCachedValue() {
        return firstCachedValue;
    }
    public static void setFirstSwitchValue(String value) {
        firstSwitchValue = value;
    }
    public static void setSecondSwitchValue(String value) {
        secondSwitchValue = value;
    }
    public static String getFirstSwitchValue() {
        return firstSwitchValue;
    }
    public static String getSecondSwitchValue() {
        return secondSwitchValue;
    }
    public static void setThirdCachedValue(String value) {
        thirdCachedValue = value;
    }

    /**
     * 初始化默认提示文本
     */
    static void initPrepareTexts() {
        // Both texts start from the same resource.
        defaultPrepareText = VoiceUtils.getKernelString(R.string.paysdk_app_default_prepare);
        fallbackPrepareText = VoiceUtils.getKernelString(R.string.paysdk_app_default_prepare);
    }

    /**
     * 清空缓存的配置值
     */
    public static void clearValues() {
        // Only the four cached values are cleared; flags, switch values and signMode remain.
        firstCachedValue = null;
        secondCachedValue = null;
        thirdCachedValue = null;
        fourthCachedValue = null;
    }

    public static void setFourthCachedValue(String value) {
        fourthCachedValue = value;
    }

    public static void setFirstSwitchFlag(boolean value) {
        firstSwitchFlag = value;
    }

    public static void setSecondCachedValue(String value) {
        secondCachedValue = value;
    }


    public static void setPermissionMap(ArrayList<PermissionConfigInfo> permissionConfigInfos){
        // The map is replaced on each call. A null list leaves it empty, and for a duplicate key
        // the last entry wins.
        permissionMap = new HashMap<>();
        if(permissionConfigInfos != null){
            for(int i = 0,l = permissionConfigInfos.size();i<l;i++){
                permissionMap.put(permissionConfigInfos.get(i).getKey(), permissionConfigInfos.get(i).getValue());
            }
        }
    }


}
