package com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.tab.shop;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.groupchat.bean.QueryTabActivityEntity;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

/**
 * Sends one lottery-info query per post() and forwards the outcome to a single listener. It holds
 * no state between calls other than the listener.
 */
public class QueryLotteryInfoProcessor {
    private final static String TAG = "QueryLotteryInfoProcessor";

    private Context context;
    private OnYXQueryLotteryInfoListener mListener;

    public QueryLotteryInfoProcessor(Context context) {
        this.context = context;
    }

    public interface OnYXQueryLotteryInfoListener {
        void succeed(QueryTabActivityEntity shopAcitivtyEntity);

        void failed(String errMsg);
    }

    /**
     * Shared by every task this processor posts. Overlapping posts all report to the same
     * listener, in whatever order their responses arrive.
     */
    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(
                SuningNetTask<T> task,
                SuningNetResult result) {

            // With no listener set, the result is dropped. setListener must be called before the
            // response comes back, not only before post().
            if (mListener != null) {
                if (result != null) {
                    CommonNetResult rl = (CommonNetResult) result;
                    if (result.isSuccess()) {
                        SuningLog.i(TAG, "_fun#onResultListener:result success , ShopAcitivtyEntity " + rl.getData());
                        mListener.succeed((QueryTabActivityEntity) rl.getData());
                    } else {
                        mListener.failed((String) rl.getData());
                    }
                } else {
                    SuningLog.w(TAG, "_fun#onResult:ShopAcitivtyEntity is empty");
                    mListener.failed(null);
                }
            }
        }
    };

    public void post(String sessionId, String groupId, String companyCode) {
        // A new task is built on each call, and earlier tasks are not cancelled.
        QueryLotteryInfoTask task = new QueryLotteryInfoTask(context);
        task.setParams(sessionId, groupId, companyCode);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post:QueryLotteryInfoTask = " + task);
        task.execute();
    }

    public void setListener(OnYXQueryLotteryInfoListener listener) {
        this.mListener = listener;
    }
}
