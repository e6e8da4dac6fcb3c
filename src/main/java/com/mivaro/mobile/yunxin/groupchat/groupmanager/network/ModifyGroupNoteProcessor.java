package com.mivaro.mobile.yunxin.groupchat.groupmanager.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * ModifyGroupNoteProcessor
 * Function: 修改群公告接口模版
 */
public class ModifyGroupNoteProcessor {
    private static final String TAG = "ModifyGroupNoteProcessor";
    private Context context;
    private CallBackListener listener;
    private Handler handler;

    /**
     * Reports only success or failure. No server message is passed on.
     */
    public interface CallBackListener {
        void onResult(boolean result);
    }

    /**
     * Use one constructor or the other: a processor notifies either a Handler or a listener, and
     * the other field is null.
     */
    public ModifyGroupNoteProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.listener = null;
    }

    public ModifyGroupNoteProcessor(Context context, CallBackListener callBackListener) {
        this.context = context;
        this.listener = callBackListener;
        this.handler = null;
    }

    /**
     * Success only when the result is non-null and successful. The task returns null on every
     * failure path.
     */
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
            if (suningNetResult != null && suningNetResult.isSuccess()) {
                notifyResult(589876, true);
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(589877, false);
            }
        }
    };

    /**
     * On success the message carries Boolean true in obj. On failure only `what` is sent and obj
     * stays null, so handlers must branch on `what`.
     */
    private void notifyResult(int what, boolean isSuccess) {
        if (handler != null) {
            if (isSuccess) {
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = isSuccess;
                handler.sendMessage(message);
            } else {
                handler.sendEmptyMessage(what);
            }
        }

        if (listener != null) {
            listener.onResult(isSuccess);
        }
    }

    /**
     * Each call creates and runs a new task. Nothing stops duplicate requests that overlap.
     */
    public void get(String sessionId, String groupId, String groupNote) {
        ModifyGroupNoteTask modifyGroupNoteTask = new ModifyGroupNoteTask(context);
        modifyGroupNoteTask.setParams(sessionId, groupId, groupNote);
        modifyGroupNoteTask.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#get task = " + modifyGroupNoteTask);
        modifyGroupNoteTask.execute();
    }
}
