// Stand-in for the pinned-header list adapters of com.pal.oa.nzl.util.ui.taskmodel: groups, each with its child rows.
package com.pal.oa.nzl.util.ui.taskmodel;

import android.view.View;
import android.view.ViewGroup;

public abstract class GroupListAdapter extends PinnedSectionAdapter {
    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    public abstract Object getChild(int groupPosition, int childPosition);

    public abstract long getChildId(int groupPosition, int childPosition);

    public abstract View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent);

    public abstract View getGroupView(int groupPosition, View convertView, ViewGroup parent);

    @Override
    final int sections() {
        return getGroupCount();
    }

    @Override
    final int itemsIn(int section) {
        return getChildCount(section);
    }

    @Override
    final Object itemAt(int section, int index) {
        return getChild(section, index);
    }

    @Override
    final long itemIdAt(int section, int index) {
        return getChildId(section, index);
    }

    @Override
    final View headerView(int section, View convertView, ViewGroup parent) {
        return getGroupView(section, convertView, parent);
    }

    @Override
    final View itemView(int section, int index, View convertView, ViewGroup parent) {
        return getChildView(section, index, convertView, parent);
    }
}
