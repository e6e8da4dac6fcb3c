package com.mivaro.mobile.paysdk.kernel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.epaencryption.SignEncrypt;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import text.CommonUtils2;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers for the pay kernel. The instance methods build the key-sorted strings that
 * response signatures are checked against.
 */
public class FunctionUtils2 {
    /**
     * 隐藏键盘
     *
     */
    public static void hideSoftInput(Activity activity) {
        // Hiding needs a focused view that has a window token, so without one the call is skipped.
        if (null != activity.getCurrentFocus() && null != activity.getCurrentFocus().getWindowToken()) {
            InputMethodManager imm = (InputMethodManager) PayKernelApplication.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Cuts at the first '&', or at the first '<' if there is no '&'. For example, "a=1&b=2" gives
     * "a=1". A cut position of 0 is ignored and the whole string is returned. message must not
     * be null.
     */
    public static String stripQueryString(String message) {
        int j = message.indexOf('&');
        int i = j;
        if (j == -1) {
            i = message.indexOf('<');
        }
        if (i > 0) {
            return message.substring(0, i);
        }
        return message;
    }

    static {
        new SimpleDateFormat("yyyyMMddhhmmssSSS");
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
    }


    /**
     * Reads a value from "k=v&k2=v2". For example, "a=1&b=2" with key "b" gives "2". Returns ""
     * when url is null, the key is absent, or the pair does not split into exactly two parts, so
     * "b=" and "b=1=2" both give "".
     */
    public static String getQueryParam(String url, String key) {
        if (url != null) {
            String[] urlParts = url.split("&");
            for (String p : urlParts) {
                String[] pv = p.split("=");
                if ((pv.length == 2) && pv[0].equals(key)) {
                    return pv[1];
                }
            }
        }
        return "";
    }

    /**
     * 隐藏软键盘
     *
     */
    public static void hideSoftInputView(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * md5加密，32位
     *
     */
    public static String md5(String signStr) {
        MessageDigest digest = null;
        byte[] data = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(signStr.getBytes("UTF-8"));
            data = digest.digest();
        } catch (NoSuchAlgorithmException ex) {
            LogUtils2.logInfo("EPA_", ex.getMessage());
            // If MD5 is unavailable the process exits; an encoding failure returns null instead.
            System.exit(-1);
            return null;
        } catch (UnsupportedEncodingException e) {
            LogUtils2.logInfo("EPA_", e.getMessage());
            return null;
        }
        int size = data.length;
        StringBuffer md5StrBuff = new StringBuffer();

        // Each byte is masked to 0-255 and zero-padded, so 0x0A becomes "0a" and the 16 digest
        // bytes give 32 lowercase hex characters.
        for (int i = 0; i < size; i++) {
            if (Integer.toHexString(0xFF & data[i]).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & data[i]));
            } else {
                md5StrBuff.append(Integer.toHexString(0xFF & data[i]));
            }
        }
        return md5StrBuff.toString();
    }

    /**
     * Sorts the keys and joins them as key=value with '&'; a null value is written as "null". Used
     * for the nested description object.
     */
    private String signParams(Map<String, String> descParams) {
        List<String> keys = new ArrayList<>(descParams.keySet());
        Collections.sort(keys);
        StringBuilder result = new StringBuilder();

        int descSize = keys.size();
        for (int i = 0; i < descSize; i++) {
            String key = keys.get(i);
            String v = descParams.get(key);
            result.append(key + "=" + v);
            if (i < descSize - 1)
                result.append("&");
        }
        return CommonUtils2.logAndReturn(result, CommonUtils2.newBuilderString("sortDescObj:"), "FunctionUtils");
    }

    /**
     * 获取应用名称
     *
     */
    public static String getAppName(Context context) {
        // Returns "" when this package's own info cannot be found.
        try {
            PackageManager packageManager = context.getPackageManager();
            return (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Both buttons close the dialog, and the right one then opens url. The listeners are set on
     * CustomDialog2 before it is shown.
     */
    public static void showHelpDialog(final FragmentActivity activity, String msg, final String url) {
        Bundle fail = new Bundle();
        CustomDialog2.putLeftBtnTxt(fail, R.string.paysdk_cancel);
        fail.putString("rightBtnTxt", "查看帮助");
        fail.putString("content", msg);
        CustomDialog2.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog2.dismissDialog();
            }
        });
        CustomDialog2.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog2.dismissDialog();
                VoiceUtils.openWapPage(activity, url);
            }
        });
        CustomDialog2.showDialog(activity.getSupportFragmentManager(), fail);
    }

    /**
     * 按键名排序拼接参数字符串
     *
     */
    public String joinSortedParams(Map<String, String> descParams) {
        // For example, {b=2, a=1} gives "a=1&b=2"; an empty map gives "".
        List<String> descKeys = new ArrayList<>(descParams.keySet());
        Collections.sort(descKeys);
        StringBuilder sortDescObj = new StringBuilder();

        int descSize = descKeys.size();
        for (int i = 0; i < descSize; i++) {
            String key = descKeys.get(i);
            String v = descParams.get(key);
            sortDescObj.append(key + "=" + v);
            if (i < descSize - 1) {
                sortDescObj.append("&");
            }
        }
        return sortDescObj.toString();
    }

    /**
     * 按照签名规则要求，对返回数据进行顺序排列
     *
     */
    public String sortResponseParams(JSONObject resData) {
        Map<String, String> signMap = new HashMap<>();
        try {
            // The signature field is removed from the caller's object itself, so it is not signed
            // and is gone afterwards.
            resData.remove("signature");
            Iterator<String> pays = resData.keys();
            while (pays.hasNext()) {
                String pay = pays.next();
                // description is flattened into its own sorted string, which becomes the value of
                // the outer key. For example, {"b":"2","description":{"y":"1","x":"2"}} gives
                // "b=2&description=x=2&y=1".
                if ("description".equals(pay)) {
                    JSONObject descObj = resData.getJSONObject("description");
                    Iterator<String> descKeys = descObj.keys();
                    Map<String, String> descParams = new HashMap<>();
                    while (descKeys.hasNext()) {
                        String descKey = descKeys.next();
                        // Null fields are skipped at both levels.
                        if (descObj.isNull(descKey))
                            continue;
                        // Read as a boolean, so it is always written as "true" or "false".
                        if ("loginButtonSwitch".equals(descKey)) {
                            descParams.put("loginButtonSwitch", "" + descObj.getBoolean("loginButtonSwitch"));
                        } else {
                            descParams.put(descKey, descObj.getString(descKey));
                        }
                    }
                    signMap.put(pay, signParams(descParams));
                } else {
                    if (!resData.isNull(pay)) {
                        signMap.put(pay, resData.getString(pay));
                    }
                }
            }
        } catch (JSONException e) {
            // On a JSON error the keys collected so far are still joined and returned.
            LogUtils2.logInfo("FunctionUtils", CommonUtils2.newBuilderString("sortResponseParam:").append(e.toString()).toString());
        }
        return joinSortedParams(signMap);
    }

    /**
     * 本地版签名验签
     *
     * @param rawData      待签名数据
     * @param responseData 响应中的签名值
     */
    public boolean verifySign(String rawData, String responseData) {
        long tt = System.currentTimeMillis();
        // HMAC-SHA256 over rawData, keyed with Environment_Config.mNetType.getText().
        String encryptData = SignEncrypt.signWithHmac("HmacSHA256", rawData, Environment_Config.mNetType.getText());
        DeviceStatisticsUtil.reportErrorDetail("verifySign", encryptData + "::" + responseData);
        DeviceStatisticsUtil.reportErrorDetail("verifySign", (System.currentTimeMillis() - tt) + "ms");
        LogUtils2.logDebug("FunctionUtils", "verifySign:" + encryptData + "::" + responseData);
        // Only the computed value is lowercased, so a null HMAC or an upper-case responseData
        // fails the check.
        return !(encryptData == null || !encryptData.toLowerCase().equals(responseData));
    }
}
