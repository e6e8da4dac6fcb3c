package com.mivaro.mobile.epa.model.bill;

/**
 * Holds order_no and order_info as raw strings. The fields are package-private, so classes in this
 * package can also set them directly.
 */
public class BillDualResponseBean {


    String order_info;
    String order_no;

    public String getOrder_info() {
        return order_info;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_info(String order_info) {
        this.order_info = order_info;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

}
