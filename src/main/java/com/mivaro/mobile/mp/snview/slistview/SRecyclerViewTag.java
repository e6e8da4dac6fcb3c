package com.mivaro.mobile.mp.snview.slistview;

import android.view.View;

import com.mivaro.mobile.mp.snview.base.SBaseViewTag;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-view holder for a list of views and an optional adapter. getViews returns the live list, so
 * changes made through it change the tag.
 */
public class SRecyclerViewTag extends SBaseViewTag {
    private List<View> mViews;
    private SRecyclerViewAdapter adapter;

    public SRecyclerViewTag() {
        mViews = new ArrayList<>();
    }

    public void addView(View view) {
        mViews.add(view);
    }

    public void addViews(List<View> views) {
        mViews.addAll(views);
    }

    /**
     * Null until setAdapter is called.
     */
    public SRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(SRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    public void clear() {
        mViews.clear();
    }

    public List<View> getViews() {
        return mViews;
    }
}
