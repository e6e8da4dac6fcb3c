package com.mivaro.service.ebuy.service.location.localization;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

/**
 * 定位拦截器
 * 专门用来执行定位各种申请拦截
 *
 */
public class LocationStrategyInterceptor extends BaseLocationListener implements BDLocationListener {
    private SNApplication mSNApplication;
    private LocationExecutor mExecutor;
    /**
     * 是否策略模式
     * <p>
     * 策略模式 : 策略模式下面会有3个门槛
     * 1.时间门槛
     * 2.距离门槛
     * 3.定位中断
     * 强制定位 : 强制定位不做定位间隔和定位距离判断,但是会做定位中断判断.
     */
    private boolean mIsStrategyMode;
    /**
     * 是否中断
     * 对于定位来讲,它是不可控的,因此在这里要设置一个中断标记,中断后,定位会继续完成,但是数据不会被
     * 封装到mOnInterceptedCallback中去.
     * 防止空指针异常.
     */
    private boolean mIsInterrupted = false;
    private Localizer.OnInterceptedCallback mOnInterceptedCallback;
    private Localizer.OnGetStoreDistanceListCallback mOnGetStoreDistanceListCallback;
    /**
     * 用来指定在哪个线程里面做数据处理
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == LocationExecutor.LOCATION_INTERRUPTED) {
                // 定位中断处理
                // 两个手续 : 关闭定位器 → 保存中断位
                if (mExecutor != null) {
                    mExecutor.stop();
                }
                // Cached data is delivered before the flag is set; both callback methods check
                // mIsInterrupted, so setting it first would suppress this delivery.
                doCacheCallback();
                mIsInterrupted = true;
            }
        }
    };
    /**
     * 距离门槛
     */
    private int mDistanceThreshold;
    /**
     * 时间门槛
     */
    private int mTimeThreshold;
    /**
     * 时间中断门槛
     */
    private int mTimeInterruptThreshold;

    protected LocationStrategyInterceptor(SNApplication application, LocationExecutor executor,
                                          LocationDataDelivery delivery) {
        this.mSNApplication = application;
        this.mExecutor = executor;
        // Must be set before the threshold reads below, which go through it. Thresholds are copied
        // once; values saved by updateThreshold apply only to later instances.
        this.mDataDelivery = delivery;
        // 初始化时间门槛
        mTimeThreshold = mDataDelivery.getTimeThreshold();
        // 初始化距离门槛
        mDistanceThreshold = mDataDelivery.getDistanceThreshold();
        // 初始化时间中断门槛
        mTimeInterruptThreshold = mDataDelivery.getTimeInterruptThreshold();
        // 更新一下定位的门槛值
        mDataDelivery.updateThreshold();
    }

    /**
     * 将相关缓存数据做回调
     */
    private void doCacheCallback() {
        doOnInterceptedCallback(false);
        doOnGetStoreDistanceListCallback(false);
    }

    /**
     * 动态获取B2C和PD的城市ID
     *
     * @param address
     */
    private void doOnGetCityId(SNAddress address) {
        if (address != null && !TextUtils.isEmpty(address.getCityB2CCode())
                && !TextUtils.isEmpty(address.getCityPDCode())) {
            mDataDelivery.putLocateCityId(address.getCityB2CCode());
            mDataDelivery.putLocateSnCityName(address.getCityName());
            mDataDelivery.putLocateCityCodePd(address.getCityPDCode());
            // Uses the code just saved and the coordinates stored by saveLocationData before the
            // query.
            postStoreDistanceList(mDataDelivery.getLocateCityCodePd(),
                    mDataDelivery.getLastLatitude(),
                    mDataDelivery.getLastLongitude());
            doOnInterceptedCallback(true);
        } else {
            // Ids of the previous city are cleared so they are not kept with the new coordinates;
            // success is still reported because the new location was stored.
            mDataDelivery.putLocateCityId("");
            mDataDelivery.putLocateSnCityName("");
            mDataDelivery.putLocateCityCodePd("");
            doOnInterceptedCallback(true);
        }
    }

    /**
     * 将定位拦截回调结果做出去
     *
     * @param isSuccess
     */
    private void doOnInterceptedCallback(boolean isSuccess) {
        // Fires at most once per intercepte call and never after an interrupt.
        if (mOnInterceptedCallback != null && !mIsInterrupted) {
            mOnInterceptedCallback.onDataDelivered(isSuccess, mDataDelivery.getLastLocationData());
            mOnInterceptedCallback = null;
        }
    }

    /**
     * 是否有定位数据
     *
     * @param location
     * @return
     */
    private boolean hasLocationData(BDLocation location) {
        if (location == null) {
            StatisticsTools.customEvent("TestLocation", "success", "0");
            // A zero time makes the next isOutOfTime pass, so the next request locates again.
            mDataDelivery.putLocateTimeMillis(0);
            return false;
        }
        return true;
    }

    /**
     * 定位城市是否变化
     *
     * @param location
     * @return
     */
    private boolean isCityChanged(BDLocation location) {
        //（1）定位返回成功但实际移动距离小于门槛，请判断定位当前城市与上次定位城市是否一致，如果不一致，进行第2步的后续操作。
        // 否则不执行后续操作。
        return !location.getCity().equals(mDataDelivery.getLastLocationData().cityName);
    }

    /**
     * 是否是正确的定位数据
     *
     * @param location
     * @return
     */
    private boolean isCorrectLocationData(BDLocation location) {
        // Coordinates near zero or an empty city count as a failed fix; the time reset to 0 forces
        // a new locate next time.
        if ((location.getLatitude() - 0d < 0.001 && location.getLongitude() - 0d < 0.001)
                || TextUtils.isEmpty(location.getCity())) {
            mDataDelivery.putLocateTimeMillis(0);
            return false;
        } else {
            // 定位数据没问题,保存定位返回的时间
            mDataDelivery.putLocateTimeMillis(System.currentTimeMillis());
            // Stamped even when distance and city turn out unchanged, so the time threshold
            // restarts from every accepted fix.
            return true;
        }
    }

    /**
     * 是否超出限制距离
     *
     * @param location
     * @return
     */
    private boolean isOutOfDistance(BDLocation location) {
        // 本次定位与上次定位,经纬度差距
        double distance = DistanceUtil.getDistanceWith2Point(location.getLatitude(),
                location.getLongitude(), mDataDelivery.getLastLatitude(),
                mDataDelivery.getLastLongitude());
        // On first run the cached coordinates are 0.0, so distance is measured from that point.
        if (distance >= mDistanceThreshold) {
            // 满足了 定位距离门槛
            return true;
        }
        return false;
    }

    /**
     * 是否超出时间门槛
     *
     * @return
     */
    private boolean isOutOfTime() {
        long dur = System.currentTimeMillis() - mDataDelivery.getLastLocateTimeMillis();
        // Force mode uses 0, so any request passes. In strategy mode, a fix 10 minutes ago gives
        // 600,000 ms, below the default 1,200,000, so cached data is delivered.
        if (dur >= (mIsStrategyMode ? mTimeThreshold : 0)) {
            // 满足了 时间间隔门槛
            return true;
        }
        return false;
    }

    /**
     * 开始查询市区id
     *
     * @param bdLocation
     */
    private void queryLocationCityId(BDLocation bdLocation) {
        mSNApplication.getLocationService().queryAddressByCityName(
                bdLocation.getCity(), new LocationService.QueryAddressCallback() {
                    @Override
                    public void onQueryResult(SNAddress snAddress) {
                        doOnGetCityId(snAddress);
                    }
                });
    }

    /**
     * 保存定位数据
     *
     * @param location
     */
    private void saveLocationData(BDLocation location) {
        SuningLog.w(this, location.getLocType() + "");
        SuningLog.w(this, "********刷新的定位省份为：" + location.getProvince());
        SuningLog.w(this, "********刷新的定位城市为：" + location.getCity());
        SuningLog.w(this, "********刷新的定位区域为：" + location.getDistrict());
        SuningLog.w(this, "********刷新的定位街道为：" + location.getStreet());
        SuningLog.w(this, "********刷新的定位城市纬度为：" + location.getLatitude());
        SuningLog.w(this, "********刷新的定位城市经度为：" + location.getLongitude());
        // 保存定位数据
        mDataDelivery.putLocationData(location);
    }

    /**
     * 开始定位
     */
    private void start() {
        // Short-circuit: the executor is not started within the time threshold. False from start
        // means a locate is already running, and cached data is delivered instead.
        if (!isOutOfTime() || !mExecutor.start(this, mHandler, mTimeInterruptThreshold)) {
            /**
             * 未超出时间门槛或定位器正在定位,直接执行缓存的回调就可以了
             */
            doCacheCallback();
        }
    }

    /**
     * 做获取店铺距离列表的回调
     *
     * @param isSuccess
     */
    @Override
    protected void doOnGetStoreDistanceListCallback(boolean isSuccess) {
        if (mOnGetStoreDistanceListCallback != null && !mIsInterrupted) {
            mOnGetStoreDistanceListCallback.onDataDelivered(isSuccess,
                    mDataDelivery.getStoreDistanceList());
            mOnGetStoreDistanceListCallback = null;
        }
    }

    /**
     * 执行拦截
     *
     * @param isStrategyMode
     * @param callback
     * @param distanceCallback
     */
    protected void intercepte(boolean isStrategyMode, Localizer.OnInterceptedCallback callback,
                              Localizer.OnGetStoreDistanceListCallback distanceCallback) {
        this.mIsStrategyMode = isStrategyMode;
        // A callback still pending from an earlier call is replaced and never called.
        this.mOnInterceptedCallback = callback;
        this.mOnGetStoreDistanceListCallback = distanceCallback;
        start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // 停止定位
        mExecutor.stop();
        // Order matters: isCorrectLocationData stamps the time and rejects an empty city, so
        // getCity() is non-null when isCityChanged runs. An empty cached city name counts as
        // changed.
        if (hasLocationData(location) && isCorrectLocationData(location) &&
                (isOutOfDistance(location) || isCityChanged(location))) {
            // 有数据 + 定位正确 + (移动距离大于门槛值 || 定位城市改变)
            saveLocationData(location);
            // saveLocationData must come first; doOnGetCityId reads the coordinates back from
            // mDataDelivery.
            queryLocationCityId(location);
        } else {
            doCacheCallback();
        }
    }
}
