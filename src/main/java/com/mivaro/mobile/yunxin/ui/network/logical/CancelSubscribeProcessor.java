package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.task.CancelSubscribeTask;

/**
 * @说明: 取消消息订阅请求
 */
public class CancelSubscribeProcessor {
    private Context context;
    private Handler handler;
    private static final String TAG = "CancelSubscribeProcessor";

    public CancelSubscribeProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Always sends a fresh Message with only what set, never obj.
     */
    private void notifyResult(int i) {
        if (null != handler) {
            Message msg = new Message();
            msg.what = i;
            handler.sendMessage(msg);
        }
    }

    public void post(String messageID, String messageType) {
        CancelSubscribeTask cancelSubscribeTask = new CancelSubscribeTask(context);
        cancelSubscribeTask.setParams(messageID, messageType);
        SuningLog.i(TAG, "_fun#post:task = " + cancelSubscribeTask);
        cancelSubscribeTask.setOnResultListener(listener);
        cancelSubscribeTask.execute();
    }

    private SuningNetTask.OnResultListener listener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result == null || !result.isSuccess()) {
                // 589888 marks failure, including a null result.
                notifyResult(589888);
                return;
            }
            // 589881 marks success. The response body is not read.
            notifyResult(589881);
        }
    };

}
