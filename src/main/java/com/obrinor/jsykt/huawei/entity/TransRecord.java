package com.obrinor.jsykt.huawei.entity;

import java.io.Serializable;

/**
 * One transaction of a card in the Huawei wallet, as its card info lists them.
 */
public class TransRecord implements Serializable {
    private int transType;
    private String transAmount;
    private String transDate;

    public int getTransType() {
        return transType;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public String getTransDate() {
        return transDate;
    }
}
