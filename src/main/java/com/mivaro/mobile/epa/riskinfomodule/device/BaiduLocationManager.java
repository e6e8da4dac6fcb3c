package com.mivaro.mobile.epa.riskinfomodule.device;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;

/**
 * Singleton around one LocationClient. The first usable fix is copied into CityLocationStore,
 * reported to the callback, and ends location updates.
 */
public class BaiduLocationManager {

    private static BaiduLocationManager instance;
    //声明LocationClient类
    private LocationClient locationClient = null;
    private LocationClientOption clientOption = null;
    private RiskInfoProxy.LocationCallback callback;

    private String country;//国家
    private String city;//城市
    private String province;//省
    private String district;//区
    private String street;// 街道
    private String adCode;
    private double latitude;//纬度
    private double longitude;//经度

    /**
     * Only builds the options, because the client needs a Context and is created in initLocation.
     * If option setup throws, clientOption stays null and initLocation then does nothing.
     */
    private BaiduLocationManager() {
        try {

            // The 9000 ms scan span keeps fixes arriving about every 9 s until stopLocation is
            // called.
            clientOption = new LocationClientOption();
            //设置定位模式，高精度
            clientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            //设置返回地址信息
            clientOption.setIsNeedAddress(true);
            //使用gps
            clientOption.setOpenGps(true);
            //设置坐标类型
            clientOption.setCoorType("bd09ll");
            //设置定位间隔时间
            clientOption.setScanSpan(9000);
            //设置是否使用缓存
            clientOption.disableCache(true);
            //不忽略定位服务进程的结束
            clientOption.setIgnoreKillProcess(false);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public static BaiduLocationManager getInstance() {
        if (instance == null) {
            synchronized (BaiduLocationManager.class) {
                if (instance == null) {
                    instance = new BaiduLocationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before startLocation, otherwise locationClient is null and startLocation does
     * nothing. Each call builds a new client and listener.
     */
    public void initLocation(Context context) {

        if (context == null) {
            return;
        }

        if (clientOption == null) {
            return;
        }

        CityLocationStore.getInstance().setContext(context);
        //初始化
        locationClient = new LocationClient(context);

        //注册监听的回调
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location == null) {
                    if (callback != null) {
                        callback.fail();
                    }
                    return;
                }

                StringBuffer sb = new StringBuffer();

                // 不管成功失败都做回调
                if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeOffLineLocation) {
                    // A success-type fix without both city and province is not used. It falls
                    // through to the fail() call below.
                    if (!TextUtils.isEmpty(location.getCity()) && !TextUtils.isEmpty(location.getProvince())) {
                        String city = location.getCity();//城市
                        String cityCode = location.getCityCode();//城市代码

                        String province = location.getProvince();//省
                        double latitude = location.getLatitude();//纬度
                        double longitude = location.getLongitude();//经度
                        country = location.getCountry();
                        BaiduLocationManager.this.city = city;
                        BaiduLocationManager.this.province = province;
                        BaiduLocationManager.this.district = location.getDistrict();
                        BaiduLocationManager.this.street = location.getStreet();
                        BaiduLocationManager.this.adCode = location.getAdCode();
                        BaiduLocationManager.this.latitude = latitude;
                        BaiduLocationManager.this.longitude = longitude;

                        // The store is updated before callback.success, so code run by the
                        // callback already sees the new values.
                        CityLocationStore.getInstance().setCity(BaiduLocationManager.this.city);
                        CityLocationStore.getInstance().setCityCode(cityCode);
                        CityLocationStore.getInstance().setProvince(BaiduLocationManager.this.province);
                        CityLocationStore.getInstance().setDistrict(BaiduLocationManager.this.district);
                        CityLocationStore.getInstance().setStreet(BaiduLocationManager.this.street);
                        CityLocationStore.getInstance().setAdCode(BaiduLocationManager.this.adCode);
                        CityLocationStore.getInstance().setLatitude(BaiduLocationManager.this.latitude);
                        CityLocationStore.getInstance().setLongitude(BaiduLocationManager.this.longitude);

                        LogUtils.e("BaiduLocation", province + "/" +
                                city + "/" +
                                BaiduLocationManager.this.district + "/" +
                                BaiduLocationManager.this.street + "/" +
                                BaiduLocationManager.this.adCode + "/" +
                                latitude + "/" + longitude + "/");
                        LogUtils.e("BaiduLocation", "location.getAddrStr()" + location.getAddrStr());
                        if (callback != null) {
                            callback.success(location);
                        }
                        // stopLocation also clears the callback, so success is delivered at most
                        // once per setCallback.
                        stopLocation();
                        return;
                    }

                } else {
                    // These branches only add text to the log. Every non-success path ends in
                    // fail(), which can repeat on each scan while no usable fix arrives.
                    if (location.getLocType() == BDLocation.TypeServerError) {
                        sb.append("\ndescribe : ");
                        sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                    } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                        sb.append("\ndescribe : ");
                        sb.append("网络不通导致定位失败，请检查网络是否通畅");
                    } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                        sb.append("\ndescribe : ");
                        sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                    }
                }


                LogUtils.i("BaiduLocation", sb.toString());
                if (callback != null) {
                    callback.fail();
                }

            }
        });


        locationClient.setLocOption(clientOption);
    }

    /**
     * 停止定位，并清除回调。
     */
    public void stopLocation() {
        // Results arriving after this go to no one until setCallback is called again.
        if (callback != null) {
            callback = null;
        }
        if (locationClient != null)
            locationClient.stop();
    }

    /**
     * 未启动时开始定位，并请求一次定位。
     */
    public void startLocation() {
        // Does nothing if the client is already started, so a second call requests no extra fix.
        if (locationClient != null && !locationClient.isStarted()) {
            locationClient.start();
            locationClient.requestLocation();
        }
    }


    public void setCallback(RiskInfoProxy.LocationCallback callback) {
        this.callback = callback;
    }

}
