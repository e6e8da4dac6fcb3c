package com.mivaro.mobile.yunxin.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表
 */
public class OrderListDTO implements Serializable {

    private String currentPageNumber;
    private List<OrderInfoDialogEntity> orderInfoDialogEntityList;
    private String totalRecord;

    public String getCurrentPageNumber() {
        return currentPageNumber;
    }

    public void setCurrentPageNumber(String currentPageNumber) {
        this.currentPageNumber = currentPageNumber;
    }

    public List<OrderInfoDialogEntity> getOrderInfoDialogEntityList() {
        return orderInfoDialogEntityList;
    }

    public void setOrderInfoDialogEntityList(List<OrderInfoDialogEntity> orderInfoDialogEntityList) {
        this.orderInfoDialogEntityList = orderInfoDialogEntityList;
    }

    public String getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(String totalRecord) {
        this.totalRecord = totalRecord;
    }
}
