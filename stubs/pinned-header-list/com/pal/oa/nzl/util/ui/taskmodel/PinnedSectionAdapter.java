// Stand-in for the pinned-header list adapters of com.pal.oa.nzl.util.ui.taskmodel: the list of
// sections that all of them are. Each section is one header row followed by its item rows; the
// adapters below name the same parts in the words their callers use.
package com.pal.oa.nzl.util.ui.taskmodel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class PinnedSectionAdapter extends BaseAdapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    abstract int sections();

    abstract int itemsIn(int section);

    abstract Object itemAt(int section, int index);

    abstract long itemIdAt(int section, int index);

    abstract View headerView(int section, View convertView, ViewGroup parent);

    abstract View itemView(int section, int index, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        int n = 0;
        for (int s = 0; s < sections(); s++) {
            n += 1 + itemsIn(s);
        }
        return n;
    }

    /** {section, index in the section or -1 for its header} of a list position, or null. */
    private int[] locate(int position) {
        if (position < 0) {
            return null;
        }
        for (int s = 0; s < sections(); s++) {
            int rows = 1 + itemsIn(s);
            if (position < rows) {
                return new int[] {s, position - 1};
            }
            position -= rows;
        }
        return null;
    }

    public boolean isSectionHeader(int position) {
        int[] at = locate(position);
        return at != null && at[1] < 0;
    }

    /** The section a list position lies in, or -1 when it lies in none. */
    public int getSectionForPosition(int position) {
        int[] at = locate(position);
        return at == null ? -1 : at[0];
    }

    /** The list position of a section's header row. */
    public int getPositionForSection(int section) {
        int p = 0;
        for (int s = 0; s < section && s < sections(); s++) {
            p += 1 + itemsIn(s);
        }
        return p;
    }

    public boolean isSectionHeadersEnabled() {
        return true;
    }

    @Override
    public Object getItem(int position) {
        int[] at = locate(position);
        return at == null || at[1] < 0 ? null : itemAt(at[0], at[1]);
    }

    @Override
    public long getItemId(int position) {
        int[] at = locate(position);
        return at == null || at[1] < 0 ? position : itemIdAt(at[0], at[1]);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isSectionHeader(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] at = locate(position);
        return at[1] < 0 ? headerView(at[0], convertView, parent) : itemView(at[0], at[1], convertView, parent);
    }

    /** The header view of the section at a list position, for pinning at the top of the list. */
    View pinnedHeaderView(int position, View convertView, ViewGroup parent) {
        int s = getSectionForPosition(position);
        return s < 0 ? null : headerView(s, convertView, parent);
    }
}
