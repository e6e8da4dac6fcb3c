package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.NoticeMsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.SubscriptionEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.network.task.CancelSubscriptionTask;
import com.mivaro.mobile.yunxin.ui.utils.biz.NoticeUtil;

import java.util.List;

/**
 * @说明: 取消消息订阅请求
 */
public class CancelSubscriptionProcessor {
    private Context context;
    private Handler handler;
    private static final String TAG = "CancelSubscriptionProcessor";
    /**
     * Holds the subscription from the latest post, which the listener reads when a response
     * arrives. A second post before the first response replaces it.
     */
    private SubscriptionEntity cancelSubscription;

    public CancelSubscriptionProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    private void notifyResult(int type, String result) {
        if (null != handler) {
            Message msg = new Message();
            msg.what = type;
            msg.obj = result;
            handler.sendMessage(msg);
        }
    }

    /**
     * The entity is stored before the task starts so the listener can clean up local data for it.
     */
    public void post(SubscriptionEntity cancelSubscription, String groupName) {
        this.cancelSubscription = cancelSubscription;
        CancelSubscriptionTask task = new CancelSubscriptionTask(context);
        task.setParams(cancelSubscription, groupName);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.setOnResultListener(listener);
        task.execute();
    }

    private SuningNetTask.OnResultListener listener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result == null || !result.isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                // A server failure sends 524388 and leaves local data untouched.
                notifyResult(524388, null);
                return;
            }
            // Local cleanup runs on a new thread rather than in the callback. The handler receives
            // its result code from that thread.
            new Thread(new CancelSubscriptionRunnable(context, cancelSubscription, handler)).start();
        }
    };

    private class CancelSubscriptionRunnable implements Runnable {
        private Context context;
        private SubscriptionEntity delSubscription;
        private Handler handler;

        public CancelSubscriptionRunnable(Context context, SubscriptionEntity delSubscription, Handler handler) {
            this.context = context;
            this.delSubscription = delSubscription;
            this.handler = handler;
        }

        @Override
        public void run() {
            // A missing entity or context reports 524388, the same code as a server failure.
            if (null == delSubscription || null == context) {
                if (null != handler) {
                    handler.sendEmptyMessage(524388);
                }
                return;
            }
            // Notifications for unread messages are cancelled first, while the rows holding their
            // message ids still exist.
            List<NoticeMsgEntity> msgEntityList = DataBaseManager.queryPushSubNoticeUnReadMsg(context,
                    delSubscription.getSubscriptionCode(), delSubscription.getCategoryType());
            if (null != msgEntityList && msgEntityList.size() > 0) {
                for (int i = 0; i < msgEntityList.size(); i++) {
                    NoticeUtil.cancelNotice(context, msgEntityList.get(i).getLastMsgId());
                }
            }
            // Push messages are deleted before the subscription record itself.
            DataBaseManager.deletePushMessage(context, delSubscription.getSubscriptionCode(), delSubscription.getCategoryType());
            DataBaseManager.deleteSubscriptionInfo(context, delSubscription);
            if (null != handler) {
                // 524387 is sent only after all local deletes have run.
                handler.sendEmptyMessage(524387);
            }
        }
    }
}
