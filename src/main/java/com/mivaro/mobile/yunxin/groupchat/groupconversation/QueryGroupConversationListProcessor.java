package com.mivaro.mobile.yunxin.groupchat.groupconversation;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupConversationInfoEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

import java.util.List;

/**
 * Fetches the group conversation list. Results go to the Handler or to the listener, whichever the
 * constructor supplied.
 */
public class QueryGroupConversationListProcessor {
    private static final String TAG = "QueryGroupConversationListProcessor";

    private Context context;
    private Handler handler;
    private CallBackListener listener;

    public QueryGroupConversationListProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.listener = null;
    }

    public QueryGroupConversationListProcessor(Context context, CallBackListener listener) {
        this.context = context;
        this.listener = listener;
        this.handler = null;
    }

    /**
     * The Handler gets the list in obj, even when it is empty, and an empty message only for null.
     * The listener gets null for both null and empty lists.
     */
    private void notifyResult(int out_what, List<GroupConversationInfoEntity> list) {
        if (handler != null) {
            if (list != null) {
                Message outMessage = handler.obtainMessage();
                outMessage.what = out_what;
                outMessage.obj = list;
                handler.sendMessage(outMessage);
            } else {
                handler.sendEmptyMessage(out_what);
            }
        }
        if (listener != null) {
            if (list != null && list.size() > 0) {
                listener.onResult(list);
            } else {
                listener.onResult(null);
            }
        }
    }

    public void get(String sid, String appCode) {
        // Every call starts a new task; earlier calls are not cancelled.
        QueryGroupConversationListTask uploadChannelTask = new QueryGroupConversationListTask(context);
        uploadChannelTask.setParams(sid, appCode);
        uploadChannelTask.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#get task = " + uploadChannelTask);
        uploadChannelTask.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
            // A null result and an unsuccessful one are both treated as failure.
            if (suningNetResult != null && suningNetResult.isSuccess()) {
                /*成功*/
                CommonNetResult result = (CommonNetResult) suningNetResult;
                SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + result.getData());
                // The data must be a list of GroupConversationInfoEntity; this cast checks only
                // that it is a List.
                List<GroupConversationInfoEntity> entityList = (List<GroupConversationInfoEntity>) result.getData();
                // Success and failure send different what codes, so Handler code tells them apart
                // by what.
                notifyResult(589863, entityList);
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(589864, null);
            }
        }
    };

    public interface CallBackListener {
        void onResult(List<GroupConversationInfoEntity> list);
    }
}
