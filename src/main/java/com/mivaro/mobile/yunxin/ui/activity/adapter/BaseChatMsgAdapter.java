package com.mivaro.mobile.yunxin.ui.activity.adapter;

import android.widget.BaseAdapter;

import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.GifResourseEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;

import java.util.HashMap;
import java.util.List;

/**
 * Contract for chat message list adapters: the conversation, the messages and the GIF resource map
 * are pushed in from outside.
 */
public abstract class BaseChatMsgAdapter extends BaseAdapter {

    public abstract void setCurConversation(ConversationEntity conversation);

    public abstract void setMsgList(List<MsgEntity> mMsgList);

    public abstract  void setGifresMap(HashMap<String, GifResourseEntity> gifResMap);

    /**
     * Optional hook that does nothing unless a subclass overrides it.
     */
    public void putExtraInfo(Object object) {

    }
}
