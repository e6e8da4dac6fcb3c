package com.mivaro.service.ebuy.service.location.localization;

import android.content.Context;
import android.os.Handler;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * 百度地图定位器
 * 只做一件事情 : 使用百度地图定位手机
 *
 */
public class LocationExecutor {
    /**
     * 定位被中断
     */
    protected static final int LOCATION_INTERRUPTED = 2;

    /**
     * 是否正在定位,如果正在定位,直接返回false.
     */
    private boolean mIsLocating = false;
    /**
     * 百度地图定位客户端
     */
    private LocationClient mLocClient;
    /**
     * 百度地图定位客户端配置项
     */
    private LocationClientOption mOption;
    /**
     * 上下文对象
     */
    private Context mContext;
    /**
     * 定位超时任务及其所在的Handler
     */
    private Handler mTimeoutHandler;
    private Runnable mTimeoutRunnable;

    protected LocationExecutor(Context context) {
        this.mContext = context;
        initLocationOption();
    }

    /**
     * 初始化客户端定位配置项
     */
    private void initLocationOption() {
        // 定位客户端配置项
        mOption = new LocationClientOption();
        // 设置是否打开gps进行定位
        mOption.setOpenGps(true);
        // 设置坐标系
        mOption.setCoorType("bd09ll");
        // 设置定位结果中包含地址描述
        mOption.setAddrType("all");

    }

    /**
     * 开始启动定位器
     *
     * @param listener
     * @param handler
     * @param millsThreshold
     * @return
     */
    protected boolean start(BDLocationListener listener,
                            final Handler handler, final int millsThreshold) {
        // Only one client at a time; a start while locating returns false and registers no
        // listener.
        if (mIsLocating) {
            return false;
        }
        // 填充一个定位客户端
        mLocClient = new LocationClient(mContext);
        // 设置定位客户端的相关配置
        mLocClient.setLocOption(mOption);
        // 注册回调的监听器,这里传递封装的监听器,提高复用性
        mLocClient.registerLocationListener(listener);
        // 启动定位客户端
        mLocClient.start();
        mIsLocating = true;
        SuningLog.w(this, "开始定位。。。");
        // The timeout is posted on every start and stop removes it while still pending, so
        // LOCATION_INTERRUPTED reaches the handler after millsThreshold only if stop was not
        // called first.
        mTimeoutHandler = handler;
        mTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                SuningLog.w(this, "定位中断。。。");
                handler.sendEmptyMessage(LOCATION_INTERRUPTED);
            }
        };
        handler.postDelayed(mTimeoutRunnable, millsThreshold);
        return true;
    }

    /**
     * 停止定位器
     */
    protected void stop() {
        if (mTimeoutHandler != null) {
            mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
        }
        if (mLocClient != null && mLocClient.isStarted()) {
            // The flag is cleared only when a started client exists.
            mIsLocating = false;
            // 停止定位
            mLocClient.stop();
            // 停掉定位后置空客户端,减少内存消耗
            mLocClient = null;
            SuningLog.w(this, "定位停止。。。");
        }
    }
}
