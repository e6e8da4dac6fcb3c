package com.obrinor.jsykt.http.business.request;

import java.io.Serializable;

/**
 * The card number of the Bluetooth card to unbind.
 */
public class UnbindBluetoothCardParam implements Serializable {
    private String cardNumber;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
