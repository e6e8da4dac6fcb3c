package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.BrandFollowTask;

/**
 * Sends a brand follow request and reports through a callback instead of a handler.
 */
public class BrandFollowProcessor {
    private static final String TAG = "BrandFollowProcessor";
    private Context context;
    /**
     * onResult receives null on failure, so implementations must handle null.
     */
    public interface BrandFollowCallback
    {
        public void onResult(String result);
    }
    private BrandFollowCallback callback;

    public BrandFollowProcessor(Context context,BrandFollowCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void post(String customerId, String departId, String cmCustNum, String sid) {
        BrandFollowTask task = new BrandFollowTask(context);

        task.setParams(customerId, departId, cmCustNum, sid);
        task.setOnResultListener(onResultListener);

        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result == null || !result.isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                if(callback != null)
                {
                    // Both a null result and a non-success result give null to the callback. A
                    // null callback is skipped.
                    callback.onResult(null);
                }
            } else {
                CommonNetResult netResult = (CommonNetResult) result;
                SuningLog.i(TAG, "_fun#onResult:result success , QueryTemplateProcessor " + netResult.getData());
                // Successful data must be a String. A success with null data also reaches the
                // callback as null.
                String resultInfo = (String)netResult.getData();
                if(callback!=null)
                {
                    callback.onResult(resultInfo);
                }
            }
        }
    };
}
