package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.task.PushSwitchTask;

/**
 * 中间页点击确认接口processor
 */
public class PushSwitchProcessor {

    /**
     * Reports only success or failure to the handler as empty messages. The response data is never
     * read.
     */
    private static final String TAG = "PushSwitchProcessor";
    private Context context;
    private Handler handler;

    public PushSwitchProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 通知异步任务结果给handler
     *
     * @param what 返回码
     */
    private void notifyResult(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    /**
     * 中间页点击确认接口
     */
    public void post(String leavesIds, String custNum) {
        SuningNetTask task = new PushSwitchTask(context);
        ((PushSwitchTask) task).setParams(leavesIds, custNum);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.setOnResultListener(listener);
        task.execute();
    }

    /**
     * 异步请求任务返回结果监听器
     */
    private SuningNetTask.OnResultListener listener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // A null result and a non-success result both send the same failure code.
            if (result == null || !result.isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(589840);
                return;
            }
            // Success is sent with no payload, so handlers cannot get response data from this
            // processor.
            notifyResult(589833);
        }
    };
}
