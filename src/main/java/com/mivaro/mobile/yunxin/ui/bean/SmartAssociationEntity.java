package com.mivaro.mobile.yunxin.ui.bean;

import java.util.List;

/**
 * 智能联想
 */
public class SmartAssociationEntity {

    /**
     * Starts as "". smartContents stays null until set, so callers must check for null before
     * iterating.
     */
    private String isAssociation = "";
    private List<String> smartContents;

    public String getIsAssociation() {
        return isAssociation;
    }

    public List<String> getSmartContents() {
        return smartContents;
    }

    public void setIsAssociation(String isAssociation) {
        this.isAssociation = isAssociation;
    }

    public void setSmartContents(List<String> smartContents) {
        this.smartContents = smartContents;
    }

    @Override
    public String toString() {
        return "SmartAssociationEntity{" +
                "isAssociation=" + isAssociation +
                ", smartContents='" + smartContents + '\'' +
                '}';
    }
}
