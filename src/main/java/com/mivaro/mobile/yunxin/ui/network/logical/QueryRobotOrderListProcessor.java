package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.http.result.RobotServiceResult;
import com.mivaro.mobile.yunxin.ui.network.task.QueryRobotOrderListTask;

/**
 * Runs one robot order list query per call to get. The listener, when set, receives every result,
 * with null for any failure.
 */
public class QueryRobotOrderListProcessor {
    private final static String TAG = "QueryRobotOrderListProcessor";
    private Context context;

    /**
     * The callback reads this field when a result arrives, so replacing it also redirects results
     * of requests already in flight.
     */
    public void setListener(OnRobotOrderListQueryListener listener) {
        this.listener = listener;
    }

    private OnRobotOrderListQueryListener listener;

    public QueryRobotOrderListProcessor(Context context, OnRobotOrderListQueryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void get(String buCode, int page,int pageSize, String requestType, String startTime, String endTime) {

        QueryRobotOrderListTask task = new QueryRobotOrderListTask(context);
        task.setParams(buCode, page,pageSize, requestType, startTime, endTime);
        task.setOnResultListener(onResultListener);

        SuningLog.i(TAG, "_fun#get task = " + task);
        task.execute();
    }
   //请求监听
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                // A successful result of any other type is reported the same way as a failure: the
                // listener gets null.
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

    public interface OnRobotOrderListQueryListener {
        void onResult(RobotServiceResult result);
    }
}
