package com.mivaro.mobile.mp.snview.slistview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/**
 * One match-parent LinearLayout holder per item, filled with the stored view on bind. The list is
 * held by reference, so later changes to it are what getItemCount reports.
 */
public class SRecyclerViewAdapter extends RecyclerView.Adapter<SRecyclerViewAdapter.MyViewHolder> {
    private List<View> list;

    public SRecyclerViewAdapter(List list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The holder is emptied and the view taken from any earlier parent before it is added.
        View item = list.get(position);
        holder.view.removeAllViews();
        if (item.getParent() instanceof ViewGroup) {
            ((ViewGroup) item.getParent()).removeView(item);
        }
        holder.view.addView(item);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout view = new LinearLayout(parent.getContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout view;

        public MyViewHolder(LinearLayout itemView) {
            super(itemView);
            view = itemView;

        }
    }
}
