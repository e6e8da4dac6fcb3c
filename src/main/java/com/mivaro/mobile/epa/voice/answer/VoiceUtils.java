package com.mivaro.mobile.epa.voice.answer;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ActivityLifecycleCallbackImpl;
import com.mivaro.mobile.epa.kits.utils.BitmapUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.PermissionUtil;
import com.mivaro.mobile.epa.kits.utils.ProductPermissionUtil;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epaencryption.Md5Encrypt;
import com.mivaro.mobile.mpaas.safekeyboard.PublicKeyLoader;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.wap.CommonWapActivity;
import com.mivaro.mobile.paysdk.pay.PayPageManager;
import com.mivaro.mobile.paysdk.pay.PaySdkContext;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.BaseSheetFragment;
import com.mivaro.mobile.paysdk.pay.fastpay.ui.FastPayHandlerFragment;
import com.mivaro.plugin.res.ComResIdUtils;
import com.mivaro.plugin.res.IObtainResId;
import com.mivaro.share.cache2.DiskCache;
import com.mivaro.webview.net.UserInfoHelper;
import com.mivaro.webview.j.misc.EmptyPlaceholder;
import com.vivo.push.x.o;
import com.vivo.push.x.t;

import text.CommonUtils2;
import logging.core.writer.LogWriter;
import smcrypto.sdk.crypto.impl.provider.SmCryptoProvider;
import smcrypto.sdk.util.common.helper.HexCodec;
import smcrypto.sdk.util.common.helper.SmLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import org.bouncycastle.util.encoders.Hex;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceUtils {

    public static float screenDensity;
    public static int screenWidth;
    public static int screenHeight;

    public static void updateLoginState(Map<String, Object> map) {
        synchronized(EmptyPlaceholder.class) {
            RandomPassInfo info = RandomPassManager.getCurrentInfo();
            if(info != null && map != null) {
                if(map.containsKey("isActivated") && (((Boolean)map.get("isActivated")).booleanValue())) {
                    if(map.containsKey("bindingCellPhone")) {
                        String cellPhone = (String)map.get("bindingCellPhone");
                        if(!TextUtils.isEmpty(((CharSequence)cellPhone))) {
                            ((ExchangeRmdNumBean)info).setBindMobile(cellPhone);
                        }
                    }

                    if(map.containsKey("userName")) {
                        String userName = (String)map.get("userName");
                        if(!TextUtils.isEmpty(((CharSequence)userName))) {
                            ((ExchangeRmdNumBean)info).setUserName(userName);
                        }
                    }

                    if(map.containsKey("idCardNum")) {
                        String idCardNum = (String)map.get("idCardNum");
                        if(!TextUtils.isEmpty(((CharSequence)idCardNum))) {
                            ((ExchangeRmdNumBean)info).setIdCardDisplay("");
                            ((ExchangeRmdNumBean)info).setIdNo(idCardNum);
                        }
                    }

                    ((ExchangeRmdNumBean)info).setActivated(true);
                    PreferenceUtil.webBridge.setUser();
                }

                if(map.containsKey("authFlag")) {
                    String authFlag = (String)map.get("authFlag");
                }

                if(map.containsKey("isFirstQuickPayment")) {
                    boolean isFirstQuickPayment = ((Boolean)map.get("isFirstQuickPayment")).booleanValue();
                    if(!((ExchangeRmdNumBean)info).isQuickPaymentOpened() && (isFirstQuickPayment)) {
                        new UserInfoHelper().queryUserInfo();
                    }
                }
            }
        }
    }

    public static String sm3Digest(String content, String salt) {
        SmLogger.logDebug("SMProxy", "SM3DigestData input");
        try {
            SmCryptoProvider provider = SmCryptoProvider.getInstance();
            byte[] sm3Bytes = provider.engine.computeSm3Digest(provider.config.sm3Algorithm, content.getBytes(), salt.getBytes());
            String sm3Hex = new String(Hex.encode(sm3Bytes)).toUpperCase();
            StringBuilder builder = new StringBuilder();
            builder.append(sm3Hex);
            return sm3Hex;
        } catch(Exception ex) {
            ex.toString();
            return "";
        }
    }

    public static void notifySafeKeyboard(String message, String eventId) {
        if(PublicKeyLoader.getCallback() != null) {
            PublicKeyLoader.getCallback().onResult(message, eventId);
        }
    }

    public static boolean putSdkBoolean(Context context, String key, boolean value) {
        if(context == null) {
            return false;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences("com.mivaro.mobile.paysdk.pay.sdk_preferences", 0).edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static String getKernelString(int resId) {
        return PayKernelApplication.getContext().getResources().getString(resId);
    }

    public static String getPayString(int resId) {
        return PaySdkContext.getApplication().getResources().getString(resId);
    }

    public static void logInfo(String tag, String message) {
        LogWriter.info("[" + tag + "] " + message);
    }

    public static final void log(String message) {
        PrintStream ps = System.err;
        new StringBuffer().append("").append(message).toString();
    }

    public static final String optJsonString(JSONObject object, String key) {
        String result;
        if(object == null || (TextUtils.isEmpty(key))) {
            result = "";
        } else {
            try {
                result = object.isNull(key) ? "" : object.getString(key);
            } catch(JSONException ex) {
                LogUtils.e(ex.getMessage());
                return "";
            }
        }
        return result;
    }

    public static void logDebug(String tag, String message) {
        LogWriter.debug("" + tag + "" + message);
    }

    public static String extractFileName(String path) {
        String[] parts = path.split("/");
        if(!path.contains(":") || parts.length <= 2) {
        } else {
            if(parts[2].contains(":")) {
                parts[2] = parts[2].split(":")[0];
            }

            return parts[2];
        }

        return parts[0];
    }

    public static int getComResId(int resId) {
        String idText = String.valueOf(resId);
        if(idText.length() == 6) {
            // 前两位为资源分组前缀
            int prefix = Integer.valueOf(idText.substring(0, 2));
            IObtainResId obtainResId = null;
            if(prefix != 10) {
                if(prefix == 20) {
                    obtainResId = new ComResIdUtils();
                }
            } else {
                obtainResId = new ComResIdUtils();
            }

            if(obtainResId != null) {
                return obtainResId.getResId(resId);
            }
        }

        return -1;
    }

    public static int getKernelIdentifier(String name, String defType) {
        return PayKernelApplication.getContext() != null
                ? PayKernelApplication.getContext().getResources()
                .getIdentifier(name, defType, PayKernelApplication.getContext().getPackageName()) : 0;
    }

    // 按关键字匹配类型码，未匹配返回0
    public static int matchTypeCode(String text) {
        if(!text.contains("") && !text.contains("") && !text.contains("")
                && !text.contains("") && !text.contains("")) {
            if(!text.contains("") && !text.contains("")
                    && !text.contains("") && !text.contains("")
                    && !text.contains("")) {
                if(!text.contains("") && !text.contains("")) {
                    if(!text.contains("") && !text.contains("")
                            && !text.contains("")) {
                        if(text.contains("")) {
                            return 543;
                        }
                        if(!text.contains("") && !text.contains("")
                                && !text.contains("")) {
                            if(text.contains("")) {
                                return 516;
                            }
                            if(!text.contains("") && !text.contains("")) {
                                if(!text.contains("") && !text.contains("")
                                        && !text.contains("") && !text.contains("")) {
                                    if(text.contains("")) {
                                        return 528;
                                    }
                                    if(!text.contains("") && !text.contains("")
                                            && !text.contains("")) {
                                        if(!text.contains("") && !text.contains("")
                                                && !text.contains("") && !text.contains("")) {
                                            if(!text.contains("") && !text.contains("")
                                                    && !text.contains("") && !text.contains("")
                                                    && !text.contains("") && !text.contains("")
                                                    && !text.contains("") && !text.contains("")
                                                    && !text.contains("") && !text.contains("")
                                                    && !text.contains("") && !text.contains("")) {
                                                if(!text.contains("") && !text.contains("")
                                                        && !text.contains("") && !text.contains("")
                                                        && !text.contains("")) {
                                                    if(!text.contains("") && !text.contains("")
                                                            && !text.contains("")
                                                            && !text.contains("")) {
                                                        if(text.contains("")) {
                                                            return 524;
                                                        }
                                                        if(!text.contains("") && !text.contains("")) {
                                                            if(!text.contains("")
                                                                    && !text.contains("")
                                                                    && !text.contains("")
                                                                    && !text.contains("")
                                                                    && !text.contains("")
                                                                    && !text.contains("")
                                                                    && !text.contains("")) {
                                                                if(!text.contains("")
                                                                        && !text.contains("")) {
                                                                    if(text.contains("")) {
                                                                        return 534;
                                                                    }
                                                                    if(!text.contains("")
                                                                            && !text.contains("")
                                                                            && !text.contains("")
                                                                            && !text.contains("")
                                                                            && !text.contains("")
                                                                            && !text.contains("")) {
                                                                        if(!text.contains("")
                                                                                && !text.contains("")
                                                                                && !text.contains("")
                                                                                && !text.contains("")) {
                                                                            if(text.contains("")) {
                                                                                return 549;
                                                                            }
                                                                            if(text.contains("")) {
                                                                                return 530;
                                                                            }
                                                                            if(!text.contains("")
                                                                                    && !text.contains("")) {
                                                                                if(!text.contains("")
                                                                                        && !text.contains("")) {
                                                                                    if(!text.contains("")
                                                                                            && !text.contains("")) {
                                                                                        if(text.contains("")) {
                                                                                            return 533;
                                                                                        }
                                                                                        if(text.contains("")) {
                                                                                            return 535;
                                                                                        }
                                                                                        if(text.contains("")) {
                                                                                            return 537;
                                                                                        }
                                                                                        if(!text.contains("")
                                                                                                && !text.contains("")) {
                                                                                            if(!text.contains("")
                                                                                                    && !text.contains("")) {
                                                                                                if(!text.contains("")
                                                                                                        && !text.contains("")) {
                                                                                                    if(!text.contains("")
                                                                                                            && !text.contains("")) {
                                                                                                        if(!text.contains("")
                                                                                                                && !text.contains("")
                                                                                                                && !text.contains("")
                                                                                                                && !text.contains("")) {
                                                                                                            if(text.contains("")) {
                                                                                                                return 546;
                                                                                                            }
                                                                                                            if(text.contains("")) {
                                                                                                                return 547;
                                                                                                            }
                                                                                                            if(text.contains("")) {
                                                                                                                return 548;
                                                                                                            }
                                                                                                            if(text.contains("")) {
                                                                                                                return 550;
                                                                                                            }
                                                                                                            return 0;
                                                                                                        }
                                                                                                        return 545;
                                                                                                    }
                                                                                                    return 541;
                                                                                                }
                                                                                                return 540;
                                                                                            }
                                                                                            return 539;
                                                                                        }
                                                                                        return 538;
                                                                                    }
                                                                                    return 551;
                                                                                }
                                                                                return 532;
                                                                            }
                                                                            return 531;
                                                                        }
                                                                        return 529;
                                                                    }
                                                                    return 527;
                                                                }
                                                                return 526;
                                                            }
                                                            return 525;
                                                        }
                                                        return 523;
                                                    }
                                                    return 522;
                                                }
                                                return 521;
                                            }
                                            return 519;
                                        }
                                        return 4104;
                                    }
                                    return 518;
                                }
                                return 517;
                            }
                            return 544;
                        }
                        return 515;
                    }
                    return 514;
                }
                return 542;
            }
            return 536;
        }
        return 513;
    }

    public static Object invokeStaticByName(String className, String methodName) {
        try {
            return VoiceUtils.invokeStaticByClassName(className, methodName, null, null);
        } catch(Exception e) {
        }

        return null;
    }

    public static void setButtonEnabledState(Button button, boolean enabled) {
        button.setEnabled(enabled);
        if(enabled) {
            button.setTextColor(VoiceUtils.getPayColor(R.color.paysdk_color_title));
            return;
        }

        button.setTextColor(VoiceUtils.getPayColor(R.color.paysdk_color_light_gray));
    }

    public static Object newInstanceByName(String className) throws Exception {
        try {
            Constructor<?> ctor = Class.forName(className, true, com.uc.webview.export.s.b_2.c).getConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch(InvocationTargetException ex) {
            Throwable target = ex.getTargetException();
            if(target instanceof Exception) {
                throw (Exception)target;
            }
            if(target instanceof Error) {
                throw (Error)target;
            }

            throw new RuntimeException(target);
        }
    }

    public static String sm4Encrypt(String sessionKey, String iv, String algorithm, String content) {
        try {
            SmLogger.logDebug("SMProxy", "SM4EncryptData input");
            if(TextUtils.isEmpty(algorithm)) {
                algorithm = "SM4/CBC/PKCS7Padding";
            }

            byte[] encryptedBytes = SmCryptoProvider.getInstance().engine.encryptWithSm4(algorithm, content.getBytes(), sessionKey.getBytes(), HexCodec.decode(iv));
            String hexResult = "";
            for(int i = 0; i < encryptedBytes.length; ++i) {
                hexResult = hexResult + Integer.toString((encryptedBytes[i] & 0xFF) + 256, 16).substring(1);
            }

            String result = hexResult.toUpperCase().toUpperCase();
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append("SM4EncryptData output: ");
            logBuilder.append(result);
            return result;
        } catch(Exception ex) {
            SmLogger.logError("SMProxy", ex.toString());
            return "";
        }
    }

    public static void gotoLogon(Context context) {
        if(context instanceof Activity) {
            ProgressViewDialog.getInstance().showProgressDialog((Activity)context);
        }

        EPAModule.getIntance(context).getAccount_interface().gotoNeedLogon(context);
    }

    public static final String optJsonStringLogged(JSONObject object, String key) {
        String result;
        if(object == null || (TextUtils.isEmpty(key))) {
            result = "";
        } else {
            try {
                result = object.isNull(key) ? "" : object.getString(key);
            } catch(JSONException ex) {
                LogUtils2.logInfo("", ex.getMessage());
                return "";
            }
        }
        return result;
    }

    public static int dpToPx2(Context context, float dp) {
        return (int)(context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    public static boolean getSdkBoolean(Context context, String key, boolean defaultValue) {
        if(context == null) {
            return false;
        } else {
            SharedPreferences preferences = context.getSharedPreferences("com.mivaro.mobile.paysdk.pay.sdk_preferences", 0);
            StringBuilder builder = new StringBuilder();
            builder.append("getBoolean: ");
            builder.append(preferences.getBoolean(key, defaultValue));
            LogUtils2.logDebug("SdkPreferenceUtil", builder.toString());
            return preferences.getBoolean(key, defaultValue);
        }
    }

    public static String parseSemanticAction(String jsonString) {
        String result = "";
        try {
            JSONObject jsonObj = new JSONObject(jsonString);
            JSONObject semantic = jsonObj.optJSONObject("semantic");
            if(semantic != null) {
                JSONArray slots = semantic.optJSONArray("slots");
                for(int i = 0; i < slots.length(); ++i) {
                    JSONObject slot = slots.getJSONObject(i);
                    if((slot != null) && slot.opt("name") != null && "action".equals(slot.opt("name"))) {
                        result = slot.optString("normValue");
                    }
                }
            }
        } catch(Throwable throwable) {
            throwable.printStackTrace();
        }
        return result;
    }

    public static int getPayColor(int resId) {
        return PaySdkContext.getApplication().getResources().getColor(resId);
    }

    public static boolean isCashierTopFragmentShowing(FragmentActivity activity) {
        activity.getSupportFragmentManager();
        PayPageManager.getInstance();
        List<Fragment> fragments = PayPageManager.fragments;
        return fragments != null && fragments.size() > 0 ? fragments.get(fragments.size() - 1) instanceof FastPayHandlerFragment ? ((FastPayHandlerFragment)fragments.get(fragments.size() - 1)).isDialogShowing() : ((BaseSheetFragment)fragments.get(fragments.size() - 1)).isBusy() : false;
    }

    public static StringBuilder buildJsonField(String fieldName, String jsonValue) {
        return new StringBuilder().append("\"" + jsonValue + "\":" + fieldName);
    }

    public static String sm4Decrypt(String sessionKey, String iv, String algorithm, String content) {
        try {
            SmLogger.logDebug("SMProxy", "SM4DecryptData input: " + content);
            if(TextUtils.isEmpty(algorithm)) {
                algorithm = "SM4/CBC/PKCS7Padding";
            }

            String result = new String(SmCryptoProvider.getInstance().engine.decryptWithSm4(algorithm, HexCodec.decode(content), sessionKey.getBytes(), HexCodec.decode(iv)));
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append("SM4DecryptData output: ");
            logBuilder.append(result);
            return result;
        } catch(Exception ex) {
            SmLogger.logError("SMProxy", ex.toString());
            return "";
        }
    }

    public static boolean shouldShowLocationRationale() {
        Activity activity = ActivityLifecycleCallbackImpl.getInstance().getCurrentShowActivity();
        if(ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return false;
        }

        return PermissionUtil.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_FINE_LOCATION");
    }

    public static String getAppLabel(Context context) {
        synchronized(com.mivaro.share.platform.ShareBase.class) {
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                int labelRes = packageInfo.applicationInfo.labelRes;
                return context.getResources().getString(labelRes);
            } catch(Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static int dpToPx(Context context, float dp) {
        if(context == null) {
            return 0;
        }

        return (int)(context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    public static String getVersionConfig(Context context) {
        Properties properties = new Properties();
        try {
            properties.load(new InputStreamReader(context.getResources().getAssets().open("versionConfig.properties")));
        } catch(IOException e) {
        }

        return properties.getProperty("version");
    }

    public static void setButtonEnabledColor(Button button, boolean enabled) {
        button.setEnabled(enabled);
        if(enabled) {
            button.setTextColor(VoiceUtils.getPayColor(R.color.paysdk_colorWhite));
            return;
        }

        button.setTextColor(VoiceUtils.getPayColor(R.color.paysdk_color_4F4F4F));
    }

    public static boolean isActivityFinished(Activity activity) {
        return activity == null ? true : activity.isFinishing();
    }

    public static File getCachedFile(Context context, String fileName) {
        return DiskCache.getInstance(context).getFile(fileName);
    }

    public static int getSdkInt(Context context, String key, int defaultValue) {
        if(context == null) {
            return 0;
        } else {
            SharedPreferences preferences = context.getSharedPreferences("com.mivaro.mobile.paysdk.pay.sdk_preferences", 0);
            StringBuilder builder = new StringBuilder();
            builder.append("getInt: ");
            builder.append(preferences.getInt(key, defaultValue));
            LogUtils2.logDebug("SdkPreferenceUtil", builder.toString());
            return preferences.getInt(key, defaultValue);
        }
    }

    public static Object invokeMethodSafely(Object obj, String methodName, Class[] paramTypes, Object[] params) {
        try {
            return VoiceUtils.invokeMethod(obj, methodName, paramTypes, params);
        } catch(Exception e) {
            return null;
        }
    }

    public static String formatNow(String pattern) {
        return CommonUtils2.formatDate(pattern, new Date());
    }

    public static void initScreenMetrics(Context context) {
        if(context == null) {
            return;
        }

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager)context.getSystemService("window");
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenDensity = metrics.density;
    }

    public static String getPayFormatString(int resId, Object... args) {
        return PaySdkContext.getApplication().getResources().getString(resId, args);
    }

    public static void setButtonEnabledGray(Button button, boolean enabled) {
        button.setEnabled(enabled);
        if(enabled) {
            button.setTextColor(VoiceUtils.getKernelColor(com.mivaro.mobile.paysdk.kernel.R.color.paysdk_colorGray));
            return;
        }

        button.setTextColor(VoiceUtils.getKernelColor(com.mivaro.mobile.paysdk.kernel.R.color.paysdk_colorWhite));
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean canScrollUp(View view) {
        int android_version = Build.VERSION.SDK_INT;
        return !view.canScrollVertically(-1);
    }

    public static final boolean getJsonBoolean(JSONObject object, String key) {
        boolean value;
        if(object == null || (TextUtils.isEmpty(key))) {
            return false;
        }

        try {
            value = object.isNull(key) ? false : object.getBoolean(key);
        } catch(Exception ex) {
            LogUtils2.logInfo("", ex.getMessage());
            return false;
        }

        return value;
    }

    public static boolean isCashierTopFragmentShowingSimple(FragmentActivity activity) {
        activity.getSupportFragmentManager();
        PayPageManager.getInstance();
        List<Fragment> fragments = PayPageManager.fragments;
        return fragments != null && fragments.size() > 0 ? ((BaseSheetFragment)fragments.get(fragments.size() - 1)).isBusy() : false;
    }

    public static String getCachedFilePath(Context context, String fileName) {
        File file = DiskCache.getInstance(context).getFile(fileName);
        if(file != null && file.exists()) {
            return file.getAbsolutePath();
        }

        return null;
    }

    public static byte[] readFileBytes(File file) {
        if(file == null) {
            return null;
        }

        byte[] data = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
            byte[] buffer = new byte[1000];

            int bytesRead;
            while((bytesRead = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, bytesRead);
            }

            fis.close();
            bos.close();
            data = bos.toByteArray();
        } catch(IOException e) {
            e.printStackTrace();
        }

        return data;
    }

    public static String randomString(int length) {
        SecureRandom random = new SecureRandom();
        if(length < 0) {
            return "";
        }

        StringBuffer buffer = new StringBuffer(8);
        for(int i = 0; i < length; ++i) {
            int randomType = (random.nextInt() >>> 1) % 3;

            if(randomType == 0) {
                buffer.append((random.nextInt() >>> 1) % 10);
                continue;
            }

            if(randomType == 1) {
                int lowercaseCode = (random.nextInt() >>> 1) % 26 + 97;
                buffer.append((char)lowercaseCode);
            } else {
                int uppercaseCode = (random.nextInt() >>> 1) % 26 + 65;
                buffer.append((char)uppercaseCode);
            }
        }

        return buffer.toString();
    }

    public static void checkNotMainThread(String logTag) {
        if(o.a() && (Looper.myLooper() == Looper.getMainLooper())) {
            String message = logTag + " in main thread!";
            new Throwable();
        }
    }

    public static String sm2Encrypt(String publicKey, String content) {
        try {
            SmLogger.logDebug("SMProxy", "SM2EncryptData input");
            SmCryptoProvider provider = SmCryptoProvider.getInstance();
            byte[] plainBytes = content.getBytes();

            byte[] publicKeyBytes = HexCodec.decodeHex("04" + publicKey);

            String hexResult = HexCodec.encode(provider.engine.sm2PublicEncrypt(provider.config.sm2Algorithm, plainBytes, publicKeyBytes));
            if(!TextUtils.isEmpty(hexResult) && hexResult.length() > 2) {

                StringBuilder strBuilder2 = new StringBuilder();
                strBuilder2.append("");
                strBuilder2.append(hexResult.substring(2));
                return hexResult.substring(2).toUpperCase();
            }

            return "";
        } catch(Exception ex) {
            SmLogger.logWarn("SMProxy", ex.toString());
            return "";
        }
    }

    public static boolean putSdkBooleanSimple(Context context, String key, boolean value) {
        if(context == null) {
            return false;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences("com.mivaro.mobile.paysdk.pay.sdk_preferences", 0).edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    @TargetApi(19)
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Uri uri;
        boolean isKitKat = true;
        if(Build.VERSION.SDK_INT < 19) {
            isKitKat = false;
        }

        if(isKitKat && DocumentsContract.isDocumentUri(context, contentUri)) {
            if("com.android.externalstorage.documents".equals(contentUri.getAuthority())) {
                String[] split = DocumentsContract.getDocumentId(contentUri).split(":");
                if("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if("com.android.providers.downloads.documents".equals(contentUri.getAuthority())) {
                String id = DocumentsContract.getDocumentId(contentUri);
                uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id).longValue());
                return queryDataPath(context, uri, null, null);
            } else if("com.android.providers.media.documents".equals(contentUri.getAuthority())) {
                String docId = DocumentsContract.getDocumentId(contentUri);
                String[] split = docId.split(":");
                String type = split[0];
                uri = null;
                if("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                return queryDataPath(context, uri, "", new String[]{split[1]});
            }
        } else {

            if("content".equalsIgnoreCase(contentUri.getScheme())) {
                return queryDataPath(context, contentUri, null, null);
            }

            if("file".equalsIgnoreCase(contentUri.getScheme())) {
                return contentUri.getPath();
            }
        }
        return null;
    }

    public static final JSONObject optJsonObject(JSONObject object, String key) {
        JSONObject result;
        if(object == null || (TextUtils.isEmpty(key))) {
            return null;
        }

        try {
            result = object.isNull(key) ? null : object.getJSONObject(key);
        } catch(Exception ex) {
            LogUtils.e(ex.getMessage());
            return null;
        }

        return result;
    }

    public static String getActivityString(Activity activity, int resId) {
        return activity.getResources().getString(resId);
    }

    public static String xorBytesToString(byte[] data) {
        int length = data.length;
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[i] ^ 0x10);
        }
        return new String(chars);
    }

    // 一天内操作次数达到上限时返回1001
    public static int checkOperateLimit(com.vivo.push.g.e_2 operation) {
        com.vivo.push.x.e_2 prefs = t.b();
        int operationType = operation.b();
        long currentTime = System.currentTimeMillis();


        int operateCount = prefs.b("com.vivo.push_preferences.operate." + operationType + "OPERATE_COUNT");
        long startTime = prefs.b("com.vivo.push_preferences.operate." + operationType + "START_TIME", 0L);

        boolean isWithinOneDay = currentTime - startTime <= 86400000 && currentTime - startTime >= 0;
        if (isWithinOneDay) {
            if (operateCount >= operation.d()) {
                return 1001;
            } else {
                prefs.a("com.vivo.push_preferences.operate." + operationType + "OPERATE_COUNT", operateCount + 1);
            }
        } else {

            prefs.a("com.vivo.push_preferences.operate." + operationType + "START_TIME", System.currentTimeMillis());
            prefs.a("com.vivo.push_preferences.operate." + operationType + "OPERATE_COUNT", 1);
        }
        return 0;
    }

    /**
     * 根据字串以及宽高来生成条形码
     */
    public static Bitmap createBarcodeBitmap(String code, int codeWidth, int codeHeight) throws Exception {

        Bitmap bitmap = null;
        int BLACK = 0xff000000;

        BitMatrix matrix = new MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, codeWidth, codeHeight);

        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * w + x] = BLACK;
                }
            }
        }
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 当前应用是否运行在后台
     */
    public static boolean isAppInBackground() {
        boolean b = false;
        if (ActivityLifecycleCallbackImpl.getInstance().isForeground()) {
            b = false;
            LogUtils2.logDebug("isAppBackground", "isAppBackground:" + b);
        } else {
            b = true;
            LogUtils2.logDebug("isAppBackground", "isAppBackground:" + b);

        }
        return b;
    }

    public static File compressImageFile(File originFile) throws FileNotFoundException {
        //图片旋转角度
        int degree = BitmapUtil.readPictureDegree(originFile.getAbsolutePath());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // 读入基于原始图，节约内存
        BitmapFactory.decodeFile(originFile.getAbsolutePath(), options);
        // 根据大小800
        options.inSampleSize = BitmapUtil.calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(originFile.getAbsolutePath(), options);
        if (Math.abs(degree) > 0) {
            //旋转图片
            bitmap = BitmapUtil.rotaingImageView(degree, bitmap);
        }
        String outputRootFileName = "";
        outputRootFileName = outputRootFileName + "";
        File file = new File(outputRootFileName);
        if (!file.exists()) {
            file.mkdirs();
        }
        File currentFile = new File(file, originFile.getName());
        FileOutputStream out = new FileOutputStream(currentFile);
        // 依据大小进行压缩
        float m = getBitmapSize(bitmap) / (float) (1024 * 1024);
        if (m > 1) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, (int) ((100) / m), out);
        } else {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        bitmap.recycle();
        return currentFile;
    }

    public static byte[] aesDecrypt(String iv, String key, byte[] data) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("utf-8"), "AES");

        Cipher cipherDec = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec spec = new IvParameterSpec(iv.getBytes("utf-8"));
        cipherDec.init(Cipher.DECRYPT_MODE, keySpec, spec);
        byte[] decMsg = cipherDec.doFinal(data);
        return decMsg;
    }

    public static int dpToPxByDensity(float dp) {
        return (int) ((dp * screenDensity) + 0.5f);
    }

    public static int getKernelColor(int resId) {
        return PayKernelApplication.getContext().getResources().getColor(resId);
    }

    public static void setTextOrEmpty(TextView textView, String value) {
        if (TextUtils.isEmpty(value)) {
            textView.setText("");
        } else {
            textView.setText(value);
        }
    }

    public static Bitmap getCachedBitmap(Context context, String fileName) {
        return DiskCache.getInstance(context).getBitmap(fileName);
    }

    public static boolean isActivityFinishedSimple(Activity activity) {
        return activity == null || activity.isFinishing();
    }

    public static void showProductPermissionDialog(String content, String packageName, @NonNull int type, @NonNull ProductPermissionUtil.ProductPermissionListener listener) {
        Activity activity = ActivityLifecycleCallbackImpl.getInstance().getCurrentShowActivity();
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return;
        }
        ProductPermissionUtil.showProductPermissionDialog(activity, activity.getFragmentManager(), content, packageName, type, listener);
    }

    public static String getSdkString(Context context, String key, String defaultValue) {
        if (context == null) {
            return "off";
        } else {
            SharedPreferences preferences = context.getSharedPreferences("com.mivaro.mobile.paysdk.pay.sdk_preferences", 0);
            return preferences.getString(key, defaultValue);
        }
    }

    public static boolean hasAllPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == -1) {
                return false;
            }
        }
        return true;
    }

    @NotNull
    public static final <T> Class<T> toJavaObjectType(@NotNull KClass<T> $this$javaObjectType) {
        Intrinsics.checkNotNullParameter($this$javaObjectType, "$this$javaObjectType");
        Class jClass = ((ClassReference) $this$javaObjectType).getJClass();
        if (!jClass.isPrimitive()) {
            return jClass;
        } else {
            switch (jClass.getName()) {
                case "boolean":
                    jClass = Boolean.class;
                    break;
                case "char":
                    jClass = Character.class;
                    break;
                case "byte":
                    jClass = Byte.class;
                    break;
                case "short":
                    jClass = Short.class;
                    break;
                case "int":
                    jClass = Integer.class;
                    break;
                case "float":
                    jClass = Float.class;
                    break;
                case "long":
                    jClass = Long.class;
                    break;
                case "double":
                    jClass = Double.class;
                    break;
                case "void":
                    jClass = Void.class;
            }

            return jClass;
        }
    }

    /**
     * @return true: activity销毁或fragment分离
     */
    public static boolean isActivityOrFragmentDetached(Activity activity, Fragment fragment) {
        return isActivityFinishedSimple(activity) || fragment.isDetached();
    }

    public static void openWapPage(Activity activity, String url) {
        Intent intent = new Intent(activity, CommonWapActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("defTitle", "");
        activity.startActivity(intent);
    }

    public static boolean getSdkBooleanSimple(Context context, String key, boolean defaultValue) {
        if (context == null) {
            return false;
        } else {
            SharedPreferences preferences = context.getSharedPreferences("com.mivaro.mobile.paysdk.pay.sdk_preferences", 0);
            return preferences.getBoolean(key, defaultValue);
        }
    }

    public static byte[] bitmapToJpegBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (recycle) {
            bitmap.recycle();
        }
        byte[] photoBytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
        }
        return photoBytes;
    }

    public static boolean shouldShowPermissionRationale(Activity activity, String... permissions) {
        boolean flag = false;
        String[] permissionArray = permissions;
        int count = permissions.length;

        for (int i = 0; i < count; ++i) {
            String s = permissionArray[i];
            flag = ActivityCompat.shouldShowRequestPermissionRationale(activity, s);
            if (flag) {
                return flag;
            }
        }

        return flag;
    }

    public static long getBitmapSize(Bitmap bitmap) {
        int sdkInt = Build.VERSION.SDK_INT;
        return (long) bitmap.getByteCount();
    }

    public static Bitmap decodeSampledBitmap(Context context, File file) {
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        int screenWidth = metric.widthPixels;
        int screenHeight = metric.heightPixels;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int bitmapWidth = options.outWidth;
        int bitmapHeight = options.outHeight;
        int sampleSize = (int) Math.min(bitmapWidth / screenWidth, bitmapHeight / screenHeight);
        if (sampleSize < 1) {
            sampleSize = 1;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bt = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return bt;
    }

    public static Object invokeStaticByClassName(String className, String methodName, Class[] paramTypes, Object[] params) throws Exception {
        Class clazz = Class.forName(className, true, com.uc.webview.export.s.b_2.c);
        return invokeStaticMethod(clazz, methodName, paramTypes, params);
    }

    public static void checkProductPermission(Context context, String title, String signPrefix, String content, @NonNull int firstHintResId, int secondHintResId, @NonNull ProductPermissionUtil.ProductPermissionListener permissionListener) {

        if (context == null) {
            return;
        }
        String msg = TextUtils.isEmpty(content) ? ResUtil.getString(context, firstHintResId) : ResUtil.getString(context, secondHintResId, new Object[]{content});
        String sign = TextUtils.isEmpty(signPrefix) || TextUtils.isEmpty(content) ? "" : signPrefix + "_" + Md5Encrypt.getMD5HexStr(content);
        Activity activity = ActivityLifecycleCallbackImpl.getInstance().getCurrentShowActivity();
        if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
            ProductPermissionUtil.showProductPermissionDialog(activity, activity.getFragmentManager(), title, sign, msg, permissionListener);
        }

    }

    public static String queryDataPath(Context context, Uri uri, String where, String[] selectionArgs) {
        String columnName = "_data";
        String[] projection = new String[]{columnName};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, where, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(columnName);
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static Object invokeMethod(Object target, String methodName, Class[] paramTypes, Object[] params) throws Exception {
        if (target == null) {
            return null;
        } else {
            Class clazz = target.getClass();

            Method method;
            try {
                method = clazz.getDeclaredMethod(methodName, paramTypes);
            } catch (Throwable e) {
                method = clazz.getMethod(methodName, paramTypes);
            }

            return invokeReflectMethod(target, method, params);
        }
    }

    public static Object invokeStaticMethod(Class<?> clazz, String methodName, Class[] paramTypes, Object[] params) throws Exception {
        Method method;
        try {
            method = clazz.getDeclaredMethod(methodName, paramTypes);
        } catch (Throwable e) {
            method = clazz.getMethod(methodName, paramTypes);
        }

        return invokeReflectMethod(null, method, params);
    }

    public static Object invokeReflectMethod(Object target, Method method, Object[] params) throws Exception {
        method.setAccessible(true);

        try {
            return method.invoke(target, params);
        } catch (InvocationTargetException ex) {
            Throwable cause = ex.getTargetException();
            if (cause instanceof Exception) {
                throw (Exception) cause;
            } else if (cause instanceof Error) {
                throw (Error) cause;
            } else {
                throw new RuntimeException(cause);
            }
        }
    }

    public static final JSONArray optJsonArray(JSONObject object, String key) {
        JSONArray result2;
        if (object == null || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            result2 = object.isNull(key) ? null : object.getJSONArray(key);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            return null;
        }
        return result2;
    }

    public static Map<String, String> jsonToStringMap(JSONObject json) throws JSONException {
        Map<String, String> result = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            result.put(key, json.getString(key));
        }
        return result;
    }

    public static StringBuilder buildJsonFieldFromMap(Map<String, Object> data, String jsonValue) {
        return new StringBuilder().append("\"" + jsonValue + "\":" + JSON.toJSONString(data));
    }

    public static StringBuilder buildJsonFieldFromObject(Object data, String jsonValue) {
        return new StringBuilder().append("\"" + jsonValue + "\":" + JSON.toJSONString(data));
    }

    public static String getPermissionNames(Context context, List<String> permissions) {
        StringBuffer buffer = new StringBuffer();
        Iterator<String> iterator = permissions.iterator();

        while (true) {
            boolean hasNext = iterator.hasNext();
            int index = 1;
            if (!hasNext) {
                break;
            }

            String permission = iterator.next();
            String permissionName = null;
            switch (permission) {
                case "android.permission.ACCESS_FINE_LOCATION":
                    index = 2;
                    break;
                case "android.permission.RECEIVE_WAP_PUSH":
                    index = 6;
                    break;
                case "android.permission.READ_EXTERNAL_STORAGE":
                    index = 7;
                    break;
                case "android.permission.ACCESS_COARSE_LOCATION":
                    index = 3;
                    break;
                case "android.permission.READ_PHONE_STATE":
                    index = 5;
                    break;
                case "android.permission.CAMERA":
                    index = 0;
                    break;
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                    index = 8;
                    break;
                case "android.permission.RECORD_AUDIO":
                    index = 4;
                    break;
                case "android.permission.READ_CONTACTS":
                    break;
                default:
                    index = -1;
                    break;
            }

            switch (index) {
                case 0:
                    permissionName = context.getString(com.mivaro.mobile.permission.R.string.permission_camera);
                    break;
                case 1:
                    permissionName = context.getString(com.mivaro.mobile.permission.R.string.permission_read_contacts);
                    break;
                case 2:
                    permissionName = context.getString(com.mivaro.mobile.permission.R.string.permission_access_fine_location);
                    break;
                case 3:
                    permissionName = context.getString(com.mivaro.mobile.permission.R.string.permission_access_coarse_location);
                    break;
                case 4:
                    permissionName = context.getString(com.mivaro.mobile.permission.R.string.permission_record_audio);
                    break;
                case 5:
                    permissionName = context.getString(com.mivaro.mobile.permission.R.string.permission_read_phone_state);
                    break;
                case 6:
                    permissionName = context.getString(com.mivaro.mobile.permission.R.string.permission_read_sms);
                    break;
                case 7:
                    permissionName = context.getString(com.mivaro.mobile.permission.R.string.permission_read_external_storage);
                    break;
                case 8:
                    permissionName = context.getString(com.mivaro.mobile.permission.R.string.permission_write_external_storage);
                    break;
                default:
                    break;
            }

            if (!TextUtils.isEmpty(permissionName)) {
                buffer.append(permissionName);
                buffer.append("");
            }
        }

        if (buffer.length() > 0) {
            return buffer.substring(0, buffer.length() - 1) + "";
        }
        return "";
    }
}
