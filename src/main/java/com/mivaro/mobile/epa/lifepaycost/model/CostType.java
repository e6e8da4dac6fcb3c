package com.mivaro.mobile.epa.lifepaycost.model;

/**
 * 缴费项目类型
 */
public enum CostType {
    BROAD("05"),//有线电视费
    ELEC("02"),//电费
    FIXED("04"),//通讯/金融等费用
    GAS("03"),//煤气/燃气费
    PHONE("06"),//手机费
    WATER("01");//水费

    CostType(String type) {
        this.code = type;
    }

    private String code;

    /**
     * Returns the two-digit code, e.g. "02" for ELEC.
     */
    public String getType() {
        return code;
    }
}
