package com.mivaro.mobile.epa.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationManagerCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.dialog.ErrorCodeDialog;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.IdCardValidator;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StatusBarUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.suspendview.SuspendViewController;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.response.ButtonConfig;
import com.mivaro.mobile.epa.transfermanager.util.TransferUiHelper;
import com.mivaro.mobile.epa.ui.init.AppUpdateManager;
import com.mivaro.mobile.epaencryption.RSAEncrypt;

import java.util.regex.Pattern;

/**
 * 应用里常用的小工具：尺寸换算、版本信息、输入框与删除按钮的联动、状态栏、格式校验、服务端按钮配置的处理。
 */
public final class EpaUtils {
    /** 当前登录用户（由用户信息接口写入）。 */
    public static String userId;
    public static String userName;

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");
    private static final Pattern CHINESE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*$");
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z]+([·• ][\\u4e00-\\u9fa5A-Za-z]+)*$");

    private EpaUtils() {
    }

    /** 启动时清掉上次运行留下的悬浮球任务与显示状态，本次由任务接口重新下发。 */
    public static void initSuspendView() {
        SuspendViewController controller = SuspendViewController.Companion.getSington();
        controller.setSuspendViewBean(null);
        controller.setNativeShow(false);
        controller.setH5Show(false);
        controller.setSNFMPShow(false);
    }

    // ---- 尺寸 ----

    public static int dpToPx(Context context, float dp) {
        return CommonUtils2.dpToPx(context, dp);
    }

    /** context 为空时按系统密度换算。 */
    public static int dpToPxSafe(Context context, int dp) {
        Resources res = context == null ? Resources.getSystem() : context.getResources();
        return (int) (dp * res.getDisplayMetrics().density + 0.5f);
    }

    public static int getNavigationBarHeight(Context context) {
        return FunctionUtil.getNavigationBarHeight(context);
    }

    // ---- 应用与设备 ----

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.logException(e);
            return null;
        }
    }

    /** 应用的版本名，取不到时为 ""。 */
    public static String getVersionName(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** 网页要求检查更新（callUpdateApp）：打开升级页，页面传来的值不用。 */
    public static void showVersionUpdate(FragmentActivity activity, String jsonValue) {
        new AppUpdateManager(activity).openUpgradePage(activity, false);
    }

    /** 应用的版本号，取不到时为 0。 */
    public static int getVersionCode(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getMacDeviceId(Context context) {
        return DeviceInfoUtil.getDeviceId(context);
    }

    public static String getNetworkType(Context context) {
        return DeviceInfoUtil.getNetworkType(context);
    }

    public static String getIpAddress() {
        return DeviceInfoUtil.getLocalIpAddress();
    }

    public static boolean isDeviceRooted() {
        return DeviceInfoUtil.isRoot();
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** 打开应用市场中 packageName 的详情页；marketPackage 不为空时指定市场应用。没有市场可用时提示。 */
    public static void openAppStore(String packageName, String marketPackage, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (!TextUtils.isEmpty(marketPackage)) {
            intent.setPackage(marketPackage);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showMessage(context, "未找到应用市场");
        }
    }

    /** 清除网页缓存（含磁盘缓存）。 */
    public static void clearWebViewCache(Context context) {
        WebView webView = new WebView(context);
        webView.clearCache(true);
        webView.destroy();
    }

    // ---- 用户 ----

    public static String getUserId() {
        return userId;
    }

    public static void saveUserPref(String key, String value) {
        Context context = EpaKitsApplication.getInstance();
        if (context != null) {
            PreferenceUtil.putString(context, key, value);
        }
    }

    /** 登录后查询员工信息：是员工时 UserInfoResponseListener 记下用户编号与姓名。 */
    public static void checkEmployeeInfo() {
        String url = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade)
                + "staffCode/queryEmployeeInfo.do";
        RequestManager.getInstance().addToRequestQueue(new EpaBeanRequest2(url, new UserInfoResponseListener(), null), "EpaUtils", false);
    }

    /** 异步初始化风控信息：与登录成功后一样，风控令牌未取到或计时未开始时请求一次。 */
    static void initRiskInfo() {
        com.mivaro.mobile.epa.common.helper.CommonUtils2.reportRiskInfo();
    }

    /** 登出时清掉员工信息接口记下的用户编号与姓名（内存与偏好里的）。 */
    public static void clearUserSession() {
        userId = null;
        userName = null;
        saveUserPref("KEY_USERID", "");
        saveUserPref("KEY_USERNAME", "");
    }

    // ---- 输入 ----

    public static void hideSoftInput(Activity activity) {
        if (activity != null) {
            FunctionUtil.hideSoftInputFromWindow(activity);
        }
    }

    /**
     * 删除按钮跟随输入框：有内容且有焦点时显示，点下清空输入框。deleteView 为空时不处理。
     */
    public static void bindInputWatchers(final EditText editText, final View deleteView) {
        if (editText == null || deleteView == null) {
            return;
        }
        deleteView.setVisibility(editText.hasFocus() && editText.length() > 0 ? View.VISIBLE : View.GONE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                deleteView.setVisibility(editText.hasFocus() && s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                deleteView.setVisibility(hasFocus && editText.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        deleteView.setOnClickListener(new ClearInputListener(editText));
    }

    /**
     * 金额输入框：最多两位小数，失去焦点时补成两位小数；删除按钮随内容显示，点下清空。deleteView 为空时不处理。
     */
    public static void bindEditTextWithView(EditText editText, View deleteView) {
        if (editText == null || deleteView == null) {
            return;
        }
        editText.addTextChangedListener(new DecimalInputWatcher(deleteView, editText));
        editText.setOnFocusChangeListener(new AmountFocusListener(editText, deleteView));
        deleteView.setOnClickListener(new ClearTextClickListener(editText));
    }

    /**
     * 银行卡号输入框：每四位加一个空格；删除按钮随内容与焦点显示，点下清空。
     */
    public static void bindButtonState(EditText editText, Button deleteButton) {
        if (editText == null) {
            return;
        }
        editText.addTextChangedListener(new NumberGroupingTextWatcher(editText, deleteButton));
        if (deleteButton != null) {
            editText.setOnFocusChangeListener(new ButtonVisibilityFocusListener(editText, deleteButton));
            deleteButton.setOnClickListener(new ClearTextClickListener2(editText));
        }
    }

    // ---- 状态栏 ----

    public static void setTransparentStatusBar(Activity activity) {
        StatusBarUtil.setTransparentStatusBar(activity);
    }

    public static void setTranslucentStatusBar(Activity activity) {
        StatusBarUtil.setTransparentStatusBar(activity);
    }

    public static void setFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        StatusBarUtil.setRootViewFitsSystemWindows(activity, fitSystemWindows);
    }

    /** 浅色状态栏（深色图标）。 */
    public static void setStatusBarLightMode(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** 透明状态栏下，把顶部视图的上边距加上状态栏高度。 */
    public static void adjustViewTopMargin(Activity activity, View view) {
        if (activity == null || view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.topMargin += statusBarHeight;
        view.setLayoutParams(lp);
    }

    // ---- 图片 ----

    /** 经请求队列的图片加载器（带内存缓存）加载 url 到 imageView；defaultResId 大于 0 时加载前与失败时显示它。 */
    public static void loadImageFromCache(final ImageView imageView, String url, final int defaultResId) {
        if (imageView == null) {
            return;
        }
        if (defaultResId > 0) {
            imageView.setImageResource(defaultResId);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        RequestManager.getInstance().getImageLoader().get(url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                Bitmap bitmap = response.getBitmap();
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (defaultResId > 0) {
                    imageView.setImageResource(defaultResId);
                }
            }
        });
    }

    // ---- 文本与校验 ----

    public static String maskFirstChar(String str) {
        return CommonUtils2.maskFirstChar(str);
    }

    public static String maskEmail(String email) {
        return CommonUtils2.maskEmail(email);
    }

    public static String maskSensitive(String text) {
        return CommonUtils2.maskPartialText(text);
    }

    public static boolean isChinese(String text) {
        return !TextUtils.isEmpty(text) && CHINESE.matcher(text).matches();
    }

    /** 中文姓名：两个及以上汉字，少数民族姓名可用“·”分隔。 */
    public static boolean isValidChineseName(String name) {
        return !TextUtils.isEmpty(name) && name.length() >= 2 && CHINESE_NAME.matcher(name).matches();
    }

    /** 姓名：2 到 20 个汉字或字母，可用“·”或空格分隔。 */
    public static boolean isValidName(String name) {
        return !TextUtils.isEmpty(name) && name.length() >= 2 && name.length() <= 20 && NAME.matcher(name).matches();
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email).matches();
    }

    /** 11 位、以 1 开头的手机号（可含空格）。 */
    public static boolean isValidPhone(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone.replace(" ", "")).matches();
    }

    public static boolean isValidPhoneNumber(String phone) {
        return isValidPhone(phone);
    }

    public static boolean isValidIdCard(String idCard) {
        return !TextUtils.isEmpty(idCard) && IdCardValidator.getInstance().validateIdCardNo(idCard);
    }

    // ---- 加密 ----

    /** 用 FTIS 公钥（按当前是否生产环境选用）加密。 */
    public static String rsaEncryptWithFtisKey(String data) {
        return RSAEncrypt.encryptByFTISPublicKey(data, Environment_Config.NetType.PRD.equals(Environment_Config.mNetType));
    }

    // ---- 服务端按钮配置 ----

    /**
     * 按服务端配置的样式处理一次错误返回：1 只提示文字，2 单按钮弹框，3 双按钮弹框；按钮点下后执行其事件。
     */
    public static void handleResultAction(Activity activity, ButtonConfig buttonConfig) {
        if (activity == null || buttonConfig == null) {
            return;
        }
        switch (buttonConfig.showStyle) {
            case 1:
                ToastUtil.showMessage(activity, buttonConfig.errMsg);
                break;
            case 2:
                if (activity instanceof FragmentActivity) {
                    ErrorCodeDialog.newInstance(((FragmentActivity) activity).getSupportFragmentManager(),
                            buttonConfig.errMsg, buttonConfig.leftButtonName,
                            new DefaultActivityCallback(activity, buttonConfig), null, null, false);
                }
                break;
            case 3:
                if (activity instanceof FragmentActivity) {
                    ErrorCodeDialog.newInstance(((FragmentActivity) activity).getSupportFragmentManager(),
                            buttonConfig.errMsg, buttonConfig.leftButtonName,
                            new LeftButtonActivityCallback(activity, buttonConfig), buttonConfig.rightButtonName,
                            new RightButtonActivityCallback(activity, buttonConfig), false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 执行按钮事件：advanceRealauth 打开高级实名认证，updateMobile 打开手机号信息页；cancel、realauth 不再处理。
     */
    public static void handleButtonEvent(Activity activity, String event) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent();
        if ("updateMobile".equals(event)) {
            intent.setClassName(activity, "com.mivaro.mobile.epa.account.mobilechange.MobileInfoActivity");
        } else if ("advanceRealauth".equals(event)) {
            intent.setClassName(activity, "com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthActivity");
        } else {
            return;
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.logException(e);
        }
    }

    /**
     * The transfer over-limit check for an ApiResponse: false after the real-name dialog or a
     * toast when the reply failed ("F"), true when the caller may go on.
     */
    public static boolean handleOverLimitResponse(ApiResponse response, FragmentActivity activity) {
        return TransferUiHelper.handleOverLimit(new EPABean(response.getJSONObjectData()), activity);
    }
}
