package com.mivaro.maa.stat;

import android.os.Build;

import com.mivaro.maa.GlobalContext;
import com.mivaro.maa.log.LogUtil2;
import com.mivaro.maa.util.AesCrypto;
import com.mivaro.maa.util.JsonUtils;
import com.mivaro.maa.util.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Device, app and request-counter data that buildJson serializes into the stats upload payload.
 */
public class MAAStatBean {
    public String producerName = Build.MANUFACTURER;
    public int clientOSVersion = Build.VERSION.SDK_INT;
    public String deviceType = Build.MANUFACTURER + " " + Build.MODEL;
    @Deprecated
    public final String deviceToken = "";
    public int reqCount;
    public int reqCountSucc;
    public int reqCountFail;
    public int reqCount1s;
    public int reqCount404;
    public int reqCount4xx;
    public int reqCount5xx;
    public int reqCountDnsFail;
    public int reqCountConnectFail;
    public int reqCountOtherFail;

    public String time;
    public String appid;
    public String appName;
    public String appVersion;
    public String maaVersion;
    public String sdkVersion;

    public String accessMode;
    public String dt2 = "";
    public int rssi = 0;
    public String lip = "";


    public MAAStatBean() {
        // The time is formatted in the Asia/Shanghai zone whatever the device zone is, in the
        // pattern "yyyy-MM-dd HH:mm:ss".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        this.time = simpleDateFormat.format(System.currentTimeMillis());

        this.appid = GlobalContext.MAAKey;
        this.appName = NetworkUtils.getAppName(GlobalContext.getContext());
        this.appVersion = NetworkUtils.getAppVersion(GlobalContext.getContext());
        this.maaVersion = "2.2.2";
        this.sdkVersion = GlobalContext.ctsdkVersion;

        // dt2 carries the device token encrypted, never in plain form.
        this.dt2 = AesCrypto.getInstance().encrypt(GlobalContext.ctDeviceToken);
    }

    /**
     * Returns the JSON payload, or an empty string if any step throws. StatUploader treats an
     * empty string as nothing to send.
     */
    public static String buildJson() {
        String data = "";
        try {
            MAAStatBean statBean = new MAAStatBean();
            statBean.accessMode = NetworkUtils.getNetworkType(GlobalContext.getContext());
            // Signal strength is filled only on Wi-Fi; every other network type reports 0.
            statBean.rssi = (NetworkUtils.getNetworkType(GlobalContext.getContext()) == NetworkUtils.NetworkType.WIFI) ? NetworkUtils.getWifiRssi(GlobalContext.getContext()) : 0;
            // takes a snapshot of the counters and resets them
            final int[] reqCountData = MaaStat.getInstance().getReqCountData();
            // These indexes must match the order MaaStat.getReqCountData fills.
            statBean.reqCount = reqCountData[0];
            statBean.reqCountSucc = reqCountData[1];
            statBean.reqCountFail = reqCountData[2];
            statBean.reqCount1s = reqCountData[3];
            statBean.reqCount404 = reqCountData[4];
            statBean.reqCount4xx = reqCountData[5];
            statBean.reqCount5xx = reqCountData[6];
            statBean.reqCountDnsFail = reqCountData[7];
            statBean.reqCountConnectFail = reqCountData[8];
            statBean.reqCountOtherFail = reqCountData[9];
            // If serialization throws here, the counters are already zeroed, so that interval's
            // counts are not sent.
            data = JsonUtils.beanToJson(statBean).toString();
        } catch (Exception e) {
            LogUtil2.logError("StatBean", "buildJson failure", e);
        }
        return data;
    }

}
