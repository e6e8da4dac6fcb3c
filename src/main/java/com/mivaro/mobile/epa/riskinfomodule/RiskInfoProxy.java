package com.mivaro.mobile.epa.riskinfomodule;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.mivaro.mobile.epa.NetworkKits.net.util.SyncServerTimeUtil;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.riskinfomodule.device.BaiduLocationManager;
import com.mivaro.mobile.epa.riskinfomodule.device.CityLocationStore;
import com.mivaro.mobile.epa.riskinfomodule.device.DeviceFpManager2;
import com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfo2;
import com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfoUtils2;
import com.mivaro.mobile.epa.riskinfomodule.device.MmdsCollector;
import com.mivaro.mobile.epa.riskinfomodule.device.OaidHelper;
import com.mivaro.mobile.epa.riskinfomodule.device.SensorMonitor;
import com.mivaro.mobile.epa.riskinfomodule.deviceinfo.DeviceInfoLoader;
import com.mivaro.mobile.epa.riskinfomodule.token.AppInfoUploadManager;
import com.mivaro.mobile.epa.riskinfomodule.token.AppListUploadManager;
import com.mivaro.mobile.epa.riskinfomodule.token.RiskTokenPresenter;
import com.mivaro.mobile.epa.riskinfomodule.token.ScreenShotPresenter;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import text.CommonUtils2;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 风控代理类，对外提供的风控组件接口
 */
public class RiskInfoProxy {
    /**
     * shumeiChecked guards initAntiFraud, and initStarted guards the timer and Dfp setup in
     * initTokenAndSendRequest; each runs once per process.
     */
    private static Boolean shumeiChecked = false;
    private static Boolean initStarted = false;

    /**
     * 获取风控指纹
     *
     * @return 设备指纹
     */
    public static String getDeviceFingerprint() {
        return DeviceInfo2.getCachedNetworkType();
    }

    /**
     * 获取百度定位地址的city
     *
     */
    public static String getLocationCity() {
        return CityLocationStore.getInstance().getCity();
    }

    /**
     * 获取百度定位地址的市code
     *
     */
    public static String getLocationAddress() {
        return CityLocationStore.getInstance().getCityCode();
    }

    /**
     * 获取Dfp，使用default场景
     *
     * @return dfp
     */
    public static String getDefaultDfpToken() {
        return getDfpToken("default");
    }

    /**
     * 获取设备信息
     *
     * @return 设备信息
     */
    public static String getDeviceInfo() {
        return DeviceInfo2.getCachedFingerprintOverride();
    }

    /**
     * 设备ID
     *
     * @return imei
     */
    public static String getDeviceId() {
        return DeviceInfo2.getCachedSimSerial();
    }

    /**
     * 获取SIM卡信息
     *
     * @return SIM卡信息
     */
    public static String getSimInfo() {
        return DeviceInfo2.getCachedCarrierName();
    }

    /**
     * 网络信息
     *
     * @return 网络信息
     */
    public static String getNetworkInfo() {
        return DeviceInfo2.getCachedUuid();
    }

    /**
     * 获取纬度
     *
     * @return 纬度
     */
    public static double getLatitude() {
        return CityLocationStore.getInstance().getLatitude();
    }

    /**
     * 获取经度
     *
     * @return 经度
     */
    public static double getLongitude() {
        return CityLocationStore.getInstance().getLongitude();
    }

    /**
     * 获取省
     *
     * @return 省
     */
    public static String getLocationProvince() {
        return CityLocationStore.getInstance().getProvince();
    }

    /**
     * 获取Token2
     *
     * @return token2
     */
    public static String getToken2() {
        return RiskTokenUtil.getInstance().getToken();
    }


    /**
     * 获取device token
     *
     * @return smDeviceToken
     */
    public static String getAppVersion() {
        return RechargeUtil.getSmDeviceToken();
    }

    /**
     * 获取数美设备ID
     *
     * @return smDeviceToken
     */
    public static String getShumeiDeviceId() {
        return RechargeUtil.getSmDeviceToken();
    }

    /**
     * 初始化oaid
     */
    public static void reportRiskInfo() {
        OaidHelper.getInstance().initLibrary();
    }

    /**
     * 启动风控数据采集
     */
    public static void startRiskTimer() {
        //开启传感器数据采集
        SensorMonitor.getInstance().register();
    }

    /**
     * 停止定位
     */
    public static void uploadRiskLog() {
        try {
            // Exceptions from stopping location are logged and never reach the caller.
            BaiduLocationManager.getInstance().stopLocation();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * 停止风控数据采集
     */
    public static void stopRiskTimer() {
        //停止传感器数据采集
        SensorMonitor.getInstance().unregister();
    }


    /**
     * 获取风控参数
     *
     * @param networkMonitor 查询参数
     * @return 风控参数
     */
    public static String getRiskValue(String networkMonitor) {
        return MmdsCollector.getInstance().queryMmds(networkMonitor);
    }


    /**
     * 设置风控参数
     *
     * @param timeOut 参数
     */
    public static void setRiskValue(String timeOut) {
        MmdsCollector.getInstance().initCollector(timeOut);
    }

    /**
     * 设置设备ID
     *
     * @param deviceId 设备ID
     */
    public static void setDeviceId(String deviceId) {
        // A null or empty id is ignored, so the previously cached value is kept.
        if (!StringUtil.isEmptyOrNull(deviceId))
            DeviceInfo2.setCachedImei(deviceId);
    }

    /**
     * @param token 设置的token
     */
    public static void setToken(String token) {
        DeviceInfo2.setCachedFingerprintOverride(token);
    }

    /**
     * 反欺诈平台初始化，仅执行一次
     *
     * @param antiFraudKey 反欺诈秘钥
     */
    private static void initAntiFraud(Context context, String antiFraudKey) {
        // This fast path skips the lock on every call after the first completed initialization.
        if (shumeiChecked) return;
        synchronized (shumeiChecked) {
            if (!shumeiChecked) {
                // A slot index of 0 means the SDK class has not been probed yet. The result is
                // stored as 1 (found) or 2 (absent), so the class lookup is skipped while a
                // non-zero value is stored.
                if (DeviceInfo2.getSlotIndex() == 0) {
                    try {
                        Class.forName("com.sn.antifraud.AntiFraud");
                        LogUtils.d("RiskInfoProxy", "Found shumei SDK.");
                        DeviceInfo2.setSlotIndex(1);
                    } catch (ClassNotFoundException e) {
                        LogUtils.d("RiskInfoProxy", "No shumei. ex:" + e.toString());
                        DeviceInfo2.setSlotIndex(2);
                    }
                }
                //初始化反欺诈
                if (DeviceInfo2.getSlotIndex() == 1) {
                    // Anti-fraud init runs only when the class was found. initTokenAndSendRequest
                    // passes its oaId argument here as antiFraudKey.
                    RechargeUtil.initAntiFraud(context, antiFraudKey);
                }
                // The flag is set even when the SDK is absent, so absence is not checked again.
                shumeiChecked = true;
            }
        }
    }

    /**
     * 记录事件
     *
     * @param eventType   事件类型
     * @param analyseInfo 事件编码
     */
    public static void logEvent(String eventType, String analyseInfo) {
        AppInfoUploadManager.getInstance().upload(eventType, analyseInfo);
    }


    /**
     * 设置是否同意设备类型权限信息
     *
     * @param agree 是否同意
     */
    public static void setAgreeDevicePermission(boolean agree) {
        DeviceInfoUtils2.setRunning(agree);
    }

    /**
     * 设置定位信息
     *
     * @param longitude
     * @param latitude
     * @param province
     * @param city
     */
    public static void setLocation(double longitude, double latitude, String province, String city) {
        CityLocationStore bdMessage = CityLocationStore.getInstance();
        // Empty city or province values keep the previous ones, but latitude and longitude are
        // always overwritten, including with 0.
        if (!StringUtil.isEmptyOrNull(city))
            bdMessage.setCity(city);
        if (!StringUtil.isEmptyOrNull(province))
            bdMessage.setProvince(province);
        bdMessage.setLatitude(latitude);
        bdMessage.setLongitude(longitude);
    }

    /**
     * 获取地址省市
     */
    public static String getLocationJson(Context context) {
        CityLocationStore bdMessage = CityLocationStore.getInstance();
        bdMessage.setContext(context);
        return bdMessage.loadCity();
    }


    /**
     * 更新当前地址
     */
    public static void fetchLocation(Activity activity, LocationCallback callback) {
        // Location is started on the activity's UI thread using the application context. Without
        // an activity the callback fails at once.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BaiduLocationManager manager = BaiduLocationManager.getInstance();
                    manager.setCallback(callback);
                    manager.initLocation(activity.getApplicationContext());
                    manager.startLocation();
                }
            });
        } else {
            if (callback != null) {
                callback.fail();
            }
        }

    }

    /**
     * 用户安全截屏开关
     *
     * @param source   入口
     * @param type     事件类型
     * @param banType  事件编码
     * @param callback 回调
     */
    public static void requestSourceInfo(ProxySource source, String type, String banType, SourceCallback callback) {
        // A null source reports onError with an empty code and never creates a presenter.
        if (source == null) {
            LogUtils.i("RiskInfoProxy", "ussi unknown source ");
            if (callback != null) {
                callback.onError("", "unknown source");
            }
            return;
        }
        ScreenShotPresenter presenter = new ScreenShotPresenter();
        presenter.reportScreenShot(source.getCode(), type, banType, callback);
    }

    /**
     * 获取设备指纹token，失败时返回空串
     */
    public static String getDfpToken(String needRefreshConfig) {
        // The argument only appears in the statistics and log records; it never changes which
        // token is returned.
        CustomStatisticsProxy.recordStartStatus("获取Acme设备指纹");
        String token = "";
        // A token is fetched only when getPhoneCount() is exactly 1. Any other value logs and
        // records a failure and returns the empty string.
        if (DeviceInfo2.getPhoneCount() == 1) {
            token = DeviceFpManager2.getInstance().getToken();
            LogUtils.i("RiskInfoProxy", "getDfpToken success: " + token);
            CustomStatisticsProxy.recordSuccessStatus("获取Acme设备指纹", 0, "dfp: " + token + ", detail: " + needRefreshConfig);
        } else {
            LogUtils.i("RiskInfoProxy", CommonUtils2.newBuilderString("getDfpToken fail: ").append(DeviceInfo2.getPhoneCount()).append(", ").append(DeviceInfo2.getCachedUserId()).toString());
            CustomStatisticsProxy.recordFailStatus("获取Acme设备指纹", "", "", needRefreshConfig + ", " + DeviceInfo2.getPhoneCount() + ", " + DeviceInfo2.getCachedUserId());
        }
        return token;
    }


    /**
     * @param params 风控参数
     */
    public synchronized static void submitRiskParams(Map<String, String> params) {
        DeviceFpManager2.getInstance().saveAdInfo(params);
    }


    /**
     * 初始化sdk
     */
    public static void initSdk(Context context, String oaId) {
        DeviceInfoLoader.start(context, oaId);
        DeviceInfoUtils2.startCollection(context, oaId);
    }

    /**
     * 用户安全截屏开关回调
     */
    public interface SourceCallback {
        void success();

        void onError(String code, String msg);

    }


    /**
     * 上报事件
     */
    public static void reportEvent(String eventCode, String extra) {
        AppListUploadManager.getInstance().upload(eventCode, extra);
    }

    /**
     * 清除风控信息并且停止定时信息
     */
    public static void resetRisk() {
        // The stored token is cleared before the refresh timer is stopped, so no stale token
        // remains once resetRisk returns.
        RiskTokenUtil.getInstance().clearToken();
        RiskTokenPresenter.getInstance().stopTimer();
    }

    /**
     * 结果回调
     */
    public interface ResultCallback {
        void onResult(boolean success, String code, String msg, String data);
    }

    /**
     * 对外暴露获取百度定位的接口
     */
    public interface LocationCallback {
        void success(BDLocation bdLocation);

        void fail();
    }

    /**
     * 请求来源
     */
    public enum ProxySource {
        Native("1"),
        MiniP("2"),
        H5("3");

        private String code;

        ProxySource(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * 风控事件类型
     */
    public enum EventType {
        LOGIN("Login"),
        VOUCHER("Voucher"),
        RUSH("Rush"),
        VOTE("Vote"),
        SIGN("Sign"),
        REGISTER("Register"),
        LOGOUT("Logout"),
        REDPACK("RedPack"),
        OTHER("Other"),
        VALIDATE("Validate");

        /**
         * The map is filled from values() after all constants exist. fromValue matches the exact,
         * case-sensitive string and returns null for an unknown one.
         */
        private static final Map<String, EventType> lookup = new HashMap<>();
        private String value;

        static {
            EventType[] types = values();
            for (EventType type : types) {
                lookup.put(type.value, type);
            }
        }

        EventType(String value) {
            this.value = value;
        }

        public static EventType fromValue(String value) {
            return lookup.get(value);
        }

        @Override
        public String toString() {
            return value;
        }
    }


    public static void requestRiskInfo(String riskEventCode, SourceConfig.SourceType type, String pn, String imei, Context context) {
        LogUtils.d("RiskInfoProxy", "riskInfoRequest");
        // Empty or null arguments leave the previously cached values in place.
        if (!TextUtils.isEmpty(riskEventCode)) {
            DeviceInfo2.setCachedMeid(riskEventCode);
        }
        if (type != null) {
            SourceConfig.getInstance().setSourceType(type);
        }

        if (!TextUtils.isEmpty(pn)) {
            DeviceInfo2.setCachedSubscriberNumber(pn);
        }

        if (!TextUtils.isEmpty(imei)) {
            DeviceInfo2.setCachedImei(imei);
        }
        DeviceInfo2.initChannelPrefix(context);
        //token未生成或已过期时重新请求
        if (!RiskTokenUtil.getInstance().isTimerStart || TextUtils.isEmpty(RiskInfoProxy.getToken2()) || (RiskTokenUtil.getInstance().getExpiryTime() <= 0 || (((long) (SyncServerTimeUtil.getSyncServerTime().getTime() / 1000) >= RiskTokenUtil.getInstance().getExpiryTime())))) {
            RiskTokenPresenter.getInstance().requestRiskToken();
        }
    }

    /**
     * 初始化Dfp并请求风控token；未传入dfpKey时只请求风控token
     */
    public static synchronized void initTokenAndSendRequest(String riskEventCode, SourceConfig.SourceType type, String pn, String imei, final Context context, String dfpKey, String oaId) {
        LogUtils.d("RiskInfoProxy", "InitTokenAndSendRiskInfoReq");
        // setEventCode caches the code through DeviceInfo2.setCachedMeid and ignores empty values.
        RiskCheckProxy.getBuilder().setEventCode(riskEventCode);
        if (type != null)
            SourceConfig.getInstance().setSourceType(type);
        if (!StringUtil.isEmptyOrNull(pn))
            DeviceInfo2.setCachedSubscriberNumber(pn);
        if (!StringUtil.isEmptyOrNull(imei))
            DeviceInfo2.setCachedImei(imei);
        // Without a dfpKey this only refreshes the cached values and possibly the token through
        // requestRiskInfo; no timer or Dfp init is started.
        if (TextUtils.isEmpty(dfpKey)) {
            requestRiskInfo(riskEventCode, type, pn, imei, context);
        } else {
            if (!TextUtils.isEmpty(riskEventCode))
                DeviceInfo2.setCachedMeid(riskEventCode);
            if (type != null)
                SourceConfig.getInstance().setSourceType(type);
            if (!TextUtils.isEmpty(pn))
                DeviceInfo2.setCachedSubscriberNumber(pn);
            if (!TextUtils.isEmpty(imei))
                DeviceInfo2.setCachedImei(imei);
            DeviceInfo2.initChannelPrefix(context);
            //初始化已经开始
            if (initStarted) return;
            final Timer timer = new Timer();
            final TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    //5秒超时后检查是否需要请求token
                    LogUtils.d("RiskInfoProxy", "dfpInitAndRiskInfoRequest run");
                    // Unlike requestRiskInfo, an expiry of exactly 0 does not trigger a request by
                    // itself here. A negative expiry always does, because the server time in
                    // seconds is then at or past it.
                    if (!RiskTokenUtil.getInstance().isTimerStart || TextUtils.isEmpty(getToken2()) || (RiskTokenUtil.getInstance().getExpiryTime() != 0 && (((long) (SyncServerTimeUtil.getSyncServerTime().getTime() / 1000) >= RiskTokenUtil.getInstance().getExpiryTime())))) {
                        RiskTokenPresenter.getInstance().requestRiskToken();
                    }
                }
            };
            // This is a fallback: if Dfp init reports neither success nor failure within 5000 ms,
            // the token check runs anyway.
            timer.schedule(task, 5000);
            //初始化抗欺诈
            initAntiFraud(context, oaId);
            //初始化Dfp
            DeviceFpManager2.getInstance().init(dfpKey, new DeviceFpManager2.FpInitCallback2() {
                @Override
                public void onFail(String s) {
                    // Cancelling both the timer and the task stops the fallback from repeating the
                    // token check after this callback.
                    if (timer != null)
                        timer.cancel();
                    if (task != null)
                        task.cancel();
                    if (!RiskTokenUtil.getInstance().isTimerStart || TextUtils.isEmpty(getToken2()) || (RiskTokenUtil.getInstance().getExpiryTime() != 0 && (((long) (SyncServerTimeUtil.getSyncServerTime().getTime() / 1000) >= RiskTokenUtil.getInstance().getExpiryTime())))) {
                        RiskTokenPresenter.getInstance().requestRiskToken();
                    }
                }

                @Override
                public void onSuccess(String s) {
                    if (timer != null)
                        timer.cancel();
                    if (task != null)
                        task.cancel();
                    if (!RiskTokenUtil.getInstance().isTimerStart || TextUtils.isEmpty(getToken2()) || (RiskTokenUtil.getInstance().getExpiryTime() != 0 && (((long) (SyncServerTimeUtil.getSyncServerTime().getTime() / 1000) >= RiskTokenUtil.getInstance().getExpiryTime())))) {
                        RiskTokenPresenter.getInstance().requestRiskToken();
                    }
                }
            });
            initStarted = true;
        }
    }
}
