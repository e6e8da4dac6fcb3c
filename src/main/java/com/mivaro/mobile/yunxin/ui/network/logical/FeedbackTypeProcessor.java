package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.feedback.FeedbackTypeListEntity;
import com.mivaro.mobile.yunxin.ui.network.task.FeedbackTypeListTask;

import org.json.JSONObject;

/**
 * 反馈类型接口
 */
public class FeedbackTypeProcessor {
    private static final String TAG = "NewCheckChattingProcessor";
    private Context context;
    private Handler handler;
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {

            // Every outcome uses what 458864. obj is a FeedbackTypeListEntity only on success with
            // data; otherwise the message is empty.
            if (result == null || !result.isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(458864, null);
            } else {
                // The cast assumes the task delivers a FeedbackTypeListEntity as data.
                FeedbackTypeListEntity netResult = (FeedbackTypeListEntity) result.getData();
                SuningLog.i(TAG, "_fun#onResult:result success , ChannelBizInfo" + netResult);
                if (netResult == null) {
                    notifyResult(458864, null);
                    return;
                }
                notifyResult(458864, netResult);

            }
        }
    };

    public FeedbackTypeProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    private void notifyResult(int errorCode, FeedbackTypeListEntity mChannelInfo) {
        if (handler != null) {
            if (mChannelInfo!=null){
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
     * Takes no parameters. Each call starts a new task that reports to the same handler.
     */
    public void request() {
        SuningNetTask<JSONObject> channelTypeTask = new FeedbackTypeListTask(context);
        channelTypeTask.setOnResultListener(onResultListener);
        channelTypeTask.execute();
    }
}
