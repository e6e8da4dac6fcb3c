package com.mivaro.service.ebuy.service.location.model;

import java.util.Date;

import org.json.JSONObject;

/**
 * 地址管理-门店地址
 */
public class Store implements Area {

    /**
     * 地址信息的B2C系统代码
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

    /**
     * 区级地址
     */
    private District district;
    private Date updateTime;

    private Store() {

    }

    /**
     * Codes and names come from "shopCode" and "shopName"; a missing name gives an empty string,
     * and no line break is inserted.
     */
    public Store(District district, JSONObject item, long updateTime) {
        this.district = district;
        b2cCode = item.optString("shopCode");
        name = item.optString("shopName");
        // Only the first space becomes a line break, and only when it is not the first character;
        // "A B C" becomes "A", a line break, then "B C".
        if (name.indexOf(" ") > 0) {
            name = name.replaceFirst(" ", "\n");
        }
        this.updateTime = new Date(updateTime);
        // 统一置为空串
        pdCode = "";
        mdmCode = "";
    }

    public Store(District district, String storeName, String storeB2cCode, String storePdcode, String storeMdmcode, long updatetime) {
        this.district = district;
        name = storeName;
        b2cCode = storeB2cCode;
        pdCode = storePdcode;
        mdmCode = storeMdmcode;
        updateTime = new Date(updatetime);
    }

    /**
     * 获取地址信息的B2C系统代码
     */
    public String getB2cCode() {
        return b2cCode;
    }

    /**
     * 获取区级地址信息
     */
    public District getDistrict() {
        return district;
    }

    /**
     * 获取店级ID编码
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
        // Level 5. A store hangs directly off a district, with no town between them.
        return 5;
    }

}
