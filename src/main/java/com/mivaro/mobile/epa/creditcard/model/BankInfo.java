package com.mivaro.mobile.epa.creditcard.model;

/**
 * A bank in the list of banks whose credit cards can be repaid.
 */
public class BankInfo {
    public String bankName;
    public String bankCode;
    /** the first letter of the bank's name, for the index */
    public String bankShortPinyin;
    public String iconUrl;
    public String prdId;
}
