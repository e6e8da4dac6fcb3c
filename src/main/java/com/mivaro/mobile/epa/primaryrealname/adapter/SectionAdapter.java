package com.mivaro.mobile.epa.primaryrealname.adapter;

import android.widget.BaseAdapter;

/**
 * Content adapter of a LetterListView: it tells the list where each letter's section starts.
 */
public abstract class SectionAdapter extends BaseAdapter {
    /** Position of the first row of the section for that letter, or -1 when there is none. */
    public abstract int getPositionForSection(char c);

    /** Whether the rows include section headers. */
    public abstract boolean isSectionHeadersEnabled();
}
