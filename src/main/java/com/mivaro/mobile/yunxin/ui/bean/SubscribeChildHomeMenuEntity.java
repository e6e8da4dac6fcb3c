package com.mivaro.mobile.yunxin.ui.bean;

/**
 * Every field is a String and stays null until set. btnIndex is a String as well, so any ordering
 * by it is textual, not numeric.
 */
public class SubscribeChildHomeMenuEntity {

    private String actionType;  // 跳转类型
    private String actionParam;  //跳转参数
    private String url;  //跳转链接
    private String btnName;  //按钮名称
    private String btnIndex;  //按钮标识

    public String getActionParam() {
        return actionParam;
    }

    public String getActionType() {
        return actionType;
    }

    public String getBtnIndex() {
        return btnIndex;
    }

    /**
     * getName and setName read and write the btnName field.
     */
    public String getName() {
        return btnName;
    }

    public String getUrl() {
        return url;
    }

    public void setActionParam(String actionParam) {
        this.actionParam = actionParam;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setBtnIndex(String btnIndex) {
        this.btnIndex = btnIndex;
    }

    public void setName(String btnName) {
        this.btnName = btnName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "SubscribeChildHomeMenuEntity{" +
                "btnName='" + btnName + '\'' +
                ", btnIndex='" + btnIndex + '\'' +
                ", url='" + url + '\'' +
                ", actionParam='" + actionParam + '\'' +
                ", actionType='" + actionType + '\'' +
                '}';
    }
}
