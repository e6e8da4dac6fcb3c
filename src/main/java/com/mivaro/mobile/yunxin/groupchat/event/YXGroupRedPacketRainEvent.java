package com.mivaro.mobile.yunxin.groupchat.event;

import com.mivaro.mobile.yunxin.ui.bean.group.RedPacketRainInfoEntity;

/**
 * Carries a group's red packet rain info. The group id goes through the parent's setter. The
 * RedPacketContent accessors read and replace the same entity the constructor stores.
 */
public class YXGroupRedPacketRainEvent extends YXGroupMessageEvent {
    private RedPacketRainInfoEntity redPacketRainInfoEntity;

    public YXGroupRedPacketRainEvent(String groupId, RedPacketRainInfoEntity redPacketRainInfoEntity) {
        setGroupId(groupId);
        this.redPacketRainInfoEntity = redPacketRainInfoEntity;
    }

    public RedPacketRainInfoEntity getRedPacketContent() {
        return redPacketRainInfoEntity;
    }

    public void setRedPacketContent(RedPacketRainInfoEntity redPacketRainInfoEntity) {
        this.redPacketRainInfoEntity = redPacketRainInfoEntity;
    }
}
