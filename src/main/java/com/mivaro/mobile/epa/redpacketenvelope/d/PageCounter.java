package com.mivaro.mobile.epa.redpacketenvelope.d;

public class PageCounter {

    private int currentPage = 1;

    private int totalPages = 1;

    /**
     * 获取当前页数
     *
     * @return 当前页数
     */
    public int getCurrentPage() {
        return currentPage;
    }

    @SuppressWarnings("unused")
    public boolean hasNextPage() {
        return currentPage <= totalPages;
    }

    public void reset() {
        totalPages = 1;
        currentPage = 1;
    }

    public void setPageSize(int pageSize) {

    }

    /**
     * Each call also advances currentPage by one, so call it exactly once per page received. reset
     * puts both values back to 1.
     */
    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
        currentPage++;
    }
}
