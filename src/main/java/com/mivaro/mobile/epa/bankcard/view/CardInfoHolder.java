package com.mivaro.mobile.epa.bankcard.view;

import com.mivaro.mobile.epa.bankcard.model.BankCardListResponse;

import java.util.ArrayList;

/**
 * The card list page's last reply, kept while the app runs: the cards and the line under them
 * (its text, the page it opens and whether the cards are insured).
 */
public class CardInfoHolder {

    private static final CardInfoHolder instance = new CardInfoHolder();

    private String cardNo;
    private String bankCode;
    private String mobileNo;
    private ArrayList<BankCardListResponse.BankCardInfo2> cardItems;

    public static CardInfoHolder getInstance() {
        return instance;
    }

    /**
     * The text under the cards.
     */
    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * The page the text under the cards opens.
     */
    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    /**
     * "1" when the cards are insured.
     */
    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public ArrayList<BankCardListResponse.BankCardInfo2> getCardItems() {
        return cardItems;
    }

    public void setCardItems(ArrayList<BankCardListResponse.BankCardInfo2> cardItems) {
        this.cardItems = cardItems;
    }
}
