package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.SessionInfoEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetErrorResult;
import com.mivaro.mobile.yunxin.ui.network.task.CustomerIdentityRefreshTask;

public class CustomerIdentityRefreshProcessor {
    private static final String TAG = CustomerIdentityRefreshProcessor.class.getSimpleName();
    private Context context;
    private OnCustomerIdentityRefreshListener listener;
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // A null result and a failed result of any type all report code 39321. The error
            // details are only logged, so the listener cannot tell these failures apart.
            if (result == null) {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                if (listener != null) {
                    listener.onFailed(39321);
                }
            } else {
                if (result.isSuccess()) {
                    // The entity is passed to onSuccess without a null check.
                    SessionInfoEntity sessionInfoEntity = (SessionInfoEntity) result.getData();
                    SuningLog.i(TAG, "_fun#onResult:result success ,entity =  "+sessionInfoEntity);
                    if (listener != null) {
                        listener.onSuccess(sessionInfoEntity);
                    }
                } else {
                    SuningLog.w(TAG, "_fun#onResult:result is failed");
                    if (result instanceof CommonNetErrorResult) {
                        CommonNetErrorResult errorResult = (CommonNetErrorResult) result;
                        SuningLog.w(TAG, "_fun#onResult:errorResult = "+errorResult);
                        if (listener != null) {
                            listener.onFailed(39321);
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailed(39321);
                        }
                    }
                }
            }
        }
    };


    /**
     * The listener may be null, in which case every outcome is dropped after logging.
     */
    public CustomerIdentityRefreshProcessor(Context context, OnCustomerIdentityRefreshListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Each call builds a new task that shares the one listener. user_no and refreshTime are passed
     * through unchecked.
     */
    public void post(String user_no, String refreshTime) {
        CustomerIdentityRefreshTask customerIdentityTask = new CustomerIdentityRefreshTask(context);
        customerIdentityTask.setParams(user_no, refreshTime);
        customerIdentityTask.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:task = " + customerIdentityTask);
        customerIdentityTask.execute();
    }

    /**
     * Callback for post. This class only ever calls onFailed with 39321.
     */
    public interface OnCustomerIdentityRefreshListener {

        void onSuccess(SessionInfoEntity sessionInfoEntity);

        void onFailed(int code);

    }
}
