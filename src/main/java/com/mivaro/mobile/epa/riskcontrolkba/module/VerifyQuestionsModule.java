package com.mivaro.mobile.epa.riskcontrolkba.module;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.mivaro.mobile.epa.riskcontrolkba.RiskControlKbaApplication;
import com.mivaro.mobile.epa.riskcontrolkba.RiskControlKbaStatics;
import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBaseBean;
import com.mivaro.mobile.epa.riskcontrolkba.bean.RiskTokenBean;
import com.mivaro.mobile.epa.riskcontrolkba.bean.bean.answer.AnswerKbaAnswerModuleBean;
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
import com.mivaro.mobile.epa.riskcontrolkba.utils.WatchUtils;
import com.mivaro.mobile.epa.riskcontrolkba.utils.WifiInfoUtils;
import com.mivaro.mobile.epa.riskcontrolkba.utils.fenshen.FenShenUtils;
import com.mivaro.mobile.epa.riskcontrolkba.utils.net.NetRequestUtils;
import com.mivaro.mobile.epa.riskcontrolkba.utils.net.ParamUtils;

import text.CommonUtils2;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 验证问答数据
 */
public class VerifyQuestionsModule {

    private final String TAG = "EnvironmentTestModule";
    private final String Y = "Y";
    private Context mContext;
    private ModuleCallback mCallback;
    private HashMap<String, String> mHashMap;
    /**
     * Counts token requests in the current retry run. It is raised before each request and reset
     * to 0 once a token comes back.
     */
    private int reGetAppTokenTime = 0;

    /**
     * Builds a new map on every call, so each token request carries fresh device, wifi and
     * location values. Location is read from CityLocationStore, so values stored by the location
     * callback before this call are included.
     */
    private void initMap() {
        mHashMap = new HashMap<>();

        // Index 0 is read as the SSID and index 1 as the BSSID, so the array must have at least
        // two elements.
        String[] wifiSSIDAndBSSID = DeviceInfoUtils.getWifiSSIDAndBSSID(mContext);
        String ssid = wifiSSIDAndBSSID[0];
        String wmac = wifiSSIDAndBSSID[1];

        // Strips the surrounding double quotes a quoted SSID is reported with, e.g. "\"home\"" is
        // sent as home. The length checks keep a lone quote character from being cut down to
        // nothing.
        if (!TextUtils.isEmpty(ssid)) {
            if (ssid.startsWith("\"") && ssid.length() > 2) {
                ssid = ssid.substring(1);
            }
            if (ssid.endsWith("\"") && ssid.length() > 1) {
                ssid = CommonUtils2.substringTrimEnd(ssid, 1, 0);
            }
        }

        String networkType = DeviceInfoUtils.getNetworkType(mContext);
        // A null network type is sent as an empty string rather than omitted.
        networkType = networkType == null ? "" : networkType;

        // 应用标识
        String appId = RiskControlKbaApplication.getInstance().getAppId();
        mHashMap.put("appId", appId);
        // 应用包名
        mHashMap.put("bundleId", mContext.getPackageName());

        /**
         * 分身标识
         */
        String appDividing = FenShenUtils.getAppDividing();
        mHashMap.put("appDividing", appDividing);

        mHashMap.put("lng", String.valueOf(CityLocationStore.getInstance().getLongitude())); //经度
        mHashMap.put("lat", String.valueOf(CityLocationStore.getInstance().getLatitude())); //纬度
        mHashMap.put("province", CityLocationStore.getInstance().getProvince()); //省
        mHashMap.put("city", CityLocationStore.getInstance().getCity()); //市

        mHashMap.put("ssid", ssid);
        mHashMap.put("wmac", wmac);
        mHashMap.put("conType", networkType);   //网络类型

        mHashMap.put("devAlias", DeviceInfoUtils.getDeviceName());   //设备别名
        mHashMap.put("sysVer", DeviceInfoUtils.getSystemVersion());    //系统版本
        mHashMap.put("devId", DeviceInfoUtils.getDeviceId(mContext));  //设备ID
        mHashMap.put("srWidth", String.valueOf(DeviceInfoUtils.getScreenWidth(mContext)));
        mHashMap.put("srHeight", String.valueOf(DeviceInfoUtils.getScreenHeight(mContext)));

        mHashMap.put("isRoot", DeviceInfoUtils.isRoot() ? "1" : "0"); //是否root
        mHashMap.put("imsi", DeviceInfoUtils.getDeviceIMEI(mContext)); //IMEI
        mHashMap.put("mobNum", DeviceInfoUtils.getDevicePhoneNumber(mContext)); //电话号码
        mHashMap.put("simSerialnumber", DeviceInfoUtils.getDeviceSimSerialNumber(mContext)); //SIM卡序列号
        mHashMap.put("wlanMacAddress", DeviceInfoUtils.getMacAddress(mContext)); //wlanMac地址
        mHashMap.put("firTimeonDevi", RiskInfoModuleUtils.getAppInitTime()); //首次启用应用的时间

        mHashMap.put("yigouAppToken", FpTokenUtils.getInstance(RiskControlKbaApplication.getInstance().getDfpAppCode()).getDfp());
        mHashMap.put("gyrosX", RiskInfoModuleUtils.getSensorX()); //陀螺仪X值
        mHashMap.put("gyrosY", RiskInfoModuleUtils.getSensorY()); //陀螺仪Y值
        mHashMap.put("gyrosZ", RiskInfoModuleUtils.getSensorZ()); //陀螺仪Z值
        mHashMap.put("electricity", RiskInfoModuleUtils.getBatteryPercent());    //电量

        // Sent as JSON array text, or as an empty string when the scan gives null.
        String wifiInfoList = "";
        JSONArray scanWifiInfo = WifiInfoUtils.getScanWifiInfo(mContext);//获取扫描wifi信息
        if (scanWifiInfo != null) {
            wifiInfoList = scanWifiInfo.toString();
        }
        mHashMap.put("wifiInfoList", wifiInfoList);
    }

    /**
     * 发送验证问答请求
     */
    private void verifyQuestions(String appToken) {
        // If building or encrypting the JSON throws, the body stays "data=" and the request is
        // still sent.
        String url = UrlConsts.getftpgsHttpsUrl() + "rc/csivisGateway/verifyQuestionsEncryption";
        String requestBody = "data=";
        try {
            JSONObject jsonObject = new JSONObject();
            // A new random serial number is used for every verify request.
            jsonObject.put("serialNumber", UUID.randomUUID().toString());
            jsonObject.put("requestTime", TimeUtils.currentTime());
            jsonObject.put("systemCode", "Epp");
            jsonObject.put("orgId", "EPP");
            jsonObject.put("orgSecret", "YOUR_ORG_SECRET");

            jsonObject.put("appTokenVal", appToken);
            // Empty when no earlier questions bean exists, e.g. on the first round.
            jsonObject.put("previousBusinessId", RiskControlKbaStatics.questionsBean == null ? "" : RiskControlKbaStatics.questionsBean.businessId);
            jsonObject.put("switchBackendCount", WatchUtils.getBackCount());
            jsonObject.put("totalKbaCostTime", WatchUtils.getTotalTime());

            //以下信息这里统一添加了
            if (RiskControlKbaStatics.authStatus != null) {
                // Each auth status entry is copied as a string pair. The whole field is left out
                // when authStatus is null.
                JSONObject authObject = new JSONObject();
                Set<Map.Entry<String, String>> entries = RiskControlKbaStatics.authStatus.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    authObject.put(entry.getKey(), entry.getValue());
                }
                jsonObject.put("authStatusApps", authObject);
            }
            if (RiskControlKbaStatics.answersBean != null) {
                // Only the module values are sent, and the map keys are dropped. Array order
                // follows the map's iteration order.
                JSONArray authObject = new JSONArray();
                Set<Map.Entry<String, AnswerKbaAnswerModuleBean>> entries = RiskControlKbaStatics.answersBean.kbaModules.entrySet();
                for (Map.Entry<String, AnswerKbaAnswerModuleBean> entry : entries) {
                    authObject.put(entry.getValue().toJsonObject());
                }
                jsonObject.put("kbaModules", authObject);
            }
            String json = jsonObject.toString();
            requestBody = ParamUtils.encParam(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetRequestUtils.getInstance().doHttpsPostRequest(url, requestBody,
                new NetRequestUtils.NetRequestListener<RiskControlKbaBaseBean>() {
                    @Override
                    public void onResponse(boolean isSuccess, RiskControlKbaBaseBean riskControlKbaBaseBean) {
                        // Success and failure both go straight to the caller's callback, with the
                        // bean unchanged.
                        mCallback.callBack(isSuccess, riskControlKbaBaseBean);
                    }
                });
    }

    /**
     * Keeps the callback and context, then fetches location before asking for a token when the
     * Baidu location library is present. Both the success and the failure path stop location and
     * continue with the token request.
     */
    public void requestRiskInfo(Context context, ModuleCallback callback) {
        mCallback = callback;
        mContext = context;

        boolean locationPermission = true;
        try {
            // A ClassNotFoundException means the location library is not bundled. Location is then
            // skipped and stored location values are sent as they are.
            Class<?> aClass = Class.forName("com.baidu.location.BDLocation");
            if(aClass == null){
                locationPermission = false;
            }
        } catch (ClassNotFoundException e) {
            LogUtils.e(e.toString());
            locationPermission = false;
        }
        if (locationPermission) {
            // 获取经纬度
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BaiduLocationManager baiduLocationUtils = BaiduLocationManager.getInstance();
                    baiduLocationUtils.setCallback(new RiskInfoProxy.LocationCallback() {
                        @Override
                        public void fail() {
                            LogUtils.d("LocationInfo", "getLocationInfo fail");
                            try {
                                BaiduLocationManager.getInstance().stopLocation();
                            } catch (Exception e) {
                                LogUtils.e(e.toString());
                            }
                            requestRiskInfo();
                        }

                        @Override
                        public void success(BDLocation bdLocation) {
                            LogUtils.d("LocationInfo", "getLocationInfo success");
                            double longitude = bdLocation.getLongitude();
                            double latitude = bdLocation.getLatitude();
                            String province = bdLocation.getProvince();
                            String city = bdLocation.getCity();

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
        } else {
            requestRiskInfo();
        }
    }

    /**
     * A non-success response code triggers another request while the counter is at most 3. That
     * allows up to 4 token requests in a row, after which verification goes ahead with the last
     * stored token.
     */
    private void requestRiskInfo() {
        reGetAppTokenTime++;
        initMap();

        if (mHashMap == null) {
            LogUtils.e(TAG, "sendGetRiskTokenRequest mHashMap is null");
            return;
        }

        LogUtils.e(TAG, mHashMap.toString());
        String url = UrlConsts.getftpgsHttpsUrl() + "trade/safe/csiTokenWithoutLogin.do?service=csiTokenCreateWithoutLogin";
        String requestBody = "data=";
        try {
            String json = new JSONObject(mHashMap).toString();
            requestBody = ParamUtils.encParam(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetRequestUtils.getInstance().doHttpsPostRequest(url, requestBody,
                new NetRequestUtils.NetRequestListener<RiskTokenBean>() {
                    @Override
                    public void onResponse(boolean isSuccess, RiskTokenBean bean) {
                        if (isSuccess) {
                            if (RiskControlKbaConsts.SUCCESS.equals(bean.responseCode)) {
                                // Resetting gives the next run a full retry budget.
                                reGetAppTokenTime = 0;
                                String appToken = bean.token;
                                // The token is stored before verification, so a later run that
                                // exhausts its retries can fall back to it.
                                RiskInfoModuleUtils.setAppToken(appToken);
                                // AppToken更新回调
                                RiskControlKbaApplication.getInstance()
                                        .getCallBack().appTokenUpdate(appToken);
                                verifyQuestions(appToken);
                            } else {
                                // 重新获取AppToken
                                if (reGetAppTokenTime <= 3) {
                                    requestRiskInfo();
                                } else {
                                    verifyQuestions(RiskInfoModuleUtils.getAppToken());
                                }
                            }
                        } else {
                            // A transport failure is reported at once without retrying.
                            mCallback.callBack(false, bean);
                        }
                    }
                });
    }
}
