package com.mivaro.mobile.epa.creditcard.model;

/**
 * A repayment to book for a card: how much, when, and how many times.
 */
public class CreateTaskParamModel {
    public String remindId;
    public String repayAmount;
    /** 1 once, 2 monthly */
    public int taskType;
    public String repayMonth;
    public String repayDay;
    public String totalPeriods;
}
