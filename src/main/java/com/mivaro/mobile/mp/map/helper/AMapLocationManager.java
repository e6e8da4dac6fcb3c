package com.mivaro.mobile.mp.map.helper;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Wraps one AMapLocationClient set up for a single high-accuracy fix with address. Each result
 * goes to the callback from the latest startLocation call.
 */
public class AMapLocationManager {


    private AMapLocationClient mLocationClient = null;

    private AMapLocationClientOption mLocationOption = null;

    private OnLocationCallBack mLocationCallBack;

    public interface OnLocationCallBack {
        /**
         * 异步获取定位结果
         *
         * @param aMapLocation aMapLocation
         */

        void onLocationCallBack(AMapLocation aMapLocation);
    }

    //location callback listener
    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override

        public void onLocationChanged(AMapLocation location) {

            // destoryLocation clears the callback, so a result that arrives afterwards is dropped.
            if (mLocationCallBack != null) {

                mLocationCallBack.onLocationCallBack(location);

            }

        }

    };

    public AMapLocationManager(Context context) {


        initLocation(context);

    }

    /**
     * 系统默认选项
     */

    private AMapLocationClientOption getDefaultOption() {

        AMapLocationClientOption mOption = new AMapLocationClientOption();

        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式


        mOption.setGpsFirst(false);//设置是否优先返回GPS定位结果

        mOption.setInterval(2000);//设置发送定位请求的时间间隔

        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息


        mOption.setOnceLocation(true);//设置是否单次定位

        // This setter is static, so the HTTP protocol applies to every location client in the
        // process, not only this one.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        return mOption;

    }

    /**
     * 配置定位参数
     */

    private void initLocation(Context context) {


        // The application context keeps the client from holding on to the caller's Activity.
        mLocationClient = new AMapLocationClient(context.getApplicationContext());


        mLocationOption = getDefaultOption();


        mLocationClient.setLocationOption(mLocationOption);//设置定位参数

        /**
         * 设置定位监听
         */

        mLocationClient.setLocationListener(locationListener);

    }

    /**
     * 销毁定位
     */

    public void destoryLocation() {


        if (mLocationClient != null) {

            mLocationClient.onDestroy();

            mLocationClient = null;

            mLocationOption = null;

        }

        if (mLocationCallBack != null) {

            mLocationCallBack = null;

        }

    }

    /**
     * Returns false once destoryLocation has cleared the client.
     */
    public boolean isStarted() {

        if (mLocationClient != null) {

            return mLocationClient.isStarted();

        }

        return false;

    }


    /**
     * 异步单次定位获取地址信息
     *
     * @param callBack callBack
     */
    public void startLocation(OnLocationCallBack callBack) {


        // Replaces any earlier callback. This needs the client made in the constructor; after
        // destoryLocation that field is null.
        mLocationCallBack = callBack;


        /**
         * 设置定位参数
         */

        mLocationClient.setLocationOption(mLocationOption);

        // 启动定位

        mLocationClient.startLocation();

    }

    /**
     * 停止定位
     */

    public void stopLocation() {


        // 停止定位

        if (mLocationClient != null) {

            // Keeps the client and callback, so startLocation can be called again.
            mLocationClient.stopLocation();

        }

    }

}
