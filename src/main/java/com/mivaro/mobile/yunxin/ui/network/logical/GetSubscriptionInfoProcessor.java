package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.SubscriptionEntity;
import com.mivaro.mobile.yunxin.ui.network.task.GetSubscriptionInfoTask;

/**
 * Reports only through the listener; nothing is sent through a handler.
 */
public class GetSubscriptionInfoProcessor {
    private static final String TAG = "GetSubscriptionInfoProcessor";
    private Context context;
    private OnGetSubscriptionInfoListener listener;

    public GetSubscriptionInfoProcessor(Context context, OnGetSubscriptionInfoListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result success , result = " + result.getData());
                SubscriptionEntity subscription = (SubscriptionEntity)result.getData();
                // Success with null data still calls onSuccess with null, so listeners must handle
                // a null subscription.
                notifyListener(true, subscription);
            } else {
                // A null result and a failed one both end in onFailed with no detail.
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyListener(false, null);
            }
        }
    };

    private void notifyListener(boolean success, SubscriptionEntity subscription) {
        if (listener != null) {
            if (success)
                listener.onSuccess(subscription);
            else
                listener.onFailed();
        }
    }

    /**
     * Each call builds and runs its own task, and type is passed to it unchanged.
     */
    public void post(String category, String provinceCode, int type) {
        GetSubscriptionInfoTask task = new GetSubscriptionInfoTask(context);
        task.setParams(category, provinceCode, type);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.setOnResultListener(onResultListener);
        task.execute();
    }

    /**
     * 获取订阅号相关接口
     */
    public interface OnGetSubscriptionInfoListener {
        void onSuccess(SubscriptionEntity subscription);
        void onFailed();
    }
}
