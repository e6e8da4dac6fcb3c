package com.mivaro.mobile.yunxin.groupchat.groupchatview;

import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.redpacketrain.RedPacketRainEntity;
import com.mivaro.mobile.yunxin.ui.base.YXChatContract;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;

/**
 * Group-only callbacks layered on the base chat view. YXGroupChatPresenter casts its view to this
 * type, so group chat screens must implement it.
 */
public interface IBaseGroupChatView extends YXChatContract.BaseChatView {

    void forceDelete(MsgEntity msgEntity);

    void at(GroupMemberEntity entity);

    void jumpRedPacketRain(RedPacketRainEntity redPacketEntity);

    void jumpGroupMemberDetailView(GroupMemberEntity entity);

    void refreshRedPacketRain(String redPacketId, String keyDesc);

    void addRedPacketOpenKey(String msgId, String redPacketOpenKey);

}
