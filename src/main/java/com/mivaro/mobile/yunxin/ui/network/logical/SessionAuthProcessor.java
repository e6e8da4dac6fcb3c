package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.SessionInfoEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetErrorResult;
import com.mivaro.mobile.yunxin.ui.network.task.SessionAuthTask;

/**
 * Sends the session auth request (the SNYG sign-in to the chat) and reports the outcome to the
 * Handler as a Message: success uses what 458753 with the SessionInfoEntity, every failure 458754.
 */
public class SessionAuthProcessor {
    private static final String TAG = SessionAuthProcessor.class.getSimpleName();
    private Context context;
    private Handler handler;
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // A null result, a failed CommonNetErrorResult and any other failed result all send
            // 458754. Only the CommonNetErrorResult case carries an obj, so the receiver must
            // accept a null obj.
            if (result == null) {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(458754, null);
            } else {
                if (result.isSuccess()) {
                    // The cast assumes the task puts a SessionInfoEntity in the data on success. A
                    // null entity still goes out as 458753, but as an empty message.
                    SessionInfoEntity sessionInfoEntity = (SessionInfoEntity) result.getData();
                    SuningLog.i(TAG, "_fun#onResult:result success ,entity =  "+sessionInfoEntity);
                    notifyResult(458753, sessionInfoEntity);
                } else {
                    SuningLog.w(TAG, "_fun#onResult:result is failed");
                    if (result instanceof CommonNetErrorResult) {
                        CommonNetErrorResult errorResult = (CommonNetErrorResult) result;
                        SuningLog.w(TAG, "_fun#onResult:errorResult = "+errorResult);
                        notifyErrorResult(458754,errorResult);
                    } else {
                        notifyResult(458754, null);
                    }
                }
            }
        }
    };

    public SessionAuthProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Nothing is sent when the handler is null. A null error result falls back to an empty message
     * with the same what code.
     */
    private void notifyErrorResult(int msg, CommonNetErrorResult errorResult) {
        if (handler != null) {
            if (errorResult != null) {
                Message message = new Message();
                message.what = msg;
                message.obj = errorResult;
                handler.sendMessage(message);
            } else {
                handler.sendEmptyMessage(msg);
            }
        }
    }

    private void notifyResult(int msg,SessionInfoEntity sessionInfo) {
        if (handler != null) {
            if (sessionInfo != null) {
                Message message = new Message();
                message.what = msg;
                message.obj = sessionInfo;
                handler.sendMessage(message);
            } else {
                handler.sendEmptyMessage(msg);
            }
        }
    }

    /**
     * @param isStartFlag whether the chat service is starting (sent to the server)
     */
    public void get(boolean isStartFlag) {
        SessionAuthTask sessionAuthTask = new SessionAuthTask(context);
        sessionAuthTask.setParams(isStartFlag);
        sessionAuthTask.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#get:task = " + sessionAuthTask);
        sessionAuthTask.execute();
    }
}
