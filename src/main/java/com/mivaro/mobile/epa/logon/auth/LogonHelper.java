package com.mivaro.mobile.epa.logon.auth;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.imagecache.ImageLruCache;
import com.mivaro.mobile.epa.NetworkKits.net.util.SyncServerTimeUtil;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ActivityLifecycleCallbackImpl;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.EditInputRuleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.activity.BaseActivity;
import com.mivaro.mobile.epa.logon.activity.ThreeAppBindActivity;
import com.mivaro.mobile.epa.logon.net.ErrorDialogInfo;
import com.mivaro.mobile.epa.logon.net.OperatorTypeBean;
import com.mivaro.mobile.epa.logon.net.UnionIdBean;
import com.mivaro.mobile.epa.logon.autologon.TickerManager;
import com.mivaro.mobile.epa.permission.PermissionHelper;
import com.mivaro.mobile.epa.permission.PermissionManagerImpl;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.switchmodule.api.IModuleSwitch;
import com.mivaro.mobile.epa.switchmodule.config.SwitchCache;
import com.mivaro.share.ShareManager;
import text.CommonUtils2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.json.JSONObject;

/**
 * Process-wide helpers for the logon module: switch checks, operator detection, masking and
 * statistics. The static fields below are shared by every caller.
 */
public class LogonHelper {

    private static PermissionHelper permissionManager;
    private static AuthnHelper authnHelper;
    /**
     * Set only by startThreeAppBind and cleared by clearPendingCallback. Only one callback is
     * held, so a newer bind replaces an older one.
     */
    static LogonMessageHandler pendingCallback;

    /**
     * 加载头像
     *
     * @param imageView    头像控件
     * @param imageUrl     头像地址
     * @param defaultResId 默认图片
     */
    public static void loadHeadImage(ImageView imageView, String imageUrl, int defaultResId) {
        IModuleSwitch headImgSwitch = SwitchCache.getFunctionItem("headImgSet");

        // A missing switch or any status other than "open" shows the built-in portrait and ignores
        // both imageUrl and defaultResId.
        if (headImgSwitch == null || !"open".equals(headImgSwitch.getStatus())) {
            imageView.setImageResource(R.drawable.logon_sdk_default_portrait);
            return;
        }
        // defaultResId is used only when the switch is open and the URL is empty.
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setImageResource(defaultResId);
            return;
        }

        int defaultRes = R.drawable.logon_sdk_default_portrait;

        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        // A cache hit is shown directly and no request is made. An OutOfMemoryError while reading
        // the cache is swallowed, so loading falls through to the network.
        ImageLruCache lruCache = NetKitApplication.getInstance().getImageLruCache();
        if (lruCache != null) {
            try {
                Bitmap memCacheBitmap = lruCache.getBitmapFromDiskCache(imageUrl);
                if (memCacheBitmap != null) {
                    imageView.setImageBitmap(memCacheBitmap);
                    return;
                }
            } catch (OutOfMemoryError ignored) {
            }
        }

        // This placeholder stays visible until HeadImageListener receives a bitmap. It also stays
        // when the request fails.
        if (defaultRes != -1) {
            imageView.setImageResource(defaultRes);
        }

        VolleyRequestController.getInstance().getImageLoader().get(imageUrl, new HeadImageListener(imageView, imageUrl));
    }

    /**
     * Session是否有效.校验规则为：Session中存在两个或EPPTGC（或ids_epp_r_me）且对应value非空，并未过期
     *
     * @return false, Session失效；true, Session有效
     */
    public static boolean hasValidSession() {
        // The loop runs over a copied list, not over the store itself.
        CookieStore cookieStore = VolleyRequestController.getInstance().getCookieStore();
        List<Cookie> cookieList = new ArrayList<Cookie>(cookieStore.getCookies());
        // 存在两个EPPTGC或ids_epp_r_me的cookie，且未过期
        int cookieCounter = 0;
        for (Cookie cookie : cookieList) {
            if (cookie == null) {
                continue;
            }
            // Both names add to one counter, so two EPPTGC cookies alone also pass. Null cookies,
            // empty values and expired cookies do not count.
            if (("EPPTGC".equals(cookie.getName()) || "ids_epp_r_me".equals(cookie.getName()))
                    && !TextUtils.isEmpty(cookie.getValue()) && !cookie.isExpired(new Date())) {
                cookieCounter++;
            }
            if (cookieCounter >= 2) {
                break;
            }
        }
        // An empty cookie store gives false.
        return cookieCounter >= 2;
    }

    /**
     * 获得网络运营商
     *
     * @param context context
     * @return 网络 获得网络运营商 1：移动 2：联通 3：电信 wifi wifi wifi环境
     */
    public static String getNetworkType(Context context) {
        // Stays "" when no network is active, when the SIM operator is empty or not in the lists
        // below, and for network types other than mobile and wifi.
        String strNetWorkType = "";

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                String operator = telephonyManager.getSimOperator();

                if (!TextUtils.isEmpty(operator)) {
                    // Each list of SIM operator codes maps to one result, "1", "2" or "3".
                    // fetchOperatorBySim converts these results to CMCC, CUCC and CTCC.
                    if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")
                            || operator.equals("46008")) {
                        strNetWorkType = "1"; // 中国移动
                    } else if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")
                            || operator.equals("46010")) {
                        strNetWorkType = "2"; // 中国联通
                    } else if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
                        strNetWorkType = "3"; // 中国电信
                    }
                }

            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                // "wifi" says nothing about the SIM. fetchOperatorBySim then falls back to the SIM
                // operator name.
                strNetWorkType = "wifi";
            }
        }

        return strNetWorkType;
    }

    public static LogonMessageHandler getPendingCallback() {
        return pendingCallback;
    }

    /**
     * 是否可无密码登录
     *
     * @param context context
     * @return true 可免密登录
     */
    public static boolean isNoPwdLoginEnabled(Context context) {
        boolean isNoPwdLoginOpen = false;
        IModuleSwitch noPwdLoginSwitch = SwitchCache.getFunctionItem("noPwdLoginSwitch");

        if (noPwdLoginSwitch != null && "open".equals(noPwdLoginSwitch.getStatus())) {
            isNoPwdLoginOpen = true;
            LogUtils.i("NPWDLU", "NO_PWD_LOGON open");
        }

        // When the master switch is not open, this returns false before any operator lookup.
        if (!isNoPwdLoginOpen) {
            return false;
        }

        boolean isSupported = false;
        // The SDK result comes first. The SIM is used when the SDK gives null or UNKNOWN.
        // fetchOperatorBySim never returns null, so reading code on the next line cannot fail on
        // null.
        Operator currentOperatorType = fetchOperatorBySdk(context);
        if (currentOperatorType == null || currentOperatorType == Operator.UNKNOWN) {
            currentOperatorType = fetchOperatorBySim(context);
        }
        LogUtils.i("NPWDLU", new StringBuilder().append("operatorType:").append(currentOperatorType.code).toString());

        // CMCC needs no further switch. CUCC needs "unicomWithoutPwd" open. CTCC needs
        // "telecomWithoutPwd" open and API 21 or higher. UNKNOWN falls through and gives false.
        switch (currentOperatorType) {
            case CMCC:
                isSupported = true;
                break;
            case CUCC:
                IModuleSwitch noPwdCucc = SwitchCache.getFunctionItem("unicomWithoutPwd");

                if (noPwdCucc != null && "open".equals(noPwdCucc.getStatus())) {
                    isSupported = true;
                    LogUtils.i("NPWDLU", "NO_PWD_CUCC_LOGON open");
                }
                break;
            case CTCC:
                IModuleSwitch noPwdCtcc = SwitchCache.getFunctionItem("telecomWithoutPwd");
                boolean isNoPwdCtccOpen = false;

                if (noPwdCtcc != null && "open".equals(noPwdCtcc.getStatus())) {
                    LogUtils.i("NPWDLU", "NO_PWD_CTCC_LOGON open");
                    isNoPwdCtccOpen = true;
                }

                if (isNoPwdCtccOpen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    isSupported = true;
                }
                break;
        }

        if (!isSupported) {
            return false;
        }

        return true;
    }

    /**
     * 当前应用是否处于前台
     */
    public static boolean isAppForeground() {
        return ActivityLifecycleCallbackImpl.getInstance().isForeground();
    }

    /**
     * 自动登陆超过29分钟，不认为有效。
     * @return true 有效
     *         false 无效
     */
    public static boolean isAutoLogonValid() {
        RandomPassInfo passInfo = RandomPassManager.getCurrentInfo();
        // The limit is 29 * 60 * 1000 = 1,740,000 ms since the last AUTO_LOGON tick. Exactly 29
        // minutes already counts as invalid, as does missing pass info or an empty account number.
        if (passInfo == null || TextUtils.isEmpty(passInfo.getAccountNo())
                || System.currentTimeMillis()
                - TickerManager.getInstance().getLastTime(TickerManager.TickerType.AUTO_LOGON) >= 29 * 60 * 1000) {
            return false;
        }
        return true;
    }

    /**
     * 判断运营商类型
     * 获取运营商种类{@see Operator}
     */
    private static Operator fetchOperatorBySdk(Context context) {

        // A null context falls back to the application instance.
        if (context == null) {
            context = EpaKitsApplication.getInstance();
        }
        // Created once with the application context, then reused for every later lookup.
        if (authnHelper == null) {
            authnHelper = AuthnHelper.getInstance(EpaKitsApplication.getInstance());
        }
        JSONObject jsonObject = authnHelper.getNetworkType(context);
        OperatorTypeBean operatorTypeBean = new OperatorTypeBean(jsonObject);
        return Operator.fromCode(operatorTypeBean.getOperatorType());
    }

    /**
     * 判断运营商类型
     * 获取运营商种类{@see Operator}
     */
    private static Operator fetchOperatorBySim(Context context) {
        if (context == null) {
            context = EpaKitsApplication.getInstance();
        }
        String simOperatorType = getNetworkType(context);
        if (StringUtil.isEmptyOrNull(simOperatorType)) {
            return Operator.UNKNOWN;
        } else if ("1".equals(simOperatorType)) {
            return Operator.CMCC;
        } else if ("2".equals(simOperatorType)) {
            return Operator.CUCC;
        } else if ("3".equals(simOperatorType)) {
            return Operator.CTCC;
        } else if ("wifi".equals(simOperatorType)) {
            // On wifi the SIM operator name is compared with three fixed names. A null
            // TelephonyManager or any other name gives UNKNOWN.
            TelephonyManager mTelephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String simOperator = mTelephonyManager == null ? "" : mTelephonyManager.getSimOperatorName(); // 运营商
            if (TextUtils.equals("中国移动", simOperator)) {
                return Operator.CMCC;
            } else if (TextUtils.equals("中国联通", simOperator)) {
                return Operator.CUCC;
            } else if (TextUtils.equals("中国电信", simOperator)) {
                return Operator.CTCC;
            }
        }
        return Operator.UNKNOWN;
    }

    /**
     * 是否为手机号
     *
     * @param phone 手机号
     */
    public static boolean isMobileNumber(String phone) {
        // Empty input and input not starting with "1" are rejected before the full rule check.
        if (StringUtil.isEmptyOrNull(phone) || !phone.startsWith("1")) {
            return false;
        }

        return EditInputRuleUtil.isMobileNo(phone);
    }

    /**
     * 获取权限管理控管
     * @return 权限管理控管实例
     */
    public static PermissionHelper getPermissionManager() {
        // Created lazily on first use and then shared, including by FaceLoginHelper.
        if (permissionManager == null) {
            permissionManager = new PermissionManagerImpl();
        }
        return permissionManager;
    }

    /**
     * 判断运营商类型
     * 获取运营商种类{@see Operator}
     */
    public static Operator getOperatorType(Context context) {
        // Uses the same SDK-then-SIM fallback as isNoPwdLoginEnabled. Never returns null.
        Operator currentOperatorType = fetchOperatorBySdk(context);
        if (currentOperatorType == null || currentOperatorType == Operator.UNKNOWN) {
            currentOperatorType = fetchOperatorBySim(context);
        }
        if (currentOperatorType == null) {
            return Operator.UNKNOWN;
        }
        return currentOperatorType;
    }

    public static void reportEventStatus2(String eModule, String eErrorDetail) {
        sendStatisticEvent("2", eModule, 0, "", "", eErrorDetail, "");
    }

    /**
     * @return 是否可使用微信登录
     */
    public static boolean isWeChatLoginEnabled() {
        return ShareManager.isWxInstalled() && isWeChatLoginSwitchOpen();
    }

    private static boolean isWeChatLoginSwitchOpen() {
        IModuleSwitch weChatLoginSwitch = SwitchCache.getFunctionItem("weChatLoginSwitch");
        // Unlike the other switches here, this one defaults to open: a missing switch or any
        // status other than "close" enables it.
        boolean isWeChatLoginOpen = (weChatLoginSwitch == null
                || !"close".equals(weChatLoginSwitch.getStatus()));
        return isWeChatLoginOpen;
    }

    /**
     * 系统版本低于5.0时回调noSupport，否则发起一键登录
     */
    public static void startOneKeyLogon(Activity activity, OneKeyLogonCallback callback) {
        // Below API 21 the callback gets "noSupport" and the manager is never initialised. With a
        // null callback this returns silently.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (callback != null) {
                callback.onFail("noSupport", "抱歉，您当前手机系统版本不支持该服务，请升级后再试。");
            }
            return;
        }
        // init runs on every call, before logon.
        OneKeyLogonManager.getInstance().init(activity);
        OneKeyLogonManager.getInstance().logon(activity, callback);
    }

    public static void showAuthErrorDialog(Activity activity, final ErrorDialogInfo info) {
        // A destroyed activity, null info or empty message shows nothing. showStyle 1 shows a
        // toast, 2 a one-button dialog, 3 a two-button dialog, and any other value nothing.
        if (ActivityLifeCycleUtil.isActivityDestory(activity) || info == null || TextUtils.isEmpty(info.errMsg)) {
            return;
        }
        switch (info.showStyle) {
            case 1:
                ToastUtil.showMessage(activity, info.errMsg);
                break;

            case 2:
                //1按钮的弹框
                if (activity instanceof Activity) {
                    CustomAlertDialog.showNoTitleRightBtn(activity.getFragmentManager(), info.errMsg, info.leftButton, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("cancel".equals(info.leftButtonEvent)) {
                            } else if ("realauth".equals(info.leftButtonEvent) || "advanceRealauth".equals(info.leftButtonEvent)) {
                            } else if ("updateMobile".equals(info.leftButtonEvent)) {
                            } else {
                            }
                        }
                    }, false);
                }
                break;
            case 3:
                //2按钮的弹框
                if (activity instanceof Activity) {
                    CustomAlertDialog.showNoTitleTwoBtn(activity.getFragmentManager(), info.errMsg, info.leftButton, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("cancel".equals(info.leftButtonEvent)) {
                            } else if ("realauth".equals(info.leftButtonEvent) || "advanceRealauth".equals(info.leftButtonEvent)) {
                            } else if ("updateMobile".equals(info.leftButtonEvent)) {
                            } else {
                            }
                        }
                    }, info.rightButton, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("cancel".equals(info.leftButtonEvent)) {
                            } else if ("realauth".equals(info.leftButtonEvent) || "advanceRealauth".equals(info.leftButtonEvent)) {
                            } else if ("updateMobile".equals(info.leftButtonEvent)) {
                            } else {
                            }
                        }
                    }, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 跳转第三方账号绑定页面，并保存绑定结果回调
     */
    static void startThreeAppBind(BaseActivity activity, Fragment fragment, Handler handler, int bindType,
                                  UnionIdBean authBean) {
        BindCallbackImpl bindResultHandler = new BindCallbackImpl(fragment, handler);
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return;
        }
        if (authBean == null) {
            LogUtils.i("TABSNF", "bean == null");
            return;
        }
        // The handler is stored only after both checks pass, so an early return leaves any earlier
        // pending callback in place.
        pendingCallback = bindResultHandler;
        Bundle bundle = new Bundle();
        // The bind page receives the bind type, union id and open id under these keys.
        bundle.putInt("bindThreeAppKey", bindType);
        bundle.putString("unionIdKey", authBean.getUnionId());
        bundle.putString("openIdKey", authBean.getOpenId());
        Intent intent = new Intent(activity, ThreeAppBindActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void startWeChatLogin(
            BaseActivity activity,
            Fragment fragment,
            Handler callback,
            int requestType,
            Bundle bundle) {
        // Only requestType 1 starts an auth request. Other values do nothing.
        switch (requestType) {
            case 1:
                LogonCallbackImpl logonCallback = new LogonCallbackImpl(activity, fragment, callback);
                // A fresh random state is made per request and passed to both sendAuth and
                // WeChatAuthCallback.
                String state = UUID.randomUUID().toString();
                ShareManager.sendAuth("snsapi_userinfo", state, new WeChatAuthCallback(
                        activity, state, fragment, callback, bundle, logonCallback));
                break;

            default:
                break;
        }
    }

    /**
     * Status "1": module only, no cost.
     */
    public static void reportStatusOnly(String eModule) {
        sendStatisticEvent("1", eModule, 0, "", "", "", "");
    }

    /**
     * Status "2" carries a cost. Status "3" (the error events below) also carries the local IP as
     * erouterip.
     */
    public static void reportStatusWithCost(String eModule, long eCost) {
        sendStatisticEvent("2", eModule, eCost, "", "", "", "");
    }

    public static void reportStatusWithCostInfo(String eModule, long eCost, String eIf) {
        sendStatisticEventWithFlag("2", eModule, eCost, "", "", "", "", eIf);
    }

    public static void reportStatusWithCostAndInfo(String eModule, long eCost, String eErrorDetail, String eIf) {
        sendStatisticEventWithFlag("2", eModule, eCost, "", "", eErrorDetail, "", eIf);
    }

    public static void reportErrorEvent(String eModule, String eInfo, String eErrorCode, String eErrorDetail) {
        sendStatisticEvent("3", eModule, 0, eInfo, eErrorCode, eErrorDetail, DeviceInfoUtil.getLocalIpAddress());
    }

    public static void reportErrorEventWithFlag(String eModule, String eInfo, String eErrorCode, String eErrorDetail, String eIf) {
        sendStatisticEventWithFlag("3", eModule, 0, eInfo, eErrorCode, eErrorDetail, DeviceInfoUtil.getLocalIpAddress(), eIf);
    }

    private static void sendStatisticEvent(String eStatus, String eModule, long eCost, String eInfo, String eErrorCode,
                                           String eErrorDetail, String eRouterIp) {
        // A null flag means no uniqueFlag key is added.
        sendStatisticEventWithFlag(eStatus, eModule, eCost, eInfo, eErrorCode, eErrorDetail, eRouterIp, null);
    }


    private static void sendStatisticEventWithFlag(String eStatus, String eModule, long eCost, String eInfo, String eErrorCode,
                                                   String eErrorDetail, String eRouterIp, String uniqueFlag) {
        // estatus, emodule, eerrcode, eerrdetail and erouterip are always present. uniqueFlag is
        // added only when non-empty.
        HashMap customData = CommonUtils2.mapOf("estatus", eStatus, "emodule", eModule);
        CommonUtils2.putValues(eCost, customData, "ecost", "eif", eInfo);
        customData.put("eerrcode", eErrorCode);
        customData.put("eerrdetail", eErrorDetail);
        customData.put("erouterip", eRouterIp);
        if (!TextUtils.isEmpty(uniqueFlag)) {
            customData.put("uniqueFlag", uniqueFlag);
        }
        // Every event goes out under the same fixed pair of identifiers.
        CustomStatisticsProxy.setCustomData("IPCC", "SNmobile4", customData, true);
    }

    /**
     * 照相功能是否可用
     */
    public static boolean isCameraAvailable() {
        try {
            // Opens the camera only as a probe and releases it at once. A null result or any
            // exception, such as the camera being in use, gives false.
            Camera camera = Camera.open();
            if (camera == null) {
                return false;
            }
            camera.release();
            return true;
        } catch (Exception e) {
            LogUtils.e("登录组件-打开相机", e.toString());
            return false;
        }
    }

    public static void clearPendingCallback() {
        pendingCallback = null;
    }

    /**
     * Keeps preLength leading and postLength trailing characters around maskedString. For example
     * maskString("13812345678", 3, 2, "******") gives "138******78".
     */
    private static String maskString(String string, int preLength, int postLength, String maskedString) {
        StringBuilder maskedPhone = new StringBuilder();

        if (StringUtil.isEmptyOrNull(string)) {
            return "";
        }

        int length = string.length();
        if (length == 0) {
            return "";
        }

        // A short string is padded: the head repeats the last character, and the tail prefixes the
        // first character before the whole string. For example maskString("a", 2, 1, "***") gives
        // "aa***a".
        if (length < preLength) {
            maskedPhone.append(string);
            int diff = preLength - length;

            for (; diff > 0; diff--) {
                maskedPhone.append(string.substring(length - 1, length));
            }
        } else {
            maskedPhone.append(string.substring(0, preLength));
        }
        maskedPhone.append(maskedString);
        if (length < postLength) {
            int diff = postLength - length;

            for (; diff > 0; diff--) {
                maskedPhone.append(string.substring(0, 1));
            }

            maskedPhone.append(string);
        } else {
            maskedPhone.append(string.substring(length - postLength, length));
        }

        return maskedPhone.toString();
    }

    public static void trackClickEvent(Context context, int stringPageId, int stringModuleId, int stringElementId) {
        String pageId = ResUtil.getString(context, stringPageId);
        String moduleId = ResUtil.getString(context, stringModuleId);
        String elementId = ResUtil.getString(context, stringElementId);
        CustomStatisticsProxy.setClickEvent(pageId, moduleId, elementId, null);
        LogUtils.i("SAClick", "pageid:" + pageId + " modid:" + moduleId + " eleid:" + elementId);
    }

    /**
     * 格式化手机号，按3-4-4位以空格分隔
     *
     * @param phone 11位手机号
     */
    public static String formatPhoneNumber(String phone) {
        // Anything other than exactly 11 characters gives "".
        if (phone == null || phone.length() != 11) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        // The first two groups are built here; for "13812345678" that is "138 1234 ". Characters 7
        // to 10 form the last group.
        return CommonUtils2.appendSubstring(phone, 7, 11, stringBuilder.append(phone.substring(0, 3)).append(" ").append(phone.substring(3, 7)).append(" "));
    }

    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest for positive values. For example 10dp at density 2.75 gives
        // 27.5 + 0.5, which truncates to 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static String maskAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            return "";
        }
        // Only the part before the first "@" is masked, keeping 2 leading and 1 trailing
        // characters; the rest is kept. An account starting with "@" returns just the part from
        // "@" on.
        if (account.contains("@")) {
            String name = account.substring(0, account.indexOf("@"));
            String maskedName = maskString(name, 2, 1, "***");
            return maskedName + account.substring(account.indexOf("@"));
        } else {
            return maskString(account, 3, 2, "******");
        }
    }

    public static String formatMaskedPhone(String info) {
        // Masking keeps the length at 3 + 6 + 2 = 11, so formatPhoneNumber accepts it.
        // "13812345678" becomes "138******78", then "138 **** **78". Other input, including null,
        // is returned unchanged.
        if (!StringUtil.isEmptyOrNull(info) && info.length() == 11) {
            String maskedPhone = maskString(info, 3, 2, "******");
            return formatPhoneNumber(maskedPhone);
        }
        return info;
    }

    public static String generateRequestId() {
        long ms = SyncServerTimeUtil.getSyncServerTime().getTime();
        // Result is 32 UUID characters without dashes, "_", then the server-synced time in ms.
        // Each id is also reported as a status "0" event.
        String uuidTimeStamp = new StringBuffer(UUID.randomUUID().toString().replace("-", "")).append("_").append(String.valueOf(ms)).toString();
        reportEventStatus0("登录组件", "uuidTimeStamp: " + uuidTimeStamp);
        return uuidTimeStamp;
    }

    /**
     * 统计数据上报（状态值为1）
     * @param eModule 模块
     * @param eErrorDetail 错误详情
     */
    public static void reportEventStatus1(String eModule, String eErrorDetail) {
        sendStatisticEvent("1", eModule, 0, "", "", eErrorDetail, "");
    }

    // 统计数据上报（状态值为0）
    public static void reportEventStatus0(String eModule, String eErrorDetail) {
        sendStatisticEvent("0", eModule, 0, "", "", eErrorDetail, "");
    }

}
