package com.obrinor.jsykt.http.business.request;

/**
 * Payload for the order-detail query; mainOrderId stays null until set.
 */
public class QueryOrderDetailParam  {

    private String mainOrderId;

    public String getMainOrderId() {
        return mainOrderId;
    }

    public void setMainOrderId(String mainOrderId) {
        this.mainOrderId = mainOrderId;
    }
}
