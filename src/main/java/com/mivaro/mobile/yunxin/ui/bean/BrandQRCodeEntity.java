package com.mivaro.mobile.yunxin.ui.bean;

/**
 * Holds the action type, parameter, description and action for a QR code item. All are strings,
 * null until set.
 */
public class BrandQRCodeEntity {

    /**
     * actionType and action are separate fields, and neither is derived from the other.
     */
    private String actionType;
    private String actionParam;
    private String itemDesc;
    private String action;

    public String getAction() {
        return action;
    }

    public String getActionParam() {
        return actionParam;
    }

    public String getActionType() {
        return actionType;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionParam(String actionParam) {
        this.actionParam = actionParam;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    @Override public String toString() {
        final StringBuilder sb = new StringBuilder("BrandQRCodeEntity{");
        sb.append("actionType='").append(actionType).append('\'');
        sb.append(", actionParam='").append(actionParam).append('\'');
        sb.append(", itemDesc='").append(itemDesc).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
