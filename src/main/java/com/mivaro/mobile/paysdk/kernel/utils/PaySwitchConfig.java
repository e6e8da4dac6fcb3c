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
    private static boolean stateSecretAlgorithm;
    private static String cardFourMessagePag;
    private static String enterCardNumPag;
    private static String modifyCardPhonenumPag;
    private static String usbKeyPag;
    private static boolean symmetrySecretAlgorithm, shuMeiTokenFetched;
    /**
     * Defaults: signSwitch and signatureConfig are "1", signMode is "0", and both algorithms are "MD5".
     */
    private static String signSwitch = "1";
    private static String signatureConfig = "1";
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

    public static void setSymmetrySecretAlgorithm(boolean value) {
        symmetrySecretAlgorithm = value;
    }
    public static void setShuMeiTokenFetched(boolean value) {
        shuMeiTokenFetched = value;
    }
    public static void setDefaultPrepareText(String text) {
        defaultPrepareText = text;
    }
    public static String getComplianceText() {
        return usbKeyPag;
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
    /** The value sent as supportSecurityKeyboard: the sign mode. */
    public static String getSupportSecurityKeyboard() {
        return signMode;
    }
    public static String getValueL() {
        return modifyCardPhonenumPag;
    }
    public static boolean isStateSecretAlgorithm() {
        return stateSecretAlgorithm;
    }
    public static boolean isSymmetrySecretAlgorithm() {
        return symmetrySecretAlgorithm;
    }
    public static boolean isShuMeiTokenFetched() {
        return shuMeiTokenFetched;
    }
    public static void setCardFourMessagePag(String value) {
        cardFourMessagePag = value;
    }
    public static String getValueI() {
        return enterCardNumPag;
    }
    public static String getValueJ() {
        return cardFourMessagePag;
    }
    public static void setSignSwitch(String value) {
        signSwitch = value;
    }
    public static void setSignatureConfig(String value) {
        signatureConfig = value;
    }
    public static String getSignSwitch() {
        return signSwitch;
    }
    public static String getSignatureConfig() {
        return signatureConfig;
    }
    public static void setModifyCardPhonenumPag(String value) {
        modifyCardPhonenumPag = value;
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
        // Only the four page texts are cleared; flags, switch values and signMode remain.
        cardFourMessagePag = null;
        enterCardNumPag = null;
        modifyCardPhonenumPag = null;
        usbKeyPag = null;
    }

    public static void setUsbKeyPag(String value) {
        usbKeyPag = value;
    }

    public static void setStateSecretAlgorithm(boolean value) {
        stateSecretAlgorithm = value;
    }

    public static void setEnterCardNumPag(String value) {
        enterCardNumPag = value;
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
