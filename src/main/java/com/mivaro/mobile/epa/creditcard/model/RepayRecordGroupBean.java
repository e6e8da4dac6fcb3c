package com.mivaro.mobile.epa.creditcard.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts with an empty list; setGroupList replaces it with the given list.
 */
public class RepayRecordGroupBean {

    private List<RepayRecordModel> groupList = new ArrayList<>();
    private String groupName;

    public List<RepayRecordModel> getGroupList() {
        return this.groupList;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupList(List<RepayRecordModel> list) {
        this.groupList = list;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
