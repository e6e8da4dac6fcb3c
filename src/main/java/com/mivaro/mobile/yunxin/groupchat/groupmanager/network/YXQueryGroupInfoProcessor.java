package com.mivaro.mobile.yunxin.groupchat.groupmanager.network;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupManagerInfoEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

/**
 * 查询群资料处理器
 */
public class YXQueryGroupInfoProcessor {

    private static final String TAG = "XYQueryGroupInfoProcessor";
    private OnXYQueryGroupInfoListener mListener;

    private Context context;

    public YXQueryGroupInfoProcessor(Context context) {
        this.context = context;
    }

    public void post(String sessionId, String groupId){

        // An empty sessionId or groupId drops the call silently, and no listener callback fires.
        if(TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(groupId)){
            return;
        }

        YXQueryGroupInfoTask yxQueryGroupInfoTask = new YXQueryGroupInfoTask(context);
        yxQueryGroupInfoTask.setParams(sessionId, groupId);
        yxQueryGroupInfoTask.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:yxQueryGroupInfoTask = " + yxQueryGroupInfoTask);
        yxQueryGroupInfoTask.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // With no listener set, the result is discarded.
            if(mListener!= null){
                // The task returns null for a non-"Y" code, a parse error, a null response and a
                // network error, so all of these reach failed(null).
                if(result != null){
                    CommonNetResult channelResult = (CommonNetResult) result;
                    if(!result.isSuccess()){
                        mListener.failed((String) channelResult.getData());
                    }else{
                        SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + channelResult.getData());
                        // On success the data is the GroupManagerInfoEntity built by
                        // YXQueryGroupInfoTask.
                        mListener.succeed((GroupManagerInfoEntity) channelResult.getData());
                    }
                }else{
                    SuningLog.w(TAG, "_fun#onResult:result is empty");
                    mListener.failed(null);
                }
            }
        }
    };

    /**
     * The listener is read when the result arrives, so setting it after post() still takes effect.
     */
    public void setListener(OnXYQueryGroupInfoListener listener){
        this.mListener = listener;
    }

    public interface OnXYQueryGroupInfoListener{
        void succeed(GroupManagerInfoEntity groupManagerInfoEntity);
        void failed(String errorCode);
    }
}
