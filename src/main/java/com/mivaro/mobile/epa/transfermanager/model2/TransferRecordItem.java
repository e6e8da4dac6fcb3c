package com.mivaro.mobile.epa.transfermanager.model2;

import java.io.Serializable;

/**
 * Plain holder; every field, amount included, is text.
 */
public class TransferRecordItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public String amount;
    public String remark;
    public String status;
    public String time;
}
