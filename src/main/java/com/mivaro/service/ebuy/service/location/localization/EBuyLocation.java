package com.mivaro.service.ebuy.service.location.localization;

/**
 * 一次定位的结果：经纬度、定位到的省市区街道，以及对应的苏宁城市
 */
public class EBuyLocation {

    /** 定位时间（毫秒） */
    public long locateTimeMillion;

    /** 城市的B2C代码 */
    public String cityId;

    /** 城市的PD代码 */
    public String cityCodePd;

    public double latitude;

    public double longitude;

    /** 定位到的省份 */
    public String province;

    /** 定位到的城市名 */
    public String cityName;

    /** 城市在本系统中的名称 */
    public String snCityName;

    public String district;

    public String street;
}
