package com.mivaro.mobile.epa.logonpwdmanager.input;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.logonpwdmanager.LogonPwdManager;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;

import java.util.Map;

import org.json.JSONObject;

import text.CommonUtils2;

/**
 * 用户登录密码管理处的：用户状态管理类
 */

public class LogonPwdState {

    /**
     * All fields are static, so this state is shared by every caller in the process until it is
     * overwritten or cleared.
     */
    private static String bindMobile;
    private static String idNo;
    private static String userName;
    private static String idType;
    private static String cardNo;
    private static String certType;
    private static String certNo;
    private static String realName;
    private static String mobile;
    private static String riskId;
    private static String bankNo;
    private static String userNo;
    private static String authKey;
    private static String channel;
    private static String signature;
    private static Map<String, ModuleSwitchBean> switchConfigs;

    /**
     * Makes the delete icon clear the field, and shows it only while the field is focused and
     * holds text. Does nothing when delImg is null.
     */
    public static void bindClearAndFocus(final EditText editText, final View delImg) {
        if (delImg != null) {
            delImg.setOnClickListener(new ClearTextListener(editText));
            editText.setOnFocusChangeListener(new FocusVisibilityListener(editText, delImg));
            editText.addTextChangedListener(new ClearVisibilityWatcher(editText, delImg));
        }
    }

    public static String getBindMobile() {
        return bindMobile;
    }

    public static void setSignature(String signature) {
        LogonPwdState.signature = signature;
    }

    public static String getIdNo() {
        return idNo;
    }

    public static String getSignature() {
        return signature;
    }

    public static String getIdType() {
        return idType;
    }

    public static String getCardNo() {
        return cardNo;
    }

    public static String getUserName() {
        return userName;
    }

    /**
     * Resets only the four fields filled by parseUserInfo, to empty strings rather than null.
     * Cert, card, auth and channel data are kept.
     */
    public static void clear() {
        userName = "";
        idType = "";
        idNo = "";
        bindMobile = "";
    }

    public static String getCertNo() {
        return certNo;
    }

    public static String getRealName() {
        return realName;
    }

    public static String getMobile() {
        return mobile;
    }

    public static String getRiskId() {
        return riskId;
    }

    public static String getBankNo() {
        return bankNo;
    }

    public static String getUserNo() {
        return userNo;
    }

    public static String getAuthKey() {
        return authKey;
    }

    /**
     * Falls back to the EPP_ANDROID channel when none was set or it was set to an empty string.
     */
    public static String getChannel() {
        if (TextUtils.isEmpty(channel)) {
            return LogonPwdManager.Channel2.EPP_ANDROID.getValue();
        }
        return channel;
    }

    /**
     * Returns false for null or empty input and for lengths outside 8 to 20. Any character in the
     * range 一-龥 rejects the password. Otherwise every character must be a listed symbol, a digit
     * or an ASCII letter, and the password must not be all symbols, all digits or all letters.
     * Example: "abc12345" passes, while "abcdefgh" and "12345678" fail.
     */
    public static boolean isValidPassword(String pw) {
        // 密码格式验证：8-20位，不含中文，且不能只由单一类型的字符组成
        if (!TextUtils.isEmpty(pw) && !TextUtils.isEmpty(pw) && pw.length() >= 8 && pw.length() <= 20) {
            boolean result;
            if (CommonUtils2.findPattern("[一-龥]", pw)) {
                result = false;
            } else if (!pw.equals(pw)) {
                result = false;
            } else {
                boolean allType = CommonUtils2.matchesPattern("[`~!@#$%\\\\/\\^\\&*()_\\-+={}\\[\\]|,.;:?<> 0-9a-zA-Z]{6,20}", pw);
                boolean onlySymbols = CommonUtils2.matchesPattern("[`~!@#$%\\\\/\\^\\&*()_\\-+={}\\[\\]|,.;:?<> ]{6,20}", pw);
                boolean onlyNum = CommonUtils2.matchesPattern("[0-9]{6,20}", pw);
                boolean onlyUpper = CommonUtils2.matchesPattern("[A-Z]{6,20}", pw);
                boolean onlyLower = CommonUtils2.matchesPattern("[a-z]{6,20}", pw);
                boolean onlyAlpha = CommonUtils2.matchesPattern("[a-zA-Z]{6,20}", pw);

                // The {6,20} bounds never limit anything here, because the length is already 8 to
                // 20. Mixing any two classes is enough, e.g. "abcdefg!".
                result = allType && !onlySymbols && !onlyNum && !onlyUpper && !onlyLower && !onlyAlpha;
            }
            return result;
        } else {
            return false;
        }
    }

    /**
     * Returns the type stored by setCertInfo, not a card number.
     */
    public static String getEcardNo() {
        return certType;
    }

    public static void setCardNo(String cardNo) {
        LogonPwdState.cardNo = cardNo;
    }

    public static void setBankNo(String bankNo) {
        LogonPwdState.bankNo = bankNo;
    }

    public static void setUserNo(String userNo) {
        LogonPwdState.userNo = userNo;
    }

    public static void setAuthKey(String s) {
        authKey = s;
    }

    public static void setChannel(String s) {
        channel = s;
    }

    /**
     * Overwrites only the keys present in userInfo; missing keys keep their previous values. A
     * null argument is ignored. A parse error keeps the fields already set before it.
     */
    public static void parseUserInfo(JSONObject userInfo) {
        if (userInfo == null) return;
        try {
            if (userInfo.has("bindMobile")) {
                bindMobile = userInfo.getString("bindMobile");
            }
            if (userInfo.has("idNo")) {
                idNo = userInfo.getString("idNo");
            }
            if (userInfo.has("userName")) {
                userName = userInfo.getString("userName");
            }
            if (userInfo.has("idType")) {
                idType = userInfo.getString("idType");
            }
        } catch (Exception e) {
        }
    }
    /**
     * Cached after the first lookup. If no application instance exists yet, the fixed default
     * package name is cached instead and returned from then on.
     */
    public static String getPackageName3(){
        if (TextUtils.isEmpty(packageName)){
            packageName = EpaKitsApplication.getInstance() != null?EpaKitsApplication.getInstance().getPackageName():"com.mivaro.mobile.epa";
        }
        return packageName;
    }
    private static String packageName;

    /**
     * The type argument becomes what getEcardNo returns.
     */
    public static void setCertInfo(String type, String certNo, String name, String mobile, String riskId) {
        certType = type;
        LogonPwdState.certNo = certNo;
        LogonPwdState.realName = name;
        LogonPwdState.mobile = mobile;
        LogonPwdState.riskId = riskId;
    }

    /**
     * True only when a config for key exists and its status is exactly "open". A null or empty map
     * gives false.
     */
    public static boolean isSwitchOpen(String key){
        ModuleSwitchBean bean = switchConfigs != null && !switchConfigs.isEmpty()?switchConfigs.get(key):null;
        return bean == null?false:"open".equals(bean.getStatus());
    }
}
