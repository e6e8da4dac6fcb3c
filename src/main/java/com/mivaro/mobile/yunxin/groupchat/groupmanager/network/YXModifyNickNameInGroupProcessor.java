package com.mivaro.mobile.yunxin.groupchat.groupmanager.network;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

import text.CommonUtils2;

/**
 * Wraps YXModifyNickNameInGroupTask and maps its CommonNetResult to succeed and failed callbacks,
 * as the disturb processor does.
 */
public class YXModifyNickNameInGroupProcessor{
    /**
     * Log lines from this class appear under this tag, not under the class's own name.
     */
    private final static String TAG = "YXQueryAllGroupMemberProcessor";
    private Context context;
    private OnXYModifyNickNameInGroupListener mListener;

    public YXModifyNickNameInGroupProcessor( Context context) {
        this.context = context;
    }

    public void post(String sessionId, String groupId, String nickname){
        // Null or empty input sends nothing. Only a log line is written, and the listener is never
        // called.
        if(!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(nickname)){
            // A new task per call keeps each request's parameters separate.
            YXModifyNickNameInGroupTask yxQueryGroupInfoTask = new YXModifyNickNameInGroupTask(context);
            yxQueryGroupInfoTask.setParams(sessionId,groupId,nickname);
            yxQueryGroupInfoTask.setOnResultListener(onResultListener);
            SuningLog.i(TAG,"_fun#post:yxQueryGroupInfoTask = "+yxQueryGroupInfoTask);
            yxQueryGroupInfoTask.execute();
        } else {
            CommonUtils2.logInfoConcat(CommonUtils2.buildQuint("_fun#post:sessionId = " ,sessionId
                            ,"groupId=" ,groupId
                            ,"nickname=" ).toString(),nickname,
                    TAG);
        }
    }
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // The result is dropped when no listener is set.
            if (mListener != null) {
                if (result != null) {
                    // The cast assumes the task yields only CommonNetResult or null.
                    CommonNetResult channelInfo = ((CommonNetResult) result);
                    if(!result.isSuccess()){
                        mListener.failed((String) channelInfo.getData());
                    }else{
                        SuningLog.i(TAG,CommonUtils2.newBuilderString("_fun#onResult:result success , channelInfo ")
                                .append(channelInfo.isSuccess()).toString());
                        // channelInfo is result itself, so this branch always passes true.
                        mListener.succeed(channelInfo.isSuccess());
                    }
                } else {
                    SuningLog.w(TAG,"_fun#onResult:result is empty");
                    // null is passed on network error, null response and parse failure alike.
                    mListener.failed(null);
                }
            }

        }
    };
    public interface OnXYModifyNickNameInGroupListener{
        void succeed(boolean isSucceed);
        void failed(String reason);
    }
    public void setListener(OnXYModifyNickNameInGroupListener listener) {
        this.mListener = listener;
    }
}
