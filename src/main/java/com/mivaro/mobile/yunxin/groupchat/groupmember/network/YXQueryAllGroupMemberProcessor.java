package com.mivaro.mobile.yunxin.groupchat.groupmember.network;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupManagerInfoEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;

import text.CommonUtils2;

/**
 * Sends one group-member query per post() and forwards the parsed outcome to the listener set
 * through setListener. Results that arrive while no listener is set are dropped.
 */
public class YXQueryAllGroupMemberProcessor {
    private static final String TAG = "YXQueryAllGroupMemberProcessor";
    private OnXYQueryAllGroupMemberListener mListener;
    private Context context;

    public YXQueryAllGroupMemberProcessor(Context mContext) {
        this.context = mContext;
    }

    public void post(String groupId, String version) {
        // An empty groupId sends nothing, and the listener is never called for that post.
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        YXQueryAllGroupMemberTask yxQueryGroupInfoTask = new YXQueryAllGroupMemberTask(context);
        // The session id is read when post() runs, so each request carries the session current at
        // that moment.
        yxQueryGroupInfoTask.setParams(ConnectionManager.getInstance().getSessionId(), groupId, version);
        yxQueryGroupInfoTask.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:yxQueryGroupInfoTask = " + yxQueryGroupInfoTask);
        yxQueryGroupInfoTask.execute();
    }

    public interface OnXYQueryAllGroupMemberListener {
        void failed(String s);

        void succeed(GroupManagerInfoEntity response);
    }

    public void setListener(OnXYQueryAllGroupMemberListener listener) {
        mListener = listener;
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (null != mListener) {
                if (null != result) {
                    // On failure the data is the server's returnMsg string; on success it is a
                    // GroupManagerInfoEntity.
                    CommonNetResult netResult = (CommonNetResult) result;
                    if (!result.isSuccess()) {
                        mListener.failed((String) netResult.getData());
                    } else {
                        SuningLog.i(TAG, CommonUtils2.newBuilderString("_fun#onResult:result success , channelInfo ").append(netResult.getData()).toString());
                        mListener.succeed((GroupManagerInfoEntity) netResult.getData());
                    }

                } else {
                    SuningLog.w(TAG, "_fun#onResult:result is empty");
                    // A null result reaches the listener as failed(null), so failed() must accept
                    // a null message.
                    mListener.failed(null);
                }
            }
        }
    };
}
