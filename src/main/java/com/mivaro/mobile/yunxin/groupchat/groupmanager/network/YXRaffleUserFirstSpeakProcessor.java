package com.mivaro.mobile.yunxin.groupchat.groupmanager.network;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

/**
 * 抽取首个发言用户 处理器
 */
public class YXRaffleUserFirstSpeakProcessor {

    private static final String TAG = "YXRaffleUserFirstSpeakProcessor";
    private OnYXYXRaffleUserFirstSpeakListener mListener;

    private Context context;

    public YXRaffleUserFirstSpeakProcessor(Context context) {
        this.context = context;
    }

    public void post(String sessionId, String groupId, String content, String partId,
                     String digitAccount, String searchOverInterval, String searchBeforeDay, String searchAfterDay){

        // Only groupId and content must be non-empty; sessionId and the other arguments are passed
        // to the task as given.
        if(TextUtils.isEmpty(groupId)  || TextUtils.isEmpty(content)){
            return;
        }

        // A new task is created for each call, so overlapping calls run independently and all
        // report to the same listener.
        YXRaffleUserFirstSpeakTask yxRaffleUserFirstSpeakTask = new YXRaffleUserFirstSpeakTask(context);
        yxRaffleUserFirstSpeakTask.setParams(sessionId, groupId, content, partId, digitAccount, searchOverInterval, searchBeforeDay, searchAfterDay);
        yxRaffleUserFirstSpeakTask.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:yxRaffleUserFirstSpeakTask = " + yxRaffleUserFirstSpeakTask);
        yxRaffleUserFirstSpeakTask.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // The listener is called only for a successful result, and always with true; failed or
            // null results never reach it.
            if(mListener!= null){
                if(result != null){
                    if(!result.isSuccess()){
                        CommonNetResult<Boolean> channelResult = (CommonNetResult<Boolean>) result;
                    }else{
                        CommonNetResult<Boolean> channelResult = (CommonNetResult<Boolean>) result;
                        SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + channelResult.isSuccess());
                        mListener.succeed(channelResult.isSuccess());
                    }
                }else{
                    SuningLog.w(TAG, "_fun#onResult:result is empty");
                }
            }
        }
    };

    /**
     * The listener is read when the result arrives, so setting it after post() still takes effect.
     */
    public void setListener(OnYXYXRaffleUserFirstSpeakListener listener){
        this.mListener = listener;
    }

    public interface OnYXYXRaffleUserFirstSpeakListener {
        void succeed(boolean isSuccess);
    }
}
