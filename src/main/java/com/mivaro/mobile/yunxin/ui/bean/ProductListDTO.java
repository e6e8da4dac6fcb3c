package com.mivaro.mobile.yunxin.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品列表
 */
public class ProductListDTO implements Serializable {

    private List<OrderInfoDialogEntity> orderList;
    private List<ProductListDialogEntity> productList;
    private int tabType;

    public List<OrderInfoDialogEntity> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderInfoDialogEntity> orderList) {
        this.orderList = orderList;
    }

    public List<ProductListDialogEntity> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListDialogEntity> productList) {
        this.productList = productList;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }
}
