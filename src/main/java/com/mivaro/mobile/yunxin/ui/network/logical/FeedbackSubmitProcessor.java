package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.bean.feedback.BaseNetEntity;
import com.mivaro.mobile.yunxin.ui.network.task.FeedbackSubmitTask;
import com.mivaro.mobile.yunxin.ui.utils.ToastUtils;

/**
 * 消息反馈
 */
public class FeedbackSubmitProcessor {
    private static final String TAG = "NewCheckChattingProcessor";
    private Context context;
    private Handler handler;
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {


            // Every outcome uses what 458865 with a Boolean obj. It is true only when the result
            // succeeded and its data is non-null.
            if (result == null) {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(458865, false);
            } else {
                // The cast assumes the data is a BaseNetEntity or null.
                BaseNetEntity netResult = (BaseNetEntity) result.getData();
                SuningLog.i(TAG, "_fun#onResult:result success , ChannelBizInfo" + netResult);
                // A result with null data shows no toast and reports false, even when it
                // succeeded.
                if (netResult != null) {
                    if(result.isSuccess()){
                        ToastUtils.showToast(context,R.string.feedback_reply_success);
                        notifyResult(458865, true);
                        return;
                    }else {
                        // A failure shows the server's getResMsg text before reporting false.
                        ToastUtils.showToast(context,netResult.getResMsg());
                    }
                }
                notifyResult(458865, false);
            }
        }
    };

    public FeedbackSubmitProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    private void notifyResult(int errorCode, boolean success) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = errorCode;
            // The boolean is autoboxed, so the receiver reads obj as a Boolean.
            message.obj = success;
            handler.sendMessage(message);
        }
    }

    /**
     * Arguments go to the task in this order; grade is the only int.
     */
    public void request(String mId, String userId, String custName, String mobile, String comment, String channel, String type, String sessionId, int grade, String content) {
        FeedbackSubmitTask channelTypeTask = new FeedbackSubmitTask(context);
        channelTypeTask.setParams(mId,userId,custName,mobile,comment,channel,type,sessionId,grade,content);
        channelTypeTask.setOnResultListener(onResultListener);
        channelTypeTask.execute();
    }
}
