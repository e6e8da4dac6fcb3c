package com.mivaro.service.ebuy.service.location.model;

import java.util.Date;

import org.json.JSONObject;

/**
 * 地址管理-省级地址
 */
public class Province implements Area {

    /**
     * 地址信息的b2c系统代码
     */
    private String b2cCode;

    /**
     * 地址信息的名称
     */
    private String name;

    /**
     * 地址统计的LESadmin库的id
     */
    private String pdCode;

    /**
     * 地址统计的MDM库的id
     */
    private String mdmCode;

    private Date updateTime;

    private Province() {

    }

    /**
     * Accepts either key spelling, preferring "provinceCode" and "provinceName" when present.
     * Missing keys give empty strings. PD and MDM codes are not read from the item.
     */
    public Province(JSONObject item, long updatetime) {
        if (item.has("provinceCode")) {
            b2cCode = item.optString("provinceCode");
        } else {
            b2cCode = item.optString("provCode");
        }
        if (item.has("provinceName")) {
            name = item.optString("provinceName");
        } else {
            name = item.optString("provName");
        }
        updateTime = new Date(updatetime);
        // 统一置为空串
        pdCode = "";
        mdmCode = "";
    }

    /**
     * Stores the codes exactly as passed, so null arguments stay null here.
     */
    public Province(String provinceName, String provinceB2cCode, String provincePdcode, String provinceMdmcode, long updatetime) {
        name = provinceName;
        b2cCode = provinceB2cCode;
        pdCode = provincePdcode;
        mdmCode = provinceMdmcode;
        updateTime = new Date(updatetime);
    }

    /**
     * 获取地址信息的B2C系统代码
     */
    public String getB2cCode() {
        return b2cCode;
    }

    /**
     * 获取省级ID编码
     *
     * @return
     */
    public String getMdmCode() {
        return mdmCode;
    }

    /**
     * 获取地址信息的名称
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * 获取地址统计的LESadmin库的id
     */
    public String getPdCode() {
        return pdCode;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * 获取地址的级别
     *
     * @return
     */
    @Override
    public int getType() {
        // Level 1, the top of the province, city, district, town and store chain.
        return 1;
    }

}
