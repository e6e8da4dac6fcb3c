package com.mivaro.service.ebuy.service.location.localization;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.model.SNAddress;

/**
 * 实时定位器
 * 该模块仅仅做一件事情 : 强制实时定位
 *
 */
public class RealTimeLocalizer extends BaseLocationListener implements BDLocationListener {

    private Localizer.OnInterceptedCallback mOnInterceptedCallback;
    private boolean mIsInterrupted = false;
    private LocationExecutor mExecutor;
    private LocationService mLocationService;
    private EBuyLocation mEBuyLocation;

    /**
     * Uses its own executor and data delivery, separate from the strategy interceptor's.
     */
    protected RealTimeLocalizer(SNApplication application) {
        mExecutor = new LocationExecutor(application.getApplication());
        mLocationService = application.getLocationService();
        mDataDelivery = new LocationDataDelivery(application.getApplication());
    }

    /**
     * 用来指定在哪个线程里面做数据处理
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == LocationExecutor.LOCATION_INTERRUPTED) {
                if (mOnInterceptedCallback != null) {
                    // An interrupt delivers failure with no data.
                    mOnInterceptedCallback.onDataDelivered(false, null);
                    mOnInterceptedCallback = null;
                }
                mIsInterrupted = true;
            }
        }
    };

    /**
     * 动态获取B2C和PD的城市ID
     *
     * @param address
     */
    private void doOnGetCityId(SNAddress address) {
        if (address != null && !TextUtils.isEmpty(address.getCityB2CCode())
                && !TextUtils.isEmpty(address.getCityPDCode())) {
            mEBuyLocation.cityId = address.getCityB2CCode();
            mEBuyLocation.cityCodePd = address.getCityPDCode();
            mEBuyLocation.snCityName = address.getCityName();
            postStoreDistanceList(mEBuyLocation.cityCodePd,
                    mEBuyLocation.latitude,
                    mEBuyLocation.longitude);
            doOnInterceptedCallback(true);
        } else {
            // Success is still reported; the location then carries no city ids.
            doOnInterceptedCallback(true);
        }
    }

    /**
     * 将定位拦截回调结果做出去
     *
     * @param isSuccess
     */
    private void doOnInterceptedCallback(boolean isSuccess) {
        if (mOnInterceptedCallback != null && !mIsInterrupted) {
            // mEBuyLocation lives only in memory; nothing in this class writes it to preferences.
            mOnInterceptedCallback.onDataDelivered(isSuccess, mEBuyLocation);
            mOnInterceptedCallback = null;
        }
    }

    /**
     * 开始查询市区id
     *
     * @param bdLocation
     */
    private void queryLocationCityId(BDLocation bdLocation) {
        mLocationService.queryAddressByCityName(
                bdLocation.getCity(), new LocationService.QueryAddressCallback() {
                    @Override
                    public void onQueryResult(SNAddress snAddress) {
                        doOnGetCityId(snAddress);
                    }
                });
    }

    public void locate(Localizer.OnInterceptedCallback callback) {
        // Cleared on every call, so a late timeout message from an earlier run does not block this
        // one.
        this.mIsInterrupted = false;
        if (this.mOnInterceptedCallback != null) {
            // The earlier caller is answered with failure before its callback is replaced.
            this.mOnInterceptedCallback.onDataDelivered(false, null);
        }
        this.mOnInterceptedCallback = callback;
        // Fixed 5000 ms timeout instead of the configured interrupt threshold. The result of start
        // is ignored: if a locate is already running, this callback waits for that run.
        mExecutor.start(this, mHandler, 5000);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        mExecutor.stop();
        if (mOnInterceptedCallback != null && !mIsInterrupted) {
            // A new object per fix, so a location already handed to an earlier callback is not
            // changed.
            mEBuyLocation = new EBuyLocation();
            boolean isFail = true;
            if (location != null) {
                mEBuyLocation.longitude = location.getLongitude();
                mEBuyLocation.latitude = location.getLatitude();
                mEBuyLocation.province = location.getProvince();
                mEBuyLocation.cityName = location.getCity();
                mEBuyLocation.district = location.getDistrict();
                mEBuyLocation.street = location.getStreet();
                if (!TextUtils.isEmpty(mEBuyLocation.province) && !TextUtils.isEmpty(mEBuyLocation.cityName)) {
                    //返回的定位信息中必须包含城市当前定位省份和定位城市这几个信息，否则视为获取定位失败
                    queryLocationCityId(location);
                    isFail = false;
                }
            }
            if (isFail) {
                mOnInterceptedCallback.onDataDelivered(false, null);
                mOnInterceptedCallback = null;
            }
        }
    }

    /**
     * This class delivers no store list callback.
     */
    @Override
    protected void doOnGetStoreDistanceListCallback(boolean isSuccess) {

    }
}
