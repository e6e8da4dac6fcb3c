package com.mivaro.mobile.epa.model.campus;

import java.util.List;

/**
 * Reply of the campus-card recharge records query: code (0000 records, 0001 none), message, one page of orders and the paging.
 */
public class CampusRechargeRecordModel {
    private String responseCode;
    private String responseMsg;
    private List<CampusOrderInfo> responseData;
    private Page page;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public List<CampusOrderInfo> getResponseData() {
        return responseData;
    }

    public void setResponseData(List<CampusOrderInfo> responseData) {
        this.responseData = responseData;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    /** Paging of the record list: the number of records and of pages. */
    public static class Page {
        private String count;
        private String pages;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getPages() {
            return pages;
        }

        public void setPages(String pages) {
            this.pages = pages;
        }
    }
}
