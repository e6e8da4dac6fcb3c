package com.mivaro.service.ebuy.service.location.model;

import java.util.Date;

import org.json.JSONObject;

/**
 * 地址管理-市级地址
 */
public class City implements Area {

    /**
     * 地址信息的B2C系统代码
     */
    private String b2cCode;

    /**
     * 地址信息的名称
     */
    private String name;

    /**
     * 省级地址。使用时需要判空
     */
    private Province province;

    /**
     * 地址统计的LESadmin库的id
     */
    private String pdCode;

    /**
     * 地址统计的MDM库的id
     */
    private String mdmCode;

    private Date updateTime;

    private City() {

    }

    /**
     * Reads the city name from "cName"; a missing key gives an empty string rather than null.
     */
    public City(Province province, JSONObject item, long updatetime) {
        this.province = province;
        b2cCode = item.optString("b2cCode");
        pdCode = item.optString("pdCode");
        mdmCode = item.optString("mdmCode");
        name = item.optString("cName");
        updateTime = new Date(updatetime);
    }

    public City(Province province, String cityName, String cityB2cCode, String cityPdcode, String cityMdmcode, long updatetime) {
        this.province = province;
        name = cityName;
        b2cCode = cityB2cCode;
        this.pdCode = cityPdcode;
        mdmCode = cityMdmcode;
        updateTime = new Date(updatetime);
    }

    /**
     * Copies every field from city but links the copy to the given province. The update time is
     * the same Date instance, not a copy.
     */
    public City(Province province, City city) {
        this.province = province;
        this.name = city.getName();
        this.b2cCode = city.getB2cCode();
        this.pdCode = city.getPdCode();
        this.mdmCode = city.getMdmCode();
        this.updateTime = city.getUpdateTime();
    }

    /**
     * 获取地址信息的B2C系统代码
     */
    public String getB2cCode() {
        return b2cCode;
    }

    /**
     * 获取市级ID编码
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

    /**
     * 获取省级地址信息
     */
    public Province getProvince() {
        return province;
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
        // Level 2 in the scheme where province is 1, district 3, town 4 and store 5.
        return 2;
    }

}
