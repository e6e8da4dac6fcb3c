package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.network.http.result.ChannelAndCustomerNetInfoResult;
import com.mivaro.mobile.yunxin.ui.network.task.ChannelInfoUpdateByIDTask;

/**
 * Fetches channel info by channel or sub-channel id, writes it into stored conversations and
 * reports through the handler.
 */
public class ChannelInfoUpdateByIDProcessor {
    private static final String TAG = "ChannelInfoUpdateByIDProcessor";

    private Context context;
    private Handler handler;
    private String mChannelId;
    /**
     * Overwritten on each post and read in the callback. With two posts in flight, both responses
     * are checked against the second request's sub-channel id.
     */
    private String mSubChannelId;

    public ChannelInfoUpdateByIDProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (null != result && result.isSuccess()) {
                ChannelAndCustomerNetInfoResult infoResult = (ChannelAndCustomerNetInfoResult) result;
                ChannelInfoEntity channelInfo = infoResult.getChannelInfo();
                // ignore a result whose sub channel presence differs from the request
                if (channelInfo != null && (TextUtils.isEmpty(mSubChannelId) && !TextUtils.isEmpty(channelInfo.getSubChannelId())
                        || (!TextUtils.isEmpty(mSubChannelId) && TextUtils.isEmpty(channelInfo.getSubChannelId())))) {
                    // Returning here sends nothing to the handler, so the caller gets neither the
                    // success code nor the failure code.
                    return;
                }
                SuningLog.i(TAG, "_fun#onResult:result success , channelInfo " + channelInfo);
                if (channelInfo != null) {
                    // Conversations are updated before the handler is told, so a handler that
                    // reads the database sees the new values.
                    DataBaseManager.updateConversationByChannelInfo(context, channelInfo);
                }
                notifyResult(458789, infoResult.getChannelInfo());
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                notifyResult(458790, null);
            }
        }
    };

    private void notifyResult(int rescode, ChannelInfoEntity channJson) {
        if (null != handler) {
            if (null != channJson) {
                Message msgStop = new Message();
                msgStop.what = rescode;
                msgStop.obj = channJson;
                handler.sendMessage(msgStop);
            } else {
                handler.sendEmptyMessage(rescode);
            }
        }
    }

    public void post(String channelId, String subChannelId) {
        ChannelInfoUpdateByIDTask task = new ChannelInfoUpdateByIDTask(context);
        mChannelId = channelId;
        mSubChannelId = subChannelId;
        // A sub-channel id takes precedence; the channel id is sent only when the sub-channel id
        // is null or empty.
        if (TextUtils.isEmpty(mSubChannelId) || mSubChannelId == null) {
            task.setParams(channelId);
        } else {
            task.setParams(mSubChannelId);
        }
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#post task = " + task);
        task.execute();
    }
}
