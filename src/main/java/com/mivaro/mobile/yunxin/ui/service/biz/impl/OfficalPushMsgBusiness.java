package com.mivaro.mobile.yunxin.ui.service.biz.impl;

import android.content.Context;

import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.OfficalBlockEntity;
import com.mivaro.mobile.yunxin.ui.bean.PushCategoryInfoEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.utils.biz.OfficalUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.PushUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统推送业务处理类
 */
public class OfficalPushMsgBusiness extends NewPushMsgBusiness {

    private static final String TAG = "OfficalPushMsgBusiness";


    public OfficalPushMsgBusiness(Context context, YXUserService userService) {
        super(context, userService);
    }

    @Override
    protected List<ConversationEntity> createOfficalConversations(PushCategoryInfoEntity categoryInfo) {
        List<ConversationEntity> conversations = new ArrayList<ConversationEntity>();

        ConversationEntity conversation = new ConversationEntity();
        //---------  feedType为4时会话类型为6，否则为7
        if ("4".equals(categoryInfo.getFeedType()))
            conversation.setConversationType(6);
        else
            conversation.setConversationType(7);
        //——————>>>  对channelId做前缀处理
        conversation.setChannelId(PushUtils.prefixPushChannelId(categoryInfo.getCategoryCode()));

        conversation.setContactUrl(categoryInfo.getHeadImage());
        conversation.setContactName(categoryInfo.getName());
        conversation.setShowUp(1);
        conversation.setShowDescription(categoryInfo.getDescription());
        conversation.setShowNum(categoryInfo.getShowNum());
        conversation.setShopCode(categoryInfo.getShopId());
        conversation.setBgImage(categoryInfo.getBgImage());
        conversation.setThirdPartyId(categoryInfo.getThirdPartyId());
        conversations.add(conversation);

        return conversations;
    }

    @Override
    protected void handleOffical(PushCategoryInfoEntity categoryInfo) {
        OfficalBlockEntity officalBlock = OfficalUtils.createOfficalByPushCategoryInfo(categoryInfo);
        // Persists the offical block derived from the same category info used for the
        // conversation.
        DataBaseManager.addOfficalBlockEntity(context, officalBlock);
    }

    @Override
    protected boolean isOffical(PushCategoryInfoEntity categoryInfo) {
        // Both feedType "4" and "5" count as offical. createOfficalConversations maps "4" to type
        // 6 and everything else, including "5", to type 7.
        return "4".equals(categoryInfo.getFeedType())
                || "5".equals(categoryInfo.getFeedType());
    }

    @Override
    protected ConversationEntity queryConversationFromOffice(ConversationEntity conversation, String channelId) {
        // An existing conversation goes to the parent's lookup unchanged.
        if (null != conversation)
            return super.queryConversationFromOffice(conversation, channelId);

        //---------  channelId的值为officalFeedId
        OfficalBlockEntity officalBlock = DataBaseManager.queryOfficalByFeedId(context, channelId);
        if (null != officalBlock) {
            conversation = new ConversationEntity();
            // officalType "4" maps to 6 and everything else to 7, matching the feedType rule in
            // createOfficalConversations.
            if ("4".equals(officalBlock.getOfficalType()))
                conversation.setConversationType(6);
            else
                conversation.setConversationType(7);
            // The stored channel id is the prefixed feed id, while the lookup above used the raw
            // channelId.
            conversation.setChannelId(PushUtils.prefixPushChannelId(officalBlock.getOfficalFeedId()));
            conversation.setContactUrl(officalBlock.getOfficalImage());
            conversation.setContactName(officalBlock.getOfficalName());
            conversation.setShowUp(1);
            conversation.setShowDescription(officalBlock.getOfficalDesc());
            conversation.setShowNum(officalBlock.getOfficalShowNum());
            conversation.setShopCode(officalBlock.getShopId());
            conversation.setBgImage(officalBlock.getBgImage());
            conversation.setThirdPartyId(officalBlock.getThirdPartyId());
            //——————>>>  官方没有会话时，默认做创建
            DataBaseManager.addConversation(context, conversation, false);
        }

        // Returns null when no conversation was passed in and no offical block exists for
        // channelId.
        return conversation;
    }
}
