package com.mivaro.mobile.yunxin.groupchat.groupmember.network;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

/**
 * 禁言群用户接口
 */

public class YXForbiddenTalkUserProcessor {
    private static final String TAG = "YXForbiddenTalkUserProcessor";
    private Context context;
    private OnYXForbiddenTalkUserListener mListener;

    public interface OnYXForbiddenTalkUserListener{
        void failed(String msg);
        void succeed(boolean isSuccess);
    }

    public YXForbiddenTalkUserProcessor(Context context) {
        this.context = context;
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult result) {
            // With no listener set, the response is discarded.
            if (mListener != null) {
                if (result != null) {
                    CommonNetResult forbiddenTalkUserResult = (CommonNetResult) result;
                    // On success, succeed receives the task's flag, which is always true here.
                    if (result.isSuccess()) {
                        SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + forbiddenTalkUserResult.isSuccess());
                        mListener.succeed(forbiddenTalkUserResult.isSuccess());
                    } else {
                        // The failure data is the server's returnMsg. It may be "" when the field
                        // is absent.
                        mListener.failed((String) forbiddenTalkUserResult.getData());
                    }
                } else {
                    SuningLog.w(TAG, "_fun#onResult:result is empty");
                    // A null result covers both network errors and unparsable responses. Either
                    // way the listener gets failed(null).
                    mListener.failed(null);
                }
            }
        }
    };

    /**
     * 禁言群成员
     */
    public void post(String sessionId, String groupId, String groupMemberId, String isForbiddenTalk,String appCode) {

        // Any empty argument makes the call return silently. Neither failed nor succeed is
        // invoked.
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(groupId) || TextUtils.isEmpty(groupMemberId) || TextUtils.isEmpty(isForbiddenTalk)||TextUtils.isEmpty(appCode)) {
            return;
        }
        YXForbiddenTalkUserTask yxQueryGroupInfoTask = new YXForbiddenTalkUserTask(context);
        yxQueryGroupInfoTask.setParams(sessionId, groupId, groupMemberId, isForbiddenTalk,appCode);
        yxQueryGroupInfoTask.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:yxQueryGroupInfoTask = " + yxQueryGroupInfoTask);
        yxQueryGroupInfoTask.execute();
    }

    public void setListener(OnYXForbiddenTalkUserListener listener) {
        this.mListener = listener;
    }
}
