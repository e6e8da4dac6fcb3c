package com.mivaro.service.ebuy.service.statistics.custom;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.statistics.CloudytraceListener;
import com.mivaro.statistics.CloudytraceLogFileUploadListener;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志统计模块
 */
public class CustomLogManager implements CustomUploader, EventBusSubscriber, CloudytraceListener {
    private static final String TAG = CustomLogger.class.getSimpleName();  //管理类 TAG
    private static final String KEY_CURRENT_DAY = "CustomLogger_current_day";
    private static final String KEY_CURRENT_SIZE = "CustomLogger_current_size";
    private static volatile CustomLogManager customLogManager = null;

    private SNApplication mApplication = null;
    private String mCustomSampling = "";
    private boolean isEnable;

    public static CustomLogManager get(Context context) {
        if (customLogManager == null) {
            synchronized (CustomLogManager.class) {
                if (customLogManager == null) {
                    customLogManager = new CustomLogManager(context);
                }
            }
        }
        return customLogManager;
    }

    private CustomLogManager(Context context) {
        if (context != null) {
            Context appContext = context.getApplicationContext();
            if (appContext != null && appContext instanceof SNApplication) {
                this.mApplication = (SNApplication) appContext;
            }
        }
    }

    /**
     * 获取当前日期信息
     *
     * @return YEAR_DAY
     */
    private String getCurrentDay() {
        GregorianCalendar calendar = new GregorianCalendar();
        int year = calendar.get(Calendar.YEAR) - 1900; //1900年算起
        int day = calendar.get(Calendar.DAY_OF_YEAR) - 1; //从1算起
        return new StringBuffer().append(year).append("_").append(day).toString();
    }

    private long getCurrentDaySize() {
        SuningSP spi = SuningSP.getInstance();
        String spDay = spi.getPreferencesVal(KEY_CURRENT_DAY, "");
        String currentDay = getCurrentDay();
        long spSize = 0;
        if (currentDay.equals(spDay)) {
            spSize = spi.getPreferencesVal(KEY_CURRENT_SIZE, 0L);
        } else { // 新的一天刷新数据
            spi.putPreferencesVal(KEY_CURRENT_DAY, currentDay);
            spi.putPreferencesVal(KEY_CURRENT_SIZE, 0L);
        }
        return spSize;
    }

    private void onUploadSuccess(long size) {
        if (mApplication == null) {
            return;
        }
        CustomLogger logger = CustomLogger.get(mApplication.getApplication());
        if (logger.getLogFilter() == null) {
            return;
        }
        long currentSize = getCurrentDaySize() + size;
        SuningSP.getInstance().putPreferencesVal(KEY_CURRENT_SIZE, currentSize);

        SuningLog.d(TAG, "Update day current upload size : " + currentSize);

        logger.getLogFilter().setDayUploadedSize(currentSize);
    }

    private void stop() {
        if (mApplication == null) {
            return;
        }
        CustomLogger logger = CustomLogger.get(mApplication.getApplication());
        logger.stop();
    }

    private void updateCustomSamplingRule(SNApplication ssa, String sampling) {
        CustomLogger logger = CustomLogger.get(ssa.getApplication());
        if (logger.getLogUploader() != this) {
            SuningLog.d(TAG, "Log Uploader update to this.");
            logger.setLogUploader(this);
        }

        if (sampling == null) {
            sampling = "";
        }

        if (this.mCustomSampling.equals(sampling)) {
            SuningLog.w(TAG, "[Custom Sampling Update] no change no update.");
            return;
        }

        if (TextUtils.isEmpty(sampling)) {
            this.mCustomSampling = "";
            SuningLog.w(TAG, "[Custom Sampling Update] Sampling is empty.");
            logger.setLogFilter(null);
        } else {
            SuningLog.d(TAG, "[Custom Sampling Update] " + sampling);
            String appVersion = ssa.getDeviceInfoService().versionName;

            String memberId = ssa.getUserService().getCustNum();
            try {
                JSONObject obj = new JSONObject(sampling);
                int logType = obj.optInt("logType", CustomLog.TYPE_UNKNOWN);
                if (logType == CustomLog.TYPE_HTTP) {
                    CustomHttpLog.Filter filter = new CustomHttpLog.Filter(obj, appVersion);
                    filter.updateMemberId(memberId);
                    filter.setDayUploadedSize(getCurrentDaySize());
                    logger.setLogFilter(filter);
                    this.mCustomSampling = sampling;
                }
            } catch (JSONException e) {
                SuningLog.e(TAG, e);
                logger.setLogFilter(null);
                this.mCustomSampling = "";
            }
        }
    }

    private void updateMemberId() {
        if (mApplication == null) {
            return;
        }
        CustomLogger logger = CustomLogger.get(mApplication.getApplication());

        CustomLog.Filter filter = logger.getLogFilter();
        if (filter == null) {
            return;
        }
        String memberId = mApplication.getUserService().getCustNum();
        filter.updateMemberId(memberId);
    }

    public void collect(SuningNetTask task, String requestTime, String short_chain) {
        if(!isEnable){
            SuningLog.w(TAG, "Not enable No collection.");
            return;
        }
        if (mApplication == null) {
            return;
        }

        CustomLogger logger = CustomLogger.get(mApplication.getApplication());
        if (logger.getLogFilter() == null) {
            return;
        }

        CustomHttpLog httpLog = CustomLogger.make(task, mApplication, requestTime, short_chain);
        logger.saveLog(httpLog);
    }

    /**
     * @param resultCode 0 - 成功，仅此时更新规则
     * @param result     Sampling 规则 JSON
     */
    @Override
    public void getCustomSamplineRule(int resultCode, String result, boolean netType, boolean override) {
        if(!isEnable){
            SuningLog.w(TAG, "Not enable No rule update.");
            return;
        }
        SuningLog.d(TAG, "[Custom Sampling Update] resultCode : " + resultCode);
        if (mApplication == null) {
            return;
        }
        if (resultCode == 0) {
            updateCustomSamplingRule(mApplication, result);
        }
    }

    @Override
    public void onSuningEvent(UserEvent event) {
        updateMemberId();
    }

    public void setEnable(boolean enable) {
        SuningLog.i(TAG, "setEnable : " + enable);
        isEnable = enable;
        if (isEnable) {
            EventBusProvider.register(this);
        } else {
            EventBusProvider.unregister(this);
            stop();
        }

    }

    /**
     * 应用退出时停止日志收集
     *
     * @param event 退出事件
     */
    @Override
    public void onSuningEvent(ExitAppEvent event) {
        stop();
    }

    /**
     * 日志上传器接口实现。
     *
     * @param dir    本地日志存储路径
     * @param filter 上传日志的条件
     */
    @Override
    public void upload(final File dir, CustomLog.Filter filter) {
        CloudytraceStatisticsProcessor.uploadLogFile(dir.getAbsolutePath(), null, true,
                filter == null ? false : filter.isUrgent(), false, new CloudytraceLogFileUploadListener() {
                    @Override
                    public void getUploadLogFileResult(int result) {
                        SuningLog.d(TAG, "upload result: " + result);
                        if (result != 1) {    // 仅上传成功时删除文件
                            return;
                        }
                        synchronized (CustomLogger.UPLOAD_LOCK) {
                            long size = 0;
                            File[] files = dir.listFiles();
                            if (files != null && files.length > 0) {
                                for (File ef : files) {
                                    long length = ef.length();
                                    size += length;
                                    ef.delete();
                                    SuningLog.d(TAG, "delete: " + ef.getAbsolutePath());
                                }
                            }
                            onUploadSuccess(size);
                        }
                    }
                });
    }
}
