package com.mivaro.mobile.mp.snview.slistview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView whose list items are the child views added to it. Each child becomes one item and
 * is wrapped in a LinearLayout by the adapter.
 */
public class SRecyclerView extends RecyclerView {
    private List<View> mViews;
    private MyAdapter adapter;

    public SRecyclerView(Context context) {
        super(context);
        init();
    }

    public SRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The adapter holds mViews by reference, not a copy, so getItemCount always sees the current
     * children. Every constructor runs this.
     */
    private void init() {
        mViews = new ArrayList<>();
        adapter = new MyAdapter(mViews);
        setAdapter(adapter);
    }

    @Override
    public void addView(View child, int index) {
        // The child is recorded as a list item and is also added directly to the RecyclerView.
        mViews.add(child);
        super.addView(child, index);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Every position gets a match-parent LinearLayout holder, and binding places the stored child
     * view inside it.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        private List<View> list;

        public MyAdapter(List list) {
            this.list = list;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The item view must have no parent at bind time; otherwise ViewGroup.addView throws
            // IllegalStateException.
            holder.view.addView(list.get(position));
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
}
