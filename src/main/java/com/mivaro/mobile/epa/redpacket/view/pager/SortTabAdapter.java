package com.mivaro.mobile.epa.redpacket.view.pager;

/**
 * Holds a checked flag for each tab index, from 0 to getCount() - 1.
 */
public interface SortTabAdapter {
    int getCount();

    void setCheckedState(int i, boolean checkedState);

    int getCheckedState(int i);

    boolean[] getAllCheckedStates();
}
