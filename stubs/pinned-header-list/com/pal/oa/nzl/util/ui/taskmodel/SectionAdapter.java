// Stand-in for the pinned-header list adapters of com.pal.oa.nzl.util.ui.taskmodel: sections, each with its child rows.
package com.pal.oa.nzl.util.ui.taskmodel;

import android.view.View;
import android.view.ViewGroup;

public abstract class SectionAdapter extends PinnedSectionAdapter {
    public abstract int getSectionCount();

    public abstract int getCountForSection(int groupPosition);

    public abstract Object getChildItem(int groupPosition, int childPosition);

    public abstract long getChildItemId(int groupPosition, int childPosition);

    public abstract View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int groupPosition, View convertView, ViewGroup parent);

    @Override
    final int sections() {
        return getSectionCount();
    }

    @Override
    final int itemsIn(int section) {
        return getCountForSection(section);
    }

    @Override
    final Object itemAt(int section, int index) {
        return getChildItem(section, index);
    }

    @Override
    final long itemIdAt(int section, int index) {
        return getChildItemId(section, index);
    }

    @Override
    final View headerView(int section, View convertView, ViewGroup parent) {
        return getSectionHeaderView(section, convertView, parent);
    }

    @Override
    final View itemView(int section, int index, View convertView, ViewGroup parent) {
        return getChildView(section, index, convertView, parent);
    }
}
