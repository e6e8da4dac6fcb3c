package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.QueryStoreTipTask;

import text.CommonUtils2;

public class QueryStoreTipProcessor {
    private final static String TAG = "QueryStoreTipProcessor";
    /**
     * Fixed type sent with every query, so this processor only ever asks for the greeting tip.
     */
    private final static String TYPE_GREETING = "1";
    private Context context;
    private OnStoreTipListener listener;

    public QueryStoreTipProcessor(Context context, OnStoreTipListener listener) {

        this.context = context;
        this.listener = listener;
    }


    public void get(String storeId, String tenantId) {
        QueryStoreTipTask task = new QueryStoreTipTask(context, TYPE_GREETING, storeId, tenantId);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#get task = " + task);
        task.execute();

    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // On failure the listener is not called at all. Only a log line is written, so callers
            // never receive a null tip for an error.
            if (result != null && result.isSuccess()) {
                // This cast assumes a successful result is a CommonNetResult whose data is a
                // String.
                String greetingTip = (String) ((CommonNetResult) result).getData();
                CommonUtils2.logInfoConcat("_fun#onResult:result success , greeting : ", greetingTip, TAG);
                if (listener != null) {
                    listener.onResult(greetingTip);
                }

            } else {
                SuningLog.w(TAG, "_fun#onResult:suningNetResult is null");

            }
        }
    };

    public interface OnStoreTipListener {
        void onResult(String tip);
    }
}
