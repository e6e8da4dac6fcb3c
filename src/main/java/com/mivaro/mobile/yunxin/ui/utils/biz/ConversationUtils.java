package com.mivaro.mobile.yunxin.ui.utils.biz;

import android.text.TextUtils;

import com.mivaro.mobile.yunxin.ui.bean.ChannelItemEntity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.utils.ChatUtils;

import java.util.HashMap;

/**
 * 会话：跳转聊天页时带的会话参数（Intent 的 "map"）、联系人类型
 */
public class ConversationUtils {

    /**
     * The conversation as the "map" extra the chat screens read (contactName, contactNikeName,
     * contactType, contactUrl, contactNo, chartType/chatType, contactId, draft, appcode, top),
     * with the channel it belongs to and whether it is a channel (isLeaf 1) or a category of
     * channels (2).
     */
    public static HashMap<String, String> getIntentDataFromConversation(ConversationEntity conversation) {
        HashMap<String, String> map = new HashMap<>();
        if (conversation == null) {
            return map;
        }
        map.put("contactId", nonNull(conversation.getContactId()));
        map.put("contactNo", nonNull(conversation.getContactNo()));
        map.put("contactName", nonNull(conversation.getContactName()));
        map.put("contactNikeName", nonNull(conversation.getContactNikeName()));
        map.put("contactType", nonNull(conversation.getContactType()));
        map.put("contactUrl", nonNull(conversation.getContactUrl()));
        map.put("chartType", nonNull(conversation.getChartType()));
        map.put("chatType", nonNull(conversation.getChartType()));
        map.put("draft", nonNull(conversation.getDraftContent()));
        map.put("appcode", nonNull(conversation.getAppcode()));
        map.put("top", String.valueOf(conversation.getIsTop()));
        map.put("isLeaf", String.valueOf(conversation.getIsLeaf()));
        map.put("channelId", nonNull(conversation.getChannelId()));
        map.put("companyId", nonNull(conversation.getCompanyID()));
        map.put("shopCode", nonNull(conversation.getShopCode()));
        return map;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * The contact type a conversation stores for a channel of the given company type
     * (ChatUtils' mapping: "0" to "1", "1" to "2", "2" to "3").
     */
    public static String getConversationContactType(String companyType) {
        return ChatUtils.getConversationContactType(companyType);
    }

    /**
     * The company type sent with requests for the conversation, the reverse of
     * getConversationContactType: "0" for the platform's own shops and contact type "1", "1" for
     * contact type "2", "2" for contact type "3".
     */
    public static String getConversationCompanyType(String contactType, boolean isSelfShop) {
        if (isSelfShop) {
            return "0";
        }
        if ("2".equals(contactType)) {
            return "1";
        } else if ("3".equals(contactType)) {
            return "2";
        }
        return "0";
    }

    /**
     * Whether the navigation entry leads to the channel the conversation is already in.
     */
    public static boolean checkIsSameCurConversation(ConversationEntity conversation, ChannelItemEntity channelItem) {
        if (conversation == null || channelItem == null || TextUtils.isEmpty(channelItem.getChannelId())) {
            return false;
        }
        return channelItem.getChannelId().equals(conversation.getChannelId());
    }
}
