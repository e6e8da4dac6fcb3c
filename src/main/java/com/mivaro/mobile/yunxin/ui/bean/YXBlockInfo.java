package com.mivaro.mobile.yunxin.ui.bean;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息板块信息(单例): the message-centre blocks the floor request last gave, and which block each
 * category (channel) belongs to. Unread state is kept on the blocks.
 */
public class YXBlockInfo {

    private static final YXBlockInfo INSTANCE = new YXBlockInfo();

    private final List<MsgBlockEntity> blocks = new ArrayList<>();

    /** categoryCode -> blockId */
    private final Map<String, String> channelBlocks = new HashMap<>();

    private YXBlockInfo() {
    }

    public static YXBlockInfo getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces the blocks and the category-to-block map with what the floor request gave.
     */
    public synchronized void setBlockInfo(Context context, List<MsgBlockEntity> blockList, Map<String, String> channelList) {
        blocks.clear();
        channelBlocks.clear();
        if (blockList != null) {
            blocks.addAll(blockList);
        }
        if (channelList != null) {
            channelBlocks.putAll(channelList);
        }
    }

    public synchronized MsgBlockEntity getBlockByBlockId(Context context, String blockId) {
        if (TextUtils.isEmpty(blockId)) {
            return null;
        }
        for (MsgBlockEntity block : blocks) {
            if (blockId.equals(block.getBlockId())) {
                return block;
            }
        }
        return null;
    }

    /**
     * Marks the block that holds this channel (a category code, or a block id) with the read state;
     * 1 means it has unread messages.
     */
    public synchronized void updateBlockUnReadStateByChannelId(Context context, String channelId, int readState) {
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        String blockId = channelBlocks.containsKey(channelId) ? channelBlocks.get(channelId) : channelId;
        MsgBlockEntity block = getBlockByBlockId(context, blockId);
        if (block != null) {
            block.setBlockReadState(readState);
        }
    }
}
