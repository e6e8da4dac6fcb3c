package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.network.task.AdvertisementMsgInfoTask;

import java.util.List;

/**
 * Fetches advertisement message entries for the logged-in user and hands the list to the handler.
 */
public class AdvertisementMsgInfoProcessor {
    private Context context;
    private Handler handler;
    private static final String TAG = "AdvertisementMsgInfoProcessor";

    public AdvertisementMsgInfoProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * A null list goes out as an empty message, while an empty list is still sent as obj.
     * obtainMessage ties the message to this handler.
     */
    private void notifyResult(int what, List<ConversationEntity> entityList) {
        if (null != handler) {
            if (null != entityList) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.obj = entityList;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(what);
            }
        }
    }

    public void post(String msgInfo, String group, String type) {
        AdvertisementMsgInfoTask task = new AdvertisementMsgInfoTask(context);
        task.setOnResultListener(onResultListener);
        String loginId = DataBaseManager.getLoginId(context);
        // The login id is read from the local database on every post, and the platform value is
        // fixed to "ard".
        task.setParams(msgInfo, loginId, group, "ard", type);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result == null || !result.isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                // Success and failure share code 524432, so receivers can tell them apart only by
                // whether obj is null.
                notifyResult(524432, null);
            } else {
                CommonNetResult netResult = (CommonNetResult) result;
                SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + netResult.getData());
                // The cast is unchecked, so the data must already be a List of ConversationEntity.
                List<ConversationEntity> entityList = (List<ConversationEntity>) netResult.getData();
                notifyResult(524432, entityList);
            }
        }
    };
}
