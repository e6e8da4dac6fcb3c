package com.mivaro.mobile.epa.model.bill;

import java.util.List;

/***
 * 账单列表
 */

public class NewBillGroupBean{

    private String groupName;

    private List<BillDetail> groupBillList;

    public List<BillDetail> getGroupBillList() {
        return groupBillList;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * Keeps the caller's list itself, so later changes to it show through getGroupBillList.
     */
    public void setGroupBillList(List<BillDetail> groupBillList) {
        this.groupBillList = groupBillList;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
