package com.mivaro.mobile.epa.ui.mybills;

/**
 * 账单列表当前的筛选条件：类型、子类型、状态、金额区间，以及按月或按起止日期的时间条件；空串表示不限。
 */
class BillFilterState {
    String typeCode;
    String typeName;
    String subTypeCode;
    String subTypeName;
    String statusCode;
    String statusName;
    String minAmount;
    String maxAmount;
    String month;
    String startDate;
    String endDate;
}
