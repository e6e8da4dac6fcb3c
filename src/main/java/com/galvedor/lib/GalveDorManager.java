package com.galvedor.lib;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.galvedor.lib.bean.GalveDorConfig;
import com.galvedor.lib.bean.GalveDorInfo;
import com.galvedor.lib.bean.YxAppInfo;
import com.galvedor.lib.bean.YxMessage;
import com.galvedor.lib.constants.YxConstants;
import com.galvedor.lib.constants.YxConstants.DeviceType;
import com.galvedor.lib.inter.GalveDorReceiver;
import com.galvedor.lib.inter.GalveDorRegisterResultReceiver;
import com.galvedor.lib.inter.GalveDorSwitchResult;
import com.galvedor.lib.inter.YxDeviceType;
import com.galvedor.lib.inter.YxExceptionCallback;
import com.galvedor.lib.inter.YxGatherInfoReceiver;
import com.galvedor.lib.meizu.GalveDorMZMessageReceiver;
import com.galvedor.lib.utils.YxDeviceUtils;
import com.galvedor.lib.utils.YxLogUtils;
import com.galvedor.lib.utils.YxMessageUtils;
import com.galvedor.lib.utils.YxNetworkUtils;
import com.galvedor.lib.utils.YxTaskManager;
import com.galvedor.lib.vivo.GalveDorVivoMessageReceiver;
import com.galvedor.lib.xiaomi.GalveDorMiMessageReceiver;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * 推送入口：按配置和手机品牌选定推送通道（友盟或厂商），保存各通道的 Token，
 * 把各通道的消息交给 App 的 {@link GalveDorReceiver}，并负责设备信息和推送统计的上报。
 */
public class GalveDorManager {
    private static final String TAG = "GalveDorManager";

    /**
     * 华为 Token 等通过本地广播送回时用的 Action
     */
    public static final String PUSH_ACTION = "com.galvedor.lib.PUSH_ACTION";

    public static YxExceptionCallback exceptionCallback;

    public static GalveDorMiMessageReceiver mMiPushMessageReceiver;
    public static GalveDorMZMessageReceiver mMZPushMessageReceiver;
    public static GalveDorVivoMessageReceiver mVivoPushMessageReceiver;

    public static GalveDorRegisterResultReceiver mMiPushRegisterResultReceiver;
    public static GalveDorRegisterResultReceiver mMZPushRegisterResultReceiver;

    private static GalveDorConfig config = new GalveDorConfig(YxConstants.Env.ENV_XGPRE);
    private static Context appContext;
    private static GalveDorReceiver pushReceiver;

    /**
     * 初始化推送。注册结果（取得当前通道的 Token）交给 registerResultReceiver
     */
    public static void initPush(Context context, GalveDorConfig pushConfig, final GalveDorRegisterResultReceiver registerResultReceiver) {
        if (context == null || pushConfig == null) {
            YxLogUtils.w(TAG, "[initPush] context 为空 或者 config 为空");
            return;
        }
        appContext = context.getApplicationContext();
        config = pushConfig;
        exceptionCallback = pushConfig.getCallback();

        int category = getDevicePushCategory(appContext);
        YxLogUtils.i(TAG, "[initPush] 推送通道 = " + category + " 品牌 = " + Build.MANUFACTURER);
        switch (category) {
            case DeviceType.DEVICE_TYPE_MI:
                mMiPushRegisterResultReceiver = savingReceiver(category, registerResultReceiver);
                break;
            case DeviceType.DEVICE_TYPE_MEIZU:
                mMZPushRegisterResultReceiver = savingReceiver(category, registerResultReceiver);
                break;
            case DeviceType.DEVICE_TYPE_HUAWEI:
                // YXHwPushService saves the Huawei token and sends it on PUSH_ACTION.
                LocalBroadcastManager.getInstance(appContext).registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context ctx, Intent intent) {
                        String token = intent.getStringExtra("msg");
                        if (registerResultReceiver == null || !"onNewToken".equals(intent.getStringExtra("method"))) {
                            return;
                        }
                        if (TextUtils.isEmpty(token)) {
                            registerResultReceiver.onPushRegisterFailure(String.valueOf(-1), "华为 Token 为空");
                        } else {
                            registerResultReceiver.onPushRegisterSuccess(token);
                        }
                    }
                }, new IntentFilter(PUSH_ACTION));
                break;
            default:
                registerUmeng(registerResultReceiver);
                break;
        }
    }

    /**
     * Wraps the app's receiver so that a vendor token is saved before the app hears of it.
     */
    private static GalveDorRegisterResultReceiver savingReceiver(final int category, final GalveDorRegisterResultReceiver target) {
        return new GalveDorRegisterResultReceiver() {
            @Override
            public void onPushRegisterSuccess(String deviceToken) {
                if (category == DeviceType.DEVICE_TYPE_MI) {
                    YxDeviceUtils.saveMiTokenToPref(appContext, deviceToken);
                } else {
                    YxDeviceUtils.saveMeizuTokenToPref(appContext, deviceToken);
                }
                if (target != null) {
                    target.onPushRegisterSuccess(deviceToken);
                }
            }

            @Override
            public void onPushRegisterFailure(String errorCode, String errorMessage) {
                if (target != null) {
                    target.onPushRegisterFailure(errorCode, errorMessage);
                }
            }
        };
    }

    private static void registerUmeng(final GalveDorRegisterResultReceiver registerResultReceiver) {
        try {
            PushAgent pushAgent = PushAgent.getInstance(appContext);
            pushAgent.setMessageHandler(new UmengMessageHandler() {
                @Override
                public void dealWithCustomMessage(Context context, UMessage uMessage) {
                    GalveDorReceiver receiver = pushReceiver;
                    if (receiver != null) {
                        receiver.onMessageReceive(context, YxMessageUtils.initYxMessageFromUmeng(uMessage));
                    }
                }

                @Override
                public Notification getNotification(Context context, UMessage uMessage) {
                    GalveDorReceiver receiver = pushReceiver;
                    Notification notification = receiver == null ? null
                            : receiver.onNotification(context, YxMessageUtils.initYxMessageFromUmeng(uMessage));
                    return notification != null ? notification : super.getNotification(context, uMessage);
                }
            });
            pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
                @Override
                public void dealWithCustomAction(Context context, UMessage uMessage) {
                    GalveDorReceiver receiver = pushReceiver;
                    if (receiver != null) {
                        receiver.onNotificationClicked(context, YxMessageUtils.initYxMessageFromUmeng(uMessage));
                    }
                }
            });
            pushAgent.register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    YxLogUtils.i(TAG, "[registerUmeng] 友盟 Token = " + deviceToken);
                    if (registerResultReceiver != null) {
                        registerResultReceiver.onPushRegisterSuccess(deviceToken);
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    YxLogUtils.w(TAG, "[registerUmeng] 友盟注册失败：" + errorCode + " " + errorMessage);
                    if (registerResultReceiver != null) {
                        registerResultReceiver.onPushRegisterFailure(errorCode, errorMessage);
                    }
                }
            });
        } catch (Throwable e) {
            YxLogUtils.e(TAG, "[registerUmeng] 友盟注册发生错误：" + e);
            if (registerResultReceiver != null) {
                registerResultReceiver.onPushRegisterFailure(String.valueOf(-1), e.toString());
            }
        }
    }

    /**
     * App 的消息接收器，接收友盟及各厂商通道的消息
     */
    public static void setPushReceiver(GalveDorReceiver receiver) {
        pushReceiver = receiver;
        mMiPushMessageReceiver = receiver;
        mMZPushMessageReceiver = receiver;
        mVivoPushMessageReceiver = receiver;
    }

    /**
     * 当前手机使用的推送通道（YxConstants.DeviceType 的厂商标识）。
     * 品牌对应的通道由配置的 YxDeviceType 给出，未配置、返回 null 或 OPPO 未开启时用友盟
     */
    public static int getDevicePushCategory(Context context) {
        YxDeviceType deviceType = config.getDeviceType();
        if (deviceType == null) {
            return DeviceType.DEVICE_TYPE_UMENG;
        }
        String brand = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        YxDeviceType.YxDevice device;
        if (brand.contains("xiaomi")) {
            device = deviceType.miDevice();
        } else if (brand.contains("huawei") || brand.contains("honor")) {
            device = deviceType.hwDevice();
        } else if (brand.contains("meizu")) {
            device = deviceType.mzDevice();
        } else if (brand.contains("oppo")) {
            device = config.isSupportOppoPush() ? deviceType.oppoDevice() : null;
        } else if (brand.contains("vivo")) {
            device = deviceType.vivoDevice();
        } else {
            device = deviceType.umDevice();
        }
        if (device == null) {
            return DeviceType.DEVICE_TYPE_UMENG;
        }
        switch (device) {
            case MI:
                return DeviceType.DEVICE_TYPE_MI;
            case HUAWEI:
                return DeviceType.DEVICE_TYPE_HUAWEI;
            case MEIZU:
                return DeviceType.DEVICE_TYPE_MEIZU;
            case OPPO:
                return DeviceType.DEVICE_TYPE_OPPO;
            case VIVO:
                return DeviceType.DEVICE_TYPE_VIVO;
            default:
                return DeviceType.DEVICE_TYPE_UMENG;
        }
    }

    /**
     * 当前推送通道的 Token
     */
    public static String getCurrentToken(Context context) {
        switch (getDevicePushCategory(context)) {
            case DeviceType.DEVICE_TYPE_MI:
                return getMiDeviceToken(context);
            case DeviceType.DEVICE_TYPE_HUAWEI:
                return getHuaWeiDeviceToken(context);
            case DeviceType.DEVICE_TYPE_MEIZU:
                return getMZDeviceToken(context);
            case DeviceType.DEVICE_TYPE_OPPO:
                return getOPPODeviceToken(context);
            case DeviceType.DEVICE_TYPE_VIVO:
                return getVivoDeviceToken(context);
            default:
                return getUmengDeviceToken();
        }
    }

    public static String getMiDeviceToken(Context context) {
        return YxDeviceUtils.getMiTokenFromPref(context);
    }

    public static String getHuaWeiDeviceToken(Context context) {
        return YxDeviceUtils.getHuaWeiTokenFromPref(context);
    }

    public static String getMZDeviceToken(Context context) {
        return YxDeviceUtils.getMeizuTokenFromPref(context);
    }

    public static String getOPPODeviceToken(Context context) {
        return YxDeviceUtils.getOppoTokenFromPref(context);
    }

    public static String getVivoDeviceToken(Context context) {
        return YxDeviceUtils.getVivoTokenFromPref(context);
    }

    /**
     * 友盟 Token；未初始化时为 ""
     */
    public static String getUmengDeviceToken() {
        if (appContext == null) {
            return "";
        }
        try {
            String token = PushAgent.getInstance(appContext).getRegistrationId();
            return token == null ? "" : token;
        } catch (Throwable e) {
            YxLogUtils.e(TAG, "[getUmengDeviceToken] 取友盟 Token 发生错误：" + e);
            return "";
        }
    }

    /**
     * 补上 appCode、App 版本、系统通知开关、当前推送通道和 Token 后上报设备信息
     */
    public static void gatherDeviceInfo(Context context, YxAppInfo appInfo, YxGatherInfoReceiver gatherInfoReceiver) {
        if (context != null && appInfo != null) {
            if (TextUtils.isEmpty(appInfo.appCode)) {
                appInfo.appCode = config.getAppCode();
            }
            if (TextUtils.isEmpty(appInfo.appVersion)) {
                try {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    appInfo.appVersion = packageInfo.versionName;
                } catch (Exception e) {
                    YxLogUtils.w(TAG, "[gatherDeviceInfo] 取 App 版本失败：" + e);
                }
            }
            appInfo.deviceSystemPushSwitch = NotificationManagerCompat.from(context).areNotificationsEnabled()
                    ? YxConstants.PushSwitch.OPEN : YxConstants.PushSwitch.CLOSE;
            appInfo.devicePushType = getDevicePushCategory(context);
            if (TextUtils.isEmpty(appInfo.devicePushToken)) {
                appInfo.devicePushToken = getCurrentToken(context);
            }
            if (TextUtils.isEmpty(appInfo.suningToken)) {
                appInfo.suningToken = YxDeviceUtils.getSuningTokenFromPref(context);
            }
        }
        YxNetworkUtils.gatherDeviceInfo(context, appInfo, gatherInfoReceiver);
    }

    /**
     * 上报推送消息的到达或点击
     */
    public static void collectPushInfo(Context context, GalveDorInfo pushInfo) {
        if (pushInfo != null && TextUtils.isEmpty(pushInfo.getToken()) && context != null) {
            pushInfo.setToken(getCurrentToken(context));
        }
        YxNetworkUtils.collectPushInfo(context, pushInfo);
    }

    /**
     * 把手机系统的通知开关同步为魅族 Token 的推送开关
     */
    public static void syncMzPushSwitch(final Context context) {
        final String pushSwitch = NotificationManagerCompat.from(context).areNotificationsEnabled()
                ? YxConstants.PushSwitch.OPEN : YxConstants.PushSwitch.CLOSE;
        // GalveDorMZReceiver calls this before the new token reaches the register receiver that
        // saves it, so the token is read on the task thread, after that.
        YxTaskManager.execute(new Runnable() {
            @Override
            public void run() {
                postMzSwitch(context, pushSwitch);
            }
        });
    }

    private static void postMzSwitch(Context context, String pushSwitch) {
        YxNetworkUtils.postSwitch(config.getAppCode(), getMZDeviceToken(context), pushSwitch, new GalveDorSwitchResult() {
            @Override
            public void onSwitchSuccess(String result) {
                YxLogUtils.i(TAG, "[syncMzPushSwitch] 魅族推送开关同步成功");
            }

            @Override
            public void onSwitchFailure(String error) {
                YxLogUtils.w(TAG, "[syncMzPushSwitch] 魅族推送开关同步失败：" + error);
            }
        });
    }

    public static boolean syncMeizuSwitch() {
        return config.isSyncMeizuSwitch();
    }

    public static String getEnvConfig() {
        return config.getEnvConfig();
    }

    public static boolean supportEncrypt() {
        return config.isSupportEncrypt();
    }

    public static boolean isShowLog() {
        return config.isShowLog();
    }
}
