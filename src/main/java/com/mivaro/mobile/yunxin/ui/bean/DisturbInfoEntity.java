package com.mivaro.mobile.yunxin.ui.bean;

public class DisturbInfoEntity {

    private String categoryCode;
    /**
     * status is an int, so an entity whose status was never set reads 0 rather than null.
     */
    private int status;

    public String getCategoryCode() {
        return categoryCode;
    }

    public int getStatus() {
        return status;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "DisturbInfoEntity{" +
                "categoryCode='" + categoryCode + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
