package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.http.result.RobotFirstLoadResult;
import com.mivaro.mobile.yunxin.ui.network.task.RobotFirstLoadTask;

/**
 * Sends the after-sale channel's chat label query (the robot first-load query of the channel,
 * without a business sequence) and hands the labels it got, or the failure, to the listener.
 */
public class SaleAfterLoadLabelProcessor {
    private static final String TAG = "SaleAfterLoadLabelProcessor";

    /**
     * Told the result (null on failure) and whether the query succeeded.
     */
    public interface OnLoadLabelListener {
        void onResult(RobotFirstLoadResult result, boolean isSuccess);
    }

    private Context context;
    private OnLoadLabelListener listener;

    public SaleAfterLoadLabelProcessor(Context context, OnLoadLabelListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void post(String orderId, String channelId, String customerCode, String companyId,
                     String isSnUser, String subChannelId) {
        RobotFirstLoadTask task = new RobotFirstLoadTask(context);
        task.setParams(orderId, channelId, customerCode, companyId, isSnUser, subChannelId, "", "");
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post task = " + task);
        task.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (listener == null) {
                return;
            }
            if (result != null && result.isSuccess() && result instanceof RobotFirstLoadResult) {
                listener.onResult((RobotFirstLoadResult) result, true);
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                listener.onResult(null, false);
            }
        }
    };
}
