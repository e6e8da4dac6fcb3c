package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.feedback.FeedbackListEntity;
import com.mivaro.mobile.yunxin.ui.network.task.FeedbackListTask;

/**
 * 消息反馈列表
 */
public class FeedbackListProcessor {
    /**
     * This literal is also used by FeedbackSubmitProcessor and FeedbackTypeProcessor, so their log
     * lines share one tag.
     */
    private static final String TAG = "NewCheckChattingProcessor";
    private Context context;
    private Handler handler;
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {

            // Every outcome uses what 458866. The receiver tells success from failure only by
            // whether obj is a FeedbackListEntity.
            if (result == null || !result.isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(458866, null);
            } else {
                // The cast assumes the task delivers a FeedbackListEntity as data.
                FeedbackListEntity netResult = (FeedbackListEntity) result.getData();
                SuningLog.i(TAG, "_fun#onResult:result success , ChannelBizInfo" + netResult);
                if (netResult == null) {
                    notifyResult(458866, null);
                    return;
                }
                notifyResult(458866, netResult);

            }
        }
    };

    public FeedbackListProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    private void notifyResult(int errorCode, FeedbackListEntity mChannelInfo) {
        if (handler != null) {
            if (mChannelInfo != null) {
                Message message = handler.obtainMessage();
                message.what = errorCode;
                message.obj = mChannelInfo;
                handler.sendMessage(message);
            } else {
                handler.sendEmptyMessage(errorCode);
            }
        }
    }

    /**
     * Each call starts a new task that shares the one listener. userId and page are passed as
     * given.
     */
    public void request(String userId, int page) {
        FeedbackListTask channelTypeTask = new FeedbackListTask(context);
        channelTypeTask.setParams(userId, page);
        channelTypeTask.setOnResultListener(onResultListener);
        channelTypeTask.execute();
    }
}
