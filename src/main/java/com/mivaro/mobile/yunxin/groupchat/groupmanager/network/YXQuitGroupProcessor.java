package com.mivaro.mobile.yunxin.groupchat.groupmanager.network;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

/**
 * 退群处理器
 */
public class YXQuitGroupProcessor {

    private static final String TAG = "YXQuitGroupProcessor";
    private OnYXQuitGroupListener mListener;

    private Context context;

    public YXQuitGroupProcessor(Context context) {
        this.context = context;
    }


    public void post(String sessionId, String groupId){
        // An empty sessionId or groupId returns without running the task or calling the listener.
        if(TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(groupId)){
            return;
        }

        YXQuitGroupTask yxQuitGroupTask = new YXQuitGroupTask(context);
        yxQuitGroupTask.setParams(sessionId, groupId);
        yxQuitGroupTask.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:yxQueryGroupInfoTask = " + yxQuitGroupTask);
        yxQuitGroupTask.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if(mListener!= null){
                if(result != null){
                    // A failed result from YXQuitGroupTask carries the server's returnMsg as its
                    // data, which is passed on as the error text.
                    if(!result.isSuccess()){
                        CommonNetResult channelResult = (CommonNetResult) result;
                        mListener.failed((String) channelResult.getData());
                    }else{
                        // This branch runs only when isSuccess() is true, so succeed always
                        // receives true.
                        CommonNetResult<Boolean> channelResult = (CommonNetResult<Boolean>) result;
                        SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + channelResult.isSuccess());
                        mListener.succeed(channelResult.isSuccess());
                    }
                }else{
                    // Null covers a null response, a parse error and a network error; all of these
                    // reach failed(null).
                    SuningLog.w(TAG, "_fun#onResult:result is empty");
                    mListener.failed(null);
                }
            }
        }
    };

    public void setListener(OnYXQuitGroupListener listener){
        this.mListener = listener;
    }

    public interface OnYXQuitGroupListener {
        void succeed(boolean isSuccess);

        void failed(String errorCode);
    }
}
