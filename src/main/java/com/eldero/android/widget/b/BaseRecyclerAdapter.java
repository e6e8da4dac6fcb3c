package com.eldero.android.widget.b;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.jssdklib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over items. View types 0–3 choose the plain, top, bottom or single bottom-sheet item
 * layout, and subclasses build the holder.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    protected List<T> items = new ArrayList<>();

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener<T>{
        public void onItemClick(T data, int position);
    }

    protected OnItemClickListener listener = null;


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder must be a BaseViewHolder, or this cast throws.
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        // 设置数据
        viewHolder.bind(items.get(position), position);
        // The listener is replaced on each bind and reports the position captured at that bind. It
        // does nothing while items is empty.
        holder.itemView.setOnClickListener(v -> {
            if(listener != null && items.size() > 0){
                listener.onItemClick(items.get(position), position);
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layout = 0;
        switch (viewType){
            case 0:
                layout = R.layout.jm_bottom_sheet_item;break;
            case 1:
                layout = R.layout.jm_bottom_sheet_item_top;break;
            case 2:
                layout = R.layout.jm_bottom_sheet_item_bottom;break;
            case 3:
                layout = R.layout.jm_bottom_sheet_item_single;break;
        }
        View view = inflater.inflate(layout, parent, false);
        return createViewHolder(view, viewType);
    }

    /**
     * Receives the view already inflated for viewType.
     */
    public abstract BaseViewHolder<T> createViewHolder(View view, int viewType);
}
