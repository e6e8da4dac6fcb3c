package com.mivaro.mobile.epa.creditcard.model;

/**
 * Pages are numbered from 1, with 10 items per page by default.
 */
public class PageNextByPageIndex implements HasNextPage {

    private int pageSize = 10;
    private int mPageCount = 1;
    private int mCurrentPage = 1;

    @Override
    public boolean hasNext() {
        // True while the next page to load is within the known page count.
        return mCurrentPage <= mPageCount;
    }

    @Override
    public void reset() {
        mPageCount = 1;
        mCurrentPage = 1;
    }

    /**
     * Stores the server's page count and moves on one page, so call it once per loaded page.
     */
    public void setPageCount(int pageCount) {
        mPageCount = pageCount;
        mCurrentPage++;
    }

    public int getPageCount() {
        return mPageCount;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getmCurrentPage() {
        return mCurrentPage;
    }


}
