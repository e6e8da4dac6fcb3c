package com.mivaro.mobile.yunxin.groupchat.groupmember.network;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

/**
 * 校验群成员信息变动接口
 */

public class CheckGroupMemberUpdateProcessor {
    private static final String TAG = "CheckGroupMemberUpdateProcessor";
    private CheckGroupMemberUpdateCallback mListener;
    private Context context;

    public CheckGroupMemberUpdateProcessor(Context context){
        this.context = context;
    }

    public interface CheckGroupMemberUpdateCallback {
        void onResult(String[] permitedResult);
    }

    /**
     * The callback only fires for a successful result. Network errors, parse failures and non-"Y"
     * codes reach no callback, and the caller never hears about them.
     */
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult result) {
            if (mListener != null) {
                if (result != null) {
                    CommonNetResult permitedResult = (CommonNetResult) result;
                    if (permitedResult.isSuccess()) {
                        // The cast holds because the task builds its success result as
                        // CommonNetResult<String[]>.
                        String[] strs = (String[]) permitedResult.getData();
                        if (mListener != null){
                            mListener.onResult(strs);
                        }
                    }
                } else {
                    SuningLog.w(TAG, "_fun#onResult:result is empty");
                }
            }
        }
    };

    /**
     * 检查群成员变更
     *
     * @param groupId
     * @param userId
     * @param appCode
     */
    public void post(String groupId, String userId, String appCode) {
        CheckGroupMemberUpdateTask task = new CheckGroupMemberUpdateTask(context);
        task.setParams(groupId, userId, appCode);
        task.setOnResultListener(onResultListener);
        task.execute();
    }

    /**
     * Only one callback is held. A later call replaces the earlier one.
     */
    public void addRequestCallback(CheckGroupMemberUpdateCallback listener) {
        mListener = listener;
    }
}
