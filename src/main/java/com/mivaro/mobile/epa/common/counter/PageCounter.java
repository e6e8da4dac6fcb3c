package com.mivaro.mobile.epa.common.counter;

import com.mivaro.mobile.epa.ui.base.RefreshListFragment;

/**
 * Paging state of a refreshable list: the page to request next (from 1), the number of pages known
 * so far, and the size of the last page received.
 */
public class PageCounter implements RefreshListFragment.NextPageMarker {

    private int count = 1;
    private int total = 1;
    private int pageSize;
    private int nextPageCount;
    private int limit = Integer.MAX_VALUE;

    /** The page to request next. */
    public int getCount() {
        return count;
    }

    public int getPageIndex() {
        return count;
    }

    /** A page came in and the list now has total pages; the next request is for the one after it. */
    public void setTotalAndAdvance(int total) {
        this.total = total;
        count++;
    }

    public boolean isWithinTotal() {
        return count <= total;
    }

    public void onPageChanged(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * The rows the last page held when it was full, or 0 when it was short and the list has ended.
     * A full page moves on to the next one.
     */
    public void setNextPageCount(int nextPageCount) {
        this.nextPageCount = nextPageCount;
        if (nextPageCount > 0) {
            count++;
        }
    }

    public int getNextPageCount() {
        return nextPageCount;
    }

    /** The most pages the list loads. */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    public boolean hasMore() {
        return nextPageCount > 0 && count <= limit;
    }

    public void reset() {
        count = 1;
        total = 1;
        nextPageCount = 0;
    }
}
