package com.mivaro.service.ebuy.service.location.model;

import android.text.TextUtils;

import java.util.Date;

import org.json.JSONObject;

/**
 * 地址管理-行政区级地址
 */
public class District implements Area {

    private String b2cCode;

    private City city;

    private String name;

    private String pdCode;
    private String mdmCode;
    private Date updateTime;

    /**
     * 地址专用字段的数据
     */
    private String streetCode;

    /**
     * 地址专用字段的数据
     */
    private String lesCode;

    private District() {

    }

    /**
     * lesCode comes from the "pdCode" key, and pdCode is lesCode followed by streetCode; "12345"
     * and "01" give "1234501". mdmCode is always empty here.
     */
    public District(City city, JSONObject item, long updatetime) {
        this.city = city;
        b2cCode = item.optString("b2cCode");
        lesCode = item.optString("pdCode");
        name = item.optString("dName");
        streetCode = item.optString("streetCode");
        pdCode = lesCode + streetCode;
        updateTime = new Date(updatetime);
        mdmCode = "";
    }

    public District(City city, String districtName, String districtB2cCode, String districtLesCode, String districtMdmCode, long updatetime) {
        this.city = city;
        name = districtName;
        b2cCode = districtB2cCode;
        mdmCode = districtMdmCode;
        // 5位时补默认街道编码，7位时拆成les编码和街道编码
        if (!TextUtils.isEmpty(districtLesCode)) {
            if (districtLesCode.length() == 5) {
                lesCode = districtLesCode;
                streetCode = "01";

                pdCode = lesCode + streetCode;
            } else if (districtLesCode.length() == 7) {
                pdCode = districtLesCode;
                lesCode = districtLesCode.substring(0, 5);
                streetCode = districtLesCode.substring(5);
            } else {
                // Any other non-empty length is kept only as pdCode, leaving lesCode and
                // streetCode null.
                pdCode = districtLesCode;
            }
        }
        // A null or empty code leaves pdCode, lesCode and streetCode all null.
        updateTime = new Date(updatetime);
    }

    /**
     * Makes a copy under the given city, including lesCode and streetCode; the update time Date is
     * shared, not copied.
     */
    public District(City city, District district) {
        this.city = city;
        name = district.getName();
        b2cCode = district.getB2cCode();
        pdCode = district.getPdCode();
        mdmCode = district.getMdmCode();
        updateTime = district.getUpdateTime();
        this.streetCode = district.getStreetCode();
        this.lesCode = district.getLesCode();
    }

    public String getB2cCode() {
        return b2cCode;
    }

    public City getCity() {
        return city;
    }

    /**
     * 获取专用地址编码字段
     *
     * @return
     */
    public String getLesCode() {
        return lesCode;
    }

    /**
     * 获取区级ID编码
     */
    public String getMdmCode() {
        return mdmCode;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getPdCode() {
        return pdCode;
    }

    /**
     * 获取专用地址编码字段
     *
     * @return
     */
    public String getStreetCode() {
        return streetCode;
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
        return 3;
    }

}
