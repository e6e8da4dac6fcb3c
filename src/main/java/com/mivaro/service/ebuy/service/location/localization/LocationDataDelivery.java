package com.mivaro.service.ebuy.service.location.localization;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.service.ebuy.service.switchs.task.SwitchConfigTask;
import com.mivaro.service.ebuy.service.switchs.util.SwitchConfigManager;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 定位数据投送器
 * 专门用来获取、保存定位数据
 *
 */
public class LocationDataDelivery {

    /**
     * 上次定位时间毫秒数
     */
    private final String LOCATION_TIME_MILLIS = "ebuyLocationTimeMillis";
    /**
     * 上次定位城市id（B2C）
     */
    private final String LOCATION_CITY_ID = "ebuyLocationCityId";
    /**
     * 上次定位城市code（PD）
     */
    private final String LOCATION_CITY_CODE_PD = "ebuyLocationCityCodePd";
    /**
     * 上次定位纬度数
     */
    private final String LOCATION_LATITUDE = "ebuyLocationLatitude";
    /**
     * 上次定位经度数
     */
    private final String LOCATION_LONGITUDE = "ebuyLocationLongitude";
    /**
     * 上次定位的省份
     */
    private final String LOCATION_PROVINCE = "ebuyLocationProvince";
    /**
     * 上次定位的城市中文名称
     */
    private final String LOCATION_CITY_NAME = "ebuyLocationCityName";
    /**
     * 上次定位的城市中文名称
     */
    private final String LOCATION_SNCITY_NAME = "ebuyLocationSNCityName";
    /**
     * 上次定位的区域
     */
    private final String LOCATION_DISTRICT = "ebuyLocationDistrict";
    /**
     * 上次定位的街道
     */
    private final String LOCATION_STREET = "ebuyLocationStreet";
    /**
     * 上次定位的店铺距离列表
     */
    private final String STORE_DISTANCE_LIST_V2 = "ebuyStoreDistanceList_v2";
    /**
     * 上次获取定位门槛值是否成功
     */
    private final String LOCATION_THRESHOLD_UPDATE_SUCCESS = "ebuyLocationThresholdUpdateSuccess";
    /**
     * 定位时间间隔门槛最新值（单位 ：分钟）
     */
    private final String LOCATION_THRESHOLD_TIME = "ebuyLocationThresholdTime";
    /**
     * 定位距离门槛最新值
     */
    private final String LOCATION_THRESHOLD_DISTANCE = "ebuyLocationThresholdDistance";
    /**
     * 定位中断门槛最新值（单位： 秒）
     */
    private final String LOCATION_THRESHOLD_TIME_INTERRUPT = "ebuyLocationThresholdTimeInterrupt";
    private Context mContext;
    private EBuyLocation mEBuyLocation;
    private ArrayList<StoreAndDistance> mDistanceList;

    /**
     * The cache is loaded here, once; getters return the last saved values from construction on
     * and never read preferences again.
     */
    protected LocationDataDelivery(Context context) {
        this.mContext = context;
        initCacheData();
    }

    /**
     * 获取门槛值
     *
     * @param key
     * @param defaultValue
     * @return
     */
    private int getThreshold(String key, int defaultValue) {
        // An absent or empty switch value gives the default.
        String dataString = SwitchConfigManager.getInstance(mContext).getSwitchValue(key, "");
        int dataValue = defaultValue;
        if (!TextUtils.isEmpty(dataString)) {
            try {
                // Non-numeric text falls back to the default; zero and negative numbers pass
                // through unchanged.
                dataValue = Integer.parseInt(dataString);
            } catch (NumberFormatException e) {
                dataValue = defaultValue;
            }
        }
        return dataValue;
    }

    /**
     * 初始化缓存定位数据
     */
    private void initCacheData() {
        mEBuyLocation = new EBuyLocation();
        // 初始化上次定位时间毫秒数
        mEBuyLocation.locateTimeMillion = SuningSP.getInstance().getPreferencesVal(LOCATION_TIME_MILLIS, 0L);
        // 初始化上次定位城市id
        mEBuyLocation.cityId = SuningSP.getInstance().getPreferencesVal(LOCATION_CITY_ID, "");
        // 初始化上次定位城市code（PD）
        mEBuyLocation.cityCodePd = SuningSP.getInstance().getPreferencesVal(LOCATION_CITY_CODE_PD, "");
        // 初始化上次定位纬度数
        mEBuyLocation.latitude = Double.parseDouble(SuningSP.getInstance().
                getPreferencesVal(LOCATION_LATITUDE, "0.0"));
        // 初始化上次定位经度数
        mEBuyLocation.longitude = Double.parseDouble(SuningSP.getInstance().
                getPreferencesVal(LOCATION_LONGITUDE, "0.0"));
        // 初始化上次定位的省份
        mEBuyLocation.province = SuningSP.getInstance().getPreferencesVal(LOCATION_PROVINCE, "");
        // 初始化上次定位的城市中文名称
        mEBuyLocation.cityName = SuningSP.getInstance().getPreferencesVal(LOCATION_CITY_NAME, "");
        // 初始化上次定位的城市中文名称
        mEBuyLocation.snCityName = SuningSP.getInstance().getPreferencesVal(LOCATION_SNCITY_NAME, "");
        // 上次定位的区域
        mEBuyLocation.district = SuningSP.getInstance().getPreferencesVal(LOCATION_DISTRICT, "");
        // 上次定位的街道
        mEBuyLocation.street = SuningSP.getInstance().getPreferencesVal(LOCATION_STREET, "");
        // 上次定位的店铺距离列表
        mDistanceList = (ArrayList<StoreAndDistance>) SuningSP.getInstance().getPreferencesObj(STORE_DISTANCE_LIST_V2);

    }

    /**
     * 定位距离门槛
     *
     * @return
     */
    protected int getDistanceThreshold() {
        // Default 100, in the units DistanceUtil returns.
        return getThreshold(LOCATION_THRESHOLD_DISTANCE, 100);
    }

    /**
     * 上次定位纬度数
     *
     * @return
     */
    protected double getLastLatitude() {
        return mEBuyLocation.latitude;
    }

    /**
     * 上次定位时间毫秒数
     *
     * @return
     */
    protected long getLastLocateTimeMillis() {
        return mEBuyLocation.locateTimeMillion;
    }

    /**
     * 返回最新的定位数据
     *
     * @return
     */
    protected EBuyLocation getLastLocationData() {
        // Returns the live object, not a copy, so later put calls show through it.
        return mEBuyLocation;
    }

    /**
     * 上次定位经度数
     *
     * @return
     */
    protected double getLastLongitude() {
        return mEBuyLocation.longitude;
    }

    /**
     * 获取上次定位的城市code （PD）
     *
     * @return
     */
    protected String getLocateCityCodePd() {
        return mEBuyLocation.cityCodePd;
    }

    /**
     * 获取上次定位的城市id（B2C）
     *
     * @return
     */
    protected String getLocateCityId() {
        return mEBuyLocation.cityId;
    }

    /**
     * 获取缓存的店铺距离列表
     *
     * @return
     */
    protected ArrayList<StoreAndDistance> getStoreDistanceList() {
        return mDistanceList;
    }

    /**
     * 定位中断门槛
     *
     * @return
     */
    protected int getTimeInterruptThreshold() {
        // Configured in seconds; the default 3 gives 3000 ms.
        return getThreshold(LOCATION_THRESHOLD_TIME_INTERRUPT, 3) * 1000;
    }

    /**
     * 定位时间间隔门槛
     *
     * @return
     */
    protected int getTimeThreshold() {
        // Configured in minutes; the default 20 gives 20 * 1000 * 60 = 1,200,000 ms. Values above
        // 35791 minutes overflow int.
        return getThreshold(LOCATION_THRESHOLD_TIME, 20) * 1000 * 60;
    }

    /**
     * 保存上次定位的城市code （PD）
     *
     * @param code
     */
    protected void putLocateCityCodePd(String code) {
        mEBuyLocation.cityCodePd = code;
        SuningSP.getInstance().putPreferencesVal(LOCATION_CITY_CODE_PD, code);
    }

    /**
     * 保存上次定位的城市id（B2C）
     *
     * @param id
     */
    protected void putLocateCityId(String id) {
        mEBuyLocation.cityId = id;
        SuningSP.getInstance().putPreferencesVal(LOCATION_CITY_ID, id);
    }

    /**
     * 保存上次定位纬度数
     *
     * @param latitude
     */
    protected void putLocateLatitude(double latitude) {
        mEBuyLocation.latitude = latitude;
        // Stored as text so initCacheData can read it back with Double.parseDouble.
        SuningSP.getInstance().putPreferencesVal(LOCATION_LATITUDE, "" + latitude);
    }

    /**
     * 保存上次定位经度数
     *
     * @param longitude
     */
    protected void putLocateLongitude(double longitude) {
        mEBuyLocation.longitude = longitude;
        SuningSP.getInstance().putPreferencesVal(LOCATION_LONGITUDE, "" + longitude);
    }

    /**
     * 保存上次定位的oms城市名称
     *
     * @param name
     */
    protected void putLocateSnCityName(String name) {
        mEBuyLocation.snCityName = name;
        SuningSP.getInstance().putPreferencesVal(LOCATION_SNCITY_NAME, name);
    }

    /**
     * 保存上次定位时间毫秒数
     *
     * @param millis
     */
    protected void putLocateTimeMillis(long millis) {
        mEBuyLocation.locateTimeMillion = millis;
        SuningSP.getInstance().putPreferencesVal(LOCATION_TIME_MILLIS, millis);
    }

    /**
     * 保存新的定位数据
     *
     * @param location
     */
    protected void putLocationData(BDLocation location) {
        // Only coordinates and address parts; the time stamp and city ids are written separately
        // through putLocateTimeMillis and putLocateCityId.
        mEBuyLocation.latitude = location.getLatitude();
        mEBuyLocation.longitude = location.getLongitude();
        mEBuyLocation.province = location.getProvince();
        mEBuyLocation.cityName = location.getCity();
        mEBuyLocation.district = location.getDistrict();
        mEBuyLocation.street = location.getStreet();
        SuningSP.getInstance().putPreferencesVal(LOCATION_LATITUDE, "" + location.getLatitude());
        SuningSP.getInstance().putPreferencesVal(LOCATION_LONGITUDE, "" + location.getLongitude());
        SuningSP.getInstance().putPreferencesVal(LOCATION_PROVINCE, "" + location.getProvince());
        SuningSP.getInstance().putPreferencesVal(LOCATION_CITY_NAME, "" + location.getCity());
        SuningSP.getInstance().putPreferencesVal(LOCATION_DISTRICT, "" + location.getDistrict());
        SuningSP.getInstance().putPreferencesVal(LOCATION_STREET, "" + location.getStreet());
    }

    /**
     * 保存最新的店铺距离列表
     *
     * @param distanceList
     */
    protected void putStoreDistanceList(ArrayList<StoreAndDistance> distanceList) {
        // The passed list is kept by reference.
        this.mDistanceList = distanceList;
        SuningSP.getInstance().putPreferencesObj(STORE_DISTANCE_LIST_V2, distanceList);
    }

    /**
     * 更新门槛值
     */
    protected void updateThreshold() {
        // The success flag is itself a switch value, saved by mThresholdListener.
        String successConfig = SwitchConfigManager.getInstance(mContext)
                .getSwitchValue(LOCATION_THRESHOLD_UPDATE_SUCCESS);

        // A fetch happens only while no success flag is stored; once a non-empty flag is saved,
        // later calls do nothing. New values reach callers only through getThreshold, so objects
        // that already copied thresholds keep the old ones.
        if (TextUtils.isEmpty(successConfig)) {

            SuningNetTask task = new SwitchConfigTask("Position");
            task.setLoadingType(0);
            task.setOnResultListener(mThresholdListener);
            task.execute();
        }
    }

    private SuningNetTask.OnResultListener mThresholdListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // On failure or null data nothing is saved and the flag stays empty, so the next
            // updateThreshold call fetches again.
            if (result.isSuccess()) {
                JSONObject jo = (JSONObject) result.getData();
                if (jo != null) {
                    // optString gives "" for a missing key: an empty switchname1 keeps the fetch
                    // repeating, and empty thresholds make getThreshold use its defaults.
                    String thresholdUpdateSuccess = jo.optString("switchname1");
                    String timeThreshold = jo.optString("switchname2");
                    String distanceThreshold = jo.optString("switchname3");
                    String timeInterruptThreshold = jo.optString("switchname4");
                    SwitchConfigManager manager = SwitchConfigManager.getInstance(mContext);
                    manager.putString(LOCATION_THRESHOLD_UPDATE_SUCCESS, thresholdUpdateSuccess);
                    manager.putString(LOCATION_THRESHOLD_TIME, timeThreshold);
                    manager.putString(LOCATION_THRESHOLD_DISTANCE, distanceThreshold);
                    manager.putString(LOCATION_THRESHOLD_TIME_INTERRUPT, timeInterruptThreshold);
                    // Written once after all four values are put.
                    manager.saveSwitchConfigPreference();
                }
            }
        }
    };
}
