package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.SubscriptionListEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.SubscriptionListTask;

import java.util.List;

/**
 * Comments: 订阅列表处理器（查询）
 */
public class SubscriptionListProcessor {
    private static final String TAG = "SubscriptionListProcessor";
    private Context context;
    private SubscriptionListListener mListener;
    private String mCustomerNum;

    public SubscriptionListProcessor(Context context, SubscriptionListListener listener) {
        this.context = context;
        this.mListener = listener;
    }

    public void post(String customerNum, int pageNum, int pageSize) {
        // The task receives the raw customerNum argument, not this normalised copy.
        this.mCustomerNum = TextUtils.isEmpty(customerNum) ? "" : customerNum;
        SubscriptionListTask task = new SubscriptionListTask(context);
        task.setParams(customerNum, pageNum, pageSize);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post task = " + task);
        task.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {

            // A null result and a failed result both reach the listener as null, so the listener
            // cannot tell them apart and gets no error detail.
            if (result == null || !(result).isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                // If no listener is set, the outcome is only logged.
                if (mListener != null) {
                    mListener.onResult(null);
                }
                return;
            }
            CommonNetResult result1 = (CommonNetResult) result;
            SuningLog.i(TAG, "_fun#onResult:result success , SubscriptionListJsonBean " + result1.getData());
            if (mListener != null) {
                // The payload is assumed to be the list the task has already parsed. The cast is
                // unchecked.
                mListener.onResult((List<SubscriptionListEntity>) result1.getData());
            }
        }
    };

    public interface SubscriptionListListener {
        void onResult(List<SubscriptionListEntity>  subscriptionListBeans);
    }
}
