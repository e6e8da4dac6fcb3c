// Stand-in for SenseTime's bank card scanner (com.sensetime.senseid.sdk.ocr.bank): what was read from a bank card.
package com.sensetime.senseid.sdk.ocr.bank;

public class BankCardInfo {
    private final String cardNumber;

    public BankCardInfo(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }
}
