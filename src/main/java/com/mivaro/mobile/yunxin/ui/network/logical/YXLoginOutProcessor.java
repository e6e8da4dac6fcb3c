package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetErrorResult;
import com.mivaro.mobile.yunxin.ui.network.task.YXLoginOutTask;

/**
 * 云信注销处理类
 */
public class YXLoginOutProcessor {

    private static final String TAG = "YXLoginOutProcessor";

    private Context context;
    private OnLogoutListener listener;
    /**
     * Every failed path reports the same code 39321: a null result, an unsuccessful result, and a
     * CommonNetErrorResult or not. Only a CommonNetErrorResult gets its details logged, so callers
     * cannot tell the causes apart by code.
     */
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result == null) {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                if (listener != null) {
                    listener.onFailed(39321);
                }
            } else {
                if (!result.isSuccess()) {
                    SuningLog.w(TAG, "_fun#onResult:result is failed");
                    if (result instanceof CommonNetErrorResult) {
                        CommonNetErrorResult errorResult = (CommonNetErrorResult) result;
                        SuningLog.w(TAG, "_fun#onResult:errorResult = " + errorResult);
                        if (listener != null) {
                            listener.onFailed(39321);
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailed(39321);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }
            }
        }
    };

    public YXLoginOutProcessor(Context context, OnLogoutListener l) {
        this.context = context;
        this.listener = l;
    }

    /**
     * The outcome arrives through onResultListener once the task completes.
     */
    public void post(String accountId, String token) {
        YXLoginOutTask task = new YXLoginOutTask(context);
        task.setParams(accountId, token);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.execute();
    }

    public interface OnLogoutListener {

        void onSuccess();

        /**
         * Receives the failure code. Within this class that is always 39321.
         */
        void onFailed(int i);
    }

}
