package com.mivaro.mobile.yunxin.groupchat.groupmanager.network;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

import text.CommonUtils2;

/**
 * Wraps YXModifyGroupDisturbTask and maps its CommonNetResult to the succeed and failed callbacks.
 */
public class YXModifyGroupDisturbProcessor{
    private final static String TAG = "YXModifyGroupDisturbProcessor";
    private Context context;
    private OnXYModifyGroupDisturbListener mListener;

    public YXModifyGroupDisturbProcessor( Context context) {
        this.context = context;
    }

    public void post(String sessionId, String groupId, String disturb){
        // If any argument is null or empty, nothing is sent and no callback fires.
        if(!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(disturb)){
            // A new task is created per call, so successive posts never share parameters.
            YXModifyGroupDisturbTask yxQueryGroupInfoTask = new YXModifyGroupDisturbTask(context);
            yxQueryGroupInfoTask.setParams(sessionId,groupId,disturb);
            yxQueryGroupInfoTask.setOnResultListener(onResultListener);
            SuningLog.i(TAG,"_fun#post:yxQueryGroupInfoTask = "+yxQueryGroupInfoTask);
            yxQueryGroupInfoTask.execute();
        }
    }
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // With no listener set, the result is dropped.
            if (mListener != null) {
                if (result != null) {
                    // The cast relies on the task returning only CommonNetResult or null.
                    CommonNetResult channelInfo = ((CommonNetResult) result);
                    if(!result.isSuccess()){
                        // The data here is the server's returnMsg, which may be "".
                        mListener.failed((String) channelInfo.getData());
                    }else{
                        SuningLog.i(TAG,CommonUtils2.newBuilderString("_fun#onResult:result success , channelInfo ")
                                .append(channelInfo.isSuccess()).toString());
                        // channelInfo is the same object as result, so on this branch this passes
                        // true.
                        mListener.succeed(channelInfo.isSuccess());
                    }
                } else {
                    SuningLog.w(TAG,"_fun#onResult:result is empty");
                    // A null result stands for a network error, a null response and a parse
                    // failure alike.
                    mListener.failed(null);
                }
            }

        }
    };
    public interface OnXYModifyGroupDisturbListener{
        void succeed(boolean isSucceed);
        void failed(String reason);
    }
    public void setListener(OnXYModifyGroupDisturbListener listener) {
        this.mListener = listener;
    }
}
