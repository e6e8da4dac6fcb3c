package com.mivaro.mobile.yunxin.groupchat.groupconversation;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;

import java.util.List;

/**
 * Runs one group member query and reports the outcome either as a Handler message or through
 * CallBackListener. Each constructor sets exactly one of the two and leaves the other null.
 */
public class QueryGroupMemberInfoProcessor {
    private Handler handler;
    private Context context;
    private CallBackListener listener;
    private static final String TAG = "QueryGroupMemberInfoProcessor";
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result == null || !result.isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                // message "what" for a failed group member query
                notifyResult(589875, null);
                return;
            }

            // This cast works because onNetResponse in the task builds a successful result only as
            // a CommonNetResult.
            CommonNetResult<List<GroupMemberEntity>> commonNetResult = (CommonNetResult) result;
            SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + commonNetResult.getData());
            List<GroupMemberEntity> memberEntityList = commonNetResult.getData();
            // message "what" for a successful group member query
            notifyResult(589874, memberEntityList);
        }
    };

    public QueryGroupMemberInfoProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        listener = null;
    }

    public QueryGroupMemberInfoProcessor(Context context, CallBackListener listener) {
        this.context = context;
        this.listener = listener;
        handler = null;
    }

    /**
     * On the Handler path, a null list sends a bare "what" with no obj, while a non-null list,
     * even an empty one, goes in msg.obj. On the listener path, an empty list becomes null, so
     * listeners only ever see null or a non-empty list.
     */
    private void notifyResult(int what, List<GroupMemberEntity> data) {

        if (handler != null) {
            if (data != null) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.obj = data;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(what);
            }
        }

        if (listener != null) {
            if (data != null && data.size() > 0) {
                listener.onResult(data);
            } else {
                listener.onResult(null);
            }
        }
    }

    /**
     * The session id is read from ConnectionManager at call time, and every call builds and runs a
     * new task.
     */
    public void get(String groupId, String groupMemberId) {
        QueryGroupMemberInfoTask getGroupMemberInfoTask = new QueryGroupMemberInfoTask(context);
        getGroupMemberInfoTask.setParams(ConnectionManager.getInstance().getSessionId(), groupId, groupMemberId);
        getGroupMemberInfoTask.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#get task = " + getGroupMemberInfoTask);
        getGroupMemberInfoTask.execute();
    }

    public interface CallBackListener {
        void onResult(List<GroupMemberEntity> groupMemberEntityList);
    }
}
