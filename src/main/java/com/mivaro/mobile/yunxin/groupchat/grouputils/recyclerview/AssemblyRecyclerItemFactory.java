package com.mivaro.mobile.yunxin.groupchat.grouputils.recyclerview;

import android.view.ViewGroup;

/**
 * Makes the rows of one kind of data item for an AssemblyRecyclerAdapter: isTarget says whether an
 * item is of its kind, createAssemblyItem makes a row for it.
 */
public abstract class AssemblyRecyclerItemFactory<ITEM extends AssemblyRecyclerItem> {

    private int itemType;

    public abstract boolean isTarget(Object data);

    public abstract ITEM createAssemblyItem(ViewGroup parent);

    int getItemType() {
        return itemType;
    }

    void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
