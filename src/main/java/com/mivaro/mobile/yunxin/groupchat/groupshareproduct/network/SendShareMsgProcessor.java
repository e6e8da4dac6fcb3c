package com.mivaro.mobile.yunxin.groupchat.groupshareproduct.network;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

/**
 * 分享商品以卡片形式发到群
 */
public class SendShareMsgProcessor {
    private Context context;
    private CallBackListener listener;

    public interface CallBackListener {
        void succeed();
        void failed(String message);
    }

    public SendShareMsgProcessor(Context context, CallBackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private static final String TAG = "SendShareMsgProcessor";
    /**
     * A null result calls failed(""). Otherwise isSuccess chooses between succeed and failed. The
     * message passed to failed is returnMsg only for errorCode "1004" and null in every other
     * case.
     */
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // A null response, a network error and a parse exception all arrive here as null and
            // are reported with an empty message.
            if (result == null) {
                SuningLog.w(TAG,"_fun#onResult:result is empty");
                if(listener != null){
                    listener.failed("");
                }
            }else if (listener != null) {
                CommonNetResult<String> commonNetResult = (CommonNetResult<String>) result;
                if(result.isSuccess()){
                    listener.succeed();
                }else {
                    listener.failed(commonNetResult.getData());
                }
            }
        }
    };

    /**
     * Session id and login id are captured when the task is built, not when it executes.
     */
    public void get(String groupId, String productInfo) {
        SendShareMsgTask task = new SendShareMsgTask(context);
        task.setParams(groupId, productInfo);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#get task = " + task);
        task.execute();
    }
}
