package com.mivaro.mobile.yunxin.ui.bean;

import java.io.Serializable;

/**
 * 订单选择弹框
 */
public class OrderInfoDialogEntity implements Serializable {

    private boolean detail;
    private OrderItemInfoDetailEntity detailEntity;
    private OrderItemInfoTitleEntity titleEntity;

    public boolean isDetail() {
        return detail;
    }

    public void setDetail(boolean detail) {
        this.detail = detail;
    }

    public OrderItemInfoDetailEntity getDetailEntity() {
        return detailEntity;
    }

    public void setDetailEntity(OrderItemInfoDetailEntity detailEntity) {
        this.detailEntity = detailEntity;
    }

    public OrderItemInfoTitleEntity getTitleEntity() {
        return titleEntity;
    }

    public void setTitleEntity(OrderItemInfoTitleEntity titleEntity) {
        this.titleEntity = titleEntity;
    }
}
