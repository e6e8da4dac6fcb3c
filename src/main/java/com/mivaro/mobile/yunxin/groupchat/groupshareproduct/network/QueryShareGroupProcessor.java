package com.mivaro.mobile.yunxin.groupchat.groupshareproduct.network;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

/**
 * 查找用户可分享商品的群
 */
public class QueryShareGroupProcessor {
    private Context context;
    private CallBackListener listener;

    public interface CallBackListener {
        void onResult(UserShareGroupEntity entity);
    }

    public QueryShareGroupProcessor(Context context, CallBackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private static final String TAG = "ModifyGroupNoteProcessor";
    /**
     * A null or unsuccessful result reaches the listener as a null entity, so callers must treat
     * null as "no groups could be loaded".
     */
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if(result != null && result.isSuccess()){
                // This cast depends on QueryShareGroupTask building its successful result as a
                // CommonNetResult that carries the parsed entity.
                CommonNetResult<UserShareGroupEntity> commonNetResult = (CommonNetResult<UserShareGroupEntity>) result;
                UserShareGroupEntity userShareGroupEntity = commonNetResult.getData();
                SuningLog.i(TAG,"_fun#onResult:result success , entity " + userShareGroupEntity);
                notifyResult(userShareGroupEntity);
            }else {
                SuningLog.w(TAG,"_fun#onResult:result is empty");
                notifyResult(null);
            }
        }
    };

    /**
     * With no listener, the result is dropped.
     */
    private void notifyResult(UserShareGroupEntity entity) {
        if(listener != null){
            listener.onResult(entity);
        }
    }

    /**
     * 查找可分享商品的群
     * @param sessionId
     * @param userId
     */
    public void get(String sessionId, String userId) {
        // Each call builds a new task, so parameters never carry over between requests.
        QueryShareGroupTask task = new QueryShareGroupTask(context);
        task.setParams(sessionId, userId);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#get task = " + task);
        task.execute();
    }
}
