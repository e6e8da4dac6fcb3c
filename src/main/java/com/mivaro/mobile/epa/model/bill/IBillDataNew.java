package com.mivaro.mobile.epa.model.bill;

import java.util.List;

/***
 * 账单列表
 */

public interface IBillDataNew {

    /**
     * Grouped variant of IBillData. Bills come as NewBillGroupBean groups, and there is an added
     * cache flag.
     */
    public List<NewBillGroupBean> getData();

    public boolean getIsCache();

    public String getDesc();

    public String getErrorCode();

    public String getIsSuccess();

    public String getTotalCount();
}
