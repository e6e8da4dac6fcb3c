package com.mivaro.mobile.epa.transfermanager.model.result;

import com.mivaro.mobile.epa.transfermanager.model2.TransferBill;

import java.util.LinkedList;
import java.util.List;

/**
 * 转账消息分页
 */
public class BillPage {

    private String month;

    /**
     * getBills returns this list itself. Callers append to it directly, and it is never null.
     */
    private List<TransferBill> bills = new LinkedList<TransferBill>();

    public String getMonth() {
        return month;
    }

    public List<TransferBill> getBills() {
        return bills;
    }

    public void setMonth(String month) {
        this.month = month;
    }

}
