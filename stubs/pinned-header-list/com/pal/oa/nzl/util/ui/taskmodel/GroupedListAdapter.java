// Stand-in for the pinned-header list adapters of com.pal.oa.nzl.util.ui.taskmodel: groups, each with its child rows.
package com.pal.oa.nzl.util.ui.taskmodel;

import android.view.View;
import android.view.ViewGroup;

public abstract class GroupedListAdapter extends PinnedSectionAdapter {
    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    /** The child row's item; unless overridden, getChildItem's. */
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    public Object getChildItem(int groupPosition, int childPosition) {
        return null;
    }

    /** The child row's id; unless overridden, getChildItemId's. */
    public long getChildId(int groupPosition, int childPosition) {
        return getChildItemId(groupPosition, childPosition);
    }

    public long getChildItemId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public abstract View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent);

    public abstract View getGroupView(int groupPosition, View convertView, ViewGroup parent);

    @Override
    final int sections() {
        return getGroupCount();
    }

    @Override
    final int itemsIn(int section) {
        return getChildrenCount(section);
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
