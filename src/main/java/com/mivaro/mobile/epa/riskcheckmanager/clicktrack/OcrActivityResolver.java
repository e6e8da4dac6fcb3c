package com.mivaro.mobile.epa.riskcheckmanager.clicktrack;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;

/**
 * 校验页的扫描识别入口。识别页 SDKOcrTransferActivity 属于主程序，这里按类名加载：
 * 以 isCCR 区分银行卡（true）与身份证（false），结果在 ocr_result 中返回。
 */
public class OcrActivityResolver {

    private static final String OCR_ACTIVITY = "com.mivaro.mobile.epa.ui.ocr.SDKOcrTransferActivity";
    private static final String APP_PACKAGE = "com.mivaro.mobile.epa";

    /** 识别页的类；当前程序里没有时为 null */
    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> getOcrActivityClass() {
        try {
            return (Class<? extends Activity>) Class.forName(OCR_ACTIVITY);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** 银行卡扫描：识别页存在即可 */
    public static boolean isOcrAvailable() {
        return getOcrActivityClass() != null;
    }

    /** 证件扫描只在主程序里提供 */
    public static boolean isOcrAvailableForApp() {
        return EpaKitsApplication.getInstance() != null
                && TextUtils.equals(APP_PACKAGE, EpaKitsApplication.getInstance().getPackageName())
                && isOcrAvailable();
    }

    public static boolean isIdOcrAvailable() {
        return isOcrAvailableForApp();
    }
}
