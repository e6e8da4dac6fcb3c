package com.mivaro.mobile.epa.transfermanager.paging.counter;

import com.mivaro.mobile.epa.transfermanager.base.BaseRefreshFragment;

/**
 * 分页加载计数器
 */
public class PageCounter implements BaseRefreshFragment.DataSource {
    /**
     * This is the next page to request: it starts at 1 and rises by one after each load. For
     * example, after page 1 of 3 it is 2.
     */
    private int loadCount = 1; // 默认加载到第1页
    private int pageCount = 1; // 分页加载时，总共的页码数

    public int getPageCount() {
        return pageCount;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public boolean isAllLoaded() {
        return loadCount <= pageCount;
    }

    public void reset() {
        pageCount = 1;
        loadCount = 1;
    }

    public void onPageChanged(int page) {
    }

    /**
     * The total comes from each response, so the latest value replaces any earlier one.
     */
    public void onPageLoaded(int pageCount) {
        this.pageCount = pageCount;
        this.loadCount++;
    }
}
