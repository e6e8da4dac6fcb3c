package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.CustomLiveInfoEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.GetCustomLiveInfoTask;

/**
 * Looks up live info for an order and returns it through a single callback, where null means
 * failure.
 */
public class GetCustomLiveInfoProcessor {
    private static final String TAG = "GetCustomLiveInfoProcessor";
    private Context context;
    private OnCustomLiveResultListener listener;

    public interface OnCustomLiveResultListener{
        void onResult(CustomLiveInfoEntity customLiveInfoEntity);
    }

    public GetCustomLiveInfoProcessor(Context context, OnCustomLiveResultListener onCustomLiveResultListener) {
        this.context = context;
        this.listener = onCustomLiveResultListener;
    }

    /**
     * The listener and params are both set before execute.
     */
    public void get(String orderNumber){
        SuningNetTask getCustomLiveInfoTask = new GetCustomLiveInfoTask(context);
        getCustomLiveInfoTask.setOnResultListener(onResultListener);
        ((GetCustomLiveInfoTask)getCustomLiveInfoTask).setParams(orderNumber);
        SuningLog.i(TAG,"_fun#post:task = " + getCustomLiveInfoTask);
        getCustomLiveInfoTask.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult suningNetResult) {
            // Failure reports null to onResult. The listener is called without a null check, so
            // one must be supplied.
            if ((null == suningNetResult || !suningNetResult.isSuccess())) {
                SuningLog.w(TAG, "_fun#onResult:suningNetResult is null");
                listener.onResult(null);
            } else {
                if(suningNetResult.isSuccess()){
                    CommonNetResult<CustomLiveInfoEntity> commonResult = (CommonNetResult<CustomLiveInfoEntity>) suningNetResult;
                    CustomLiveInfoEntity customLiveInfoEntity = commonResult.getData();
                    SuningLog.i(TAG,"_fun#onResult:result success , orderList : " + customLiveInfoEntity);
                    // Success data may itself be null, which the listener cannot tell apart from a
                    // failure.
                    listener.onResult(customLiveInfoEntity);
                }
            }
        }
    };
}
