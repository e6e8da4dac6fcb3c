package com.mivaro.mobile.yunxin.groupchat.grouputils.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items of mixed kinds: each item is shown by the row of the
 * first factory (in the order added) whose isTarget accepts it. An item no factory accepts is an
 * error.
 */
public class AssemblyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List dataList;
    private final List<AssemblyRecyclerItemFactory> itemFactoryList = new ArrayList<>();

    public AssemblyRecyclerAdapter(List dataList) {
        this.dataList = dataList;
    }

    public void addItemFactory(AssemblyRecyclerItemFactory itemFactory) {
        itemFactory.setItemType(itemFactoryList.size());
        itemFactoryList.add(itemFactory);
    }

    public List<AssemblyRecyclerItemFactory> getItemFactoryList() {
        return itemFactoryList;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object data = dataList.get(position);
        for (AssemblyRecyclerItemFactory itemFactory : itemFactoryList) {
            if (itemFactory.isTarget(data)) {
                return itemFactory.getItemType();
            }
        }
        throw new IllegalStateException("no item factory for position " + position + ": " + data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AssemblyRecyclerItem item = itemFactoryList.get(viewType).createAssemblyItem(parent);
        item.onCreate();
        return item;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AssemblyRecyclerItem) holder).setData(position, dataList.get(position));
    }
}
