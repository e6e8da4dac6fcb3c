package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.EvaluationEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.EvaluationTask;

public class EvaluationProcessor {
    private static final String TAG = EvaluationProcessor.class.getSimpleName();
    private Context context;
    private Handler handler;
    /**
     * Holds the entity from the latest post, and every reply attaches it. If post is called again
     * before a reply arrives, both replies carry the newer entity.
     */
    private EvaluationEntity entity;
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // A null or failed result sends 458772, still with the entity.
            if (result == null || !result.isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(458772,entity);
            } else {

                CommonNetResult netResult = (CommonNetResult) result;
                SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + netResult.getData());

                // Only data equal to "1" counts as success (458771); anything else, including
                // null, gives 458772. The cast assumes the data is a String or null.
                if("1".equals((String)netResult.getData())){
                    notifyResult(458771,entity);
                }else {
                    notifyResult(458772,entity);
                }
            }
        }
    };

    public EvaluationProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Always sends a full Message when a handler is set, even if the entity is null.
     */
    public void notifyResult(int errorCode, EvaluationEntity mChannelInfo) {
        if (handler != null) {
            Message message = new Message();
            message.what = errorCode;
            message.obj = mChannelInfo;
            handler.sendMessage(message);
        }
    }

    public void post(EvaluationEntity entity) {
        // A null entity returns with no request and no message.
        if(entity==null) return;
        this.entity = entity;
        EvaluationTask evaluationTask = new EvaluationTask(context);
        evaluationTask.setParams(entity);
        evaluationTask.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:task = " + evaluationTask);
        evaluationTask.execute();
    }
}
