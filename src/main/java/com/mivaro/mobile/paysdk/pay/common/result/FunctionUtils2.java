/*
 * Static helpers shared by the pay screens: hashing a password and RSA-wrapping it with a server
 * timestamp, parsing request parameters and pay-mode flags, picking sales modes and pay channels
 * out of lists, styling TextViews with colour and strikethrough spans, and reporting results and
 * network errors to DeviceStatisticsUtil. The one shared state the helpers write is the global
 * PaySwitchConfig.hashAlgorithm, which buildEncryptedPwd and md5Hex overwrite, so its value
 * reflects whichever of them ran last. highlightFrom and highlightFromParen are instance methods
 * and need an object; every other helper is static. Time-based values use ServerTimeSync's server
 * time, except getCurrentTime, which reads the device clock.
 */
package com.mivaro.mobile.paysdk.pay.common.result;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cfca.mobile.scap.CFCACertificate;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.TimeUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.channel.UrlConfig;
import com.mivaro.mobile.paysdk.kernel.security.cert.CertManager;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchConfig;
import com.mivaro.mobile.paysdk.kernel.utils.RsaUtils;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.network.ServerTimeSync;
import com.mivaro.mobile.paysdk.pay.PaySdkContext;
import com.mivaro.mobile.paysdk.pay.PayPageManager;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay.InstallmentItem;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.NewEppSalseInfo;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class FunctionUtils2 {

    static {
        new SimpleDateFormat("yyyyMMdd");
        new SimpleDateFormat("yyyyMMddhhmmssSSS");
    }

    /**
     * Hashes the password to 32 lowercase hex characters with md5HexOf, appends "_" and a 14-digit
     * server timestamp (pattern yyyyMMddHHmmss), then RSA-encrypts that with UrlConfig's secondary
     * public key, so the plain input is 47 characters long. If encryption throws, the stack trace
     * is printed and an empty string is returned, so callers must treat "" as a failed result.
     */
    public static String buildEncryptedPwd(String password) {
        // Global flag shared with md5Hex; whichever of the two ran last leaves its value here.
        PaySwitchConfig.hashAlgorithm = "RSA_MD5_TIMESTAMP";
        String md5PwdStr = FunctionUtils2.md5HexOf(password);
        String nowTime = TimeUtil.formatDateToChineseTimeZone(new SimpleDateFormat(
                "yyyyMMddHHmmss", Locale.US), ServerTimeSync.getServerTime());
        // Reports the exact timestamp that goes into the encrypted string, under the tag
        // FunctionUtils.
        DeviceStatisticsUtil.reportErrorDetail("FunctionUtils","getEncryPwdStr::" + nowTime);
        String SignStr = md5PwdStr + "_" + nowTime;
        String encryptInfo = "";
        try {
            encryptInfo = RsaUtils.encryptByPublicKey(SignStr, UrlConfig.getInstance().publicKeySecondary);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptInfo;
    }


    /**
     * Same digest as md5HexOf, but also sets PaySwitchConfig.hashAlgorithm to MD5 first. A null
     * target throws NullPointerException from getBytes; when MD5 is unavailable the process exits,
     * and when UTF-8 encoding fails null is returned.
     */
    public static String md5Hex(String target) {
        PaySwitchConfig.hashAlgorithm = "MD5";
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(target.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException nsae) {
            KernelConfig.isDebugEnabled();
            System.exit(-1);
            return null;
        } catch (UnsupportedEncodingException e) {
            KernelConfig.isDebugEnabled();
            return null;
        }
        byte[] byteData = md.digest();
        StringBuffer sbText = new StringBuffer();
        for (int i = 0; i < byteData.length; i++) {
            // Integer.toHexString drops leading zeros, so a byte 0x0a gives "a" and is padded to
            // "0a"; each of the 16 digest bytes thus yields exactly two lowercase hex characters.
            if (Integer.toHexString(0xFF & byteData[i]).length() == 1) {
                sbText.append("0");
                sbText.append(Integer.toHexString(0xFF & byteData[i]));
            } else {
                sbText.append(Integer.toHexString(0xFF & byteData[i]));
            }
        }
        return sbText.toString();
    }

    /**
     * True for null, for strings that are empty after trim, and for the literal text "null" after
     * trim; the match is case-sensitive, so " null " is blank but "NULL" is not.
     */
    public static boolean isBlankString(String value) {
        if (value == null) {
            return true;
        }
        if (value.trim().length() == 0) {
            return true;
        }
        if ("null".equals(value.trim())) {
            return true;
        }
        // trim only strips characters up to U+0020, so this loop also treats other Unicode
        // whitespace as blank; a string holding only U+2003 returns true.
        for (int i = 0; i < value.trim().length(); i++) {
            if (!Character.isWhitespace(value.trim().charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Exact, case-sensitive match on either code; null returns false.
     */
    public static boolean isCreditOrLoanPayment(String payModeCode) {
        if (("EPP_CREDITPAYMENT".equals(payModeCode)) || ("EPP_LOANPAYMENT".equals(payModeCode))) {
            return true;
        }
        return false;
    }

    /**
     * Reads the first "payModes=" in a query-like string: its value runs to the next & or to the
     * end and must contain SCPAY_EPP_SCPAY_EPP. For "a=1&payModes=SCPAY_EPP_SCPAY_EPP&b=2" the
     * value is "SCPAY_EPP_SCPAY_EPP" and the result is true. singleClickPay=1 counts only when
     * payModes= is absent; null gives false.
     */
    public static boolean isSingleClickPay(String params) {
        boolean b = false;
        if (params != null) {
            if (params.contains("payModes=")) {
                // 9 is the length of "payModes=", so the substring starts right after the equals
                // sign.
                String paymodesValue = params.substring(params.indexOf("payModes=") + 9);
                //只取payModes参数本身的值
                if (paymodesValue.contains("&")) {
                    int endIndex = paymodesValue.indexOf("&");
                    paymodesValue = paymodesValue.substring(0, endIndex);
                    b = paymodesValue.contains("SCPAY_EPP_SCPAY_EPP");
                } else {
                    b = paymodesValue.contains("SCPAY_EPP_SCPAY_EPP");
                }
            } else if (params.contains("singleClickPay=1")) {
                b = true;
            }
        }
        return b;
    }

    /**
     * Only the exact string "1" is true; null, empty, " 1" and "01" are all false.
     */
    public static boolean isFlagOne(String flag) {
        if (!TextUtils.isEmpty(flag) && "1".equals(flag)) {
            return true;
        }
        return false;
    }

    /**
     * Colours text from start to its end in #228fff; start must lie between 0 and text.length(),
     * or setSpan throws IndexOutOfBoundsException.
     */
    public void highlightFrom(TextView v, String text, int start) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#228fff")), start, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        v.setText(builder);
    }

    /**
     * Makes the view visible and draws a strikethrough from start to the end of content;
     * characters before start stay plain.
     */
    public static void setStrikethroughText(TextView v, int start, String content) {
        v.setVisibility(View.VISIBLE);
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        builder.setSpan(new StrikethroughSpan(), start, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        v.setText(builder);
    }

    /**
     * Highlights from the first '(' onward, so "Fee (3.00)" colours "(3.00)". Without a '('
     * indexOf gives -1, which setSpan rejects.
     */
    public void highlightFromParen(TextView v, String text) {
        int start = text.indexOf("(");
        highlightFrom(v, text, start);
    }

    /**
     * 获取渠道销售
     */
    public static ArrayList<SalesModeBean> filterSalesModes(NewEppSalseInfo eppSalseInfo, String bankCode) {
        // Keeps every mode that is not a channel sale or has no instalment periods; a channel sale
        // with a non-empty periods list is kept only if that list contains bankCode. Order is
        // preserved, and a null info object or sales list yields an empty list rather than null.
        ArrayList<SalesModeBean> channelSales = new ArrayList<>();
        if (eppSalseInfo != null && eppSalseInfo.getSalesInfo() != null) {
            ArrayList<SalesModeBean> salesModes = eppSalseInfo.getSalesInfo();
            int size = salesModes.size();
            for (int i = 0; i < size; i++) {
                SalesModeBean mode = salesModes.get(i);
                if (mode.isIsChannelSale() && mode.getInstalmentPeriods() != null && mode.getInstalmentPeriods().size() > 0) {
                    if (mode.getInstalmentPeriods().contains(bankCode)) {
                        channelSales.add(mode);
                    }
                } else {
                    channelSales.add(mode);
                }
            }
        }
        return channelSales;
    }

    //查找非渠道销售模式
    public static SalesModeBean findNonChannelSale(NewEppSalseInfo eppSalseInfo) {
        // Returns the first mode whose channel-sale flag is false, or null when there is none or
        // the input is missing.
        if (eppSalseInfo != null && eppSalseInfo.getSalesInfo() != null) {
            ArrayList<SalesModeBean> salesModes = eppSalseInfo.getSalesInfo();
            int size = salesModes.size();
            for (int i = 0; i < size; i++) {
                SalesModeBean mode = salesModes.get(i);
                if (!mode.isIsChannelSale()) {
                    return mode;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Context context) {
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException. The width comes from the deprecated Display.getWidth, in pixels.
        return ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
    }

    public static boolean isNetworkAvailable() {
        boolean netSataus = false;
        try {
            // Uses the application context from PaySdkContext; any exception while querying is
            // swallowed and the result stays false.
            ConnectivityManager cwjManager = (ConnectivityManager) PaySdkContext.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cwjManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                netSataus = true;
            }
        } catch (Exception ex) {
        }
        return netSataus;
    }

    /**
     * 获取当前时间
     */
    public static String getCurrentTime() {
        // Uses the device clock and default time zone, unlike generateRequestId and
        // buildEncryptedPwd, which use server time. A new formatter per call means no
        // SimpleDateFormat instance is shared between threads.
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateformat.format(new Date());
    }

    /**
     * Returns the label of the app hosting the SDK, or "" if the package manager cannot find this
     * package.
     */
    public static String getAppName(Context context) {
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);
            appName = (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * Returns the MD5 of the UTF-8 bytes as 32 lowercase hex characters without touching
     * PaySwitchConfig.hashAlgorithm; null on encoding failure, and the process exits if MD5 is
     * unavailable.
     */
    public static String md5HexOf(String password) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(password.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException nsae) {
            KernelConfig.isDebugEnabled();
            System.exit(-1);
            return null;
        } catch (UnsupportedEncodingException e) {
            KernelConfig.isDebugEnabled();
            return null;
        }
        byte[] byteData = md.digest();
        StringBuffer sbText = new StringBuffer();
        for (int i = 0; i < byteData.length; i++) {
            if (Integer.toHexString(0xFF & byteData[i]).length() == 1) {
                sbText.append("0");
                sbText.append(Integer.toHexString(0xFF & byteData[i]));
            } else {
                sbText.append(Integer.toHexString(0xFF & byteData[i]));
            }
        }
        return sbText.toString();
    }

    /**
     * Returns the first mode with a non-empty instalment periods list, whatever its channel-sale
     * flag; null when none qualifies or the input is missing.
     */
    public static SalesModeBean findFirstInstalmentMode(NewEppSalseInfo eppSaleInfo) {
        if (eppSaleInfo != null && eppSaleInfo.getSalesInfo() != null) {
            ArrayList<SalesModeBean> salesModes = eppSaleInfo.getSalesInfo();
            int size = salesModes.size();
            for (int i = 0; i < size; i++) {
                SalesModeBean mode = salesModes.get(i);
                if (mode.getInstalmentPeriods() != null && mode.getInstalmentPeriods().size() > 0) {
                    return mode;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first channel whose alter pay mode info exists and is flagged, or null if none
     * is; a null list throws NullPointerException from the loop.
     */
    public static PayChannelInfoBean findAlterPayMode(ArrayList<PayChannelInfoBean> payMethods) {
        for (PayChannelInfoBean payMode : payMethods) {
            if (payMode.getAlterPayModeInfo() != null && payMode.getAlterPayModeInfo().isAlterPayModeFlag()) {
                return payMode;
            }
        }
        return null;
    }

    /**
     * Server-time timestamp in yyyyMMddHHmmss followed by a random number from 0 to 9998 with no
     * padding, so ids are 15 to 18 characters long; a random 42 gives 16.
     */
    public static String generateRequestId() {
        String date = TimeUtil.formatDateToChineseTimeZone(new SimpleDateFormat(
                "yyyyMMddHHmmss", Locale.US), ServerTimeSync.getServerTime());
        Random r = new Random();
        int i = r.nextInt(9999);
        return date + i;
    }

    public static void hideKeyboard(Context cxt, View view) {
        // Hides the soft keyboard for the given view's window, using the passed context's input
        // method service.
        InputMethodManager imm = (InputMethodManager) cxt.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
    }

    public static void hideKeyboard(Activity context) {
        // Returns quietly when nothing has focus or the focused view is not attached to a window.
        View view = context.getCurrentFocus();
        if ((view == null) || (view.getWindowToken() == null)) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) PaySdkContext.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(context.getCurrentFocus()
                .getWindowToken(), 0); //强制隐藏键盘
    }

    /**
     * Looks up a certificate through CertManager with the given serial list and returns its serial
     * number; "" when the list is null or no certificate comes back.
     */
    public static String getCertSerialNumber(Context mActivity, String[] mCertSnList) {
        if (mCertSnList == null) {
            return "";
        }
        String serialNumber = "";
        CFCACertificate certificate = CertManager.getInstance().findCertificate(mActivity, mCertSnList);
        if (certificate != null) {
            serialNumber = certificate.getSerialNumber();
            LogUtils2.logInfo("isLocalContainsSn--->", serialNumber);
        }
        return serialNumber;
    }

    /**
     * Only FAILURE, ERROR, NEEDLOGON and UPDATE are reported, each under its own code with the top
     * activity's class name (or "") as detail; any other result, such as ABORT, sends nothing.
     */
    public static void reportPayResult(RenbeNix.SDKResult paySDKResult) {
        String code = null;
        if (paySDKResult == RenbeNix.SDKResult.FAILURE) {
            code = "支付_易付宝_FAILURE";
        } else if (paySDKResult == RenbeNix.SDKResult.ERROR) {
            code = "支付_易付宝_ERROR";
        } else if (paySDKResult == RenbeNix.SDKResult.NEEDLOGON) {
            code = "支付_易付宝_NEEDLOGON";
        } else if (paySDKResult == RenbeNix.SDKResult.UPDATE) {
            code = "支付_易付宝_UPDATE";
        }
        if (code != null) {
            Activity topActivity = PayPageManager.getInstance().peekTopActivity();
            String activity = topActivity != null ? topActivity.getClass().getName() : "";
            DeviceStatisticsUtil.reportErrorDetail(code, activity);
        }
    }

    public static void showInstallmentItem(LinearLayout layout, TextView rxfTips, TextView priceText,
                                           TextView interestText, boolean isForceInstalment, InstallmentItem item) {
        // Shows the installment row and fills price and interest text for one item. The interest
        // text has three forms: forced instalment uses the rxf template, service-charge items
        // build "(" + fee tips + fee + 元, and the rest use the plain per-period template. rxfTips
        // starts hidden and is shown only when a discount applies.
        layout.setVisibility(View.VISIBLE);
        rxfTips.setVisibility(View.GONE);
        priceText.setText(String.format(VoiceUtils.getPayString(R.string.paysdk2_installments_each_new_money),
                item.getEachWareAmount()));
        String interestString = isForceInstalment ? String.format(
                VoiceUtils.getPayString(R.string.paysdk2_installments_each_rxf_new), item.getEachWareFee())
                : item.isServiceChargeTypeFalg() ? "(" + item.getFeeTips() + String.format("%1$s元", item.getEachWareFee())
                : String.format(VoiceUtils.getPayString(R.string.paysdk2_installments_each_new), item.getEachWareFee());
        interestText.setText(interestString);

        //优惠券分期折扣
        boolean couponInstallmentDiscountFlag = false;
        if (item.getPromotion() != null && !TextUtils.isEmpty(item.getFinalEachWareFee())) {
            //中台优惠券优惠分期费率活动字段
            if ((item.getPromotion().getCouponInfos() != null)
                    && item.getPromotion().getCouponInfos().size() > 0
                    && VoiceUtils.getSdkBoolean(PaySdkContext.getApplication(), "sdkSwitch", true)) {
                couponInstallmentDiscountFlag = true;
            }
            if (item.getPromotion().getInterestDiscount() != null) {
                couponInstallmentDiscountFlag = true;
            }
        }
        // The original fee text is rebuilt and struck through from an offset that depends on which
        // of the three forms was used, and the discounted fee is shown in rxfTips.
        if (couponInstallmentDiscountFlag) {
            int charIndex;
            if (isForceInstalment) {
                charIndex = 6;
                setStrikethroughText(interestText, charIndex, String.format(
                        VoiceUtils.getPayString(R.string.paysdk2_installments_each_rxf_new), item.getEachWareFee()));
            } else if (item.isServiceChargeTypeFalg()) {
                // Skips the "(" and the fee tips, so with 3-character tips the strike starts at
                // index 4 and covers just the amount and 元.
                charIndex = 1;
                String interestOriginString = "(" + item.getFeeTips() + String.format("%1$s元", item.getEachWareFee());
                charIndex += item.getFeeTips().length();
                setStrikethroughText(interestText, charIndex, interestOriginString);
            } else {
                charIndex = 5;
                setStrikethroughText(interestText, charIndex, String.format(
                        VoiceUtils.getPayString(R.string.paysdk2_installments_each_new), item.getEachWareFee()));
            }

            String discountInfo = item.getFinalEachWareFee();
            rxfTips.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder(discountInfo);
            // The whole discounted fee is coloured #ff5a00.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5a00")), 0, discountInfo.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            rxfTips.setText(builder);
        }
    }

    /**
     * Marks the channel at index payway unusable, with desc as its tip, and moves it to the end of
     * the list, e.g. [A, B, C] with payway 0 becomes [B, C, A]. payway must be a valid index or
     * get throws IndexOutOfBoundsException; a null list does nothing.
     */
    public static void markChannelUnusable(int payway, String desc, ArrayList<PayChannelInfoBean> payChannelInfos) {
        if (payChannelInfos != null) {
            PayChannelInfoBean unusableChannel = payChannelInfos.get(payway);
            unusableChannel.setIsUsable(false);
            unusableChannel.setTips(desc);
            // remove followed by add is what moves the item to the end; the caller's list is
            // changed in place.
            payChannelInfos.remove(unusableChannel);
            payChannelInfos.add(unusableChannel);
        }
    }

    /**
     * Reports a failed request as a business exception, but only for URLs that
     * KernelConfig.getEndpoint knows; others are only logged. A null error does nothing.
     */
    public static void reportNetworkError(String url, VolleyError error) {
        if (error == null) {
            return;
        }

        String statusCodeStr = null;
        NetworkResponse nr = error.networkResponse;
        if (nr != null) {
            statusCodeStr = nr.statusCode + "";
        }
        String responseStr = NetworkErrorHelper.getErrorMessage(error);

        Activity activity = PayPageManager.getInstance().peekTopActivity();
        String descStr = activity != null ? activity.getClass().getName() : "";

        KernelConfig.PageInfo pageInfo = KernelConfig.getEndpoint(url);
        if (pageInfo != null) {
            String pageCode = pageInfo.getCode();
            // With an HTTP response, its status is appended to the page code, e.g. code P01 and
            // status 500 give P01_500; without a response the bare code is sent.
            if (statusCodeStr != null) {
                pageCode = pageCode + "_" + statusCodeStr;
            }
            DeviceStatisticsUtil.reportBusinessException(pageInfo.getName(), descStr, url, pageCode, responseStr, "", "1");
        } else {
            LogUtils2.logInfo("FunctionUtils", "非埋点url-->" + url);
        }
    }
}
