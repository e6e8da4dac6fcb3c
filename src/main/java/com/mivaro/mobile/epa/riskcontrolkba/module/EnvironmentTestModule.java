package com.mivaro.mobile.epa.riskcontrolkba.module;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.mivaro.mobile.epa.riskcontrolkba.RiskControlKbaApplication;
import com.mivaro.mobile.epa.riskcontrolkba.RiskControlKbaStatics;
import com.mivaro.mobile.epa.riskcontrolkba.bean.QuestionsBean;
import com.mivaro.mobile.epa.riskcontrolkba.bean.RiskTokenBean;
import com.mivaro.mobile.epa.riskcontrolkba.constants.RiskControlKbaConsts;
import com.mivaro.mobile.epa.riskcontrolkba.constants.UrlConsts;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import com.mivaro.mobile.epa.riskinfomodule.device.BaiduLocationManager;
import com.mivaro.mobile.epa.riskcontrolkba.utils.DeviceInfoUtils;
import com.mivaro.mobile.epa.riskcontrolkba.utils.FpTokenUtils;
import com.mivaro.mobile.epa.riskinfomodule.device.CityLocationStore;
import com.mivaro.mobile.epa.riskcontrolkba.utils.LogUtils;
import com.mivaro.mobile.epa.riskcontrolkba.utils.RiskInfoModuleUtils;
import com.mivaro.mobile.epa.riskcontrolkba.utils.TimeUtils;
import com.mivaro.mobile.epa.riskcontrolkba.utils.WifiInfoUtils;
import com.mivaro.mobile.epa.riskcontrolkba.utils.fenshen.FenShenUtils;
import com.mivaro.mobile.epa.riskcontrolkba.utils.net.NetRequestUtils;
import com.mivaro.mobile.epa.riskcontrolkba.utils.net.ParamUtils;

import text.CommonUtils2;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取环境信息及questions
 */
public class EnvironmentTestModule {
    /**
     * These fields hold the context and callback of the latest requestRiskInfo call. A second call
     * before the first finishes replaces them, so both flows report to the newer callback.
     */
    private final String TAG = "EnvironmentTestModule";
    private HashMap<String, String> mHashMap;
    private ModuleCallback mCallback;
    private Context mContext;

    /**
     * The map is rebuilt on every call. Location fields are read from CityLocationStore, which the
     * locate step fills before this runs.
     */
    private void initMap() {
        mHashMap = new HashMap<>();
        String[] wifiInfo = DeviceInfoUtils.getWifiSSIDAndBSSID(mContext);
        String ssid = wifiInfo[0];
        String bssid = wifiInfo[1];
        if (!TextUtils.isEmpty(ssid)) {
            // Drops a leading quote only when the SSID is longer than two characters, e.g.
            // "\"home\"" becomes "home\"". The trailing quote is handled by the next check.
            if (ssid.startsWith("\"") && ssid.length() > 2) {
                ssid = ssid.substring(1);
            }
            if (ssid.endsWith("\"") && ssid.length() > 1) {
                ssid = CommonUtils2.substringTrimEnd(ssid, 1, 0);
            }
        }
        String conType = DeviceInfoUtils.getNetworkType(mContext);
        // A missing network type is sent as an empty string rather than null.
        if (conType == null) {
            conType = "";
        }
        mHashMap.put("appId", RiskControlKbaApplication.getInstance().getAppId());
        mHashMap.put("bundleId", mContext.getPackageName());

        mHashMap.put("appDividing", FenShenUtils.getAppDividing());
        mHashMap.put("lng", String.valueOf(CityLocationStore.getInstance().getLongitude()));
        mHashMap.put("lat", String.valueOf(CityLocationStore.getInstance().getLatitude()));
        mHashMap.put("province", CityLocationStore.getInstance().getProvince());
        mHashMap.put("city", CityLocationStore.getInstance().getCity());
        mHashMap.put("ssid", ssid);
        mHashMap.put("wmac", bssid);
        mHashMap.put("conType", conType);
        mHashMap.put("devAlias", DeviceInfoUtils.getDeviceName());
        mHashMap.put("sysVer", DeviceInfoUtils.getSystemVersion());
        mHashMap.put("devId", DeviceInfoUtils.getDeviceId(mContext));
        mHashMap.put("srWidth", String.valueOf(DeviceInfoUtils.getScreenWidth(mContext)));
        mHashMap.put("srHeight", String.valueOf(DeviceInfoUtils.getScreenHeight(mContext)));

        mHashMap.put("isRoot", DeviceInfoUtils.isRoot() ? "1" : "0");
        mHashMap.put("imsi", DeviceInfoUtils.getDeviceIMEI(mContext));
        mHashMap.put("mobNum", DeviceInfoUtils.getDevicePhoneNumber(mContext));
        mHashMap.put("simSerialnumber", DeviceInfoUtils.getDeviceSimSerialNumber(mContext));
        mHashMap.put("wlanMacAddress", DeviceInfoUtils.getMacAddress(mContext));

        mHashMap.put("firTimeonDevi", RiskInfoModuleUtils.getAppInitTime());
        mHashMap.put("yigouAppToken", FpTokenUtils.getInstance(RiskControlKbaApplication.getInstance().getDfpAppCode()).getDfp());
        mHashMap.put("gyrosX", RiskInfoModuleUtils.getSensorX());
        mHashMap.put("gyrosY", RiskInfoModuleUtils.getSensorY());
        mHashMap.put("gyrosZ", RiskInfoModuleUtils.getSensorZ());
        mHashMap.put("electricity", RiskInfoModuleUtils.getBatteryPercent());
        JSONArray jsonArray = WifiInfoUtils.getScanWifiInfo(mContext);
        String wifiInfoList = "";
        // When the scan gives no result, an empty string is sent.
        if (jsonArray != null) {
            wifiInfoList = jsonArray.toString();
        }
        mHashMap.put("wifiInfoList", wifiInfoList);
    }

    /**
     * 风控获取appToken
     */
    public void requestRiskInfo(Context context, ModuleCallback callback) {
        // When the location SDK is present, the token request is sent only after the locate
        // attempt reports success or failure. When it is absent, the request is sent at once.
        mCallback = callback;
        mContext = context;
        try {
            LogUtils.start(TAG, "开始尝试定位");
            // Class.forName returns a class or throws, so the null check always passes. A missing
            // SDK is handled in the catch below.
            Class<?> bDLocation = Class.forName("com.baidu.location.BDLocation");
            if (null != bDLocation) {
                LogUtils.start(TAG, "开始定位");
                // Posted to the main looper, so locating starts after this method has returned.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        BaiduLocationManager baiduLocationUtils = BaiduLocationManager.getInstance();
                        baiduLocationUtils.setCallback(new RiskInfoProxy.LocationCallback() {
                            @Override
                            public void fail() {
                                LogUtils.end("定位失败", "getLocationInfo fail  requestRiskInfo");
                                try {
                                    // Locating is stopped before the token request is sent. A
                                    // failure to stop is only logged and does not block the
                                    // request.
                                    BaiduLocationManager.getInstance().stopLocation();
                                } catch (Exception e) {
                                    LogUtils.e(e.toString());
                                }
                                requestRiskInfo();
                            }

                            @Override
                            public void success(BDLocation location) {
                                //定位成功后会得到定位结果（BDLocation类表示）。
                                LogUtils.end("定位成功", "getLocationInfo success   requestRiskInfo");
                                double longitude = location.getLongitude();
                                double latitude = location.getLatitude();
                                String province = location.getProvince();//获取省份
                                String city = location.getCity();//获取城市

                                // Results go into the CityLocationStore singleton, where initMap
                                // reads them. When locating fails, whatever values were stored
                                // earlier are sent instead.
                                CityLocationStore.getInstance().setProvince(province);
                                CityLocationStore.getInstance().setCity(city);
                                CityLocationStore.getInstance().setLatitude(latitude);
                                CityLocationStore.getInstance().setLongitude(longitude);

                                try {
                                    BaiduLocationManager.getInstance().stopLocation();
                                } catch (Exception e) {
                                    LogUtils.e(e.toString());
                                }
                                requestRiskInfo();
                            }
                        });
                        baiduLocationUtils.initLocation(mContext);
                        baiduLocationUtils.startLocation();
                    }
                });

            }
        } catch (ClassNotFoundException e) {
            LogUtils.e(e.toString());
            LogUtils.e(TAG, "未找到定位，requestRiskInfo");
            requestRiskInfo();
        }
    }

    /**
     * 发送获取appToken请求
     */
    private void requestRiskInfo() {
        LogUtils.start(TAG, "requestRiskInfo");
        initMap();
        if (mHashMap == null) {
            LogUtils.e(TAG, "sendGetRiskTokenRequest mHashMap is null");
            return;
        }
        LogUtils.e(TAG, mHashMap.toString());
        String url = UrlConsts.getftpgsHttpsUrl() + "trade/safe/csiTokenWithoutLogin.do?service=csiTokenCreateWithoutLogin";
        String params;
        try {
            // If encryption throws, the request still goes out with an empty "data=" body.
            params = ParamUtils.encParam(new JSONObject(mHashMap).toString());
        } catch (Exception e) {
            e.printStackTrace();
            params = "data=";
        }

        NetRequestUtils.getInstance().doHttpsPostRequest(url, params, new NetRequestUtils.NetRequestListener<RiskTokenBean>() {
            @Override
            public void onResponse(boolean isSuccess, RiskTokenBean riskTokenBean) {
                LogUtils.end(TAG, "requestRiskInfo：" + isSuccess);
                if (isSuccess) {
                    // Transport success alone is not enough: the token is accepted only when
                    // responseCode equals SUCCESS. Any other code is overwritten with "time_out"
                    // before failure is reported.
                    if (RiskControlKbaConsts.SUCCESS.equals(riskTokenBean.responseCode)) {
                        String appToken = riskTokenBean.token;
                        // The token is stored and reported to the host callback before the
                        // questions are requested, so it is kept even if queryQuestions fails.
                        RiskInfoModuleUtils.setAppToken(appToken);
                        RiskControlKbaApplication.getInstance().getCallBack().appTokenUpdate(appToken);
                        LogUtils.start(TAG, "queryQuestions");
                        queryQuestions(appToken);
                    } else {
                        riskTokenBean.responseCode = "time_out";
                        mCallback.callBack(false, riskTokenBean);
                    }
                } else {
                    // On transport failure the bean is passed on unchanged, so its fields may be
                    // unset.
                    mCallback.callBack(false, riskTokenBean);
                }
            }
        });
    }

    /**
     * 请求题库
     */
    private void queryQuestions(String appToken) {
        String url = UrlConsts.getftpgsHttpsUrl() + "rc/csivisGateway/queryQuestionsEncryption";
        JSONObject jsonObject = new JSONObject();
        try {
            // Every request gets a new serial number and request time.
            jsonObject.put("serialNumber", UUID.randomUUID().toString());
            jsonObject.put("requestTime", TimeUtils.currentTime());
            jsonObject.put("systemCode", "Epp");
            jsonObject.put("orgId", "EPP");
            jsonObject.put("orgSecret", "abcdefghijklmnopqrstuvwxyz");
            jsonObject.put("interfaceCode", "KbaPersonas.task");
            jsonObject.put("interfaceVersion", "v1.0.0");
            jsonObject.put("scene", RiskControlKbaApplication.getInstance().getScenesId());
            jsonObject.put("identityType", "accountNo");
            jsonObject.put("identityValue", RiskControlKbaApplication.getInstance().getAccountNo());
            jsonObject.put("sdkComponentVersion", "v2.0.0");
            jsonObject.put("terminalTypeFlag", "Android");
            jsonObject.put("terminalIp", DeviceInfoUtils.getHostIp());
            jsonObject.put("accountNo", RiskControlKbaApplication.getInstance().getAccountNo());
            jsonObject.put("appTokenVal", appToken);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        String params;
        try {
            params = ParamUtils.encParam(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
            params = "data=";
        }
        NetRequestUtils.getInstance().doHttpsPostRequest(url, params, new NetRequestUtils.NetRequestListener<QuestionsBean>() {
            @Override
            public void onResponse(boolean isSuccess, QuestionsBean questionsBean) {
                LogUtils.end(TAG, "queryQuestions:" + isSuccess);
                if (isSuccess) {
                    // The question bank is cached statically before the callback runs. On failure,
                    // any previously cached value is left in place.
                    RiskControlKbaStatics.questionsBean = questionsBean;
                    mCallback.callBack(true, questionsBean);
                } else {
                    mCallback.callBack(false, questionsBean);
                }
            }
        });
    }
}
