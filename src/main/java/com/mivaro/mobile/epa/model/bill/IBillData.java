package com.mivaro.mobile.epa.model.bill;

import java.util.List;

/**
 * Shared view of a bill list response. Most implementations report success as "T" or "F".
 */
public interface IBillData {

    public List<BillDetail> getData();

    public String getDesc();

    public String getErrorCode();

    public String getIsSuccess();

    public String getTotalCount();
}
