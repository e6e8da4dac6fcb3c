package com.mivaro.mobile.epa.riskinfomodule.token;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection;
import com.mivaro.mobile.epa.NetworkKits.net.util.SyncServerTimeUtil;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfo2;
import com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfoUtils2;
import com.mivaro.mobile.epa.riskinfomodule.device.CityLocationStore;
import com.mivaro.mobile.epa.riskinfomodule.device.OaidHelper;
import com.mivaro.mobile.epa.riskinfomodule.deviceinfo.DeviceInfoLoader;
import com.mivaro.mobile.epa.riskinfomodule.model.ActivationResponse;
import com.mivaro.mobile.epa.riskinfomodule.util.xposed.XposedAppScanner;
import com.mivaro.mobile.epa.riskinfomodule.util.xposed.XposedIndentUtil;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epaencryption.RSAEncrypt;
import com.mivaro.mobile.epa.symencrypt.SymCrypto;
import text.CommonUtils2;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 风控 token请求类
 */
public class RiskTokenPresenter {
    private Context context;
    private static RiskTokenPresenter mInstance = null;
    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * Holds the application context, so the singleton never keeps an Activity alive.
     */
    private RiskTokenPresenter() {
        this.context = EpaKitsApplication.getInstance();
    }

    /**
     * Lazily creates the single instance. The second null check inside the lock stops two threads
     * that both passed the first check from each building one.
     */
    public static RiskTokenPresenter getInstance() {
        if (mInstance == null) {
            synchronized (RiskTokenPresenter.class) {
                if (mInstance == null) {
                    mInstance = new RiskTokenPresenter();
                }
            }
        }
        return mInstance;
    }

    /**
     * Starts a first attempt. If it fails, one retry follows.
     */
    public void requestRiskToken() {
        sendGetRiskTokenRequest(false);
    }

    /**
     * A token is accepted only when the code is "0000" and the serial number is non-empty. A null
     * result or any other code takes the failure path, which retries once unless this was already
     * the retry.
     */
    private void handleRiskTokenResponse(NetworkBean result, final boolean isRetryRequest) {
        if (result != null) {
            ActivationResponse activationResponse = new ActivationResponse(result.result);
            //设置风控数据
            LogUtils.i("RiskInfoProxy", result.result != null ? CommonUtils2.newBuilderString("sendGetRiskTokenRequest response.result:").append(result.result.toString()).toString() : "sendGetRiskTokenRequest response.result is null");
            if ("0000".equals(activationResponse.getResponseCode()) && !TextUtils.isEmpty(activationResponse.getSerialNumber())) {
                CustomStatisticsProxy.recordLogStatus("获取风控Token", activationResponse.getSerialNumber());
                // Stores the token with the server-synced time in seconds, e.g. 1234567 ms becomes
                // 1234 s, together with the active time from the response.
                RiskTokenUtil.getInstance().setToken(activationResponse.getSerialNumber(), SyncServerTimeUtil.getSyncServerTime().getTime() / 1000, activationResponse.getActiveTime()); //时间戳 秒
                // The same serial number becomes the app token for later connections.
                EpaHttpUrlConnection.setAppToken(activationResponse.getSerialNumber());
                // The timer is started at most once while isTimerStart is set. Later successful
                // refreshes reuse it. The task and timer are created only when missing.
                if (!RiskTokenUtil.getInstance().isTimerStart) {
                    if (mTimerTask == null) {
                        mTimerTask = new RiskTokenTimerTask(this);
                    }
                    if (mTimer == null) {
                        mTimer = new Timer();
                    }
                    long delayTime = RiskTokenUtil.getInstance().getDelayTime();
                    // A non-positive delay skips scheduling and leaves isTimerStart false, so a
                    // later success can try again. The period equals the first delay, so refresh
                    // repeats every delayTime ms.
                    if (!RiskTokenUtil.getInstance().isTimerStart && delayTime > 0) {
                        mTimer.schedule(mTimerTask, delayTime, delayTime);
                        RiskTokenUtil.getInstance().isTimerStart = true;
                    }
                }
            } else {
                onRiskTokenFailed(isRetryRequest);
            }
        } else {
            onRiskTokenFailed(isRetryRequest);
        }
    }

    /**
     * Builds the device info map, encrypts it and posts it. isRetryRequest is passed to both
     * callbacks so that a failure leads to at most one retry.
     */
    private void sendGetRiskTokenRequest(final boolean isRetryRequest) {
        HashMap<String, String> mHashMap = null;
        // Without a context no map is built, and the method returns below without sending.
        if (context == null) {
            LogUtils.e("RiskInfoProxy", "RiskTokenPresenter mContext is null");
        } else {
            mHashMap = new HashMap<String, String>();
            String[] wifiSSIDArray = DeviceInfoUtil.getWifiSSIDAndBSSIDForPermission(context, DeviceInfoUtils2.isRunning());

            // Expects at least two entries: SSID first, then BSSID. The same isRunning flag also
            // decides below whether telephony IDs are collected.
            String ssid = wifiSSIDArray[0];
            String bssid = wifiSSIDArray[1];

            if (!TextUtils.isEmpty(ssid)) {
                // Strips the surrounding quotes Android puts on SSIDs, e.g. "ab" in quotes (4
                // chars) becomes ab. The length checks keep a lone quote from being cut to nothing
                // twice.
                if (ssid.startsWith("\"") && ssid.length() > 2) {
                    ssid = ssid.substring(1);
                }

                if (ssid.endsWith("\"") && ssid.length() > 1) {
                    ssid = CommonUtils2.substringTrimEnd(ssid, 1, 0);
                }
            }

            String conType = DeviceInfoUtil.getNetworkType(context);

            if (conType == null)
                conType = "";

            mHashMap.put("appId", DeviceInfo2.getCachedMeid());
            mHashMap.put("bundleId", context.getPackageName());

            mHashMap.put("lng", String.valueOf(CityLocationStore.getInstance().getLongitude()));//经度
            mHashMap.put("lat", String.valueOf(CityLocationStore.getInstance().getLatitude()));//纬度
            mHashMap.put("province", CityLocationStore.getInstance().getProvince());//省
            mHashMap.put("city", CityLocationStore.getInstance().getCity());//市
            mHashMap.put("district", CityLocationStore.getInstance().getDistrict());//区
            mHashMap.put("street", CityLocationStore.getInstance().getStreet());//街道
            mHashMap.put("adcode", CityLocationStore.getInstance().getAdCode());//adcode

            mHashMap.put("ssid", ssid);
            mHashMap.put("conType", conType);
            mHashMap.put("devAlias", DeviceInfo2.getBrandAndProduct());
            mHashMap.put("sysVer", DeviceInfoUtil.getSystemVersion());
            // When isRunning is true, hardware and telephony IDs are sent. Otherwise devId is the
            // Android ID, every telephony field is empty and simNum is "0".
            if (DeviceInfoUtils2.isRunning()) {

                String appDeviceId = DeviceInfoUtil.getDeviceId(context);
                mHashMap.put("devId", appDeviceId);

                String[] imsiArray = DeviceInfo2.getSubscriberIds(context);
                // An empty first-slot IMSI falls back to DeviceInfoUtil's value. imsi1 is set only
                // with exactly two entries. With more than two, neither key is set.
                if (imsiArray.length > 0) {
                    String imsi = imsiArray[0];
                    if (TextUtils.isEmpty(imsi))
                        imsi = DeviceInfoUtil.getDeviceIMSI(context);

                    if (imsiArray.length == 1) {
                        mHashMap.put("imsi", imsi);
                    } else if (imsiArray.length == 2) {
                        mHashMap.put("imsi", imsi);
                        mHashMap.put("imsi1", imsiArray[1]);
                    }
                }

                // Below API 21 the digit count of the device ID picks the key: 14 goes to meid
                // (CDMA), 15 goes to imei1 (GSM). Any other count sets neither.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) { // 21
                    if (DeviceInfo2.getImeiDigitCount(context) == 14) { // meid cdma
                        mHashMap.put("meid", DeviceInfo2.getDeviceId(context));
                        mHashMap.put("imei", "");
                    } else if (DeviceInfo2.getImeiDigitCount(context) == 15) { // imei gsm
                        mHashMap.put("meid", "");
                        mHashMap.put("imei1", DeviceInfo2.getDeviceId(context));
                    }
                } else {
                    Map<String, String> imeiMap = DeviceInfo2.getImeiMap(context); // map含2个值 imei1  imei2
                    Map<String, String> cdmaImeiMap = DeviceInfo2.getCdmaImeiMap(context); // map含2个值 meid   imei2 用于cdma终端

                    mHashMap.put("imei1", imeiMap.get("imei1")); //gsm的imei
                    // A missing or literal "null" second GSM IMEI becomes an empty placeholder. A
                    // real CDMA imei2 below replaces it.
                    if (imeiMap.get("imei2") == null || "null".equals(imeiMap.get("imei2"))) {
                        mHashMap.put("imei2", "");
                    } else {
                        mHashMap.put("imei2", imeiMap.get("imei2"));
                    }

                    if (cdmaImeiMap.get("imei2") != null && !"null".equals(cdmaImeiMap.get("imei2"))) {
                        mHashMap.put("imei2", cdmaImeiMap.get("imei2")); //cdma的imei
                    }

                    mHashMap.put("meid", cdmaImeiMap.get("meid"));
                }

                // Slot 0 falls back to DeviceInfoUtil when empty. Slot 1 has no fallback.
                String simSerialNumber = DeviceInfo2.getSimSerialNumber(context, 0);
                if (TextUtils.isEmpty(simSerialNumber)) {
                    simSerialNumber = DeviceInfoUtil.getDeviceSimSerialNumber(context);
                }
                mHashMap.put("simSerialnumber", simSerialNumber);
                mHashMap.put("simSerialnumber1", DeviceInfo2.getSimSerialNumber(context, 1));

                mHashMap.put("wmac", bssid);
                mHashMap.put("mobNum", "");
                mHashMap.put("wlanMacAddress", "");
                mHashMap.put("simNum", DeviceInfo2.getSimCount(context));
            } else {
                mHashMap.put("devId", DeviceInfoUtil.getAndroidID(context));
                mHashMap.put("wmac", "");
                mHashMap.put("mobNum", "");
                mHashMap.put("wlanMacAddress", "");
                mHashMap.put("imsi", "");
                mHashMap.put("imsi1", "");
                mHashMap.put("imei", "");
                mHashMap.put("imei1", "");
                mHashMap.put("imei2", "");
                mHashMap.put("meid", "");
                mHashMap.put("simSerialnumber", "");
                mHashMap.put("simSerialnumber1", "");
                mHashMap.put("simNum", "0");
            }

            //height and width
            int screenWidth = DeviceInfoUtil.getScreenWidth(context);
            int screenHeight = DeviceInfoUtil.getScreenHeight(context);

            // Width is always reported as the shorter side, so a landscape 1920x1080 is sent as
            // 1080x1920, the same as portrait.
            if (screenWidth > screenHeight) { //横屏情况处理。
                int temp = screenWidth;
                screenWidth = screenHeight;
                screenHeight = temp;
            }

            mHashMap.put("srWidth", String.valueOf(screenWidth));
            mHashMap.put("srHeight", String.valueOf(screenHeight));
            mHashMap.put("isRoot", DeviceInfoUtil.isRoot() ? "1" : "0");
            mHashMap.put("firTimeonDevi", DeviceInfo2.getCachedImei());
            //To yigou ,and other.
            if (TextUtils.equals(SourceConfig.getInstance().getSourceType().getResult(), SourceConfig.SourceType.SN_ANDROID.toString())) {
                mHashMap.put("yigouAppToken", DeviceInfo2.getCachedImsi());
            } else {
                mHashMap.put("yigouAppToken", RiskInfoProxy.getDfpToken("RiskTokenPresenterInit"));
            }
            mHashMap.put("gyrosX", DeviceInfo2.getCachedSimSerial());
            mHashMap.put("gyrosY", DeviceInfo2.getCachedCarrierName());
            mHashMap.put("gyrosZ", DeviceInfo2.getCachedUuid());
            mHashMap.put("electricity", DeviceInfo2.getCachedNetworkType());
            mHashMap.put("wifiInfoList", DeviceInfo2.getWifiScanArray(context).toString());
            mHashMap.put("appDwn", DeviceInfo2.getCachedFingerprintOverride());
            mHashMap.put("input", DeviceInfoUtils2.getInputMethodPackages(context));
            mHashMap.put("cpuCount", String.valueOf(DeviceInfoUtils2.getCpuCoreCount()));
            mHashMap.put("cpuSize", DeviceInfoUtils2.isArm64() ? "64" : "32");
            mHashMap.put("cpuAbi", DeviceInfoUtils2.getSupportedAbis());
            mHashMap.put("density", String.valueOf(RechargeUtil.getScreenDensity(context)));
            mHashMap.put("manufacturer", Build.MANUFACTURER);
            mHashMap.put("product", Build.PRODUCT);
            String mobileModel = Build.MODEL;
            mHashMap.put("model", TextUtils.isEmpty(mobileModel) ? "" : mobileModel);
            mHashMap.put("board", Build.BOARD);
            mHashMap.put("brand", Build.BRAND);
            mHashMap.put("deviceName", Build.DEVICE);
            mHashMap.put("serial", Build.SERIAL);
            mHashMap.put("band", DeviceInfo2.getBaseband());
            mHashMap.put("language", DeviceInfo2.getLanguage(context));
            mHashMap.put("country", DeviceInfo2.getCountry(context));
            mHashMap.put("timeZone", DeviceInfo2.getGmtOffset());
            mHashMap.put("fingerprint", Build.FINGERPRINT);
            mHashMap.put("simStatus1", DeviceInfo2.getSimState(context, 0));
            mHashMap.put("simStatus2", DeviceInfo2.getSimState(context, 1));
            mHashMap.put("isTwoSim", DeviceInfo2.detectPhoneCount(context) >= 2 ? "true" : "false");
            mHashMap.put("sim1Oper", DeviceInfo2.getSimOperator2(context, 0));
            mHashMap.put("sim2Oper", DeviceInfo2.getSimOperator2(context, 1));
            JSONArray cellInfoArray = DeviceInfo2.getCellInfoArray(context);
            // No cell info is sent as an empty string, not a missing key.
            if (cellInfoArray != null) {
                mHashMap.put("cells", cellInfoArray.toString());
            } else {
                mHashMap.put("cells", "");
            }
            String androidID = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            mHashMap.put("androidID", TextUtils.isEmpty(androidID) ? "" : androidID);
            mHashMap.put("sysUsbState", DeviceInfo2.getUsbState());

            mHashMap.put("isProxy", DeviceInfoUtils2.isProxySet(context) ? "true" : "false");
            mHashMap.put("isVpn", DeviceInfoUtils2.isVpnActive() ? "true" : "false");
            List<String> dnsServers = DeviceInfoUtils2.getDnsServers(context);
            // DNS servers go out as a JSON array string, e.g. ["a","b"]. An empty list gives "[]".
            JSONArray jsonArray = new JSONArray();
            for (String dnsServer : dnsServers) {
                jsonArray.put(dnsServer);
            }
            mHashMap.put("dns", jsonArray.toString());

            mHashMap.put("hostname", DeviceInfo2.getSystemPropertyByClassLoader(context, "net.hostname"));
            mHashMap.put("eth0", String.valueOf(DeviceInfoUtils2.getGatewayAddress(context)));
            mHashMap.put("isSimulator", DeviceInfo2.isEmulator(context) ? "true" : "false");
            mHashMap.put("localID", DeviceInfoUtils2.getLocalId(context));
            mHashMap.put("systemFrom", "android");
            mHashMap.put("pseudouid", DeviceInfoUtils2.buildDeviceId());
            mHashMap.put("shumeiID", RechargeUtil.getSmDeviceToken());

            //add xposed app scan+
            XposedAppScanner.scanInstalledApps(context);
            mHashMap.put("isXposed", String.valueOf(XposedIndentUtil.isHooked(context)));
            mHashMap.put("isVXposed", String.valueOf(XposedAppScanner.isVaInstalled(context)));
            mHashMap.put("appDividing", DeviceInfoLoader.getDeviceInfo());
            mHashMap.put("moreOpen", String.valueOf(DeviceInfoUtils2.isDone()));

            mHashMap.put("tRaw", Long.toString(DeviceInfoUtils2.getTotalMemory(context)));
            mHashMap.put("tRow", Long.toString(RechargeUtil.getSdkAdaptedValue(context)));

            mHashMap.put("OAID", OaidHelper.getInstance().getOaid());
        }
        // Only null when context was null.
        if (mHashMap == null) {
            LogUtils.e("RiskInfoProxy", "sendGetRiskTokenRequest mHashMap is null");
            return;
        }
        // Set again here by the same source-type rule. This is the value that is sent and logged
        // below.
        if (TextUtils.equals(SourceConfig.getInstance().getSourceType().getResult(), SourceConfig.SourceType.SN_ANDROID.toString())) {
            mHashMap.put("yigouAppToken", DeviceInfo2.getCachedImsi());
        } else {
            //Other application
            mHashMap.put("yigouAppToken", RiskInfoProxy.getDfpToken("RiskTokenPresenterInit"));
        }
        // Body format: data=<URL-encoded symmetric ciphertext of the JSON>&rpd=<URL-encoded
        // RSA-encrypted key>. Each request gets a fresh random key.
        StringBuffer mRequestBodyBuffer = new StringBuffer();
        JSONObject mJsonobject = new JSONObject(mHashMap);
        LogUtils.d("RiskInfoProxy", CommonUtils2.newBuilderString("sendGetRiskTokenRequest:").append(mJsonobject.toString()).toString());
        CustomStatisticsProxy.recordLogStatus("设备信息抛风控", "yigouAppToken: " + mHashMap.get("yigouAppToken") + ", imsi: " + mHashMap.get("imsi") + ", devId: " + mHashMap.get("devId"));
        //encrypt
        try {
            String randomKey = SymCrypto.generateRandomKey();
            mRequestBodyBuffer.append("data=");
            mRequestBodyBuffer.append(URLEncoder.encode(SymCrypto.encrypt(randomKey, mJsonobject.toString())));
            mRequestBodyBuffer.append("&rpd=");
            mRequestBodyBuffer.append(URLEncoder.encode(RSAEncrypt.encryptByFTISPublicKey(randomKey, Environment_Config.getInstance().isPrd)));
        } catch (Exception e) {
        }

        StringBuilder sb = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.trade, sb, "safe/csiTokenWithoutLogin");
        // Both a rejected response and a network error go to onRiskTokenFailed, so each can
        // trigger the single retry.
        NetworkBeanRequest mNetworkBeanRequest = new NetworkBeanRequest(url, mRequestBodyBuffer.toString(), new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean networkBean) {
                handleRiskTokenResponse(networkBean, isRetryRequest);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onRiskTokenFailed(isRetryRequest);
            }
        });
        // Headers are attached before queueing. They travel outside the encrypted body.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("eppVersion", DeviceInfo2.getCachedSubscriberNumber());
        headers.put("terminalType", DeviceInfo2.getChannelPrefix());
        mNetworkBeanRequest.setHeaders(headers);
        VolleyRequestController.getInstance().addToRequestQueue(mNetworkBeanRequest);
    }

    /**
     * Only a first attempt retries, so one call sends at most two requests.
     */
    public void onRiskTokenFailed(boolean isRetryRequest) {
        if (!isRetryRequest)
            sendGetRiskTokenRequest(true); // retry
    }

    /**
     * Clears the flag first so the next successful response schedules again. A cancelled Timer or
     * TimerTask cannot be scheduled again, so both are dropped and rebuilt on the next success.
     */
    public void stopTimer() {
        RiskTokenUtil.getInstance().isTimerStart = false;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }
}
