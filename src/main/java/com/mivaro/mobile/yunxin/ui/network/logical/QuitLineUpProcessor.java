package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.network.task.QuitLineUpTask;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.event.MessageEvent;
import com.mivaro.mobile.yunxin.ui.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;

import java.util.UUID;

/**
 * Description:离开排队任务执行
 */
public class QuitLineUpProcessor {
    private final static String TAG = "QuitLineUpProcessor";

    private Context context;
    private Handler handler;
    /**
     * custNum and channelId are stored in fields because the async callback needs them to build
     * preference keys. A second post before the first result arrives overwrites both.
     */
    String custNum;


    public QuitLineUpProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;

    }

    private void notifyResult(int what) {
        if (handler != null) {

            handler.sendEmptyMessage(what);
        }

    }

    /**
     * 发起请求
     */
    public void post(YXUserInfo currentUser, ConversationEntity conversation, ProductsInfoEntity productEntity,
                     String subMenuAction, String subMenuAction2) {

        // With a null user, custNum keeps its value from the previous post, or stays null on the
        // first post.
        if (currentUser != null) {
            custNum = TextUtils.isEmpty(currentUser.custNum) ?
                    "" : currentUser.custNum;
        }
        channelId = conversation != null ? conversation.getChannelId()
                : "";
        QuitLineUpTask task = new QuitLineUpTask(context);
        task.setParams(currentUser, conversation, productEntity, subMenuAction, subMenuAction2);
        SuningLog.i(TAG, "_fun#post:task = " + task);
        task.setOnResultListener(listener);
        task.execute();

    }

    String channelId;
    private SuningNetTask.OnResultListener listener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (result != null && result.isSuccess()) {
                SuningLog.w(TAG, "_fun#onResult:result success , result = " + result.getData());
                // 离开排队成功
                notifyResult(524373);
                // On success, the stored queue messages for this customer and channel are cleared.
                // A cancel-queue event with a fresh random id is then broadcast.
                String msgKey = YunxinPreferenceUtil.getMsgKey(custNum, channelId, "queue");
                String queueMsgKey = YunxinPreferenceUtil.getQueueMsgKey(custNum, channelId, "chat_lineup");
                YunxinPreferenceUtil.clearQueueMsg(context, msgKey, queueMsgKey);
                EventNotifier.getInstance().notifyEvent(
                        new MessageEvent(MsgAction.ACTION_CONVERSATION_CANCEL_QUEUE, UUID.randomUUID().toString()));
            } else {
                SuningLog.w(TAG, "_fun#onResult:result is empty");
                // 离开排队失败
                notifyResult(524374);
                // On failure, the line-up flag is set back to true under the same queue key that
                // success would clear.
                String queueMsgKey = YunxinPreferenceUtil.getQueueMsgKey(custNum, channelId, "chat_lineup");
                YunxinPreferenceUtil.saveShowLineUp(context, queueMsgKey, true);
            }
        }
    };

}
