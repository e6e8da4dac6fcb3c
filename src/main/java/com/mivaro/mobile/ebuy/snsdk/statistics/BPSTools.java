package com.mivaro.mobile.ebuy.snsdk.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import text.CommonUtils2;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;

/**
 * IPCC日志统计，包括api接口的性能和稳定
 */
@Deprecated
public class BPSTools {

    private static final String STATUS_START = "1";
    private static final String STATUS_SUCCESS = "2";
    private static final String STATUS_FAIL = "3";

    /**
     * Read by base() at send time, not at call time. A fail() thread that runs after enable(false)
     * therefore drops its report too. On by default.
     */
    private static boolean mEnable = true;

    /**
     * @param context  上下文
     * @param estatus  状态（1：开始，2：成功，3：失败）
     * @param emodule  api名字
     * @param ecost    api时耗
     * @param eif      api请求url，默认设为空
     * @param eerrcode 错误码
     * @param eerrdatl 错误详情
     * @param erouterip api域名的服务端ip地址,默认可设为空
     * @param defaultDomain 是否是默认站点
     */
    private static void base(Context context, String estatus, String emodule, long ecost, String eif, String eerrcode, String eerrdatl, String erouterip, boolean defaultDomain) {
        if (!mEnable) {
            return;
        }

        // The detail argument eerrdatl is sent under the key "eerrdetail". Every report carries
        // all seven keys, and unused ones are empty strings.
        HashMap map = CommonUtils2.twoEntryMap("estatus", estatus, "emodule", emodule);
        CommonUtils2.putTwoEntries(ecost, map, "ecost", "eif", eif);
        map.put("eerrcode", eerrcode);
        map.put("eerrdetail", eerrdatl);
        map.put("erouterip", erouterip);
        // Every event from this class goes out under identifier "IPCC" and app key "SNmobile4".
        StatisticsReporter.getInstance().report("IPCC", "SNmobile4", map, defaultDomain);
    }

    /**
     * Enable or disable stat reporting. While disabled, stats are dropped.
     *
     * @param enable flag for stat upload throttle.(enabled as default)
     */
    public static void enable(boolean enable) {
        mEnable = enable;
    }

    /**
     * 开始请求统计
     *
     * @param context
     * @param emodule
     */
    @Deprecated
    public static void start(Context context, String emodule, boolean defaultDomain) {
        // A start event carries no cost, URL, error or server IP.
        base(context, STATUS_START, emodule, 0, "", "", "", "", defaultDomain);
    }

    /**
     * 请求成功统计
     *
     * @param context
     * @param emodule
     * @param ecost
     */
    @Deprecated
    public static void success(Context context, String emodule, long ecost, boolean defaultDomain) {
        base(context, STATUS_SUCCESS, emodule, ecost, "", "", "", "", defaultDomain);
    }

    /**
     * 请求失败数据统计
     *
     * @param context
     * @param emodule
     * @param eif
     * @param eerrcode
     * @param eerrdatl
     */
    @Deprecated
    public static void fail(final Context context, final String emodule, final String eif, final String eerrcode, final String eerrdatl, final boolean defaultDomain) {
        // The host lookup below can block on DNS, so it runs on its own thread. fail() returns
        // before the report is sent.
        new Thread() {

            @Override
            public void run() {
                String destURL = null;
                if (!TextUtils.isEmpty(eif)) {
                    String[] arr = eif.split("/");
                    if (eif.contains(":") && arr.length > 2) {
                        if (arr[2].contains(":")) {
                            arr[2] = arr[2].split(":")[0];
                        }
                        destURL = arr[2];
                    } else {
                        destURL = arr[0];
                    }
                }
                InetAddress ip = null;
                // A failed lookup is only logged, and the report is still sent with an empty
                // erouterip.
                try {
                    ip = InetAddress.getByName(destURL);
                } catch (UnknownHostException e) {
                    if (SuningLog.logEnabled) {
                        SuningLog.e("BPSTools", e);
                    }
                } catch (SecurityException e) {
                    if (SuningLog.logEnabled) {
                        SuningLog.e("BPSTools", e);
                    }
                }
                String hostAddress = ip != null ? ip.getHostAddress() : "";
                // Ensures erouterip is never null in the map.
                hostAddress = hostAddress == null ? "" : hostAddress;
                base(context, STATUS_FAIL, emodule, 0, eif, eerrcode, eerrdatl, hostAddress, defaultDomain);
            }
        }.start();
    }



    /**
     * These short overloads always report with defaultDomain false.
     */
    public static void start(Context context, String emodule) {
        start(context, emodule, false);
    }

    public static void success(Context context, String emodule, long ecost) {
        success(context, emodule, ecost, false);
    }

    public static void fail(Context context, String emodule, String eif, String eerrcode, String eerrdatl) {
        fail(context, emodule, eif ,eerrcode,eerrdatl, false);
    }

}
