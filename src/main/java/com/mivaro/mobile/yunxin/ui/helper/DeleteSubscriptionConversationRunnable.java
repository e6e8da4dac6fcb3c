package com.mivaro.mobile.yunxin.ui.helper;

import android.content.Context;

import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgBlockEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXBlockInfo;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.service.runnable.MsgUnreadNumNoticeRunnable;
import com.mivaro.mobile.yunxin.ui.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除订阅
 */
public class DeleteSubscriptionConversationRunnable implements Runnable {
    private Context context;
    private YXUserService userService;

    private ConversationEntity delConversation;

    public DeleteSubscriptionConversationRunnable(Context context, YXUserService userService,
                                                  ConversationEntity delConversation) {
        this.context = context;
        this.userService = userService;
        this.delConversation = delConversation;
    }

    /**
     * Deletes subscription conversations and their messages by category type, then the
     * conversation rows by id, then recounts unread messages. Type 4 is a block whose category ids
     * and their stored types are looked up. Any other type uses its own category type and channel
     * id.
     */
    @Override
    public void run() {
        if (delConversation == null) {
            return;
        }
        List<Integer> categoryTypeList = new ArrayList<>();
        List<String> categoryIdList = new ArrayList<>();

        if (delConversation.getConversationType() == 4) {
            MsgBlockEntity blockEntity = YXBlockInfo.getInstance().
                    getBlockByBlockId(context, delConversation.getChannelId());
            if (blockEntity != null) {
                categoryIdList = blockEntity.getCategoryIdList();
                if (categoryIdList != null && !categoryIdList.isEmpty()) {
                    // Types are queried only for a non-empty id list; otherwise the type list
                    // stays empty.
                    categoryTypeList = DataBaseManager.querySubscriptionType(context, categoryIdList);
                }
            }
        } else {
            categoryTypeList.add(delConversation.getCategoryType());
            categoryIdList.add(delConversation.getChannelId());
        }

        // A null type list skips deletion by type, but the rows below are still removed by id.
        if (categoryTypeList != null) {
            DataBaseManager.deleteConversationSubscriptionList(context, categoryTypeList);
            DataBaseManager.deletePushMessageByCategoryTypeList(context, categoryTypeList);
        }

        DataBaseManager.deleteConversation(context, categoryIdList);

        // The unread notice runs as a separate task, while the update below is sent at once from
        // this thread.
        TaskManager.execute(new MsgUnreadNumNoticeRunnable(context,userService));
        MessageUtils.notifyUpdateUnreadMsg(userService, MessageUtils.getNotifyUnreadMsgEntity(context));


    }
}
