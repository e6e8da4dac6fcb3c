package com.mivaro.mobile.yunxin.ui.helper;

import android.content.Context;

import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgBlockEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXBlockInfo;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.NoticeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes push conversations together with their messages, notifications and last-update marks,
 * then pushes the unread count. Conversation type 4 is a block that expands into its category ids;
 * any other type is a single category.
 */
public class DeletePushConversationRunnable implements Runnable {
    private Context context;
    private YXUserService userService;

    private ConversationEntity delConversation;
    //命令回传
    private DeleteResultListener deleteListener;

    /**
     * Called after the database deletions and before the unread count is pushed.
     */
    public interface DeleteResultListener {
        void deleteFinish();
    }

    public DeletePushConversationRunnable(Context context, YXUserService userService, ConversationEntity delConversation) {
        this.context = context;
        this.delConversation = delConversation;
        this.userService = userService;
    }

    public DeletePushConversationRunnable(Context context, YXUserService userService, ConversationEntity delConversation,
                                          DeleteResultListener deleteListener) {
        this(context, userService, delConversation);
        this.deleteListener = deleteListener;
    }

    @Override
    public void run() {
        if (delConversation == null) {
            return;
        }
        List<String> categoryIds = new ArrayList<>();

        if (delConversation.getConversationType() == 4) {
            MsgBlockEntity blockEntity = YXBlockInfo.getInstance().
                    getBlockByBlockId(context, delConversation.getChannelId());
            if (blockEntity != null) {
                // If no block entity is found, the id list stays empty and only the unread update
                // runs.
                categoryIds = blockEntity.getCategoryIdList();
            }
        } else {
            categoryIds.add(delConversation.getChannelId());
        }

        for (String categoryId : categoryIds) {
            List<ConversationEntity> conversationList = DataBaseManager.queryPushConversationList(context, categoryId);
            if (conversationList != null && !conversationList.isEmpty()) {
                for (ConversationEntity conversationEntity : conversationList) {
                    DataBaseManager.deleteConversation(context, conversationEntity.getChannelId());
                    // Message ids must be read before deletePushMessage, because the notifications
                    // are cancelled by those ids.
                    List<String> msgIds = DataBaseManager.queryPushMsgIdsByChannelId(context, conversationEntity.getChannelId());
                    if (msgIds != null && !msgIds.isEmpty()) {
                        for (String msgId : msgIds) {
                            NoticeUtil.cancelNotice(context, msgId);
                        }
                    }
                    DataBaseManager.deletePushMessage(context, conversationEntity.getChannelId());
                    YunxinPreferenceUtil.clearLastupdate(context, conversationEntity.getChannelId());
                }
            } else {
                // Even with no stored conversations, notifications for messages filed directly
                // under the category id are still cancelled.
                List<String> msgIds = DataBaseManager.queryPushMsgIdsByChannelId(context, categoryId);
                if (msgIds != null && !msgIds.isEmpty()) {
                    for (String msgId : msgIds) {
                        NoticeUtil.cancelNotice(context, msgId);
                    }
                }
            }

        }
        // Category-level messages and conversation rows are removed in one pass after the loop.
        DataBaseManager.deletePushMessageByChannelIds(context, categoryIds);
        DataBaseManager.deleteConversation(context, categoryIds);
        if (deleteListener != null) {
            deleteListener.deleteFinish();
        }

        MessageUtils.notifyUpdateUnreadMsg(userService, MessageUtils.getNotifyUnreadMsgEntity(context));
    }
}
