package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.http.result.RobotServiceResult;
import com.mivaro.mobile.yunxin.ui.network.task.QuerySxyProductListTask;

import text.CommonUtils2;

/**
 * Follows the same flow as the robot order list query. The listener, when set, gets the
 * RobotServiceResult, or null for any failure.
 */
public class QuerySxyProductListProcessor {

    private final static String TAG = "QuerySxyProductListProcessor";
    private Context context;
    private OnSxyProductListQueryListener listener;

    public QuerySxyProductListProcessor(Context context, OnSxyProductListQueryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void get(String buCode, int page, String requestType, String sxyRobotId) {

        QuerySxyProductListTask task = new QuerySxyProductListTask(context);
        // The int page number is converted to a String before it goes to the task.
        task.setParams(buCode, CommonUtils2.concatIntString(page, ""), requestType, sxyRobotId);
        task.setOnResultListener(onResultListener);

        SuningLog.i(TAG, "_fun#get task = " + task);
        task.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                // A successful result of any other type is treated exactly like a failed request.
                if (result instanceof RobotServiceResult) {
                    RobotServiceResult robotServiceResult = (RobotServiceResult) result;
                    if (listener != null) {
                        listener.onResult(robotServiceResult);
                    }
                } else {
                    if (listener != null) {
                        listener.onResult(null);
                    }
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                if (listener != null) {
                    listener.onResult(null);
                }
            }
        }
    };

    public interface OnSxyProductListQueryListener {
        void onResult(RobotServiceResult result);
    }
}
