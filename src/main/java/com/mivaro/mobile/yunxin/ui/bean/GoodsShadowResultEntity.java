package com.mivaro.mobile.yunxin.ui.bean;

/**
 * 异步请求数据实体
 */

public class GoodsShadowResultEntity {
    /**
     * 开始处理的view的index
     */
    public int start;
    /**
     * 停止处理的位置
     */
    public int end;
    /** 是否请求过*/
    public boolean isRequest = false;
    /**
     * 当前商品的index
     */
    public int index = -1;
    /** 请求结果*/
    public boolean requestResult = false;
    /** 请求的url*/
    public String requestUrl = "";
    /** 得到的商品结果 productEntity*/
    public ProductEntity resultEntity = null;

    /**
     * A new entity has index -1, both flags false and resultEntity null. isRequest marks that a
     * request ran, and requestResult holds its outcome.
     */
    @Override
    public String toString() {
        return "GoodsShadowResultEntity{" +
                "isRequest=" + isRequest +
                ", index=" + index +
                ", requestResult=" + requestResult +
                ", requestUrl='" + requestUrl + '\'' +
                ", resultEntity=" + resultEntity +
                ", start=" + start +
                ", end=" + end +
                '}';
    }
}
