package com.mivaro.mobile.yunxin.groupchat.groupmanager.network;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

/**
 * YXForbiddenTalkGroupProcessor
 * Function: 群聊全员禁言，保存服务器群全员禁言信息接口
 */
public class YXForbiddenTalkGroupProcessor {
    private static final String TAG = "YXForbiddenTalkGroupProcessor";
    private Context context;
    private OnYXForbiddenTalkGroupListener mListener;

    public interface OnYXForbiddenTalkGroupListener {
        void succeed(boolean isSuccess);
        void failed(String message);
    }

    public YXForbiddenTalkGroupProcessor(Context context) {
        this.context = context;
    }

    /**
     * All three values must be non-empty. Otherwise nothing is sent, nothing is logged and the
     * listener is not called.
     */
    public void post(String sessionId, String groupId, String groupSpeakStatus) {
        if (!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(groupSpeakStatus)) {
            YXForbiddenTalkGroupTask yxForbiddenTalkGroupTask = new YXForbiddenTalkGroupTask(context);
            yxForbiddenTalkGroupTask.setParams(sessionId, groupId, groupSpeakStatus);
            yxForbiddenTalkGroupTask.setOnResultListener(onResultListener);
            SuningLog.i(TAG, "_fun#post:yxQueryGroupInfoTask = " + yxForbiddenTalkGroupTask);
            yxForbiddenTalkGroupTask.execute();
        }
    }

    /**
     * mListener is read when the response arrives, so a listener set after post() still receives
     * it. The cast assumes the task returns a CommonNetResult or null.
     */
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
            if (mListener != null) {
                if (suningNetResult != null) {
                    CommonNetResult result = (CommonNetResult)suningNetResult;
                    if (!suningNetResult.isSuccess()) {
                        // Passes the failed result's data as the message. It is null if the task
                        // put none there.
                        mListener.failed((String)result.getData());
                    } else {
                        SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + result.isSuccess());
                        // Always true here, because failure was handled in the branch above.
                        mListener.succeed(result.isSuccess());
                    }
                    return;
                } else {
                    SuningLog.w(TAG, "_fun#onResult:result is empty");
                }
                // Reached only when the task returned null.
                mListener.failed(null);
            }
        }
    };

    public void setListener(OnYXForbiddenTalkGroupListener listener) {
        this.mListener = listener;
    }

}
