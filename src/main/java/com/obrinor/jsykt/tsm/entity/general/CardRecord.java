package com.obrinor.jsykt.tsm.entity.general;

import java.io.Serializable;

/**
 * Serializable so it can travel inside TsmCard's record list. Every field, including amount and
 * dateTime, is kept as unparsed text.
 */
public class CardRecord implements Serializable {

    private String dateTime;
    private String amount;
    private String cardType;
    private String source;

    public String getAmount() {
        return amount;
    }

    public String getCardType() {
        return cardType;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getSource() {
        return source;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
