package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.informationcard;

public interface OnChatViewLongClickListener {
    /**
     * position is the adapter index of the pressed item; the card view's listener ignores it.
     */
    void onLongClicked(int position);
}
