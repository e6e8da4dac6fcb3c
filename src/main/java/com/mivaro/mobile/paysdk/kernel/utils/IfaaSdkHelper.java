package com.mivaro.mobile.paysdk.kernel.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.ifaa.sdk.api.AuthenticatorManager;
import com.ifaa.sdk.auth.IAuthenticator;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * ifaa工具类
 */
public class IfaaSdkHelper {

    /**
     * Process-wide state. After any failed initialization deviceId is "" and initialized is false.
     */
    private static String deviceId = "";
    private static boolean initialized = false;
    private static IAuthenticator authenticator;
    private static int retryCount = 0;

    private static DeviceIdTask deviceIdTask;
    private static Executor executor;


    public static String getDeviceId() {
        return deviceId;
    }
    /**
     * hasEnrolled is asked only after a successful initialization.
     */
    public static boolean isEnrolled(){
        if (initialized)
            return authenticator.hasEnrolled();
        return false;
    }
    public static void retryInitIfaaDeviceId(final int type){
        // 最多重试三次
        if (retryCount >= 3){
            return;
        }

        // retryCount is never reset here, so at most three retries run per process. Each runs on a
        // new thread because initialization blocks for up to 1100 ms.
        DeviceStatisticsUtil.reportErrorEvent("IfaaSdkHelper","retryInitIfaaDeviceIdByType","","start");
        retryCount++;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    IfaaSdkHelper.initIfaaDeviceIdByType(type);
                }catch (Throwable e){
                    DeviceStatisticsUtil.reportErrorEvent("IfaaSdkHelper","retryInitIfaaDeviceIdByType","","retryInitIfaaDeviceIdByType异常："+e.toString());
                }
            }
        }).start();
    }

    /**
     * 判断用户是否已经开启生物识别支付
     *
     * @param authType     认证类型
     * @param appSessionId 当前用户的标识
     * @return 用户状态
     *
     */
    public static int checkUserStatus(int authType, String appSessionId) {
        // The authenticator is created once and cached, so authType only matters on the first
        // creating call. Returns 0 when it cannot be created.
        if (authenticator == null) {
            authenticator = AuthenticatorManager.create(PayKernelApplication.getApplication(), authType, "YOUR_IFAA_APP_ID");
        }
        if (authenticator == null) {
            return 0;
        } else {
            return authenticator.checkUserStatus(appSessionId);
        }
    }

    /**
     * 判断用户是否已开启生物识别
     *
     * @param authType 认证类型
     * @return true 支持并且已经开启生物识别；false 不支持或未开启
     *
     */
    public static boolean isSupported(int authType) {
        // Returns false when creation fails, IFAA is unsupported, or nothing is enrolled.
        if (authenticator == null) {
            authenticator = AuthenticatorManager.create(PayKernelApplication.getApplication(), authType, "YOUR_IFAA_APP_ID");
        }
        if (authenticator == null) {
            return false;
        } else {
            return authenticator.isSupported() && authenticator.hasEnrolled();
        }
    }

    /**
     * 指纹支付开启
     */
    public static void openFpPay(Activity activity, final FpResultCallback callback) {
        FpProxyUtils.getInstance().openFpPay(FpProxyUtils.SourceType.SDK_ANDROID,
                "1.0.0",
                activity,
                PayKernelApplication.getCookieStoreB(),
                DeviceStatisticsUtil.getDeviceId(),
                new FpProxyUtils.OpenFpPayListener() {
                    @Override
                    public void callBack(FpProxyUtils.OpenFpPayResult result, String infoAuthOrderNo) {
                        // Only the result string and order number are passed on; callback must not
                        // be null.
                        callback.onResult(result.getResult(), infoAuthOrderNo);
                    }
                });
    }

    /**
     * 指纹支付开启/关闭的结果回调
     *
     */
    public interface FpResultCallback {
        void onResult(String result, String infoAuthOrderNo);
    }
    /**
     * 关闭指纹支付
     */
    public static void closeFpPayWithCallback(String infoOrderNo, final FpResultCallback callback) {
        FpProxyUtils.getInstance().closeFpPay(FpProxyUtils.SourceType.SDK_ANDROID,
                "1.0.0",
                PayKernelApplication.getCookieStoreB(),
                DeviceStatisticsUtil.getDeviceId(),
                false,
                infoOrderNo,
                new FpProxyUtils.CloseFpPayListener() {
                    @Override
                    public void callBack(FpProxyUtils.CloseFpPayResult result, String infoAuthOrderNo) {
                        callback.onResult(result.getResult(), infoAuthOrderNo);
                    }
                });
    }

    /**
     * Same close request as above, with the result ignored.
     */
    public static void closeFpPay(String infoOrderNo) {
        FpProxyUtils.getInstance().closeFpPay(FpProxyUtils.SourceType.SDK_ANDROID,
                "1.0.0",
                PayKernelApplication.getCookieStoreB(),
                DeviceStatisticsUtil.getDeviceId(),
                false,
                infoOrderNo,
                new FpProxyUtils.CloseFpPayListener() {
                    @Override
                    public void callBack(FpProxyUtils.CloseFpPayResult result, String infoAuthOrderNo) {
                        //关闭指纹支付不需要返回值
                    }
                });

    }

    /**
     * 从ifaa服务获取deviceId，完成IFAA安全设备码的初始化。
     *
     */
    public static void initIfaaDeviceIdByType(int type) {
        // Blocks the calling thread for up to 1100 ms, and the task may call getDeviceId twice.
        // Call it off the main thread.
        long startTime = System.currentTimeMillis();
        LogUtils2.logDebug("IfaaSdkHelper", "initIfaaDeviceIdByType start type:"+type);
        if (authenticator == null) {
            authenticator = AuthenticatorManager.create(PayKernelApplication.getApplication(), type, "YOUR_IFAA_APP_ID");
        }
        if (authenticator == null) {
            deviceId = "";
            initialized = false;
            String errMsg = "创建authenticator失败";
            logInitResult(startTime, errMsg);
            return;
        } else {
            if (!authenticator.isSupported()) {
                deviceId = "";
                initialized = false;
                String errMsg = "不支持IFAA";
                logInitResult(startTime, errMsg);
                return;
            } else {
                // A new cached pool is created on every call that gets this far.
                executor = Executors.newCachedThreadPool();
                deviceIdTask = new DeviceIdTask(authenticator);
                try {
                    String errMsg;
                    deviceIdTask.executeOnExecutor(executor);
                    // An empty id counts as a failure but does not cancel the authenticator.
                    // Interruption, a task exception or a timeout cancels it and resets deviceId
                    // to "".
                    deviceId = deviceIdTask.get(1100, TimeUnit.MILLISECONDS);
                    if (TextUtils.isEmpty(deviceId)) {
                        initialized = false;
                        errMsg = "initIfaaDeviceIdByType调取失败ifaaDeviceId为空" + deviceId;
                    } else {
                        initialized = true;
                        errMsg = "initIfaaDeviceIdByType调取成功ifaaDeviceId：" + deviceId;
                    }
                    LogUtils2.logDebug("IfaaSdkHelper", errMsg);
                    logInitResult(startTime, errMsg);
                    return;
                } catch (InterruptedException e) {
                    deviceId = "";
                    initialized = false;
                    authenticator.cancel();
                    String errMsg = "initIfaaDeviceIdByType调取InterruptedException";
                    LogUtils2.logDebug("IfaaSdkHelper", errMsg);
                    logInitResult(startTime, errMsg);
                    return;
                } catch (ExecutionException e) {
                    deviceId = "";
                    initialized = false;
                    authenticator.cancel();
                    String errMsg = "initIfaaDeviceIdByType调取ExecutionException";
                    LogUtils2.logDebug("IfaaSdkHelper", errMsg);
                    logInitResult(startTime, errMsg);
                    return;
                } catch (TimeoutException e) {
                    deviceId = "";
                    initialized = false;
                    authenticator.cancel();
                    String errMsg = "initIfaaDeviceIdByType调取超时";
                    LogUtils2.logDebug("IfaaSdkHelper", errMsg);
                    logInitResult(startTime, errMsg);
                    return;
                }
            }
        }
    }

    private static void logInitResult(long startTime, String errMsg) {
        // Reports the elapsed milliseconds along with the message.
        DeviceStatisticsUtil.reportErrorEvent("IfaaSdk", "initIfaaDeviceIdByType", "" + (System.currentTimeMillis() - startTime), errMsg);
    }
}
