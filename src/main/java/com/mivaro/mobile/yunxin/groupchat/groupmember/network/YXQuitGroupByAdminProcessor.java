package com.mivaro.mobile.yunxin.groupchat.groupmember.network;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

import text.CommonUtils2;

/**
 * Asks the server to remove a member from a group on an admin's behalf and reports the outcome to
 * the listener from setListener.
 */
public class YXQuitGroupByAdminProcessor {
    private static final String TAG = "YXQuitGroupProcessor";
    private OnYXQuitGroupByAdminListener mListener;
    private Context context;

    public YXQuitGroupByAdminProcessor(Context mContext) {
        this.context = mContext;
    }

    public void post(String sessionId, String groupId, String groupMemberId) {
        // All three ids are required. If any is empty, no request is sent and the listener is
        // never called.
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(groupId) || TextUtils.isEmpty(groupMemberId)) {
            return;
        }
        YXQuitGroupByAdminTask yxQuitGroupTask = new YXQuitGroupByAdminTask(context);
        yxQuitGroupTask.setParams(sessionId, groupId, groupMemberId);
        yxQuitGroupTask.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:yxQueryGroupInfoTask = " + yxQuitGroupTask);
        yxQuitGroupTask.execute();
    }

    public interface OnYXQuitGroupByAdminListener {
        void failed(String s);

        void succeed(boolean isSuccess);
    }

    public void setListener(OnYXQuitGroupByAdminListener listener) {
        mListener = listener;
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // Results that arrive while no listener is set are discarded.
            if (null != mListener) {
                if (null != result) {
                    if (!result.isSuccess()) {
                        CommonNetResult netResult = (CommonNetResult) result;
                        mListener.failed((String) netResult.getData());
                    } else {
                        CommonNetResult netResult = (CommonNetResult) result;
                        SuningLog.i(TAG, CommonUtils2.newBuilderString("_fun#onResult:result success , channelInfo ").append(netResult.isSuccess()).toString());
                        // This branch runs only for successful results, so succeed() always
                        // receives true.
                        mListener.succeed(netResult.isSuccess());
                    }

                } else {
                    SuningLog.w(TAG, "_fun#onResult:result is empty");
                    // A null result is reported as failed(null), so failed() must accept a null
                    // message.
                    mListener.failed(null);
                }
            }
        }
    };
}
