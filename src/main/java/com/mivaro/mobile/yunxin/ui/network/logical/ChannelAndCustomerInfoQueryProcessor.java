package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.CustomerInfoEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.ChannelAndCustomerNetInfoResult;
import com.mivaro.mobile.yunxin.ui.network.task.ChannelAndCustomerInfoQueryTask;

/**
 * Runs the channel-and-customer query and passes the parsed result to the listener given at
 * construction. The listener may be null, in which case results are only logged.
 */
public class ChannelAndCustomerInfoQueryProcessor {

    private static final String TAG = "ChannelAndCustomerInfoQueryProcessor";

    private Context context;
    private OnChannelAndCustomerInfoQueryListener listener;

    public ChannelAndCustomerInfoQueryProcessor(Context context, OnChannelAndCustomerInfoQueryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Both post overloads share this callback, so every request from this instance reports to the
     * same listener.
     */
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // A null result is treated the same as an unsuccessful one.
            if (null != result && result.isSuccess()) {
                // This cast assumes the task returns a ChannelAndCustomerNetInfoResult; any other
                // result type throws ClassCastException.
                ChannelAndCustomerNetInfoResult channelAndCustomerNetInfoResult = (ChannelAndCustomerNetInfoResult) result;
                SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + channelAndCustomerNetInfoResult.getChannelInfo());
                SuningLog.i(TAG, "_fun#onResult:result success , customerInfo " + channelAndCustomerNetInfoResult.getCustomerInfo());
                if (null != listener) {
                    listener.onSuccess(channelAndCustomerNetInfoResult.getChannelInfo(), channelAndCustomerNetInfoResult.getCustomerInfo());
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                if (null != listener) {
                    // Every failure reports this one fixed code, so the cause of the failure is
                    // not passed on.
                    listener.onFailed(39321);
                }
            }
        }
    };

    public void post(String sourceType, String buyerId) {
        ChannelAndCustomerInfoQueryTask task = new ChannelAndCustomerInfoQueryTask(context);
        task.setParams(sourceType, buyerId);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post task = " + task);
        task.execute();
    }

    /**
     * Uses the same callback as the two-argument form; only the task parameters differ.
     */
    public void post(String channelId, String customerId, String orderId) {
        ChannelAndCustomerInfoQueryTask task = new ChannelAndCustomerInfoQueryTask(context);
        task.setParams(channelId, customerId, orderId);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post task = " + task);
        task.execute();
    }

    public interface OnChannelAndCustomerInfoQueryListener {
        void onSuccess(ChannelInfoEntity channelInfo, CustomerInfoEntity customerInfo);

        void onFailed(int rescode);
    }
}
