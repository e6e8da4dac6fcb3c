package com.mivaro.mobile.epa.transfermanager.model2;

import java.io.Serializable;

/**
 * 转账目标账号
 */
public class TransferTarget implements Serializable {

    public String title;

    /**
     * 转账目标为银行卡时，此字段有值
     */
    public BankCardInfo2 bankCard;

    public BankCardDetail bankDetail;

    /**
     * 转账目标为联系人时，此字段有值
     */
    public ContactInfo contact;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TransferTarget)) {
            return false;
        }
        TransferTarget another = (TransferTarget) o;
        // Bank targets compare by card and contact targets by contact, bank first. Mixed kinds, or
        // targets with neither, are never equal, not even to themselves.
        if (bankCard != null && another.bankCard != null) {
            return bankCard.equals(another.bankCard);
        }
        if (contact != null && another.contact != null) {
            return contact.equals(another.contact);
        }
        return false;
    }
}
