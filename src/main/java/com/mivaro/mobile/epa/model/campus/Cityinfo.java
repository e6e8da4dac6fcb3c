package com.mivaro.mobile.epa.model.campus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 开通校园卡的城市：城市编码、名称与该城市的学校。
 */
public class Cityinfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cityCode = "";
    private String cityName = "";
    private String cFirstLetter = "";
    private List<CampusBean> schoolInfo = new ArrayList<>();

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /** 城市名拼音的首字母，城市列表按它分组排序。 */
    public String getCFirstLetter() {
        return cFirstLetter;
    }

    public void setCFirstLetter(String cFirstLetter) {
        this.cFirstLetter = cFirstLetter;
    }

    public List<CampusBean> getSchoolInfo() {
        return schoolInfo;
    }

    public void setSchoolInfo(List<CampusBean> schoolInfo) {
        this.schoolInfo = schoolInfo;
    }
}
