package com.mivaro.mobile.epa.common.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.Toast;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.accountmodule.accountdagger.AccountAutoLoginListener;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.launcher.home.presenter.AdsPresenter;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.symencrypt.AesCipher;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.image.GlideRequests;
import com.mivaro.mobile.epa.utils.cookie.EmptyCookieHolder;
import com.mivaro.mobile.epa.verifypayment.PaymentVerifyListener;
import com.mivaro.mobile.epa.verifypayment.activity.VerifyPaymentPwdActivity;
import com.mivaro.mobile.epa.verifypayment.listener.VerifyCallback;
import com.mivaro.mobile.epaencryption.RSAEncrypt;

import com.uc.webview.export.CookieManager;

import image.loader.core.ImageLoader2;

import util.text.string.builder.StringHelper;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils2 {
    public static PaymentVerifyListener paymentVerifyListener;
    public static VerifyCallback verifyCallback;

    public static void gotoLogonWithListener(Context context, AccountAutoLoginListener listener) {
        EPAModule.getIntance(context).getAccount_interface().gotoNeedLogon(context, listener);
    }

    public static void gotoLogonWithProgress(Context context) {
        // The progress dialog appears only for an Activity context. Other contexts still start
        // logon, just without a dialog.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null) {
            ProgressViewDialog.getInstance().showProgressDialog(activity);
        }
        EPAModule.getIntance(context).getAccount_interface().gotoNeedLogon(context);
    }


    public static String getTransferStatusText(String status) {
        // Unknown codes return null, just as empty input does, so callers must handle null.
        if (TextUtils.isEmpty(status)) {
            return null;
        }
        switch (status) {
            case "00":
                return "待支付";
            case "01":
                return "转账中";
            case "02":
                return "转账成功";
            case "03":
                return "转账失败";
            case "99":
                return "订单关闭";
        }
        return null;
    }

    public static String getRefundStatusText(String status) {
        // Any code other than "07" or "10", including null, reads as in progress. Keep this in
        // step with isRefundPending.
        if ("07".equals(status) || "10".equals(status)) {
            return "退款成功";
        }
        return "退款中";
    }

    public static void setButtonState(Button button, boolean state) {
        button.setEnabled(state);
        // An enabled button gets black text and a disabled one gets white text.
        if (state) {
            button.setTextColor(getAppColorById(R.color.colorBlack));
        } else {
            button.setTextColor(getAppColorById(R.color.white));
        }
    }

    public static void setButtonColorHint(Button button, boolean state) {
        button.setEnabled(state);
        if (state) {
            button.setTextColor(getAppColorById(R.color.white));
        } else {
            button.setTextColor(getAppColorById(R.color.comm_edit_blue_bg_hint_txt_color));
        }
    }

    public static void setTransferButtonColorHint(Button button, boolean state) {
        button.setEnabled(state);
        if (state) {
            button.setTextColor(getColorById(com.mivaro.mobile.epa.transfermanager.R.color.white));
        } else {
            button.setTextColor(getColorById(com.mivaro.mobile.epa.transfermanager.R.color.comm_edit_blue_bg_hint_txt_color));
        }
    }

    /**
     * state only toggles enabled, and the text is always white.
     */
    public static void setButtonWhiteText(Button button, boolean state) {
        button.setEnabled(state);
        button.setTextColor(getColorById(com.mivaro.mobile.epa.transfermanager.R.color.white));
    }

    public static void setButtonAppWhiteText(Button button, boolean state) {
        button.setEnabled(state);
        button.setTextColor(getAppColorById(R.color.white));
    }

    public static int getAppColorById(int color) {
        return EPApp.instance.getResources().getColor(color);
    }

    public static String getImageFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String name = "";
        // The check for "jpg" or "png" looks anywhere in the URL and ignores case. The name keeps
        // its leading slash, so "a/b/c.PNG?x=1" gives "/c.PNG". Any other URL gives "".
        if (url.contains("/")) {
            if (url.toLowerCase().contains("jpg") || url.toLowerCase().contains("png")) {
                name = url.substring(url.lastIndexOf('/'));
                if (!TextUtils.isEmpty(name) && name.contains("?")) {
                    name = name.substring(0, name.indexOf("?"));
                }
            }
        }
        return name;
    }


    public static boolean isChinese(String str) {
        return StringHelper.findPattern("[\u4E00-\u9FA5]", str);
    }

    public static boolean isMobileNumber(String input) {
        if (input == null) return false;
        // Spaces are removed before matching, so "138 0013 8000" is checked as 11 digits starting
        // with 1.
        String cleaned = input.replace(" ", "");
        return StringHelper.findPattern("^1\\d{10}$", cleaned);
    }

    public static boolean isNullOrEmpty(String str) {
        // The literal text "null", in any case, also counts as empty.
        return str == null || TextUtils.isEmpty(str) ||
                "null".equalsIgnoreCase(str);
    }

    public static boolean isEqualIgnoreCase(String strA, String strB) {
        // Two empty or null strings are not considered equal.
        return !TextUtils.isEmpty(strA) && !TextUtils.isEmpty(strB) &&
                strA.equalsIgnoreCase(strB);
    }

    public static boolean isEmail(String input) {
        if (input == null) return false;
        return StringHelper.matchesPattern(
                "[a-zA-Z0-9\\.\\_\\%\\-\\+]+\\@[a-zA-Z0-9\\-]+(\\.[a-zA-Z0-9\\-]+)+",
                input
        );
    }

    public static boolean isActivityInvalid(Activity act) {
        return act == null || act.isFinishing();
    }

    public static boolean isActivityFinishing(Activity activity) {
        return activity == null || activity.isFinishing();
    }

    public static boolean isActivityClosed(Activity activity) {
        return activity == null || activity.isFinishing();
    }

    public static boolean isActivityOrFragmentDetached(Activity activity, Fragment fragment) {
        // Unlike isActivityOrFragmentInvalid, this method requires fragment to be non-null.
        return isActivityFinishing(activity) || fragment.isDetached();
    }

    public static boolean isActivityOrFragmentInvalid(Activity activity, Fragment fragment) {
        return isActivityInvalid(activity) || fragment == null || fragment.isDetached();
    }

    public static boolean isActivityOrAppFragmentInvalid(Activity activity, android.app.Fragment fragment) {
        return isActivityInvalid(activity) || fragment == null || fragment.isDetached();
    }

    public static boolean isActivityGone(Activity activity) {
        return activity == null || activity.isFinishing();
    }

    public static boolean isValidAmount(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        } else if (!StringHelper.matchesPattern("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$", s)) { // 判断小数点后2位的数字的正则表达式
            return false;
        }
        return true;
    }

    /**
     * Must use the same codes as getRefundStatusText. Null counts as pending.
     */
    public static boolean isRefundPending(String code) {
        return !"07".equals(code) && !"10".equals(code);
    }
    /**
     * 合法：非空白且不超过32个字符
     */
    public static boolean isValidLength(String name) {
        if (TextUtils.isEmpty(name)) {
            //不满足
            return false;
        } else {
            int length = name.length();
            // The limit counts UTF-16 chars, and text made only of whitespace is rejected.
            return length > 0 && length <= 32 && name.trim().length() > 0;
        }
    }


    /**
     * 银行卡号脱敏，只显示后四位
     */
    public static String maskCardNumber(String cardNumber) {
        // Input shorter than four chars is returned unchanged. "6222020012345678" becomes
        // "****5678".
        if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() >= 4) {
            int length = cardNumber.length();
            StringBuilder sb = StringHelper.newBuilderString("****");
            String str = cardNumber.subSequence(length - 4, length).toString();
            sb.append(str);
            cardNumber = sb.toString();
        }
        return cardNumber;
    }

    /**
     * 姓名脱敏：三字及以下隐藏首字，三字以上隐藏前两字
     */
    public static String maskName(String name) {
        if (!TextUtils.isEmpty(name) && name.length() >= 1) {
            StringBuilder sb = new StringBuilder();
            // "张三" becomes "*三" and "欧阳娜娜" becomes "**娜娜". A single character becomes "*".
            if (name.length() <= 3) {
                sb.append("*");
                sb.append(name, 1, name.length());
            } else {
                sb.append("**");
                sb.append(name, 2, name.length());
            }
            name = sb.toString();
        }
        return name;
    }

    /**
     * 元转分
     */
    public static String yuanToFen(String price) {
        String result = "";
        try {
            if (TextUtils.isEmpty(price)) {
                return result;
            }
            // The result is rounded to whole fen with half-even rounding. "12.34" gives "1234",
            // and "0.015" gives 1.5, which becomes "2". Empty or unparsable input gives "".
            BigDecimal finalGoodsPrice = BigDecimal.valueOf(100).multiply(new BigDecimal(price));
            NumberFormat format = new DecimalFormat("#0");
            result = format.format(finalGoodsPrice);
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    /**
     * 格式化成两位数
     */
    public static String formatTwoDigits(long int1) {
        // The value is zero-padded to at least two digits: 5 gives "05", 123 gives "123", and -3
        // gives "-03".
        try {
            BigDecimal c = new BigDecimal(int1);
            DecimalFormat f = new DecimalFormat("00");
            return f.format(c);
        } catch (Exception e) {
            return StringHelper.concatLong("", int1);
        }
    }

    /**
     * 十六进制字符串转字节数组
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null) {
            return null;
        }
        hexString = hexString.trim();
        int len = hexString.length();
        if (len <= 0 || len % 2 != 0) {
            return null;
        }
        // Whitespace around the input is trimmed first. An odd length, an empty string, or any
        // pair that is not two hex digits makes the whole result null. Example: "0A1f" gives
        // {0x0A, 0x1F}.
        byte[] d = new byte[len / 2];
        int i = 0;
        try {
            while (i < hexString.length()) {
                String byteRep = "0x" + hexString.substring(i, i + 2);
                d[i / 2] = (byte) ((int) (Integer.decode(byteRep)));
                i += 2;
            }
        } catch (Exception ex) {
            return null;
        }
        return d;
    }

    /**
     * 字节数组转大写十六进制字符串
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // The mask 0xff stops sign extension, so (byte)-1 becomes "ff" instead of "ffffffff".
            // Single digits are zero-padded. bytes must not be null.
            String hex = Integer.toHexString(bytes[i] & 0xff);
            if (hex.length() == 1) {
                builder.append("0" + hex);
            } else {
                builder.append(hex);
            }
        }
        return builder.toString().toUpperCase();
    }

    /**
     * 获取json对象
     */
    public static final JSONObject getJsonObject(JSONObject json, String key) {
        if (json != null && !TextUtils.isEmpty(key)) {
            try {
                // isNull is true both for a missing key and for a JSON null. A value of the wrong
                // type throws and yields null.
                if (!json.isNull(key)) {
                    return json.getJSONObject(key);
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return null;
    }

    /**
     * 获取json数组
     */
    public static final JSONArray getJsonArray(JSONObject json, String key) {
        if (json != null && !TextUtils.isEmpty(key)) {
            try {
                if (!json.isNull(key)) {
                    return json.getJSONArray(key);
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return null;
    }

    /**
     * 获取json String
     */
    public static final String getJsonString(JSONObject json, String key) {
        if (json != null && !TextUtils.isEmpty(key)) {
            try {
                // getString turns non-string values into text, so 12 comes back as "12". Missing
                // and null values give "".
                if (!json.isNull(key)) {
                    return json.getString(key);
                }
            } catch (JSONException e) {
                LogUtils.e(e.getMessage());
            }
        }
        return "";
    }

    /**
     * 获取json数组，异常时记录日志
     */
    public static final JSONArray getJsonArrayLogged(JSONObject json, String key) {
        if (json != null && !TextUtils.isEmpty(key)) {
            try {
                if (!json.isNull(key)) {
                    return json.getJSONArray(key);
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }
        return null;
    }

    public static final int getJsonInt(JSONObject json, String key) {
        if (json != null && !TextUtils.isEmpty(key)) {
            try {
                // A missing value returns -1, which cannot be told apart from a stored -1. Numeric
                // strings are accepted, and decimals are truncated, so "12.7" gives 12.
                if (!json.isNull(key)) {
                    return json.getInt(key);
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return -1;
    }

    public static final int getJsonIntOrDefault(JSONObject json, String key, int defaultValue) {
        if (json != null && !TextUtils.isEmpty(key)) {
            try {
                if (!json.isNull(key)) {
                    return json.getInt(key);
                }
                return defaultValue;
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return defaultValue;
    }

    public static final String getJsonStringOrDefault(JSONObject json, String key,
                                                      String defaultValue) {
        if (json != null && !TextUtils.isEmpty(key)) {
            try {
                if (!json.isNull(key)) {
                    String temp = json.getString(key);
                    // An empty string also falls back to defaultValue.
                    if (temp != null && temp.length() > 0) {
                        return temp;
                    } else {
                        return defaultValue;
                    }
                }
                return defaultValue;
            } catch (JSONException e) {
                e.getMessage();
            }
        }
        return defaultValue;
    }

    public static final boolean getJsonBoolean(JSONObject json, String key) {
        if (json != null && !TextUtils.isEmpty(key)) {
            try {
                if (!json.isNull(key)) {
                    // The strings "true" and "false" are accepted regardless of case. A missing
                    // value or a type mismatch gives false.
                    return json.getBoolean(key);
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return false;
    }

    public static String getBundleString(Bundle bundle, String key, String defaultValue) {
        // A null bundle returns null, not defaultValue. A missing or null entry returns
        // defaultValue.
        if (bundle == null) {
            return null;
        }
        if (bundle.getString(key) == null) {
            return defaultValue;
        }
        return bundle.getString(key);
    }

    public static String insertLineBreak(String moneyKey){

        if (moneyKey != null && !TextUtils.isEmpty(moneyKey)) {
            // Only the full-width comma is matched, and the ASCII comma is left untouched. "a，b"
            // becomes "a，\nb".
            if (moneyKey.contains("，")) {
                moneyKey = moneyKey.replace("，", "，\n");
            }
        }
        return moneyKey;
    }
    /**
     * 获取json string 兼容
     */
    public static final String getJsonStringOrEmpty(JSONObject json, String key) {
        if (json != null && !TextUtils.isEmpty(key)) {
            try {
                if (!json.isNull(key)) {
                    return json.getString(key);
                }
            } catch (JSONException e) {
                LogUtils.e(e.getMessage());
            }
        }
        return "";
    }

    public static final String getJsonStringQuietly(JSONObject json, String key) {
        if (json != null && !TextUtils.isEmpty(key)) {
            try {
                if (!json.isNull(key)) {
                    return json.getString(key);
                }
            } catch (JSONException e) {
                e.getMessage();
            }
        }
        return "";
    }

    public static final String getJsonStringIfPresent(JSONObject json, String key) {
        if (json != null && !TextUtils.isEmpty(key)) {
            try {
                if (!json.isNull(key)) {
                    return json.getString(key);
                }
            } catch (JSONException e) {

            }
        }
        return "";
    }


    /**
     * 获取json String，异常时记录日志
     */
    public static String optJsonString(JSONObject json, String key) {
        if (json != null && !TextUtils.isEmpty(key)) {
            try {
                if (!json.isNull(key)) {
                    return json.getString(key);
                }
            } catch (JSONException e) {
                LogUtils.e(e.getMessage());
            }
        }
        return "";
    }

    /**
     * RSA 加密请求参数并做 URL 编码
     */
    public static String encryptRequestParam(String rawData) {
        try {
            // Empty input returns null, while an encryption or encoding failure returns "".
            // Callers need to treat both as "no value".
            if (TextUtils.isEmpty(rawData)) {
                return null;
            }
            // The RSA output is URL-encoded so that it can be carried as a single form value.
            boolean isProduction = Environment_Config.NetType.PRD.equals(Environment_Config.mNetType);
            rawData = RSAEncrypt.encryptByFTISPublicKey(rawData, isProduction);
            LogUtils.i("encryptReqRpd", "rawData: " + rawData);
            rawData = URLEncoder.encode(rawData, "UTF-8");
            return rawData;
        } catch (Exception e) {
            LogUtils.e("encryptReqRpd", e.toString());
        }
        return "";
    }

    /**
     * 用 key 对称加密参数，再用 RSA 加密 key，拼成 data=...&rpd=...
     */
    public static String encryptNetworkRequest(String key, String param) {
        try {
            String header = "data=";
            String dataKey = "&rpd=";
            String encodeKey = "UTF-8";
            // The parameter is URL-encoded before AES encryption. A null param fails inside this
            // encode and returns "" rather than null.
            String keyA = AesCipher.encryptWithKey(key, URLEncoder.encode(param, encodeKey));
            if (TextUtils.isEmpty(param)) {
                return null;
            }
            // The PRD environment selects the production public key, and every other environment
            // selects the non-production one. Output has the form "data=<AES
            // result>&rpd=<URL-encoded RSA-encrypted key>".
            String keyB = RSAEncrypt.encryptByFTISPublicKey(key, Environment_Config.NetType.PRD.equals
                    (Environment_Config.mNetType));
            keyB = URLEncoder.encode(keyB, encodeKey);
            StringBuffer sb = new StringBuffer();
            sb.append(header);
            sb.append(keyA);
            sb.append(dataKey);
            sb.append(keyB);
            String temp = sb.toString();
            LogUtils.i("encryptNetworkRequest", "rawData: " + temp);
            return temp;
        } catch (Exception e) {
            LogUtils.e("encryptNetworkRequest", e.toString());
        }
        return "";
    }

    public static String fenToYuan(String price) {
        try {
            if (!TextUtils.isEmpty(price)) {
                // The division by 100 is exact for any input, so nothing is lost before
                // formatting. For example "1234" becomes 12.34 and "5" becomes 0.05, which formats
                // as "0.05".
                BigDecimal finalGoodsPrice = new BigDecimal(price).divide(BigDecimal.valueOf(100));
                DecimalFormat format = new DecimalFormat("#0.00");
                String result = format.format(finalGoodsPrice);
                // Under a locale whose decimal separator is a comma, "#0.00" yields "12,34".
                // Removing the comma gives "1234", and the dot is put back before the last two
                // digits to give "12.34". The pattern has no grouping, so a comma can only be the
                // decimal separator.
                if (!TextUtils.isEmpty(result) && result.contains(",")) {
                    result = result.replace(",", "");
                    if (!result.contains(".")) {
                        int length = result.length();
                        result = result.substring(0, length - 2) + "." + result.substring(length - 2, length);
                    }
                }
                return result;
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    public static String formatAmountWithCommas(String price) {
        try {
            if (TextUtils.isEmpty(price)) {
                return "";
            }
            BigDecimal finalGoodsPrice = new BigDecimal(price);
            // The last grouping separator sits three digits from the end, so "1234567.5" becomes
            // "1,234,567.50". DecimalFormat rounds half-even, so "2.345" gives "2.34". Unparsable
            // input gives "".
            NumberFormat format = new DecimalFormat("##,##0.00");
            String result = format.format(finalGoodsPrice);
            return result;
        } catch (Exception e) {
            return "";
        }
    }

    public static int compareAmount(String str1, String str2) {
        int result = 0;
        try {
            BigDecimal decimal1 = new BigDecimal(str1);
            BigDecimal decimal2 = new BigDecimal(str2);
            // compareTo ignores scale, so "1.0" and "1.00" compare as 0. A null or unparsable
            // value gives -1, which cannot be told apart from "less than".
            result = decimal1.compareTo(decimal2);
        } catch (Exception e) {
            result = -1;
        }
        return result;
    }

    public static String addAmount(String str1, String str2) {
        String result = "";
        try {
            BigDecimal decimal1 = new BigDecimal(str1);
            BigDecimal decimal2 = new BigDecimal(str2);
            BigDecimal sum = decimal1.add(decimal2);
            // The sum is rounded to an integer with half-even rounding, so "1.5" plus "1" gives
            // "2". Null or unparsable input gives "".
            NumberFormat format = new DecimalFormat("#0");
            result = format.format(sum);
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    public static int compareAmountSafe(String amount1, String amount2) {
        try {
            BigDecimal bd1 = new BigDecimal(amount1);
            BigDecimal bd2 = new BigDecimal(amount2);
            // Same contract as compareAmount: a parse failure returns -1.
            return bd1.compareTo(bd2);
        } catch (Exception e) {
            return -1;
        }
    }

    public static void showWealthToast(Context context, int px) {
        View toastView = LayoutInflater.from(context).inflate(R.layout.wealth_toast_layout, null);
        Toast toast = new Toast(context);
        // px is the vertical offset from the top edge.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, px);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    public static boolean isWithinRadius(float x, float y, float radius, float dX, float dY) {
        float xd = x - dX;
        float yd = y - dY;
        double distance = Math.sqrt(xd * xd + yd * yd);

        // The test is strict, so a point exactly on the circle counts as outside.
        return distance < radius;
    }

    public static Double parseDoubleOrZero(String str) {
        double result = 0;
        if (TextUtils.isEmpty(str)) {
            // The return value is never null. Empty or unparsable input gives 0.
            return result;
        }
        try {
            result = Double.parseDouble(str);
        } catch (Exception e) {
        }
        return result;
    }

    public static Long parseLongOrZero(String str) {
        long result = 0;
        if (TextUtils.isEmpty(str)) {
            return result;
        }
        try {
            // Only whole numbers parse, so "12.5" gives 0.
            result = Long.parseLong(str);
        } catch (Exception e) {
        }
        return result;
    }

    public static String buildGoodsDetail(String data) {
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        StringBuilder goodsDetail = new StringBuilder();
        // Only the first "&"-separated segment is read. It must be exactly "key=<JSON array>": a
        // "=" inside the JSON gives more than two parts and the method returns "". The key name
        // itself is ignored.
        String[] strings = data.split("&");
        if (strings.length > 0) {
            String goodsdetail = strings[0];
            String[] items = goodsdetail.split("=");
            if (items.length == 2) {
                try {
                    JSONArray goodsDetailArr = new JSONArray(items[1]);
                    for (int i = 0; i < goodsDetailArr.length(); i++) {
                        JSONObject goodsItem = goodsDetailArr.optJSONObject(i);
                        if (goodsItem != null) {
                            String goodsType = goodsItem.optString("goodsType");
                            double intAmount = 0;
                            String amount = goodsItem.optString("amount");
                            if (!TextUtils.isEmpty(amount)) {
                                try {
                                    // The amount is parsed as an integer and divided by 100 as a
                                    // double. "1250" gives "A_1_12.5" and "100" gives "A_1_1.0". A
                                    // non-integer amount such as "12.5" counts as 0.
                                    intAmount = Integer.valueOf(amount);
                                } catch (Exception e) {
                                    intAmount = 0;
                                }
                            }
                            // The middle field is always 1. A missing goodsType becomes "" through
                            // optString, so the entry starts with "_".
                            goodsDetail.append(goodsType).append("_").append(1).append("_").append(intAmount / 100);
                        }
                        // The separator is added even after a null array entry, so the output can
                        // contain ",,". Invalid JSON returns whatever was built before the
                        // failure.
                        if (goodsDetailArr.length() > 1 && i < goodsDetailArr.length() - 1) {
                            goodsDetail.append(",");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return goodsDetail.toString();
    }

    public static void setPayVerifyListener(Activity curr, PaymentVerifyListener callBack, String fromH5, String payResult) {
        // The callback is stored in the static field before the activity starts. A later call
        // replaces it.
        paymentVerifyListener = callBack;
        Intent intent = new Intent(curr, VerifyPaymentPwdActivity.class);
        intent.putExtra("scene", fromH5);
        intent.putExtra("action", payResult);
        curr.startActivity(intent);
    }

    public static void logonIfNeeded(Context context) {
        // The progress dialog is shown only for an Activity context, and auto logon runs either
        // way.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null) {
            ProgressDialogManager.getInstance().showProgress(activity);
        }
        HandlerLogonOperation.getInstance().autoLogon();
    }

    public static void initWebView() {
        // 清理 WebView Cookie；耗时打点字符串只拼接不输出
        synchronized (EmptyCookieHolder.class) {
            try {
                String step1 = "onCreate3 -4 -1-1 :" + SystemClock.elapsedRealtime();
                CookieManager cookieManager = CookieManager.getInstance();
                String step2 = "onCreate3 -4 -1-2 :" + SystemClock.elapsedRealtime();
                // Acceptance is turned off before removal so that no new cookies are stored while
                // the stores are being emptied. flush() then persists the empty state.
                cookieManager.setAcceptCookie(false);
                String step3 = "onCreate3 -4 -1-3 :" + SystemClock.elapsedRealtime();
                cookieManager.removeSessionCookies(null);
                String step4 = "onCreate3 -4 -1-4 :" + SystemClock.elapsedRealtime();
                cookieManager.removeAllCookies((ValueCallback<Boolean>) null);
                String step5 = "onCreate3 -4 -1-5 :" + SystemClock.elapsedRealtime();
                cookieManager.flush();
                cookieManager.setAcceptCookie(true);
                String step6 = "onCreate3 -4 -1-6 :" + SystemClock.elapsedRealtime();
            } catch (Exception e) {

            }
        }
    }

    public static void waitForWebViewLock() {
        // 仅等待 Cookie 清理锁释放
        synchronized (EmptyCookieHolder.class) {
        }
    }

    public static void reportRiskInfo() {
        // A request is made only when the timer has not started or no token is held. Otherwise
        // this call does nothing.
        if (!RiskTokenUtil.getInstance().isTimerStart || TextUtils.isEmpty(RiskTokenUtil.getInstance().getToken())) {
            SourceConfig.SourceType sourceType = SourceConfig.SourceType.EPP_ANDROID;
            String version = EpaUtils.getVersionName(EPApp.instance);
            String sessionId = EPApp.instance.sessionId;
            Context context = EPApp.instance;
            RiskInfoProxy.requestRiskInfo("120001", sourceType, version, sessionId, context);
        }
    }

    public static void showProgressAndLogon(Context context) {
        // The progress dialog is shown only for an Activity context. Logon is started with no
        // listener.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null) {
            ProgressViewDialog.getInstance().showProgressDialog(activity);
        }
        gotoLogonWithListener(context, null);
    }

    public static void trackGuessLikeClick(String pageId, String modId, String eleId, String adId, String text, String contentId, String guestId, String recvalue) {
        StringBuilder stringBuilder1 = StringHelper.buildQuint("GuessLikeClick pageid=", pageId, " || modid = ", modId, " || eleid = ");
        StringHelper.appendFourStrings(stringBuilder1, eleId, " || adid = ", adId, " || text = ");
        StringHelper.appendFourStrings(stringBuilder1, text, " || contentid = ", contentId, " || guestid = ");
        stringBuilder1.append(guestId).append(" || recvalue = ").append(recvalue).toString();

        Map<String, String> map = new HashMap<String, String>();
        // Only non-empty fields are reported. text is sent UTF-8 URL-encoded, or raw if encoding
        // fails. No event is sent when every field is empty.
        if (!TextUtils.isEmpty(pageId)) {
            map.put("pageid", pageId);
        }
        if (!TextUtils.isEmpty(modId)) {
            map.put("modid", modId);
        }
        if (!TextUtils.isEmpty(eleId)) {
            map.put("eleid", eleId);
        }
        if (!TextUtils.isEmpty(adId)) {
            map.put("adid", adId);
        }
        if (!TextUtils.isEmpty(text)) {
            try {
                text = URLEncoder.encode(text, "UTF-8");
            } catch (Exception e) {
            }

            map.put("text", text);
        }
        if (!TextUtils.isEmpty(contentId)) {
            map.put("contentid", contentId);
        }
        if (!TextUtils.isEmpty(guestId)) {
            map.put("guestid", guestId);
        }
        if (!TextUtils.isEmpty(recvalue)) {
            map.put("recvalue", recvalue);
        }


        if (map.size() > 0) {
            CustomStatisticsProxy.setCustomEvent("comclick", map);
        }
    }


    // 金融产品点击上报
    public static void trackFinanceClick(String pageId, String modId, String eleId, String adId, String text, String contentId, String guestId, String lcCode) {
        StringBuilder stringBuilder1 = StringHelper.buildQuint("FinanceClick pageid=", pageId, " || modid = ", modId, " || eleid = ");
        StringHelper.appendFourStrings(stringBuilder1, eleId, " || adid = ", adId, " || text = ");
        StringHelper.appendFourStrings(stringBuilder1, text, " || contentid = ", contentId, " || guestid = ");
        stringBuilder1.append(guestId).append(" || lccode = ").append(lcCode).toString();

        Map<String, String> map = new HashMap<String, String>();
        if (!TextUtils.isEmpty(pageId)) {
            map.put("pageid", pageId);
        }
        if (!TextUtils.isEmpty(modId)) {
            map.put("modid", modId);
        }
        if (!TextUtils.isEmpty(eleId)) {
            map.put("eleid", eleId);
        }
        if (!TextUtils.isEmpty(adId)) {
            map.put("adid", adId);
        }
        if (!TextUtils.isEmpty(text)) {
            try {
                text = URLEncoder.encode(text, "UTF-8");
            } catch (Exception e) {
            }
            map.put("text", text);
        }
        if (!TextUtils.isEmpty(contentId)) {
            map.put("contentid", contentId);
        }
        if (!TextUtils.isEmpty(guestId)) {
            map.put("guestid", guestId);
        }
        if (!TextUtils.isEmpty(lcCode)) {
            map.put("lccode", lcCode);
        }

        if (map.size() > 0) {
            CustomStatisticsProxy.setCustomEvent("comclick", map);
        }
    }



    // 金融产品推荐点击上报
    public static void trackFinanceRecClick(String pageId, String modId, String eleId, String adId, String text, String contentId, String guestId, String lcCode, String recvalue) {
        StringBuilder stringBuilder1 = StringHelper.buildQuint("FinanceRecClick pageid=", pageId, " || modid = ", modId, " || eleid = ");
        StringHelper.appendFourStrings(stringBuilder1, eleId, " || adid = ", adId, " || text = ");
        StringHelper.appendFourStrings(stringBuilder1, text, " || contentid = ", contentId, " || guestid = ");
        stringBuilder1.append(guestId).append(" || lccode = ").append(lcCode).toString();

        Map<String, String> map = new HashMap<String, String>();
        if (!TextUtils.isEmpty(pageId)) {
            map.put("pageid", pageId);
        }
        if (!TextUtils.isEmpty(modId)) {
            map.put("modid", modId);
        }
        if (!TextUtils.isEmpty(eleId)) {
            map.put("eleid", eleId);
        }
        if (!TextUtils.isEmpty(adId)) {
            map.put("adid", adId);
        }
        if (!TextUtils.isEmpty(text)) {
            try {
                text = URLEncoder.encode(text, "UTF-8");
            } catch (Exception e) {
            }
            map.put("text", text);
        }
        if (!TextUtils.isEmpty(contentId)) {
            map.put("contentid", contentId);
        }
        if (!TextUtils.isEmpty(guestId)) {
            map.put("guestid", guestId);
        }
        if (!TextUtils.isEmpty(lcCode)) {
            map.put("lccode", lcCode);
        }
        if (!TextUtils.isEmpty(recvalue)) {
            map.put("recvalue", recvalue);
        }


        if (map.size() > 0) {
            CustomStatisticsProxy.setCustomEvent("comclick", map);
        }
    }




    //  通用点击上报
    public static void trackCommonClick(String pageId, String modId, String eleId, String adId, String text, String contentId, String guestId) {
        StringBuilder stringBuilder1 = StringHelper.buildQuint("CommonClick pageid=", pageId, " || modid = ", modId, " || eleid = ");
        StringHelper.appendFourStrings(stringBuilder1, eleId, " || adid = ", adId, " || text = ");
        StringHelper.appendFourStrings(stringBuilder1, text, " || contentid = ", contentId, " || guestid = ");
        stringBuilder1.append(guestId).toString();

        Map<String, String> map = new HashMap<String, String>();
        if (!TextUtils.isEmpty(pageId)) {
            map.put("pageid", pageId);
        }
        if (!TextUtils.isEmpty(modId)) {
            map.put("modid", modId);
        }
        if (!TextUtils.isEmpty(eleId)) {
            map.put("eleid", eleId);
        }
        if (!TextUtils.isEmpty(adId)) {
            map.put("adid", adId);
        }
        if (!TextUtils.isEmpty(text)) {
            try {
                text = URLEncoder.encode(text, "UTF-8");
            } catch (Exception e) {
            }
            map.put("text", text);
        }
        if (!TextUtils.isEmpty(contentId)) {
            map.put("contentid", contentId);
        }
        if (!TextUtils.isEmpty(guestId)) {
            map.put("guestid", guestId);
        }

        if (map.size() > 0) {
            CustomStatisticsProxy.setCustomEvent("comclick", map);
        }
    }


    public static void trackCommonClickUrl(String pageId, String modId, String eleId, String adId, String text, String contentId, String guestId, String targeturl) {
        StringBuilder stringBuilder1 = StringHelper.buildQuint("CommonClick pageid=", pageId, " || modid = ", modId, " || eleid = ");
        StringHelper.appendFourStrings(stringBuilder1, eleId, " || adid = ", adId, " || text = ");
        StringHelper.appendFourStrings(stringBuilder1, text, " || contentid = ", contentId, " || guestid = ");
        stringBuilder1.append(guestId).append(" || targeturl = ").append(targeturl).toString();

        Map<String, String> map = new HashMap<String, String>();
        if (!TextUtils.isEmpty(pageId)) {
            map.put("pageid", pageId);
        }
        if (!TextUtils.isEmpty(modId)) {
            map.put("modid", modId);
        }
        if (!TextUtils.isEmpty(eleId)) {
            map.put("eleid", eleId);
        }
        if (!TextUtils.isEmpty(adId)) {
            map.put("adid", adId);
        }
        if (!TextUtils.isEmpty(text)) {
            try {
                text = URLEncoder.encode(text, "UTF-8");
            } catch (Exception e) {
            }

            map.put("text", text);
        }
        if (!TextUtils.isEmpty(contentId)) {
            map.put("contentid", contentId);
        }
        if (!TextUtils.isEmpty(guestId)) {
            map.put("guestid", guestId);
        }


        // A non-empty targeturl is also sent to AdsPresenter before the statistics event goes out.
        if (!TextUtils.isEmpty(targeturl)) {
            map.put("targeturl", targeturl);
            AdsPresenter.getInstance().sendAdsReq(targeturl);
        }

        if (map.size() > 0) {
            CustomStatisticsProxy.setCustomEvent("comclick", map);
        }
    }


    public static void trackCommonExposure(String pageId, String modId, String eleId, String adId, String text, String contentId, String guestId, String recValue) {
        StringBuilder stringBuilder1 = StringHelper.buildQuint("CommonView pageid=", pageId, " || modid = ", modId, " || eleid = ");
        StringHelper.appendFourStrings(stringBuilder1, eleId, " || adid = ", adId, " || text = ");
        StringHelper.appendFourStrings(stringBuilder1, text, " || contentid = ", contentId, " || guestid = ");
        stringBuilder1.append(guestId).append(" || recvalue = ").append(recValue).toString();

        Map<String, String> map = new HashMap<String, String>();
        if (!TextUtils.isEmpty(pageId)) {
            map.put("pageid", pageId);
        }
        if (!TextUtils.isEmpty(modId)) {
            map.put("modid", modId);
        }
        if (!TextUtils.isEmpty(eleId)) {
            map.put("eleid", eleId);
        }
        if (!TextUtils.isEmpty(adId)) {
            map.put("adid", adId);
        }
        if (!TextUtils.isEmpty(text)) {
            try {
                text = URLEncoder.encode(text, "UTF-8");
            } catch (Exception e) {
            }
            map.put("text", text);
        }
        if (!TextUtils.isEmpty(contentId)) {
            map.put("contentid", contentId);
        }
        if (!TextUtils.isEmpty(guestId)) {
            map.put("guestid", guestId);
        }
        if (!TextUtils.isEmpty(recValue)) {
            map.put("recvalue", recValue);
        }


        if (map.size() > 0) {
            // Exposure methods report under "exposure", while click methods use "comclick".
            CustomStatisticsProxy.setCustomEvent("exposure", map);
        }
    }


    // 金融产品曝光上报
    public static void trackFinanceExposure(String pageId, String modId, String eleId, String adId, String text, String contentId, String guestId, String lcCode, String recvalue) {
        StringBuilder stringBuilder1 = StringHelper.buildQuint("FinanceView pageid=", pageId, " || modid = ", modId, " || eleid = ");
        StringHelper.appendFourStrings(stringBuilder1, eleId, " || adid = ", adId, " || text = ");
        StringHelper.appendFourStrings(stringBuilder1, text, " || contentid = ", contentId, " || guestid = ");
        StringHelper.appendFourStrings(stringBuilder1, guestId, " || lccode = ", lcCode, " || recvalue = ");
        stringBuilder1.append(recvalue).toString();

        Map<String, String> map = new HashMap<String, String>();
        if (!TextUtils.isEmpty(pageId)) {
            map.put("pageid", pageId);
        }
        if (!TextUtils.isEmpty(modId)) {
            map.put("modid", modId);
        }
        if (!TextUtils.isEmpty(eleId)) {
            map.put("eleid", eleId);
        }
        if (!TextUtils.isEmpty(adId)) {
            map.put("adid", adId);
        }
        if (!TextUtils.isEmpty(text)) {
            try {
                text = URLEncoder.encode(text, "UTF-8");
            } catch (Exception e) {
            }
            map.put("text", text);
        }
        if (!TextUtils.isEmpty(contentId)) {
            map.put("contentid", contentId);
        }
        if (!TextUtils.isEmpty(guestId)) {
            map.put("guestid", guestId);
        }
        if (!TextUtils.isEmpty(recvalue)) {
            map.put("recvalue", recvalue);
        }
        if (!TextUtils.isEmpty(lcCode)) {
            map.put("lccode", lcCode);
        }

        if (map.size() > 0) {
            CustomStatisticsProxy.setCustomEvent("exposure", map);
        }
    }




    public static void trackCommonViewUrl(String pageId, String modId, String eleId, String adId, String text, String contentId, String guestId, String recValue, String targeturl) {
        StringBuilder stringBuilder1 = StringHelper.buildQuint("CommonView pageid=", pageId, " || modid = ", modId, " || eleid = ");
        StringHelper.appendFourStrings(stringBuilder1, eleId, " || adid = ", adId, " || text = ");
        StringHelper.appendFourStrings(stringBuilder1, text, " || contentid = ", contentId, " || guestid = ");
        StringHelper.appendFourStrings(stringBuilder1, guestId, " || recvalue = ", recValue, " || targeturl = ");
        stringBuilder1.append(targeturl).toString();

        Map<String, String> map = new HashMap<String, String>();
        if (!TextUtils.isEmpty(pageId)) {
            map.put("pageid", pageId);
        }
        if (!TextUtils.isEmpty(modId)) {
            map.put("modid", modId);
        }
        if (!TextUtils.isEmpty(eleId)) {
            map.put("eleid", eleId);
        }
        if (!TextUtils.isEmpty(adId)) {
            map.put("adid", adId);
        }
        if (!TextUtils.isEmpty(text)) {
            try {
                text = URLEncoder.encode(text, "UTF-8");
            } catch (Exception e) {
            }

            map.put("text", text);
        }
        if (!TextUtils.isEmpty(contentId)) {
            map.put("contentid", contentId);
        }
        if (!TextUtils.isEmpty(guestId)) {
            map.put("guestid", guestId);
        }
        if (!TextUtils.isEmpty(recValue)) {
            map.put("recvalue", recValue);
        }
        if (!TextUtils.isEmpty(targeturl)) {
            map.put("targeturl", targeturl);
        }
        if (map.size() > 0) {
            CustomStatisticsProxy.setCustomEvent("exposure", map);
        }
    }


    public static String getStringById(int id) {
        return EpaKitsApplication.getInstance().getResources().getString(id);
    }

    /**
     * Resolves through EpaKitsApplication, whereas getAppColorById uses EPApp.instance. The
     * transfer button methods pass transfermanager R ids here.
     */
    public static int getColorById(int id) {
        return EpaKitsApplication.getInstance().getResources().getColor(id);
    }

    public static Drawable getDrawableById(int id) {
        return EPApp.instance.getResources().getDrawable(id);
    }


    public static String getAppStringById(int id) {
        return EPApp.instance.getResources().getString(id);
    }



    public static int dpToPx(Context context, float dp) {
        if (context == null) return 0;
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. For example, 10dp at density 2.75 gives 27.5 +
        // 0.5, which truncates to 28. A null context gives 0.
        return (int) (dp * scale + 0.5f);
    }



    /**
     * 获取图片加载器
     */
    public static GlideRequests getUtilsComponent(Context context) {
        // The loader's requests object is the app's one GlideRequests.
        GlideRequests requests = (GlideRequests) ImageLoader2.getRequests(context);

        return requests;
    }

    // 隐藏软键盘
    public static void hideSoftInput(Activity activity) {
        // The method returns early when there is no focused view or the view has no window token.
        // activity must not be null.
        if (activity.getCurrentFocus() == null
                || activity.getCurrentFocus().getWindowToken() == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) EpaKitsApplication
                .getInstance().getSystemService(
                        Context.INPUT_METHOD_SERVICE);

        manager.hideSoftInputFromWindow(activity.getCurrentFocus()
                .getWindowToken(), 0);
    }

    // 调用处沿用的几个叫法，同上面的方法。

    public static String getString(int id) {
        return getStringById(id);
    }

    public static int getColor(int id) {
        return getColorById(id);
    }

    public static void trackClick(String pageId, String modId, String eleId, String adId, String text, String contentId, String guestId) {
        trackCommonClick(pageId, modId, eleId, adId, text, contentId, guestId);
    }

    public static void trackClickEvent(String pageId, String modId, String eleId, String adId, String text, String contentId, String guestId) {
        trackCommonClick(pageId, modId, eleId, adId, text, contentId, guestId);
    }

    public static void clickStatistic(String pageId, String modId, String eleId, String adId, String text, String contentId, String guestId) {
        trackCommonClick(pageId, modId, eleId, adId, text, contentId, guestId);
    }

    public static void clickStatistics(String pageId, String modId, String eleId, String adId, String text, String contentId, String guestId) {
        trackCommonClick(pageId, modId, eleId, adId, text, contentId, guestId);
    }

    public static void recordClickEvent(String pageId, String modId, String eleId, String adId, String text, String contentId, String guestId) {
        trackCommonClick(pageId, modId, eleId, adId, text, contentId, guestId);
    }

    public static void clickEventStatistics(String pageId, String modId, String eleId, String adId, String text, String contentId, String guestId, String recvalue) {
        trackGuessLikeClick(pageId, modId, eleId, adId, text, contentId, guestId, recvalue);
    }

    public static void trackExposure(String pageId, String modId, String eleId, String adId, String text, String contentId, String guestId, String recValue) {
        trackCommonExposure(pageId, modId, eleId, adId, text, contentId, guestId, recValue);
    }

    public static void sendExposure(String pageId, String modId, String eleId, String adId, String text, String contentId, String guestId, String recValue) {
        trackCommonExposure(pageId, modId, eleId, adId, text, contentId, guestId, recValue);
    }

    public static void exposureStatistic(String pageId, String modId, String eleId, String adId, String text, String contentId, String guestId, String recValue) {
        trackCommonExposure(pageId, modId, eleId, adId, text, contentId, guestId, recValue);
    }

    public static void exposureStatistics(String pageId, String modId, String eleId, String adId, String text, String contentId, String guestId, String recValue) {
        trackCommonExposure(pageId, modId, eleId, adId, text, contentId, guestId, recValue);
    }

    public static void recordExposureEvent(String pageId, String modId, String eleId, String adId, String text, String contentId, String guestId, String recValue) {
        trackCommonExposure(pageId, modId, eleId, adId, text, contentId, guestId, recValue);
    }

    public static void setButtonEnabled(Button button, boolean state) {
        setTransferButtonColorHint(button, state);
    }

    public static void setButtonStateColors(Button button, boolean state) {
        setButtonColorHint(button, state);
    }

    public static void setButtonTextWhite(Button button, boolean state) {
        setButtonWhiteText(button, state);
    }

    public static boolean isActivityDestroyed(Activity activity) {
        return isActivityInvalid(activity);
    }

    public static boolean isActivityFinished(Activity activity) {
        return isActivityInvalid(activity);
    }

    public static boolean isActivityAlive(Activity activity) {
        return !isActivityInvalid(activity);
    }

    public static boolean isActivityOrFragmentGone(Activity activity, Fragment fragment) {
        return isActivityOrFragmentInvalid(activity, fragment);
    }

    public static boolean isPageInvalid(Activity activity, Fragment fragment) {
        return isActivityOrFragmentInvalid(activity, fragment);
    }

    public static String formatName(String name) {
        return maskName(name);
    }

    public static String formatHolderName(String name) {
        return maskName(name);
    }

    public static String formatCardTail(String cardNumber) {
        return maskCardNumber(cardNumber);
    }

    public static boolean isEmptyString(String str) {
        return isNullOrEmpty(str);
    }

    public static boolean isMobile(String input) {
        return isMobileNumber(input);
    }

    public static boolean isChineseText(String str) {
        return isChinese(str);
    }

    public static String bytesToHex(byte[] bytes) {
        return bytesToHexString(bytes);
    }

    public static int compare(String str1, String str2) {
        return compareAmount(str1, str2);
    }

    public static int compareNumber(String str1, String str2) {
        return compareAmount(str1, str2);
    }

    public static void handleSessionExpired(Context context) {
        showProgressAndLogon(context);
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

}
