package com.mivaro.mobile.ebuy.snsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StatFs;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ScrollingView;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.toolbox.NetEncryptDataUtil;
import com.mivaro.mobile.epa.account.dagger.AccountInterface;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.bean.AuthStatusBean;
import com.mivaro.mobile.epa.config.AppConfig;
import com.mivaro.mobile.epa.epascan.EpaScanApplication;
import com.mivaro.mobile.epa.epascan.EpaScanManager;
import com.mivaro.mobile.epa.epascan.pay.PayConfig;
import com.mivaro.mobile.epa.etc.activity.EtcNewHomeActivity;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.hsloan.bean.IdentityStatusBean;
import com.mivaro.mobile.epa.hsloan.cache.LoanSession;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.lifepaycost.model.ProtocolModel;
import com.mivaro.mobile.epa.logonpwdmanager.LogonPwdManager;
import com.mivaro.mobile.epa.mobilerecharge.model.ProtocolInfo;
import com.mivaro.mobile.epa.mobilerecharge.model2.ChannelItem;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epaencryption.RSAEncrypt;
import crypto.ByteUtil2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EpaCommonUtils {
    public static SourceConfig.SourceType sourceType;
    /**
     * 版本信息
     */
    public static String appVersion;
    public static byte[] frontImageBytes;

    public static byte[] backImageBytes;

    public static byte[] cachedKeyC;
    public static byte[] cachedKeyD;

    public static AccountInterface accountComponent;

    public static void clearHeadImageUrl(Context context, String tAccNo) {
        if (context == null) {
            context = EpaKitsApplication.getInstance();
        }

        if (!TextUtils.isEmpty(getHeadImageUrl(tAccNo)) && context != null && !TextUtils.isEmpty(tAccNo)) {
            PreferencesUtils.putString(context, tAccNo + "headImageUrl", "");
        }
    }

    /**
     * 拼装加密后的 data 请求参数
     *
     * @param origData
     * @return
     */
    public static String buildEncryptedDataParam(String origData) {
        StringBuilder param = new StringBuilder();
        param.append("data").append("=");
        if (StringUtil.isEmptyOrNull(origData)) {
            param.append("");
        } else {
            String encryptData = "";
            String data = "";
            try {
                encryptData = NetEncryptDataUtil.encryptByFTISPublicKey(origData);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
            LogUtils.i("ReqDU", "encryptData:" + encryptData);
            if (StringUtil.isEmptyOrNull(encryptData)) {
                data = "";
            } else {
                data = encryptData;
            }
            String encodedData = "";
            try {
                encodedData = URLEncoder.encode(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                LogUtils.logException(e);
            }
            param.append(encodedData);
        }
        return param.toString();
    }

    /**
     * RSA 公钥加密
     *
     * @param str
     * @return
     * @throws Exception
     */
    public static String encryptByRsaPublicKeyEnv(String str) throws Exception {
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        return RSAEncrypt.encryptByFTISPublicKey(str, Environment_Config.getInstance().isPrd);
    }

    /**
     * 同步账户参数
     *
     * @param map 支持数据项 true表示有效
     */
    public static void syncAccountInfo(Map<String, Object> map) {
        synchronized (PayConfig.class) {
            RandomPassInfo rmdInfo = RandomPassManager.getCurrentInfo();
            if (rmdInfo != null && map != null) {
                if (map.containsKey("isActivated") && (boolean) map.get("isActivated")) {
                    if (map.containsKey("bindingCellPhone")) {
                        String bindMobile = (String) map.get("bindingCellPhone");
                        if (!TextUtils.isEmpty(bindMobile)) {
                            ((ExchangeRmdNumBean) rmdInfo).setBindMobile(bindMobile);
                        }
                    }

                    if (map.containsKey("userName")) {
                        String userName = (String) map.get("userName");
                        if (!TextUtils.isEmpty(userName)) {
                            ((ExchangeRmdNumBean) rmdInfo).setUserName(userName);
                        }
                    }

                    if (map.containsKey("idCardNum")) {
                        String id = (String) map.get("idCardNum");
                        if (!TextUtils.isEmpty(id)) {
                            ((ExchangeRmdNumBean) rmdInfo).setIdType("");
                            ((ExchangeRmdNumBean) rmdInfo).setIdNo(id);
                        }
                    }

                    ((ExchangeRmdNumBean) rmdInfo).setUserInfoFull(true);
                }

                if (map.containsKey("authFlag")) {
                    String tAuthFlag = (String) map.get("authFlag");
                }

                if (map.containsKey("isFirstQuickPayment")) {
                    boolean tIsFirstQuickPayment = (boolean) map.get("isFirstQuickPayment");
                    if (!((ExchangeRmdNumBean) rmdInfo).isAuthStatus() && tIsFirstQuickPayment && EpaScanApplication.getInstance().getEpaScanListener() != null) {
                        EpaScanApplication.getInstance().getEpaScanListener().toPage(EpaScanManager.Page.PAGE_REFRESH_USER,
                                null);
                    }
                }
            }
        }
    }

    /**
     * RSA 公钥加密
     *
     * @param str
     * @return
     * @throws Exception
     */
    public static String encryptByRsaPublicKey(String str) throws Exception {
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        return RSAEncrypt.encryptByFTISPublicKey(str,
                Environment_Config.NetType.PRD.equals(Environment_Config.mNetType));
    }

    /**
     * 点击埋点事件
     *
     * @param modId
     * @param eleId
     */
    public static void trackClickSimple(String pageId, String modId, String eleId) {
        Map<String, String> map = new HashMap<>();
        map.put("pageid", pageId);
        map.put("modid", modId);
        map.put("eleid", eleId);
        CustomStatisticsProxy.setCustomEvent("comclick", map);
    }
    /**
     * 点击埋点事件
     *
     * @param modId
     * @param eleId
     */
    public static void trackClick(String pageId, String modId, String eleId) {
        Map<String, String> map = new HashMap<>();
        map.put("pageid", pageId);
        map.put("modid", modId);
        map.put("eleid", eleId);
        CustomStatisticsProxy.setCustomEvent("comclick", map);
    }

    /**
     * SA埋点统计进入页面
     */
    public static void trackPageResume(Context context, String pageCode, String page) {
        // SA统计
        String tPage = CustomStatisticsProxy.getSANewPageName(page, pageCode, null);
        CustomStatisticsProxy.onResumeForSA(context, pageCode, tPage, null);
    }

    /**
     * SA埋点统计离开页面
     */
    public static void trackPagePauseSA(Context context, String pageCode, String page) {
        // SA统计
        String tPage = CustomStatisticsProxy.getSANewPageName(page, pageCode, null);
        CustomStatisticsProxy.onPauseForSA(context, pageCode, "", tPage, "", null);
    }

    /**
     * @param eventId 事件名
     * @param adId 广告id
     * @param text 文本内容，会做 URL 编码
     */
    public static void trackEventWithParams(@NonNull String eventId, @NonNull String pageId, @NonNull String modId, @NonNull String eleId, @Nullable String adId, @Nullable String text) {
        String eventIdStr = "" + eventId;
        String pageIdStr = "" + pageId;
        String modIdStr = "" + modId;
        String eleIdStr = "" + eleId;
        String adIdStr = "" + adId;
        String textStr = "" + text;
        Map<String, String> pinfo = new HashMap<>();
        pinfo.put("pageid", pageId);
        pinfo.put("modid", modId);
        pinfo.put("eleid", eleId);
        if (!TextUtils.isEmpty(adId)) pinfo.put("adid", adId);
        if (!TextUtils.isEmpty(text)) {
            String value = text;
            try {
                value = URLEncoder.encode(value, "UTF-8");
            } catch (Exception e) {
            }
            pinfo.put("text", value);
        }
        if (pinfo.size() > 0) {
            CustomStatisticsProxy.setCustomEvent(eventId, pinfo);
        }
    }

    /**
     * 设置按钮不可用状态
     *
     * @param button
     * @param enabledFlag
     */
    public static void setButtonEnabledCreditCard(Context context, Button button, boolean enabledFlag) {
        button.setEnabled(enabledFlag);
        if (!enabledFlag) {
            button.setTextColor(ResUtil.getColor(context, com.mivaro.mobile.epa.creditcard.R.color.comm_edit_blue_bg_hint_txt_color));
        } else {
            button.setTextColor(ResUtil.getColor(context, com.mivaro.mobile.epa.creditcard.R.color.white));
        }
    }

    /**
     * 设置按钮不可用状态
     *
     * @param button
     * @param enabledFlag
     */
    public static void setButtonEnabledLifePay(Context context, Button button, boolean enabledFlag) {
        button.setEnabled(enabledFlag);
        if (!enabledFlag) {
            button.setTextColor(ResUtil.getColor(context, com.mivaro.mobile.epa.lifepaycost.R.color.white));
        } else {
            button.setTextColor(ResUtil.getColor(context, com.mivaro.mobile.epa.lifepaycost.R.color.white));
        }
    }

    /**
     * 设置按钮不可用状态
     *
     * @param button
     * @param enabledFlag
     */
    public static void setButtonEnabledWhite(Context context, Button button, boolean enabledFlag) {
        button.setEnabled(enabledFlag);
        button.setTextColor(ResUtil.getColor(context, com.mivaro.mobile.epa.creditcard.R.color.white));
    }

    /**
     * 跳转登录
     */
    public static void gotoLoginIfNeeded(Context context) {
        if (context instanceof Activity) {
            ProgressViewDialog.getInstance().showProgressDialog((Activity) context);
        }
        EPAModule.getIntance(context).getAccount_interface().gotoNeedLogon(context);
    }

    /**
     * 页面路由跳转
     *
     * @param activity
     */
    public static void gotoPage(Activity activity, String intentStr) {
        PageRouterProxy.getInstance().gotoPageRouter(activity, intentStr, null);
    }

    /**
     * 跳转到ETC首页
     *
     * @param activity
     * @param entrance
     */
    public static void startHomeWithEntrance(Activity activity, SourceConfig.SourceType entrance) {
        if (null == activity) {
            throw new NullPointerException("MobileRechargeHelp::Activity not null");
        }
        if (null == entrance) {
            entrance = SourceConfig.SourceType.EPP_ANDROID;
        }

        Intent intent = new Intent(activity, EtcNewHomeActivity.class);
        intent.putExtra("entranceType", entrance.getResult());
        activity.startActivity(intent);
    }

    /**
     * 获取资源 String 内容
     *
     * @param resId
     * @return
     */
    public static String getResourceString(int resId) {
        return EpaKitsApplication.getInstance().getResources().getString(resId);
    }

    /**
     * 获取 bankListSupport 文案
     *
     * @param tAccNo 支持扩展
     * @return
     */
    public static String getBankListSupportText(String tAccNo) {
        String text = "";
        if ("".equals(tAccNo)) {
            text = ResUtil.getString(EpaKitsApplication.getInstance(), com.mivaro.mobile.epa.bankcard.R.string.bc_bank_manager_support_banklist);
        } else {
            text = ResUtil.getString(EpaKitsApplication.getInstance(), com.mivaro.mobile.epa.bankcard.R.string.bc_bank_manager_support_banklist_waiji);
        }
        return text;
    }

    /**
     * 获取头像图片地址
     *
     * @return
     */
    public static String getHeadImageUrl(String tAccNo) {
        if (TextUtils.isEmpty(tAccNo)) return "";

        return PreferencesUtils.getString(EpaKitsApplication.getInstance(), tAccNo + "headImageUrl", "");
    }

    /**
     * 去除空格后进行正则匹配
     *
     * @param turnAmount
     * @return 合法性
     */
    public static boolean isValidAfterStripSpaces(String turnAmount) {
        if (turnAmount == null) {
            return false;
        }

        String newTurnAmount = turnAmount.replace(" ", "");

        return Pattern.compile("").matcher(newTurnAmount).find();
    }

    /**
     * 校验输入整数范围是否是1到500
     *
     * @param buyAmount 待校验金额
     * @return 校验合法性
     */
    public static boolean isWithinOneToFiveHundred(String buyAmount) {
        try {
            if (TextUtils.isEmpty(buyAmount) || buyAmount.startsWith("0")) {
                return false;
            }
            final int intBuyAmount = Integer.parseInt(buyAmount);
            return intBuyAmount > 0 && intBuyAmount <= 500;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 解析 url 中 ? 之后的参数
     *
     * @param url
     * @return 参数键值对
     */
    public static Map<String, String> parseUrlParams(String url) {
        Map<String, String> params = new HashMap<>();
        try {
            if (url.indexOf('?') != -1) {
                String[] pairs = url.substring(url.indexOf('?') + 1).split("&");
                for (int i = 0; i < pairs.length; i++) {
                    params.put(pairs[i].substring(0, pairs[i].indexOf("=")), pairs[i].substring(pairs[i].indexOf("=") + 1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 取倒数第二个 "." 之后的部分，并以 "." 开头；不足两个 "." 时原样返回
     */
    public static String getSimpleClassName(String str) {
        int dotIndex = str.indexOf('.');
        int lastDotIndex = str.lastIndexOf('.');
        int start = 0;
        for (; dotIndex < lastDotIndex; dotIndex = str.indexOf('.', start)) {
            start = dotIndex + 1;
        }
        return start > 0 ? "." + str.substring(start) : str;
    }

    public static void trackVideoEvent(String eleId) {
        Map<String, String> map = new HashMap<>();
        map.put("pageid", "");
        map.put("eleid", eleId);
        switch (eleId) {
            case "videoback":
            case "videonext":
            case "videolast":
            case "videoplay":
            case "videoshare":
            case "videopause":
                map.put("modid", "");
                break;
            case "videoquit":
            case "videobackground":
                map.put("modid", "");
                break;
            case "videoframe":
                map.put("modid", "");
                break;
        }
        CustomStatisticsProxy.setCustomEvent("comclick", map);
    }

    public static void trackPageEvent(String pageCode) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pageCode", pageCode);
        hashMap.put("source", LoanSession.getChannel());
        CustomStatisticsProxy.setCustomEvent(LoanSession.getResultData(), hashMap);
    }

    public static void trackPageSourceEvent(String pageCode) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pageCode", pageCode);
        hashMap.put("source", AppConfig.getSceneCode());
        CustomStatisticsProxy.setCustomEvent(AppConfig.getExtraInfo(), hashMap);
    }

    /**
     * 登录密码模块点击埋点
     */
    public static void notifyClickTrack(String extInfo, String eventId) {
        LogonPwdManager.ClickTracker clickTracker = LogonPwdManager.getInstance().getTracker();
        if (clickTracker != null) {
            clickTracker.clickTrack(extInfo, eventId);
        }
    }


    /**
     * 隐藏软键盘
     *
     * @param hostActivity
     */
    public static void hideKeyboard(Activity hostActivity) {
        if (hostActivity.getCurrentFocus() != null && hostActivity
                .getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) hostActivity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    hostActivity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * 隐藏软键盘（通过 Application 获取输入法服务）
     *
     * @param hostActivity
     */
    public static void hideKeyboardViaApp(Activity hostActivity) {
        if (hostActivity.getCurrentFocus() != null && hostActivity
                .getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) EpaKitsApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    hostActivity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * 判断宿主是否消亡
     *
     * @param activity activity
     * @return true if has gone
     */
    public static boolean isActivityInvalid(Activity activity) {
        return null == activity || activity.isFinishing();
    }

    /**
     * 判断宿主是否可用
     *
     * @param activity activity
     * @return true if should do nothing else
     */
    public static boolean isActivityUnavailable(Activity activity) {
        return null == activity || activity.isFinishing();
    }

    /**
     * 判断宿主是否消亡
     *
     * @param activity activity
     * @param fragment fragment
     * @return true if has gone
     */
    public static boolean isHostGone(Activity activity, Fragment fragment) {
        return isActivityInvalid(activity) || fragment.isDetached();
    }

    public static void checkSdkVersion() {
        int sdkInt = android.os.Build.VERSION.SDK_INT;
    }

    /**
     * 获取可用的内存存储空间
     *
     * @param outDir 路径
     * @return 可用大小。为 -1 时，代表路径不可用
     */
    public static long getAvailableStorageBytes(File outDir) {
        long result = -1;

        if (!outDir.exists()) {
            try {
                //目录不存在则自动创建目录
                outDir.mkdirs();
            } catch (Exception e) {
                e.toString();
            }
        }

        if (outDir.isDirectory() && outDir.canWrite()) {
            StatFs stat = new StatFs(outDir.getPath());
            long blockSize = stat.getBlockSize();
            long availableSize = stat.getAvailableBlocks();
            result = (long) blockSize * availableSize;
        }
        return result;
    }

    /**
     * 指定的路径和尺寸解析图片，Decode bitmap，并压缩Decode bitmap
     *
     * @param filePath  文件路径
     * @param reqWidth  压缩后的Bitmap的宽
     * @param reqHeight 压缩后的Bitmap的高
     * @return 压缩后的Bitmap
     */
    public static Bitmap decodeSampledBitmapFromFile(File filePath, int reqWidth,
                                                     int reqHeight) {
        if (reqHeight == 0 || reqWidth == 0) {
            return null;
        }
        // 首先解析图片尺寸
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath.getAbsolutePath(), options);

        // 然后依据实际图片尺寸和设定的图片尺寸取一个比例，最小为 1
        int ratio = Math.min(options.outWidth / reqWidth, options.outHeight / reqHeight);
        int inSampleSize = ratio < 1 ? 1 : ratio;

        // 对图片进行解码并压缩。
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(filePath.getAbsolutePath(), options);
    }

    /**
     * 指定的路径和尺寸解析图片，Decode bitmap，并压缩Decode bitmap
     *
     * @param filePath  文件路径
     * @param reqWidth  压缩后的Bitmap的宽
     * @param reqHeight 压缩后的Bitmap的高
     * @return 压缩后的Bitmap
     */
    public static Bitmap decodeSampledBitmap(File filePath, int reqWidth,
                                             int reqHeight) {
        if (reqHeight == 0 || reqWidth == 0) {
            return null;
        }
        // 首先解析图片尺寸
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath.getAbsolutePath(), options);

        // 然后依据实际图片尺寸和设定的图片尺寸取一个比例，最小为 1
        int ratio = Math.min(options.outWidth / reqWidth, options.outHeight / reqHeight);
        int inSampleSize = ratio < 1 ? 1 : ratio;

        // 对图片进行解码并压缩。
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(filePath.getAbsolutePath(), options);
    }

    /**
     * 指定的路径和尺寸解析图片，Decode bitmap，并压缩Decode bitmap
     *
     * @param context
     * @param contentUri
     * @param reqWidth   压缩后的Bitmap的宽
     * @param reqHeight  压缩后的Bitmap的高
     * @return 压缩后的Bitmap
     */
    public static Bitmap decodeSampledBitmapFromUri(Context context, Uri contentUri,
                                                    int reqWidth,
                                                    int reqHeight) {
        if (reqHeight == 0 || reqWidth == 0) {
            return null;
        }
        // 首先解析图片尺寸
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeStream(context.getContentResolver().openInputStream(contentUri)
                    , null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        // 然后依据实际图片尺寸和设定的图片尺寸取一个比例，最小为 1
        int ratio = Math.min(options.outWidth / reqWidth, options.outHeight / reqHeight);
        int inSampleSize = ratio < 1 ? 1 : ratio;

        // 对图片进行解码并压缩。
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        try {
            return BitmapFactory.decodeStream(context.getContentResolver().openInputStream(contentUri)
                    , null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 指定的路径和尺寸解析图片，Decode bitmap，并压缩Decode bitmap
     *
     * @param context
     * @param contentUri
     * @param reqWidth   压缩后的Bitmap的宽
     * @param reqHeight  压缩后的Bitmap的高
     * @return 压缩后的Bitmap
     */
    public static Bitmap decodeSampledBitmapFromContentUri(Context context, Uri contentUri,
                                                           int reqWidth,
                                                           int reqHeight) {
        if (reqHeight == 0 || reqWidth == 0) {
            return null;
        }
        // 首先解析图片尺寸
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeStream(context.getContentResolver().openInputStream(contentUri)
                    , null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        // 然后依据实际图片尺寸和设定的图片尺寸取一个比例，最小为 1
        int ratio = Math.min(options.outWidth / reqWidth, options.outHeight / reqHeight);
        int inSampleSize = ratio < 1 ? 1 : ratio;

        // 对图片进行解码并压缩
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        try {
            return BitmapFactory.decodeStream(context.getContentResolver().openInputStream(contentUri)
                    , null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 压缩图片
     *
     * @param bitmap
     * @return
     */
    public static byte[] compressBitmapToJpeg(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * 压缩图片
     *
     * @param bitmap
     * @return
     */
    public static byte[] encodeImage(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * 压缩图片
     *
     * @param bitmap
     * @return
     */
    public static byte[] compressBitmapToJpegOrEmpty(Bitmap bitmap) {
        if (bitmap == null) return new byte[0];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * 读取文件到字节数组
     *
     * @param file
     * @return
     */
    public static byte[] readFileToByteArray(File file) {
        byte[] byteArray = null;
        if (file == null) {
            return null;
        }
        String filePath = file.getAbsolutePath();
        try {
            // 读取文件内容
            FileInputStream fileInputStream = new FileInputStream(filePath);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];
            int n;
            while ((n = fileInputStream.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fileInputStream.close();
            bos.close();
            byteArray = bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArray;
    }

    /**
     * 读取文件到字节数组
     *
     * @param file
     * @return
     */
    public static byte[] readFileToBytes(File file) {
        byte[] byteArray = null;
        if (file == null) {
            return null;
        }
        String filePath = file.getAbsolutePath();
        try {
            // 读取文件内容
            FileInputStream fileInputStream = new FileInputStream(filePath);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];
            int n;
            while ((n = fileInputStream.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fileInputStream.close();
            bos.close();
            byteArray = bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArray;
    }

    /**
     * 保留后四位，其余用“****”替换
     *
     * @param username 用户名、邮箱
     * @return
     */
    public static String maskAllButLastFour(String username) {
        String name = username;
        if (!TextUtils.isEmpty(username) && username.length() >= 4) {
            int len = username.length();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("****");
            stringBuilder.append(username.substring(len - 4, len));
            name = stringBuilder.toString();
        }
        return name;
    }


    /**
     * 保留前两个字和最后一个字，中间用“****”替换
     *
     * @param username 用户名、邮箱
     * @return
     */
    public static String maskLeadingChars(String username) {
        String name = username;
        if (!TextUtils.isEmpty(username) && username.length() >= 2) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(name.substring(0, 2));
            stringBuilder.append("****");
            stringBuilder.append(name.substring(name.length() - 1, name.length()));
            name = stringBuilder.toString();
        }
        return name;
    }

    /**
     * 第一个字或前两个字用“*”替换
     *
     * @param username 用户名、邮箱
     * @return
     */
    public static String maskLeadingTwoChars(String username) {
        String maskedName = username;
        if (!TextUtils.isEmpty(username)) { //第一个字或前两个字用“*”替换
            if (username.length() < 4) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("*");
                stringBuilder.append(username.substring(1, username.length()));
                maskedName = stringBuilder.toString();
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("**");
                stringBuilder.append(username.substring(2, username.length()));
                maskedName = stringBuilder.toString();
            }
        }
        return maskedName;
    }

    public static String getBundleString(Bundle bundle, String key, String defValue) {
        if (bundle == null) return null;
        return bundle.getString(key) == null ? defValue : bundle.getString(key);
    }

    /**
     * 将字符串写入 生活缴费 preferences,根据需求进行修改
     *
     * @param key
     * @param value
     * @return
     */
    public static boolean saveLifePayCostPreference(Context context, String key, String value) {
        SharedPreferences mobileRechargePreferences = context.getSharedPreferences("com.mivaro.mobile.epa_life_pay_cost_preference", 0);
        SharedPreferences.Editor editor = mobileRechargePreferences.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * 根据传入key获取话费充值preferences中String
     *
     * @param key
     * @return
     */
    public static String getMobileRechargeString(Context context, String key) {
        SharedPreferences mobileRechargePreferences = context.getSharedPreferences("com.mivaro.mobile.epa_mobile_recharge_preference", 0);
        return mobileRechargePreferences.getString(key, null);
    }

    /**
     * 读取内容阅读记录
     */
    public static ArrayList<String> getContentReadRecords(Context context) {
        String[] records = context.getSharedPreferences("com.mivaro.mobile.epa_preferences", 0)
                .getString("contentReadRecord", "").split(",");
        return new ArrayList<>(Arrays.asList(records));
    }

    public static List<ChannelItem> getRechargeAmountOptions() {
        List<ChannelItem> list = new ArrayList<>();
        ChannelItem gap20Item = new ChannelItem();
        gap20Item.name = "1000";
        list.add(gap20Item);

        ChannelItem gap30Item = new ChannelItem();
        gap30Item.name = "2000";
        list.add(gap30Item);

        ChannelItem gap50Item = new ChannelItem();
        gap50Item.name = "3000";
        list.add(gap50Item);

        ChannelItem gap100Item = new ChannelItem();
        gap100Item.name = "5000";
        list.add(gap100Item);

        ChannelItem gap200Item = new ChannelItem();
        gap200Item.name = "10000";
        list.add(gap200Item);

        ChannelItem gap300Item = new ChannelItem();
        gap300Item.name = "20000";
        list.add(gap300Item);

        ChannelItem gap500Item = new ChannelItem();
        gap500Item.name = "30000";
        list.add(gap500Item);
        ChannelItem gap1000Item = new ChannelItem();
        gap1000Item.name = "50000";
        list.add(gap1000Item);
        return list;
    }

    public static void showToast(String msg) {
        ToastUtil.showMessage(EpaKitsApplication.getInstance(), msg);
    }

    public static void configureRequest(NetworkBeanRequest request) {
        if (sourceType == SourceConfig.SourceType.SN_ANDROID) {
            Map<String, String> header = new HashMap<>();
            header.put("eppVersion", appVersion);
            header.put("terminalType", SourceConfig.SourceType.SN_ANDROID.getResult());
            request.setHeaders(header);
        }
    }

    public static String buildRechargeKey(ProtocolInfo protocolInfo, String key) {
        if (protocolInfo == null) {
            return "";
        }
        ExchangeRmdNumBean rmd = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
        return rmd.getAccountNo() + key + protocolInfo.protocolVersion;
    }

    public static String buildLifePayCostKey(ProtocolModel protocolModel, String key) {
        if (protocolModel == null) {
            return "";
        }
        ExchangeRmdNumBean rmd = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
        return rmd.getAccountNo() + key + protocolModel.protocolVersion;
    }

    /**
     * The primary real-name (bank card) step is done: auth level "01".
     */
    public static boolean isStatusCodeOne(AuthStatusBean authStatusBean) {
        return "01".equals(authStatusBean.authLevel);
    }

    /**
     * The face step is done.
     */
    public static boolean isFieldEOne(AuthStatusBean authStatusBean) {
        return "1".equalsIgnoreCase(authStatusBean.realityStatus);
    }

    /**
     * The ID card step is done.
     */
    public static boolean isFieldDOne(AuthStatusBean authStatusBean) {
        return "1".equalsIgnoreCase(authStatusBean.ocrStatus);
    }

    public static boolean isFieldEOneOther(IdentityStatusBean identityStatusBean) {
        return "1".equalsIgnoreCase(identityStatusBean.realityStatus);
    }

    public static boolean isFieldDOneOther(IdentityStatusBean identityStatusBean) {
        return "1".equalsIgnoreCase(identityStatusBean.ocrStatus);
    }

    public static void clearPrimaryKeys() {
        frontImageBytes = null;
        backImageBytes = null;
    }

    public static void clearSecondaryKeys() {
        cachedKeyC = null;
        cachedKeyD = null;
    }

    public static String encryptSingleData(String data, String type) {
        String encryptData = NetEncryptDataUtil.encryptData(data, type);
        LogUtils.i("ReqDU", "SingleEncryptData:" + encryptData);
        return encryptData;
    }

    public static int measureViewHeight(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (null == lp) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int lpHeight = lp.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(childWidthSpec, childHeightSpec);
        return view.getMeasuredHeight();
    }

    /**
     * 将毫秒时间格式化为 分:秒
     */
    public static String formatMinutesSeconds(long timeMillis) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTime(new Date(timeMillis));
        double minute = calendar.get(Calendar.MINUTE);
        double second = calendar.get(Calendar.SECOND);
        DecimalFormat format = new DecimalFormat("00");
        return format.format(minute) + ":" + format.format(second);
    }

    /**
     * 将日期字符串从一种格式转换为另一种格式，解析失败时返回空串
     */
    public static String formatDateString(String dateStr, String fromPattern, String toPattern) {
        Date date = null;
        if (dateStr != null && dateStr.trim().length() >= 1) {
            SimpleDateFormat format = new SimpleDateFormat(fromPattern);
            try {
                date = format.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date != null ? new SimpleDateFormat(toPattern).format(date) : "";
    }

    /**
     * 分转元，保留两位小数
     */
    public static String formatCentToYuan(String cent) {
        try {
            if (!TextUtils.isEmpty(cent)) {
                BigDecimal yuan = new BigDecimal(cent).divide(BigDecimal.valueOf(100L));
                String result = new DecimalFormat("#0.00").format(yuan);
                if (!TextUtils.isEmpty(result) && result.contains(",")) {
                    result = result.replace(",", "");
                    if (!result.contains(".")) {
                        result = result.substring(0, result.length() - 2) + "." + result.substring(result.length() - 2, result.length());
                    }
                }
                return result;
            }
            return "";
        } catch (Exception e) {
            LogUtils.logException(e);
            return "";
        }
    }

    public static String desEncryptHex(String input, String tKeyStr) throws Exception {
        String data = "";
        byte[] inputTmpBytes;
        byte[] keyTmpBytes;

        try {
            // 待加密信息的二进制数组
            inputTmpBytes = hexToBytes(input);
            // 密钥的二进制数组
            keyTmpBytes = hexToBytes(tKeyStr);
            // 通过二进制数组密钥生成密钥规范
            DESKeySpec dks = new DESKeySpec(keyTmpBytes);

            // 密钥工厂，用于将密钥规范转换为可用密钥
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

            // key为转换后可用密钥
            SecretKey key = keyFactory.generateSecret(dks);

            /*
             * 电子密码本(Electronic Codebook)机制使用DES加密算法加密数据,填充方式为不填充。
             */
            Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key);

            // 直接调用doFinal方法加密
            data = bytesToHex(cipher.doFinal(inputTmpBytes));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * 用 32 位十六进制密钥的左右两半对数据做 加密-解密-加密 处理
     */
    public static String finishMacWithTripleDes(String key, String data) throws Exception {
        String leftResult = desEncryptHex(data, key.substring(0, 16));
        String rightKey = key.substring(16, 32);
        String decrypted;
        try {
            byte[] inputBytes = hexToBytes(leftResult);
            byte[] keyBytes = hexToBytes(rightKey);
            DESKeySpec dks = new DESKeySpec(keyBytes);
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            decrypted = bytesToHex(cipher.doFinal(inputBytes));
        } catch (Exception e) {
            e.printStackTrace();
            decrypted = "";
        }
        return desEncryptHex(decrypted, key.substring(0, 16));
    }

    /**
     * 按 16 位十六进制分块，逐块异或并 DES 加密计算 MAC；密钥长度须为 32
     */
    public static String calculateMac(String data, String key) throws Exception {
        String mac = "";
        try {
            if (key.length() != 32) {
                return null;
            }
            int length = data.length();
            int blockCount = length / 16 + 1;
            String[] blocks = new String[blockCount];
            String padded;
            if (length % 16 == 0) {
                padded = data + "";
            } else {
                padded = data + "80";
                for (int i = 0; i < 15 - length % 16; i++) {
                    padded = padded + "00";
                }
            }
            for (int i = 0; i < blockCount; i++) {
                int start = i * 16;
                blocks[i] = padded.substring(start, start + 16);
            }
            mac = xorHexStrings(blocks[0], "");
            String leftKey = key.substring(0, 16);
            for (int i = 1; i < blockCount; i++) {
                String encrypted = desEncryptHex(mac, leftKey);
                mac = xorHexStrings(blocks[i], encrypted);
            }
            mac = finishMacWithTripleDes(key, mac);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }

    /**
     * The protocol's version XOR'd with the hex string given, as xorHexStrings(String, String):
     * the group recharge's record of a read agreement is kept under it.
     */
    public static String xorHexStrings(ProtocolInfo protocolInfo, String hexStr) {
        return xorHexStrings(protocolInfo.protocolVersion, hexStr);
    }

    public static String xorHexStrings(String hexStr1, String hexStr2) {
        String result = "";
        byte[] hexStr1Bytes = null;
        byte[] hexStr2Bytes = null;
        byte[] resultBytes = null;
        hexStr1Bytes = hexToBytes(hexStr1);
        hexStr2Bytes = hexToBytes(hexStr2);
        resultBytes = new byte[hexStr1Bytes.length];
        for (int i = 0; i < hexStr1Bytes.length; i++) {
            resultBytes[i] = (byte) (hexStr1Bytes[i] ^ hexStr2Bytes[i]);
        }
        result = bytesToHex(resultBytes);
        return result;
    }


    public static byte[] hexToBytes(String hexStr) {
        if (hexStr == null) {
            return null;
        }
        if (hexStr.length() < 2) {
            return null;
        }
        byte[] retBuf = new byte[hexStr.length() / 2];
        for (int i = 0; i < retBuf.length; i++) {
            retBuf[i] = (byte) Integer.parseInt(hexStr.substring(2 * i, 2
                    * i + 2), 16);
        }
        return retBuf;
    }

    /**
     * byte[] to Hex String
     *
     * @param buf
     * @return
     */
    public static String bytesToHex(byte[] buf) {
        if (buf == null) {
            return null;
        }
        String retStr = "";
        for (int i = 0, len = buf.length; i < len; i++) {
            if ((buf[i] & 0xFF) < 16) {
                retStr += "0" + Integer.toHexString(buf[i] & 0xFF);
            } else {
                retStr += Integer.toHexString(buf[i] & 0xFF);
            }
        }
        return retStr.toUpperCase();
    }

    /**
     * 根据 encryptType 包装单层加密串数据结构
     *
     * @param dataStr
     * @return
     */
    public static String packageSingleEncryptedGatewayData(String dataStr, String encryptType) {
        String packageData = NetEncryptDataUtil.packageSingleEncryptGatewayData(dataStr, encryptType, getEncryptType());
        LogUtils.i("ReqDU", "psedfet packageData:" + packageData);
        return packageData;
    }

    /**
     * 根据 encryptType 包装单层加密串数据结构(同时返回sign摘要用于加密数据的校验)
     *
     * @param dataStr
     * @return
     */
    public static String packageSingleEncryptAndSignData(String dataStr, String encryptType) {

        String packageData = NetEncryptDataUtil.packageSingleEncryptAndSignGatewayData(dataStr, encryptType, getEncryptType());
        LogUtils.i("ReqDU", "pseasd packageData:" + packageData);
        return packageData;
    }

    /**
     * 对称加密包装网关数据
     *
     * @return
     */
    public static String packageSymEncryptedData(String dataStr) {
        String packageData = NetEncryptDataUtil.packageSymEncryptGatewayData(dataStr, ByteUtil2.getEncryptType());
        return packageData;
    }

    /**
     * 获取 encryptType 字段，为空时返回空串
     *
     * @return
     */
    public static String getEncryptType() {
        String encryptType = ByteUtil2.getEncryptType();
        LogUtils.i("ReqDU", "encryptType:" + encryptType);
        if (StringUtil.isEmptyOrNull(encryptType)) {
            encryptType = "";
        }

        return encryptType;
    }

    /**
     * 注意将 encryptType 送出
     *
     * @return
     */
    public static Map<String, String> buildEncryptTypeParams() {
        Map<String, String> params = new HashMap<String, String>(1);
        String encType = getEncryptType();
        params.put("encryptType", encType);
        return params;
    }

    /**
     * 组合参数
     *
     * @param params
     * @return
     */
    public static String buildRequestParams(Map<String, String> params) {
        if (params != null && params.size() > 0) {
            StringBuilder encodedParams = new StringBuilder();
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getKey() == null || entry.getValue() == null) {
                        continue;
                    }
                    encodedParams.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                    encodedParams.append('=');
                    encodedParams.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    encodedParams.append('&');
                }
                return encodedParams.toString();
            } catch (UnsupportedEncodingException uee) {
                throw new RuntimeException("Encoding not supported: " + "UTF-8", uee);
            }
        }
        return null;
    }

    /**
     * 拼接 url 与编码后的参数
     */
    public static String buildUrlWithParams(String url, String separator, List<NameValuePair> params) {
        StringBuffer buffer = new StringBuffer(url);
        buffer.append(separator);
        buffer.append(URLEncodedUtils.format(params, "UTF-8"));
        String fullUrl = "" + buffer.toString();
        return buffer.toString();
    }

    public static String joinParamsRaw(Map<String, String> map) {
        StringBuffer sb = new StringBuffer();
        if (map != null) {
            Set<Map.Entry<String, String>> set = map.entrySet();
            Iterator<Map.Entry<String, String>> it = set.iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
                if (it.hasNext()) {
                    sb.append("&");
                }
            }
        }
        String tDataStr = sb.toString();
        LogUtils.d("dataStr = " + tDataStr);
        return sb.toString();
    }

    public static String joinParamsLog(Map<String, String> map) {
        StringBuffer sb = new StringBuffer();
        if (map != null) {
            Set<Map.Entry<String, String>> set = map.entrySet();
            Iterator<Map.Entry<String, String>> it = set.iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
                if (it.hasNext()) {
                    sb.append("&");
                }
            }
        }
        String tDataStr = sb.toString();
        return sb.toString();
    }

    public static long parseLongOrDefault(String str, long dValue) {
        if (!TextUtils.isEmpty(str) && str.trim().length() > 0) {
            try {
                return Long.valueOf(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dValue;
    }

    /**
     * 判断触摸点是否落在 EditText 范围内
     */
    public static boolean isTouchInEditText(View view, MotionEvent event) {
        boolean inside = false;
        if (view != null && view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = view.getHeight() + top;
            int right = view.getWidth() + left;
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                inside = true;
            }
        }
        return inside;
    }

    public static boolean isScrollableView(@NonNull View view) {
        return view instanceof AbsListView
                || view instanceof ScrollView
                || view instanceof ScrollingView
                || view instanceof WebView
                || view instanceof ViewPager
                || view instanceof NestedScrollingChild
                || view instanceof NestedScrollingParent;
    }

    public static boolean isPointInView(@NonNull View parent, @NonNull View view, float x, float y, PointF point) {
        if (view.getVisibility() != View.VISIBLE) return false;
        float viewX = x + (parent.getScrollX() - view.getLeft());
        float viewY = y + (parent.getScrollY() - view.getTop());
        boolean inView = viewX >= 0 && viewY >= 0 && viewX < view.getWidth() && viewY < view.getHeight();
        if (inView && point != null) {
            point.set(viewX - x, viewY - y);
        }
        return inView;
    }

    public static boolean canScrollDown(@NonNull View view) {
        int sdkInt = Build.VERSION.SDK_INT;
        return view.canScrollVertically(1);
    }

    public static boolean canScrollUp(@NonNull View view) {
        int sdkInt = Build.VERSION.SDK_INT;
        return view.canScrollVertically(-1);
    }

    public static boolean isTouchBlocked(
            @NonNull View view,
            PointF touch_point
    ) {
        if (canScrollUp(view) && view.getVisibility() == View.VISIBLE) return false;

        if (view instanceof ViewGroup && touch_point != null) {
            ViewGroup parent = (ViewGroup) view;
            int count = parent.getChildCount();

            PointF offset = new PointF();

            for (int i = count; i > 0; --i) {
                View child = parent.getChildAt(i - 1);
                if (isPointInView(parent, child, touch_point.x, touch_point.y, offset)) {
                    touch_point.offset(offset.x, offset.y);
                    boolean block = isTouchBlocked(child, touch_point);
                    touch_point.offset(-offset.x, -offset.y);
                    return block;
                }
            }
        }
        return true;
    }

    public static boolean dispatchTouchToChildren(
            @NonNull View parent,
            PointF point,
            boolean defaultHandle
    ) {
        if (canScrollDown(parent) && parent.getVisibility() == View.VISIBLE) return false;

        if (parent instanceof ViewGroup && point != null) {
            ViewGroup group = (ViewGroup) parent;
            int count = group.getChildCount();

            PointF currOffset = new PointF();

            for (int i = 0; i < count; ++i) {
                View child = group.getChildAt(i);
                if (isPointInView(group, child, point.x, point.y, currOffset)) {
                    point.offset(currOffset.x, currOffset.y);
                    boolean result = dispatchTouchToChildren(
                            child, point, defaultHandle);
                    point.offset(-currOffset.x, -currOffset.y);
                    return result;
                }
            }
        }
        return defaultHandle || canScrollUp(parent);
    }

    public static void trackClickWithSourceCategory(String pageid, String modid, String eleid) {
        HashMap<String, String> pageInfo = new HashMap<>();
        pageInfo.put("pageid", pageid);
        pageInfo.put("modid", modid);
        pageInfo.put("eleid", eleid);
        SourceConfig.SourceType sourceType = AppConfig.getSourceType();
        if (sourceType == SourceConfig.SourceType.SN_ANDROID) {
            pageInfo.put("pgcate", "10009");
        }
        CustomStatisticsProxy.setCustomEvent("comclick", pageInfo);
    }

    public static void trackClickWithCategory(String pageid, String modid, String eleid) {
        HashMap<String, String> pageInfo = new HashMap<>();
        pageInfo.put("pageid", pageid);
        pageInfo.put("modid", modid);
        pageInfo.put("eleid", eleid);
        ExchangeRandomNumUtils.PlatformType sourceType = LoanSession.getSourceType();
        if (sourceType == ExchangeRandomNumUtils.PlatformType.SN_ANDROID) {
            pageInfo.put("pgcate", "10009");
        }
        CustomStatisticsProxy.setCustomEvent("comclick", pageInfo);
    }

    /**
     * 读取 String，为 null 或异常时返回空串
     */
    public static final String optJsonString(JSONObject object, String key) {
        if (object != null && !TextUtils.isEmpty(key)) {
            try {
                return !object.isNull(key) ? object.getString(key) : "";
            } catch (JSONException e) {
                LogUtils.e(e.getMessage());
                return "";
            }
        }
        return "";
    }

    /**
     * 读取 String，为 null 或异常时返回空串
     */
    public static final String getJsonString(JSONObject object, String key) {
        if (object != null && !TextUtils.isEmpty(key)) {
            try {
                return !object.isNull(key) ? object.getString(key) : "";
            } catch (JSONException e) {
                LogUtils.e(e.getMessage());
                return "";
            }
        }
        return "";
    }

    /**
     * 读取 String，为 null 或异常时返回空串
     */
    public static final String readJsonString(JSONObject object, String key) {
        if (object != null && !TextUtils.isEmpty(key)) {
            try {
                return !object.isNull(key) ? object.getString(key) : "";
            } catch (JSONException e) {
                LogUtils.e(e.getMessage());
                return "";
            }
        }
        return "";
    }

    /**
     * 读取 String，异常时不打印日志，返回空串
     */
    public static final String getJsonStringQuietly(JSONObject object, String key) {
        String value = "";
        if (object != null && !TextUtils.isEmpty(key)) {
            try {
                if (!object.isNull(key)) {
                    value = object.getString(key);
                }
            } catch (JSONException e) {
            }
        }
        return value;
    }

    /**
     * 读取 String，为 null、空串或异常时返回默认值
     */
    public static final String getJsonStringOrDefault(JSONObject object, String key, String defValue) {
        if (object != null && !TextUtils.isEmpty(key)) {
            try {
                if (object.isNull(key)) {
                    return defValue;
                }
                String value = object.getString(key);
                if (value != null && value.length() > 0) {
                    return value;
                }
                return defValue;
            } catch (JSONException e) {
                LogUtils.e(e.getMessage());
                return defValue;
            }
        }
        return defValue;
    }

    /**
     * 读取 JSONObject，为 null 或异常时返回 null
     */
    public static final JSONObject getJsonObject(JSONObject object, String key) {
        if (object != null && !TextUtils.isEmpty(key)) {
            try {
                return !object.isNull(key) ? object.getJSONObject(key) : null;
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
                return null;
            }
        }
        return null;
    }

    /**
     * 读取 JSONObject，为 null 或异常时返回 null
     */
    public static final JSONObject optJsonObject(JSONObject object, String key) {
        if (object != null && !TextUtils.isEmpty(key)) {
            try {
                return !object.isNull(key) ? object.getJSONObject(key) : null;
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
                return null;
            }
        }
        return null;
    }

    /**
     * 读取 long，为 null 或异常时返回 -1
     */
    public static final long getJsonLong(JSONObject object, String key) {
        if (object != null && !TextUtils.isEmpty(key)) {
            try {
                return !object.isNull(key) ? object.getLong(key) : -1L;
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
                return -1L;
            }
        }
        return -1L;
    }

    /**
     * 读取 int，为 null 或异常时返回 -1
     */
    public static final int getJsonInt(JSONObject object, String key) {
        if (object != null && !TextUtils.isEmpty(key)) {
            try {
                return !object.isNull(key) ? object.getInt(key) : -1;
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
                return -1;
            }
        }
        return -1;
    }

    /**
     * 读取 boolean，为 null 或异常时返回 false
     */
    public static final boolean getJsonBoolean(JSONObject object, String key) {
        if (object != null && !TextUtils.isEmpty(key)) {
            try {
                return !object.isNull(key) ? object.getBoolean(key) : false;
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
                return false;
            }
        }
        return false;
    }

    /**
     * 读取 double，为 null 或异常时返回默认值
     */
    public static final double getJsonDoubleOrDefault(JSONObject object, String key, double defValue) {
        if (object != null && !TextUtils.isEmpty(key)) {
            try {
                return !object.isNull(key) ? object.getDouble(key) : defValue;
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
                return defValue;
            }
        }
        return defValue;
    }

    /**
     * 读取 JSONArray，为 null 或异常时返回 null
     */
    public static final JSONArray getJsonArray(JSONObject object, String key) {
        if (object != null && !TextUtils.isEmpty(key)) {
            try {
                return !object.isNull(key) ? object.getJSONArray(key) : null;
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
                return null;
            }
        }
        return null;
    }

    /**
     * 读取 JSONArray，为 null 或异常时返回 null
     */
    public static final JSONArray optJsonArray(JSONObject object, String key) {
        if (object != null && !TextUtils.isEmpty(key)) {
            try {
                return !object.isNull(key) ? object.getJSONArray(key) : null;
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
                return null;
            }
        }
        return null;
    }

    /**
     * 读取 JSONArray，为 null 或异常时返回 null
     */
    public static final JSONArray readJsonArray(JSONObject object, String key) {
        if (object != null && !TextUtils.isEmpty(key)) {
            try {
                return !object.isNull(key) ? object.getJSONArray(key) : null;
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
                return null;
            }
        }
        return null;
    }

}
