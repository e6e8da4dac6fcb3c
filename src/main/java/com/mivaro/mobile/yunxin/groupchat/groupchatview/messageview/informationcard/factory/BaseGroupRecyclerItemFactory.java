package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.informationcard.factory;

import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.informationcard.OnChatViewLongClickListener;
import com.mivaro.mobile.yunxin.groupchat.grouputils.recyclerview.AssemblyRecyclerItem;
import com.mivaro.mobile.yunxin.groupchat.grouputils.recyclerview.AssemblyRecyclerItemFactory;

public abstract class BaseGroupRecyclerItemFactory<ITEM extends AssemblyRecyclerItem>
    extends AssemblyRecyclerItemFactory {
    protected OnChatViewLongClickListener mLongClickListener;
    protected String catalogId;
    protected String groupId;

    public BaseGroupRecyclerItemFactory(OnChatViewLongClickListener mListener) {
        this.mLongClickListener = (mListener);
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
