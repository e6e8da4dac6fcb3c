package com.mivaro.service.ebuy.service.location.model;

import java.util.Date;

import org.json.JSONObject;

/**
 * 地址管理-镇级地址
 */
public class Town implements Area {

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
     * 镇编号
     */
    private String townNo;

    /**
     * 拼接的镇编码
     */
    private String midTownCode;

    private String smTownCode;

    /**
     * 区级地址
     */
    private District district;

    private Date updateTime;


    private Town() {

    }

    /**
     * The B2C code is the same value as townNo. smTownCode later becomes
     * SNAddress.surportToVillage.
     */
    public Town(District district, JSONObject item, long updatetime) {
        this.district = district;
        townNo = item.optString("townNo");
        b2cCode = townNo;
        pdCode = item.optString("townCode");
        midTownCode = item.optString("midTownCode");
        smTownCode = item.optString("smTownCode");
        // mdm编码统一置为空串
        mdmCode = "";
        name = item.optString("townName");
        updateTime = new Date(updatetime);
    }

    /**
     * townNo, midTownCode and smTownCode come only from the JSON response. Here they are set to
     * empty strings rather than left null.
     */
    public Town(District district, String townName, String townB2cCode, String townPdcode, String townMdmcode, long updatetime) {
        this.district = district;
        name = townName;
        b2cCode = townB2cCode;
        pdCode = townPdcode;
        mdmCode = townMdmcode;
        updateTime = new Date(updatetime);
        townNo = "";
        midTownCode = "";
        smTownCode = "";
    }

    /**
     * 获取地址信息的B2C系统代码
     */
    @Deprecated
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
     * 获取镇级ID编码
     *
     * @return
     */
    public String getMdmCode() {
        return mdmCode;
    }

    /**
     * 获取拼接的midTown编码
     *
     * @return
     */
    public String getMidTownCode() {
        return midTownCode;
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
     * 获取smTown编码
     *
     * @return
     */
    public String getSmTownCode() {
        return smTownCode;
    }

    /**
     * 获取town编码
     *
     * @return
     */
    @Deprecated
    public String getTownNo() {
        return townNo;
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
        // Level 4, between district and store.
        return 4;
    }

}
