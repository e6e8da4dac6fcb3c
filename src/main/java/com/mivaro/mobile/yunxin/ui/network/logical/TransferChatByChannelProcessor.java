package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.task.TransferChatByChannelTask;

/**
 * Comments: 转接会话接口
 */
public class TransferChatByChannelProcessor {

    private static final String TAG = "TransferChatByChannelProcessor";
    private Context context;
    private String mSessionId;
    private String mChatId;
    private String mTransferChannelId;
    private String mTransferType;
    private String mTransferReason;
    private TransferChannelListener mResultListener;

    public TransferChatByChannelProcessor(Context context, TransferChannelListener resultListener) {
        this.context = context;
        mResultListener = resultListener;
    }

    public void post(String sessionId, String chatId, String transferChannelId, String transferType, String transferReason) {
        // Null or empty arguments become "", so the task never receives null.
        this.mSessionId = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        this.mChatId = TextUtils.isEmpty(chatId) ? "" : chatId;
        this.mTransferChannelId = TextUtils.isEmpty(transferChannelId) ? "" : transferChannelId;
        this.mTransferReason = TextUtils.isEmpty(transferReason) ? "" : transferReason;
        this.mTransferType = TextUtils.isEmpty(transferType) ? "" : transferType;
        TransferChatByChannelTask task = new TransferChatByChannelTask(context);
        task.setParams(mSessionId, mChatId, mTransferChannelId, mTransferType, mTransferReason);
        SuningLog.i(TAG, "_fun#post task = " + task);
        task.setOnResultListener(listener);
        task.execute();
    }

    private SuningNetTask.OnResultListener listener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (mResultListener == null) {
                return;
            }
            // A null result counts as failure.
            boolean isSuc = false;
            if (result != null) {
                isSuc = result.isSuccess();
            }
            // Any missing or empty payload, success or not, is replaced by the fixed busy/offline
            // notice, so msg is never empty.
            String info = result != null ? (String) result.getData() :  "";
            String msg = TextUtils.isEmpty(info) ? "客服小姐姐现处于忙碌的状态或离线的状态（客服工作时间为早上7点到凌晨1点）" : info;

            mResultListener.result(isSuc, msg);
        }
    };

    /**
     * This lists every stored argument except mTransferType.
     */
    @Override
    public String toString() {
        return "TransferChatByChannelProcessor{" + "context=" + context +
                ", mSessionId='" + mSessionId + '\'' +
                ", mChatId='" + mChatId + '\'' +
                ", mTransferChannelId='" + mTransferChannelId + '\'' +
                ", mTransferReason='" + mTransferReason + '\'' +
                '}';
    }

    /**
     * msg is never null or empty.
     */
    public interface TransferChannelListener{
        void result(boolean issuc, String msg);
    }
}
