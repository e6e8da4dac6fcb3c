package com.mivaro.mobile.epa.account.autodebit.model;

import java.io.Serializable;

/**
 * Unlike DebitTypeModel, disabled here is a primitive, so it defaults to false and is never null.
 */
public class PayChannelModel implements Serializable {
    public String payChannelCode;
    public String payChannelName;
    public String lastCardNo;
    public String cardToken;
    public String cardType;
    public String payTypeCode;
    public String priority;
    public boolean disabled = false;
}
