package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.DisturbInfoEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.QueryAllSwitchMsgTask;

import java.util.List;

/**
 * 查询用户所有频道开关及变更信息接口processor
 */
public class QueryAllSwitchMsgProcessor {

    private static final String TAG = "QueryAllSwitchMsgProcessor";
    private Context context;

    /**
     * The listener is fixed at construction; each post reports to it.
     */
    public QueryAllSwitchMsgProcessor(Context context, OnQueryAllSwitchMsgListener mListener) {
        this.context = context;
        this.mListener = mListener;
    }

    private OnQueryAllSwitchMsgListener mListener;

    /**
     * 数据通知响应接口
     */
    public interface OnQueryAllSwitchMsgListener {
        /**
         * Receives null on failure. A successful call may also deliver null if the task returned
         * no data.
         */
        void onResult(List<DisturbInfoEntity> resultList);
    }

    /**
     * 请求开关及变更信息
     */
    public void post() {
        // No parameters are set on the task; the request carries only what the task builds itself.
        SuningNetTask task = new QueryAllSwitchMsgTask(context);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post task = " + task);
        task.execute();
    }

    /**
     * 异步请求任务返回结果监听器
     */
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @SuppressWarnings("unchecked")
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // A null result and a non-success result both report null rather than an empty list.
            if (result == null || !result.isSuccess()) {  //返回为空 或者服务请求异常
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                if (mListener != null) {
                    mListener.onResult(null);
                }
                return;
            }

            // Unchecked cast: the element type of the list is not verified here and would only
            // fail where an element is used.
            List<DisturbInfoEntity> subscriptionInfo = (List<DisturbInfoEntity>) ((CommonNetResult) result).getData();

            SuningLog.i(TAG, "_fun#onResult:result success , " + "SubscriptionListJsonBean " +
                    ((CommonNetResult) result).getData());
            if (mListener != null) {
                mListener.onResult(subscriptionInfo);
            }

        }

    };

}
