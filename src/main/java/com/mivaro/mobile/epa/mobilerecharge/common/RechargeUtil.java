package com.mivaro.mobile.epa.mobilerecharge.common;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.sn.antifraud.AntiFraud;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.NetworkKits.net.toolbox.NetEncryptDataUtil;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ActivityLifecycleCallbackImpl;
import com.mivaro.mobile.epa.kits.utils.FileUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.PermissionUtil;
import com.mivaro.mobile.epa.kits.utils.TimeUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mpc.open.WaitResultCallback;
import com.mivaro.mobile.epa.mpc.open.SetPwdCallback;
import com.mivaro.mobile.epa.mpc.open.VerifyPwdCallback;
import com.mivaro.mobile.epa.mpc.open.wait.MpcOpenWaitActivity;
import com.mivaro.mobile.epa.mpc.setpwd.MpcSetPwdActivity;
import com.mivaro.mobile.epa.mpc.setpwd.MpcVerifyPwdActivity;
import com.mivaro.mobile.epa.paymentcode.CallbackExecutor;
import com.mivaro.mobile.epa.paymentcode.PaymentLazyHolder;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;
import com.mivaro.mobile.epa.primaryrealname.activity.PrnDegradeH5Activity;
import com.mivaro.mobile.epa.primaryrealname.util.RealNameConfig;
import com.mivaro.mobile.epa.redpacketenvelope.R;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmAddBankCardActivity;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmBankCardIdNoActivity;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmBankCheckActivity;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmBankListActivity;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmIDNoCheckActivity;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmPwdCheckActivity;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmSMSCheckActivity;
import com.mivaro.mobile.epa.riskcheckmanager.verify.CheckHandler;
import com.mivaro.mobile.epa.riskcheckmanager.verify.LoginPwdHandler;
import com.mivaro.mobile.epa.riskcheckmanager.verify.ModifyMobileHandler;
import com.mivaro.mobile.epa.riskcheckmanager.verify.PayPwdHandler;
import com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfo2;
import com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfoUtils2;
import com.mivaro.mobile.epa.riskinfomodule.storage.LegacyVolumeSizeReader;
import com.mivaro.mobile.epa.riskinfomodule.storage.PrimaryStorageSizeReader;
import com.mivaro.mobile.epa.riskinfomodule.storage.StorageStatsSizeReader;
import com.mivaro.mobile.epa.riskinfomodule.storage.VolumesSizeReader;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import text.CommonUtils2;
import crypto.ByteUtil2;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeUtil {
    public static int screenWidth;
    public static int requestCode;
    public static String sessionToken;
    public static String deviceName;
    public static String reportUrl;

    public RechargeUtil() {
    }

    public static boolean isValidPhoneNumber(String mobileNo) {
        // Spaces are stripped first, so a grouped "138 1234 5678" passes. The rule is exactly 11
        // digits starting with 1. Null input throws.
        return CommonUtils2.matches("^1\\d{10}$", mobileNo.replaceAll(" ", ""));
    }

    public static void gotoLogon(Context context) {
        // The progress dialog needs an Activity. For other contexts, login starts without it.
        if (context instanceof Activity) {
            ProgressViewDialog.getInstance().showProgressDialog((Activity) context);
        }

        EPAModule.getIntance(context).getAccount_interface().gotoNeedLogon(context);
    }

    public static float getScreenDensity(Context context) {
        // A null context or missing metrics gives 0, so callers that divide by the density must
        // guard against it.
        if (context == null) {
            return 0.0F;
        } else {
            DisplayMetrics dm = new DisplayMetrics();
            dm = context.getResources().getDisplayMetrics();
            return dm != null ? dm.density : 0.0F;
        }
    }

    /**
     * Reads the value of the given field from /proc/cpuinfo, or null if it is not present.
     */
    public static String readCpuInfoField(String key) {
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            // The key goes into the pattern unescaped, so regex metacharacters in it are
            // interpreted. Because matches() needs the whole line, the key must start the line:
            // "Hardware\t: X" with key "Hardware" yields "X", and everything after the colon is
            // captured.
            Pattern pattern = Pattern.compile(key + "\\s*:\\s*(.*)");
            try {
                Matcher matcher;
                do {
                    String line = reader.readLine();
                    if (line == null) {
                        return null;
                    }
                    matcher = pattern.matcher(line);
                } while (!matcher.matches());
                return matcher.group(1);
            } finally {
                // This runs on the match return, the end-of-file return and the exception path
                // alike.
                reader.close();
            }
        } catch (Throwable e) {
            // I/O failures, including a missing /proc/cpuinfo, reach the caller as the original
            // IOException rather than a null result. Null means only that no line matched.
            throw rethrowUnchecked(e);
        }
    }

    public static final String getJsonStringSafe(JSONObject json, String key) {
        String value = "";
        // A null json or empty key gives "". isNull is also true for an absent key, so missing and
        // JSON-null values both give "".
        if (json != null && !TextUtils.isEmpty(key)) {
            try {
                return !json.isNull(key) ? json.getString(key) : value;
            } catch (JSONException e) {
                LogUtils.e(e.getMessage());
                return "";
            }
        }
        return "";
    }

    public static final String optJsonStringOrEmpty(JSONObject json, String key) {
        String result = "";
        if (json != null && !TextUtils.isEmpty(key)) {
            try {
                return !json.isNull(key) ? json.getString(key) : result;
            } catch (JSONException e) {
                LogUtils.e(e.getMessage());
                return "";
            }
        }
        return "";
    }

    public static final String optJsonString(JSONObject json, String key) {
        String value = "";
        if (json != null && !TextUtils.isEmpty(key)) {
            try {
                if (!json.isNull(key)) {
                    value = json.getString(key);
                }
            } catch (JSONException e) {
                value = "";
            }

            return value;
        } else {
            return value;
        }
    }

    public static String getJsonStringOrNull(JSONObject json, String key) throws JSONException {
        // json must be non-null. An absent key gives null here, whereas the other helpers give "".
        return json.has(key) ? json.getString(key) : null;
    }

    public static long getSdkAdaptedValue(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Storage size readers are chosen by API level: below 23 legacy, 23 and 24 volumes, 25
        // primary storage, and 26 or above storage stats.
        return (sdkInt < 23 ? new LegacyVolumeSizeReader()
                : sdkInt < 25 ? new VolumesSizeReader()
                : sdkInt < 26 ? new PrimaryStorageSizeReader()
                : new StorageStatsSizeReader()).getTotalSize(context);
    }

    public static void showToast(String message) {
        ToastUtil.showMessage(EpaKitsApplication.getInstance(), message);
    }

    public static void showToastRes(int resId) {
        ToastUtil.showMessage(EpaKitsApplication.getInstance(), resId);
    }

    public static String getIdHintByType(String idType) {
        if ("131000000010".equals(idType)) {
            return "请输入身份证号";
        } else if ("131000000100".equals(idType)) {
            return "请输入通行证号";
        } else if ("131000000030".equals(idType)) {
            return "请输入台胞证证件号";
        } else {
            // Unknown types, including null, fall back to the same hint as the first type.
            return "131000000050".equals(idType) ? "请输入护照证件号" : "请输入身份证号";
        }
    }

    public static boolean isNotEmptyList(List list) {
        return list != null && !list.isEmpty();
    }

    public static void hideSoftInput(final View view) {
        // "input_method" is the input method service name. Flag 0 hides the keyboard whether it
        // was shown explicitly or implicitly.
        InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService("input_method");
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void setButtonTextWhite(Button btn, final boolean isClick) {
        btn.setEnabled(isClick);
        // The text colour is white in both states. Only the enabled flag follows isClick.
        btn.setTextColor(getColorValue(com.mivaro.mobile.epa.riskcheckmanager.R.color.rcm_sdk_white));
    }

    public static int getColorValue(int id) {
        return EpaKitsApplication.getInstance().getResources().getColor(id);
    }

    public static void closeQuietly(final Closeable c) {
        // A null stream is ignored. Every throwable from close, including Errors, is swallowed.
        if (c == null) {
            return;
        }

        try {
            c.close();
        } catch (Throwable e) {
        }

    }

    public static String getStringWithArgs(int resId, final Object... args) {
        return EpaKitsApplication.getInstance().getResources().getString(resId, args);
    }

    public static SharedPreferences getReportPrefs(Context context) {
        String prefName = "__SNREPORT_config";
        // Mode 0 is private to this app.
        return context.getSharedPreferences(prefName, 0);
    }

    public static String getSmDeviceToken() {
        // A non-empty token is returned only when the slot index is exactly 1. Every other value
        // gives "".
        if (DeviceInfo2.getSlotIndex() != 1) {
            return "";
        } else {
            String deviceId = AntiFraud.getDeviceId();
            LogUtils.d("数美设备指纹", "getSmSdkToken: " + deviceId);
            CustomStatisticsProxy.recordLogStatus("数美设备指纹", "getSmSdkToken: " + deviceId);
            return deviceId;
        }
    }

    public static boolean shouldShowLocationPermissionRationale() {
        Activity currentShowActivity = ActivityLifecycleCallbackImpl.getInstance().getCurrentShowActivity();
        // With no live current activity, the answer is false rather than an exception.
        if (ActivityLifeCycleUtil.isActivityDestory(currentShowActivity)) {
            return false;
        }
        return PermissionUtil.shouldShowRequestPermissionRationale(currentShowActivity,
                "android.permission.ACCESS_FINE_LOCATION");
    }

    public static String getStringResource(int id) {
        return EpaKitsApplication.getInstance().getResources().getString(id);
    }

    public static void reportFinanceClick(String pageid, String modid, String eleid, String adid, String text, String contentid, String guestid, String lccode) {
        String tempText = text;
        StringBuilder sb = new StringBuilder();
        sb.append("FinanceClick pageid=");
        sb.append(pageid);
        sb.append(" || modid = ");
        sb.append(modid);
        sb.append(" || eleid = ");
        sb.append(eleid);
        sb.append(" || adid = ");
        sb.append(adid);
        sb.append(" || text = ");
        sb.append(text);
        sb.append(" || contentid = ");
        sb.append(contentid);
        sb.append(" || guestid = ");
        sb.append(guestid);
        sb.append(" || lccode = ");
        sb.append(lccode);
        LogUtils.d("DataStatisticsUtil", sb.toString());
        Map<String, String> pairs = new HashMap<>();
        // Null and empty fields are left out of the event. If all are empty, nothing is sent,
        // although the debug log above still prints them.
        if (!TextUtils.isEmpty(pageid)) {
            pairs.put("pageid", pageid);
        }

        if (!TextUtils.isEmpty(modid)) {
            pairs.put("modid", modid);
        }

        if (!TextUtils.isEmpty(eleid)) {
            pairs.put("eleid", eleid);
        }

        if (!TextUtils.isEmpty(adid)) {
            pairs.put("adid", adid);
        }

        if (!TextUtils.isEmpty(text)) {
            try {
                // The text is URL-encoded as UTF-8. If encoding fails, the raw text is sent
                // instead.
                tempText = URLEncoder.encode(text, "UTF-8");
            } catch (Exception e) {
            }

            pairs.put("text", tempText);
        }

        if (!TextUtils.isEmpty(contentid)) {
            pairs.put("contentid", contentid);
        }

        if (!TextUtils.isEmpty(guestid)) {
            pairs.put("guestid", guestid);
        }

        if (!TextUtils.isEmpty(lccode)) {
            pairs.put("lccode", lccode);
        }

        if (pairs.size() > 0) {
            CustomStatisticsProxy.setCustomEvent("comclick", pairs);
        }

    }

    public static String encryptGatewayData(String data) {
        return NetEncryptDataUtil.packageSymEncryptGatewayData(data, ByteUtil2.getSymKey());
    }

    public static String encryptSingleGatewayData(String deviceid, String lastmessage) {
        String packageData = NetEncryptDataUtil.packageSingleEncryptGatewayData(deviceid, lastmessage, "");
        CommonUtils2.logJoined("psedfet packageData:", packageData, "ReqDU");
        return packageData;
    }

    public static String getResString(int id) {
        return EpaKitsApplication.getInstance().getResources().getString(id);
    }

    public static void setRechargeButtonState(Button button, boolean isActive) {
        button.setEnabled(isActive);
        // Background and text colour both follow the enabled state.
        if (isActive) {
            button.setBackgroundResource(R.drawable.rp_enable_btn);
            button.setTextColor(getColorRes(R.color.color_FFD600));
        } else {
            button.setBackgroundResource(R.drawable.rp_disable_btn);
            button.setTextColor(getColorRes(R.color.color_666666));
        }

    }

    // Default-argument bridge for onResponse: bit 2 of the mask means the message was omitted.
    public static void dispatchMpcSetPwdResponse(final MpcSetPwdActivity.ResponseCallback callback, boolean success, String msg, int mask, Object superMarker) {
        // A non-null marker means a super call, which this static bridge cannot route. Only null
        // is accepted.
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onResponse");
        }
        // Value 2 flags the second parameter, so when it is set, "" is sent even if msg is
        // non-null.
        String message = (mask & 2) != 0 ? "" : msg;
        ((SetPwdCallback) callback).onResponse(success, message);
    }

    // Default-argument bridge for onResponse: bit 2 of the mask means the message was omitted.
    public static void dispatchMpcVerifyPwdResponse(final MpcVerifyPwdActivity.ResponseCallback callback, boolean success, String msg, int mask, Object superMarker) {
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onResponse");
        }
        String message = (mask & 2) != 0 ? "" : msg;
        ((VerifyPwdCallback) callback).onResponse(success, message);
    }

    // Default-argument bridge for onResponse: bit 2 of the mask means the message was omitted.
    public static void dispatchMpcOpenResponse(final MpcOpenWaitActivity.ResponseCallback callback, boolean success, String msg, int mask, Object superMarker) {
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onResponse");
        }
        String message = (mask & 2) != 0 ? "" : msg;
        ((WaitResultCallback) callback).onResponse(success, message);
    }

    // Default-argument bridge for gotoH5WebVIew: bit 4 of the mask means the title was omitted.
    public static void dispatchGotoH5WebView(CallbackExecutor.H5Navigator navigator, Context context, String url, String title, int mask, Object superMarker) {
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: gotoH5WebVIew");
        }
        // Value 4 flags the third parameter, after context and url, so a set flag sends ""
        // whatever title holds.
        String finalTitle = (mask & 4) != 0 ? "" : title;
        ((PaymentLazyHolder) navigator).gotoH5WebVIew(context, url, finalTitle);
    }

    public static int getColorRes(int id) {
        return EpaKitsApplication.getInstance().getResources().getColor(id);
    }

    public static String getStringRes(int id) {
        return EpaKitsApplication.getInstance().getResources().getString(id);
    }

    public static void hideSoftInputFromContext(Context context, View activityView) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService("input_method");
        inputManager.hideSoftInputFromWindow(activityView.getWindowToken(), 0);
    }

    public static void initAntiFraud(Context context, String deviceToken) {
        String host = Environment_Config.getInstance().getFtpgsHost() + "csidiss";
        // All setters must run before create, which takes the finished config. Every endpoint
        // shares one host, for example host + "/v3/cloudconf".
        AntiFraud.a_2 config = new AntiFraud.a_2();
        config.a(false);
        config.e(deviceToken);
        config.b(DeviceInfoUtils2.getDeviceParam());
        config.h(host + "/v3/profile/android");
        config.d(host + "/v3/profile/android");
        config.c(host + "/v3/cloudconf");
        config.g(host + "/v3/tracker?os=android");
        config.a("SM_SDK_APP_ID_PLACEHOLDER");
        config.f("MIIDLzCCAhegAwIBAgIBMDANBgkqhkiG9w0BAQUFADAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wHhcNMTkwNTEwMDY1ODE5WhcNMzkwNTA1MDY1ODIwWjAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQCX5Rp2lht5YL/xuAkpFchJm9icsW3ahU5Q7X5C8b7HqtwU1eBFPKWPMc6wdyCZV0BjeUJ5re6HRCzFREayl/hsJiVYa+WBBnUFDu+QpDPx3P4Kqrr6Mvv3cwCKJKCvi9r3HP09NxlUqgdbDD7xUASv/beIpICGZwyt+qddXimSm0hMte5BtO+04llH3hBSLOUyPSb26kSKlYWf+Uxbnzd87YY+kNmHDLL25l+vVLOHrSIouYXC0Gg/7OLShOr5XD2+VS5szZoB3w1RyNjMIMRA7Fc4k/M82TDM4/kfIgedE+xYPYnlp0LSITNci7QfL04JXRG8F+DVBK7k/z0nh39bAgMBAAGjUDBOMB0GA1UdDgQWBBQt/xrKp/yD1A+yOPdCJDeVgyfWLDAfBgNVHSMEGDAWgBQt/xrKp/yD1A+yOPdCJDeVgyfWLDAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBQUAA4IBAQALWeAULjPgX3Bdd9ZSTQDcpL0slVJIhuqribCmpSSuiOpJPnVcj2PB31BUeCJ0P0j4g+fWYzJnJl6MKMzuHmDs49Xb9sGgGLQctmRap1madHJACowPkoSFsDY7OvMGvbmQ/iModrEQPs7PUKxy0GThKpJu9OdEYYyrPQJ5+Ilxld0J+jIWghNhzeqbGRd9iDelcGqCo/tQ3qkJWjSVPJWKtdUBTaO1f/opiCq0bfIutKPXmzdGKjemJLIJE4r9ukqw6k23sx+JyRMAwU/iyJrub500gkktNhbcwZdEkRFmSD8ZppJjKycG05Bggf1q55B7ytYgE6O+ztcbXeZQEsoi");
        AntiFraud.create(context, config);
        LogUtils.d("数美设备指纹", "初始化: " + host + ", " + deviceToken);
    }

    public static void hideKeyboard(final Activity activity) {
        // The keyboard is hidden only when a focused view is attached to a window. Otherwise this
        // does nothing.
        if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }

    }

    public static boolean isActivityInvalid(Activity activity, Fragment fragment) {
        // Short-circuiting means fragment is only dereferenced when the activity is still usable.
        // It must be non-null in that case.
        return isActivityClosed(activity) || fragment.isDetached();
    }

    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing();
    }

    public static boolean isActivityClosed(Activity activity) {
        // True when the activity is null or finishing.
        boolean result = activity != null && !activity.isFinishing();
        return !result;
    }

    public static boolean isActivityOrFragmentInvalid(Activity activity, Fragment fragment) {
        boolean invalid = true;
        if (activity != null && !activity.isFinishing()) {
            invalid = false;
        }

        // fragment is dereferenced only when the activity is still live.
        return invalid || fragment.isDetached();
    }

    public static boolean isActivityOrFragmentInvalid(Activity activity, android.support.v4.app.Fragment fragment) {
        return isActivityInvalid(activity) || fragment.isDetached();
    }

    public static String formatDate(String oldTime, String aMatter, String bMatter) {
        Date date = null;
        if (oldTime != null && oldTime.trim().length() >= 1) {
            // A new formatter per call avoids sharing a non-thread-safe SimpleDateFormat. Blank
            // input or a parse failure gives "".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(aMatter);

            try {
                date = simpleDateFormat.parse(oldTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return date != null ? CommonUtils2.formatDate(bMatter, date) : "";
        } else {
            return "";
        }
    }

    public static String maskIdNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        } else {
            StringBuilder phoneStringBuffer = new StringBuilder();
            // Up to three characters give an empty string, not the input. Four to seven characters
            // split after the third, so "12345" becomes "123 45".
            if (number.length() <= 3) {
                return phoneStringBuffer.toString();
            } else if (number.length() <= 7) {
                return phoneStringBuffer.append(number.subSequence(0, 3)).append(" ").append(number.subSequence(3, number.length())).toString();
            } else {
                // From length 8 up, the first three characters stay, then a fixed " **** **", then
                // everything from index 9 on. For example "ABCDEFGHIJKL" becomes "ABC **** **JKL".
                return phoneStringBuffer.append(number.subSequence(0, 3)).append(" ").append("****").append(" ").append("**").append(number.subSequence(Math.min(9, number.length()), number.length())).toString();
            }
        }
    }

    public static String formatMobileNumberOrEmpty(String mobileNo) {
        if (TextUtils.isEmpty(mobileNo)) {
            return "";
        } else {
            StringBuffer phoneStringBuffer = new StringBuffer();
            if (mobileNo.length() <= 3) {
                return phoneStringBuffer.toString();
            } else if (mobileNo.length() <= 7) {
                return phoneStringBuffer.append(mobileNo.subSequence(0, 3)).append(" ").append(mobileNo.subSequence(3, mobileNo.length())).toString();
            } else {
                // An 11-digit number is grouped 3-4-4, so "13812345678" becomes "138 1234 5678".
                // Anything past the seventh character lands in the last group.
                return phoneStringBuffer.append(mobileNo.subSequence(0, 3)).append(" ").append(mobileNo.subSequence(3, 7)).append(" ").append(mobileNo.subSequence(7, mobileNo.length())).toString();
            }
        }
    }

    /**
     * mobileNo must be non-null and non-empty-safe on its own. Unlike the OrEmpty variant there is
     * no null guard, while the length rules are identical.
     */
    public static String formatMobileNumber(String mobileNo) {
        StringBuffer phoneStringBuffer = new StringBuffer();
        if (mobileNo.length() <= 3) {
            return phoneStringBuffer.toString();
        } else if (mobileNo.length() <= 7) {
            return phoneStringBuffer.append(mobileNo.subSequence(0, 3)).append(" ").append(mobileNo.subSequence(3, mobileNo.length())).toString();
        } else {
            return phoneStringBuffer.append(mobileNo.subSequence(0, 3)).append(" ").append(mobileNo.subSequence(3, 7)).append(" ").append(mobileNo.subSequence(7, mobileNo.length())).toString();
        }
    }

    public static Boolean isEmptyString(String str) {
        byte length;
        // Null throws. Only length 0 counts as empty, so whitespace is not empty.
        if (str.length() == 0) {
            length = 1;
        } else {
            length = 0;
        }

        return (length & 1) != 0;
    }

    public static void reportComClick(String pageid, String modid, String eleid) {
        // All three keys are always present, even when a value is null or empty, unlike
        // reportFinanceClick.
        Map pairs = CommonUtils2.mapOfPairs("pageid", pageid, "modid", modid);
        pairs.put("eleid", eleid);
        CustomStatisticsProxy.setCustomEvent("comclick", pairs);
    }

    public static void reportClickWithPgcate(String pageid, String modid, String eleid) {
        Map pairs = CommonUtils2.mapOfPairs("pageid", pageid, "modid", modid);
        pairs.put("eleid", eleid);
        // pgcate is added only when the real-name source is the Android client source.
        if (RealNameConfig.getSourceCode() == PrimaryRealNameProxy.ClientSource.SN_ANDROID.getValue()) {
            pairs.put("pgcate", "10009");
        }

        CustomStatisticsProxy.setCustomEvent("comclick", pairs);
    }

    // No-op callback.
    public static void reportResponseCode(@NotNull String code, @NotNull Object response) {
    }

    // No-op callback.
    public static void reportError(@NotNull Object error, @NotNull String msg) {
    }

    public static String getBundleString(Bundle bundle, String key, String defalutValue) {
        // A null bundle gives null, not the default. An absent key or a null value gives
        // defalutValue.
        if (bundle == null) {
            return null;
        } else if (bundle.getString(key) == null) {
            return defalutValue;
        } else {
            return bundle.getString(key);
        }
    }

    public static String getFilePathFromUri(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = new String[]{"_data"};
        Cursor cursor = null;
        query:
        {
            String path;
            try {
                // The "_data" column holds a file path for providers that expose it. An empty
                // cursor or a null cursor leaves the labelled block and yields null.
                cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
                if (cursor == null || !cursor.moveToFirst()) {
                    break query;
                }
                path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            } catch (Throwable e) {
                if (cursor != null) {
                    cursor.close();
                }
                // Rethrowing the caught Throwable compiles without a throws clause because the try
                // body throws no checked exceptions. A provider without a "_data" column therefore
                // surfaces as getColumnIndexOrThrow's IllegalArgumentException, after the cursor
                // is closed.
                throw e;
            }

            // The cursor is closed on every path: after a read, in the early-exit path below, and
            // before a rethrow.
            cursor.close();
            return path;
        }

        if (cursor != null) {
            cursor.close();
        }

        return null;
    }

    public static String queryDataColumnPath(Context context, Uri uri, String selection, String[] selectionArgs) {
        String path = getFilePathFromUri(context, uri, selection, selectionArgs);
        return path;
    }

    public static File compressAndRotateImage(File originFile) throws FileNotFoundException {
        // This starts at 1 and serves twice: as the default EXIF orientation (normal) and as the
        // starting sample size.
        int rotate = 1;
        int tempDegree = 0;
        String path = originFile.getAbsolutePath();

        try {
            ExifInterface exif = new ExifInterface(path);
            // Only EXIF orientations 3, 6 and 8 rotate the image, by 180, 90 and 270 degrees.
            // Mirrored and unknown values, and a file without readable EXIF, leave it unrotated.
            int ori = exif.getAttributeInt("Orientation", rotate);
            if (ori == 3) {
                tempDegree = 180;
            } else if (ori == 6) {
                tempDegree = 90;
            } else if (ori == 8) {
                tempDegree = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(originFile.getAbsolutePath(), options);
        int i = options.outHeight;
        int j = options.outWidth;
        int width = 480;
        int height = 800;
        // inSampleSize is derived against a 480x800 target. For a 3000 wide by 4000 high photo,
        // the width test wins and gives 3000 / 480 = 6. BitmapFactory rounds non-power-of-two
        // sample sizes down, so the decode is at 1/4, giving 750x1000. A 400x1000 image takes the
        // height branch: 1000 / 800 = 1.
        if (i > height || j > width) {
            int be = 1;
            if (j > height && j > width) {
                be = options.outWidth / width;
            } else if (j < i && i > height) {
                be = options.outHeight / height;
            }

            // Integer division can yield 0 only when the dimension is below its target. Clamping
            // to 1 keeps the decode at full size rather than passing an invalid sample size.
            if (be <= 0) {
                be = rotate;
            }

            rotate = be;
        }

        LogUtils.i("ImageCompress", "缩放比例 " + rotate);
        options.inSampleSize = rotate;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(originFile.getAbsolutePath(), options);
        if (Math.abs(tempDegree) > 0) {
            Matrix matrix2 = new Matrix();
            matrix2.postRotate((float) tempDegree);
            LogUtils.e("angle2=" + tempDegree);
            // With a 90 or 270 degree matrix, width and height swap in the new bitmap. Filtering
            // is on to smooth the resampled pixels.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix2, true);
        }

        String fileDir = CommonUtils2.buildPath(new StringBuilder(), "//EPA");
        File dir = new File(fileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        String fileName = originFile.getName();
        // The output keeps the source file's name inside the EPA directory. FileOutputStream
        // truncates any existing file with that name.
        File fileNew = new File(dir, fileName);
        FileOutputStream outputStream = new FileOutputStream(fileNew);
        // Size in megabytes; larger images get a proportionally lower JPEG quality.
        float sizeInMb = (long) bitmap.getByteCount() / 1.048576E06F;
        if (sizeInMb > 1.0F) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, (int) (100.0F / sizeInMb), outputStream);
        } else {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
        }
        closeQuietly(outputStream);

        // The bitmap is unusable after this. Only the written file is handed back.
        bitmap.recycle();
        return fileNew;
    }

    public static UomBean getUomForAddCard() {
        CheckHandler verifier = RiskCheckManager.getInstance().getVerifier();
        // Each getUom method maps the current verifier type to a page tag, with a fixed code per
        // verifier. Any other verifier, or none, gives null.
        if (verifier != null && verifier instanceof PayPwdHandler) {
            return new UomBean("zfmm", "JR010505005100090061_2", RcmAddBankCardActivity.class.getName());
        } else {
            return verifier != null && verifier instanceof LoginPwdHandler ? new UomBean("dlmm", "JR010505005100090071_2", RcmAddBankCardActivity.class.getName()) : (verifier != null && verifier instanceof ModifyMobileHandler ? new UomBean("xgsj", "JR010505005100090068_2", RcmAddBankCardActivity.class.getName()) : null);
        }
    }

    public static UomBean getUomForPwdCheck() {
        CheckHandler verifier = RiskCheckManager.getInstance().getVerifier();
        return verifier != null && verifier instanceof ModifyMobileHandler ? new UomBean("xgsj", "JR010505005100090035", RcmPwdCheckActivity.class.getName()) : null;
    }

    public static UomBean getUomForSmsCheck() {
        CheckHandler verifier = RiskCheckManager.getInstance().getVerifier();
        if (verifier != null && verifier instanceof PayPwdHandler) {
            return new UomBean("zfmm", "JR010505005100090043_2", RcmSMSCheckActivity.class.getName());
        } else if (verifier != null && verifier instanceof LoginPwdHandler) {
            return new UomBean("dlmm", "JR010505005100090038_2", RcmSMSCheckActivity.class.getName());
        } else {
            return verifier != null && verifier instanceof ModifyMobileHandler ? new UomBean("xgsj", "JR010505005100090030_2", RcmSMSCheckActivity.class.getName()) : null;
        }
    }

    public static UomBean getUomForSmsSetPwd() {
        CheckHandler verifier = RiskCheckManager.getInstance().getVerifier();
        if (verifier != null && verifier instanceof PayPwdHandler) {
            return new UomBean("zfmm", "JR010505005100090060_2", RcmSMSCheckActivity.class.getName());
        } else if (verifier != null && verifier instanceof LoginPwdHandler) {
            return new UomBean("dlmm", "JR010505005100090055_2", RcmSMSCheckActivity.class.getName());
        } else {
            return verifier != null && verifier instanceof ModifyMobileHandler ? new UomBean("xgsj", "JR010505005100090029_2", RcmSMSCheckActivity.class.getName()) : null;
        }
    }

    public static UomBean getUomForBankIdNo() {
        CheckHandler verifier = RiskCheckManager.getInstance().getVerifier();
        return verifier != null && verifier instanceof PayPwdHandler ? new UomBean("zfmm", "JR010505005100090058_1", RcmBankCardIdNoActivity.class.getName()) : null;
    }

    public static UomBean getUomForBankCheck() {
        CheckHandler verifier = RiskCheckManager.getInstance().getVerifier();
        if (verifier != null && verifier instanceof PayPwdHandler) {
            return new UomBean("zfmm", "JR010505005100090059_1", RcmBankCheckActivity.class.getName());
        } else if (verifier != null && verifier instanceof LoginPwdHandler) {
            return new UomBean("dlmm", "JR010505005100090054_1", RcmBankCheckActivity.class.getName());
        } else {
            return verifier != null && verifier instanceof ModifyMobileHandler ? new UomBean("xgsj", "JR010505005100090033_1", RcmBankCheckActivity.class.getName()) : null;
        }
    }

    public static UomBean getUomForBankList() {
        CheckHandler verifier = RiskCheckManager.getInstance().getVerifier();
        if (verifier != null && verifier instanceof PayPwdHandler) {
            return new UomBean("zfmm", "JR010505005100090064", RcmBankListActivity.class.getName());
        } else {
            return verifier != null && verifier instanceof LoginPwdHandler ? new UomBean("dlmm", "JR010505005100090074", RcmAddBankCardActivity.class.getName()) : null;
        }
    }

    public static UomBean getUomForIdCheck() {
        CheckHandler verifier = RiskCheckManager.getInstance().getVerifier();
        String activity = RcmIDNoCheckActivity.class.getName();
        if (verifier != null && verifier instanceof PayPwdHandler) {
            return new UomBean("zfmm", "JR010505005100090042", activity);
        } else if (verifier != null && verifier instanceof LoginPwdHandler) {
            return new UomBean("dlmm", "JR010505005100090037", activity);
        } else {
            return verifier != null && verifier instanceof ModifyMobileHandler ? new UomBean("xgsj", "JR010505005100090032", activity) : null;
        }
    }

    public static String getPwdUpdateAction() {
        CheckHandler verifier = RiskCheckManager.getInstance().getVerifier();
        // instanceof is false for null, so a missing verifier also gives "".
        if (verifier instanceof PayPwdHandler) {
            return "updateSpwd";
        } else {
            return verifier instanceof LoginPwdHandler ? "updateLoginPwd" : "";
        }
    }

    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        if (bitmap == null) {
            // Null gives an empty array rather than null. PNG is lossless, so the quality argument
            // has no effect.
            return new byte[0];
        } else {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            return output.toByteArray();
        }
    }

    public static void setButtonTextWhiteAlt(Button btn, final boolean isClick) {
        btn.setEnabled(isClick);
        btn.setTextColor(getColorValue(com.mivaro.mobile.epa.riskcheckmanager.R.color.rcm_sdk_white));
    }

    public static boolean isActivityNullOrFinishing(final Activity activity) {
        return activity == null || activity.isFinishing();
    }

    public static void openImageChooser(final Activity activity) {
        if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
            Intent intentC = new Intent("android.intent.action.GET_CONTENT");
            intentC.addCategory("android.intent.category.OPENABLE");
            intentC.setType("image/*");
            Intent intent = new Intent("android.intent.action.CHOOSER");
            intent.putExtra("android.intent.extra.INTENT", intentC);
            intent.putExtra("android.intent.extra.TITLE", "Image Chooser");
            // The result comes back to the activity's onActivityResult with request code 52.
            activity.startActivityForResult(intent, 52);
        }
    }

    public static Uri createPhotoCaptureUri(final Activity activity) {
        Uri uri = null;
        if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
            String path = "//SNEPA/h5/";
            String filePath = CommonUtils2.buildPath(new StringBuilder(), path);
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }

            String prefix = "camera_";
            StringBuilder nameBuilder = CommonUtils2.newBuilder(prefix);
            String timestamp = TimeUtil.currentTimeToYMDHMS();
            String fileName = nameBuilder.append(timestamp).append(".jpg").toString();
            File capturedImage = new File(filePath, fileName);
            Intent captureImage = new Intent("android.media.action.IMAGE_CAPTURE");
            captureImage.putExtra("android.intent.extra.videoQuality", 1);
            Uri imageUri = FileUtil.getUriForFile(activity, capturedImage);
            captureImage.putExtra("output", imageUri);
            // The read and write URI grant flags let the camera app write to the provider URI.
            captureImage.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The URI is returned only once a camera app has been launched. It is null when the
            // activity is destroyed or no app can handle the capture. The caller needs it to read
            // the photo when result 55 arrives.
            if (captureImage.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivityForResult(captureImage, 55);
                uri = imageUri;
            } else {
                ToastUtil.showMessage(activity, "未检测到相机设备");
            }
        }

        return uri;
    }

    public static Uri createVideoCaptureUri(final PrnDegradeH5Activity activity) {
        Uri uri = null;
        if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
            String path = "//SNEPA/h5/";
            String filePath = CommonUtils2.buildPath(new StringBuilder(), path);
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }

            String prefix = "camera_";
            StringBuilder nameBuilder = CommonUtils2.newBuilder(prefix);
            String timestamp = TimeUtil.currentTimeToYMDHMS();
            String fileName = nameBuilder.append(timestamp).append(".mp4").toString();
            File capturedVideo = new File(filePath, fileName);
            Intent captureVideo = new Intent("android.media.action.VIDEO_CAPTURE");
            Uri videoUri = FileUtil.getUriForFile(activity, capturedVideo);
            captureVideo.putExtra("output", videoUri);
            captureVideo.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (captureVideo.resolveActivity(activity.getPackageManager()) != null) {
                // The extras are added only after a handler is found. The size limit is 20 * 1024
                // * 1024 bytes and the duration limit is 10 seconds. The result arrives with
                // request code 57.
                captureVideo.putExtra("android.intent.extras.CAMERA_FACING_FRONT", 1);
                captureVideo.putExtra("android.intent.extra.videoQuality", 1);
                captureVideo.putExtra("android.intent.extra.sizeLimit", 20971520);
                captureVideo.putExtra("android.intent.extra.durationLimit", 10);
                activity.startActivityForResult(captureVideo, 57);
                uri = videoUri;
            } else {
                ToastUtil.showMessage(activity, "未检测到相机设备");
            }
        }

        return uri;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked or not,
        // propagates unchanged even though no throws clause names it. The RuntimeException return
        // type lets callers write "throw rethrowUnchecked(e)" so the compiler treats the call as
        // ending the method.
        throw (T) thrown;
    }
}
