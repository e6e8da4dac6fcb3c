package com.mivaro.mobile.epa.riskinfomodule.device;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import com.mivaro.mobile.epa.riskinfomodule.deviceinfo.DeviceInfoLoader;
import com.mivaro.mobile.epa.riskinfomodule.token.RiskCheckPresenter;
import com.mivaro.mobile.epa.riskinfomodule.util.xposed.XposedAppScanner;
import com.mivaro.mobile.epa.riskinfomodule.util.xposed.XposedIndentUtil;
import text.CommonUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Gathers the app list and device attributes in the background, then submits them for a safety
 * check under requestId on the main thread.
 */
public class DeviceInfoTask extends AsyncTask{
    private Context context;
    private String requestId;

    private RiskCheckPresenter.SafeCheckCallback listener;

    public DeviceInfoTask(Context context, String requestId, RiskCheckPresenter.SafeCheckCallback listener){
        this.context = context;
        this.requestId = requestId;
        this.listener = listener;
    }

    /**
     * 后台收集应用列表和设备信息
     */
    @Override
    protected Object doInBackground(Object[] params) {
        JSONArray array = DeviceInfoUtils2.getInstalledAppsJson(context);

        String appList = array.toString();

        Map<String, String> deviceInfo = packageDeviceInfoMap(context);


        // packageDeviceInfoMap returns null when no Context is available. The payload then holds
        // only appList.
        if (deviceInfo == null) {
            deviceInfo = new HashMap<>();
        }

        deviceInfo.put("appList", appList);

        JSONObject jsonObject = new JSONObject(deviceInfo);
        CommonUtils2.logInfoTagged("context:", jsonObject.toString(), "CUDIT");
        return jsonObject;
    }

    /***
     * 提交设备信息进行安全检查
     */
    @Override
    protected void onPostExecute(Object o) {
        // The cast relies on doInBackground always returning a JSONObject.
        JSONObject jsonObject = (JSONObject) o;
        new RiskCheckPresenter().safeCheck(requestId, jsonObject, listener);
    }

    /**
     * 设备信息
     */
    private Map<String, String> packageDeviceInfoMap(Context context) {
        // Falls back to the application instance when no Context is passed.
        Context mContext;
        if (context != null) {
            mContext = context;
        } else {
            mContext = EpaKitsApplication.getInstance();
        }
        if (mContext == null) {
            LogUtils.e("PDIU", "packageDeviceInfoMap context is null");
            return null;
        }
        Map<String, String> deviceInfoMap = new HashMap<String, String>();

        // Expects a two-element array: index 0 is the SSID, index 1 is the BSSID.
        String[] ssidAndbssid = DeviceInfoUtil.getWifiSSIDAndBSSIDForPermission(mContext, true);
        String ssid = ssidAndbssid[0];
        String bssid = ssidAndbssid[1];

        if (!TextUtils.isEmpty(ssid)) {
            // The leading quote is removed only when more than two characters remain. The trailing
            // quote is handled on its own below.
            if (ssid.startsWith("\"") && ssid.length() > 2) {
                ssid = ssid.substring(1);
            }

            if (ssid.endsWith("\"") && ssid.length() > 1) {
                ssid = CommonUtils2.substringTrimEnd(ssid, 1, 0);
            }

        }
        String conType = DeviceInfoUtil.getNetworkType(mContext);
        // A missing network type is sent as "" rather than left out.
        if (conType == null) {
            conType = "";
        }

        deviceInfoMap.put("appId", DeviceInfo2.getCachedMeid());//MEID-AppId
        deviceInfoMap.put("bundleId", mContext.getPackageName());//包名-bundleId
        deviceInfoMap.put("ssid", ssid);//AP名称-SSID
        deviceInfoMap.put("conType", conType);//联网方式-ConType
        deviceInfoMap.put("devAlias", DeviceInfo2.getBrandAndProduct());//设备别名-devAlias
        deviceInfoMap.put("sysVer", DeviceInfoUtil.getSystemVersion());//操作系统-sysVer
        deviceInfoMap.put("devId", DeviceInfoUtil.getDeviceId(mContext));//设备令牌ID-devId

        deviceInfoMap.put("wmac", bssid);//AP地址-wmac
        // mobNum and wlanMacAddress are always sent empty.
        deviceInfoMap.put("mobNum", "");
        deviceInfoMap.put("wlanMacAddress", "");
        deviceInfoMap.put("simNum", DeviceInfo2.getSimCount(mContext));//数据卡数量-simNum
        int width = DeviceInfoUtil.getScreenWidth(mContext);
        int height = DeviceInfoUtil.getScreenHeight(mContext);

        // Sizes are reported portrait-style, with the smaller side as srWidth. A 1920x1080
        // landscape screen is sent as srWidth 1080, srHeight 1920.
        if (width > height) {
            int tempSwap = width;
            width = height;
            height = tempSwap;
        }
        deviceInfoMap.put("srWidth", String.valueOf(width));//屏幕宽度-srWidth
        deviceInfoMap.put("srHeight", String.valueOf(height));//屏幕高度-srHeight
        deviceInfoMap.put("isRoot", DeviceInfoUtil.isRoot() ? "1" : "0");//是否ROOT-isRoot
        deviceInfoMap.put("firTimeonDevi", DeviceInfo2.getCachedImei());//第一次登陆时间-firTimeonDevi
        // Only the SN_ANDROID source type uses the cached DeviceInfo2 value here. Every other
        // source uses the DFP token.
        if(null!= SourceConfig.getInstance().getSourceType()
                &&TextUtils.equals(SourceConfig.getInstance().getSourceType().getResult(), SourceConfig.SourceType.SN_ANDROID.toString())){
            deviceInfoMap.put("yigouAppToken", DeviceInfo2.getCachedImsi());//客户端令牌
        } else{
            deviceInfoMap.put("yigouAppToken", RiskInfoProxy.getDfpToken("PDIU"));//客户端令牌
        }

        deviceInfoMap.put("gyrosX", DeviceInfo2.getCachedSimSerial());//陀螺仪-X gyrosX
        deviceInfoMap.put("gyrosY", DeviceInfo2.getCachedCarrierName());//陀螺仪-Y gyrosY
        deviceInfoMap.put("gyrosZ", DeviceInfo2.getCachedUuid());//陀螺仪-Z gyrosZ
        deviceInfoMap.put("electricity", DeviceInfo2.getCachedNetworkType());//电量 电量

        //wifi信息
        String wifiInfoList = DeviceInfo2.getWifiScanArray(mContext).toString();
        deviceInfoMap.put("wifiInfoList", wifiInfoList);//周围wifi热点 wifiInfoList

        deviceInfoMap.put("appDwn", DeviceInfo2.getCachedFingerprintOverride());//app下载来源 appDwn

        /**
         * 输入法
         */

        deviceInfoMap.put("input", DeviceInfoUtils2.getInputMethodPackages(mContext));

        deviceInfoMap.put("cpuCount", DeviceInfoUtils2.getCpuCoreCount() + "");
        deviceInfoMap.put("cpuSize", DeviceInfoUtils2.isArm64() ? "64" : "32");
        deviceInfoMap.put("cpuAbi", DeviceInfoUtils2.getSupportedAbis());
        deviceInfoMap.put("density", RechargeUtil.getScreenDensity(mContext) + "");

        deviceInfoMap.put("manufacturer", DeviceInfo2.getManufacturer());
        deviceInfoMap.put("product", DeviceInfo2.getProduct());
        deviceInfoMap.put("model", DeviceInfo2.getModel());
        deviceInfoMap.put("board", DeviceInfo2.getBoard());
        deviceInfoMap.put("brand", DeviceInfo2.getBrand());
        deviceInfoMap.put("deviceName", DeviceInfo2.getDevice());
        deviceInfoMap.put("serial", DeviceInfo2.getSerial());
        deviceInfoMap.put("band", DeviceInfo2.getBaseband());

        deviceInfoMap.put("language", DeviceInfo2.getLanguage(mContext));
        deviceInfoMap.put("country", DeviceInfo2.getCountry(mContext));
        deviceInfoMap.put("timeZone", DeviceInfo2.getGmtOffset());
        deviceInfoMap.put("fingerprint", DeviceInfo2.getFingerprint());

        deviceInfoMap.put("simStatus1", DeviceInfo2.getSimState(mContext, 0));
        deviceInfoMap.put("simStatus2", DeviceInfo2.getSimState(mContext, 1));
        // isTwoSim is "true" for two or more detected slots.
        if (DeviceInfo2.detectPhoneCount(mContext) >= 2) {
            deviceInfoMap.put("isTwoSim", "true");
        } else {
            deviceInfoMap.put("isTwoSim", "false");
        }
        deviceInfoMap.put("sim1Oper", DeviceInfo2.getSimOperator2(mContext, 0));
        deviceInfoMap.put("sim2Oper", DeviceInfo2.getSimOperator2(mContext, 1));

        JSONArray cellsJson = DeviceInfo2.getCellInfoArray(mContext);
        if (cellsJson != null) {
            deviceInfoMap.put("cells", cellsJson.toString());//基站信息
        } else {
            deviceInfoMap.put("cells", "");
        }

        deviceInfoMap.put("androidID", DeviceInfo2.getAndroidId(mContext));
        deviceInfoMap.put("sysUsbState", DeviceInfo2.getUsbState());

        // On API 21+ per-slot maps are used. Below that, the digit count chooses the key: 14
        // digits go to meid, 15 to imei1, and any other count sends neither.
        if (Build.VERSION.SDK_INT >= 21) {
            Map<String, String> imeiMap = DeviceInfo2.getImeiMap(mContext);
            Map<String, String> cdmaImeiMap = DeviceInfo2.getCdmaImeiMap(mContext);

            deviceInfoMap.put("imei1", imeiMap.get("imei1"));
            // imei2 is blanked when missing or the literal "null". A valid CDMA imei2 then
            // overrides it. If only imeiMap has a valid imei2, that value is written.
            if (imeiMap.get("imei2") == null || "null".equals(imeiMap.get("imei2"))) {
                deviceInfoMap.put("imei2", "");
            } else {
                deviceInfoMap.put("imei2", imeiMap.get("imei2"));
            }

            if (cdmaImeiMap.get("imei2") != null && !"null".equals(cdmaImeiMap.get("imei2"))) {
                deviceInfoMap.put("imei2", cdmaImeiMap.get("imei2"));
            }

            deviceInfoMap.put("meid", cdmaImeiMap.get("meid"));
        } else {

            if (DeviceInfo2.getImeiDigitCount(mContext) == 14) {
                deviceInfoMap.put("meid", DeviceInfo2.getDeviceId(mContext));
                deviceInfoMap.put("imei", "");
            } else if (DeviceInfo2.getImeiDigitCount(mContext) == 15) {
                deviceInfoMap.put("meid", "");
                deviceInfoMap.put("imei1", DeviceInfo2.getDeviceId(mContext));
            }
        }

        String simSerial = DeviceInfo2.getSimSerialNumber(mContext, 0);
        // An empty slot-0 serial falls back to DeviceInfoUtil. Slot 1 has no fallback.
        deviceInfoMap.put("simSerialnumber", TextUtils.isEmpty(simSerial) ? DeviceInfoUtil.getDeviceSimSerialNumber(mContext) : simSerial);
        String simSerial1 = DeviceInfo2.getSimSerialNumber(mContext, 1);
        deviceInfoMap.put("simSerialnumber1", simSerial1);

        String[] imsiArray = DeviceInfo2.getSubscriberIds(mContext);
        // IMSIs are sent only for one or two entries. An empty array, or one longer than two, adds
        // no imsi keys. An empty first entry falls back to DeviceInfoUtil.
        if (imsiArray.length > 0) {
            String imsi = imsiArray[0];
            if (TextUtils.isEmpty(imsi)) {
                imsi = DeviceInfoUtil.getDeviceIMSI(mContext);
            }
            if (imsiArray.length == 1) {
                deviceInfoMap.put("imsi", imsi);
            } else if (imsiArray.length == 2) {
                deviceInfoMap.put("imsi", imsi);
                deviceInfoMap.put("imsi1", imsiArray[1]);
            }
        }

        deviceInfoMap.put("isProxy", DeviceInfoUtils2.isProxySet(mContext) ? "true" : "false");

        deviceInfoMap.put("isVpn", DeviceInfoUtils2.isVpnActive() ? "true" : "false");

        List<String> dns = DeviceInfoUtils2.getDnsServers(mContext);
        JSONArray jsonArray = new JSONArray();
        // An empty DNS list is sent as "[]".
        for (String address : dns) {
            jsonArray.put(address);
        }

        deviceInfoMap.put("dns", jsonArray.toString());
        deviceInfoMap.put("hostname", DeviceInfo2.getSystemPropertyByClassLoader(mContext, "net.hostname"));
        // String concatenation turns a null gateway into the text "null".
        deviceInfoMap.put("eth0", DeviceInfoUtils2.getGatewayAddress(mContext) + "");


        deviceInfoMap.put("isSimulator", DeviceInfo2.isEmulator(mContext) ? "true" : "false");
        String localId = DeviceInfoUtils2.getLocalId(mContext);
        deviceInfoMap.put("localID", localId);
        deviceInfoMap.put("systemFrom", "android");

        deviceInfoMap.put("pseudouid", DeviceInfoUtils2.buildDeviceId());
        deviceInfoMap.put("shumeiID", RechargeUtil.getSmDeviceToken());

        //增加xposed等信息
        XposedAppScanner.scanInstalledApps(mContext);
        deviceInfoMap.put("isXposed", String.valueOf(XposedIndentUtil.isHooked(mContext)));
        deviceInfoMap.put("isVXposed", String.valueOf(XposedAppScanner.isVaInstalled(mContext)));
        deviceInfoMap.put("appDividing", DeviceInfoLoader.getDeviceInfo());
        deviceInfoMap.put("moreOpen", String.valueOf(DeviceInfoUtils2.isDone()));

        // tRaw carries totalMemory and tRow carries the getSdkAdaptedValue result.
        long totalMemory = DeviceInfoUtils2.getTotalMemory(mContext);
        long tRaw = RechargeUtil.getSdkAdaptedValue(mContext);
        deviceInfoMap.put("tRaw", Long.toString(totalMemory));
        deviceInfoMap.put("tRow", Long.toString(tRaw));

        //OAID
        deviceInfoMap.put("OAID", OaidHelper.getInstance().getOaid());

        //定位信息
        deviceInfoMap.put("lng", CityLocationStore.getInstance().getLongitude() + "");
        // Before any location fix, lat and lng are sent as "0.0" and the text fields as "".
        deviceInfoMap.put("lat", CityLocationStore.getInstance().getLatitude() + "");
        deviceInfoMap.put("province", CityLocationStore.getInstance().getProvince());
        deviceInfoMap.put("city", CityLocationStore.getInstance().getCity());
        deviceInfoMap.put("district", CityLocationStore.getInstance().getDistrict());
        deviceInfoMap.put("street", CityLocationStore.getInstance().getStreet());
        deviceInfoMap.put("adcode", CityLocationStore.getInstance().getAdCode());
        return deviceInfoMap;
    }
}
