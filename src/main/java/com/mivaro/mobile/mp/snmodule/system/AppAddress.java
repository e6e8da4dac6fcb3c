package com.mivaro.mobile.mp.snmodule.system;

/**
 * Plain holder for a four-level address (province, city, district, town), each level with a name
 * and a LesCode. Fields start null and setters do not validate. SystemModule copies every getter
 * into a bridge map under matching key names, so renaming a field means changing the key there
 * too.
 */
public class AppAddress
{
    private String cityLesCode;

    private String cityName;

    private String districtLesCode;

    private String districtName;

    private String provinceLesCode;

    private String provinceName;

    private String townLesCode;

    private String townName;


    public String getCityLesCode()
    {
        return cityLesCode;
    }


    public String getCityName()
    {
        return cityName;
    }


    public String getDistrictLesCode()
    {
        return districtLesCode;
    }


    public String getDistrictName()
    {
        return this.districtName;
    }


    public String getProvinceLesCode()
    {
        return provinceLesCode;
    }


    public String getProvinceName()
    {
        return provinceName;
    }


    public String getTownLesCode()
    {
        return townLesCode;
    }


    public String getTownName()
    {
        return townName;
    }


    public void setCityLesCode(String cityLesCode)
    {
        this.cityLesCode = cityLesCode;
    }


    public void setCityName(String cityName)
    {
        this.cityName = cityName;
    }


    public void setDistrictLesCode(String districtLesCode)
    {
        this.districtLesCode = districtLesCode;
    }


    public void setDistrictName(String districtName)
    {
        this.districtName = districtName;
    }


    public void setProvinceLesCode(String provinceLesCode)
    {
        this.provinceLesCode = provinceLesCode;
    }


    public void setProvinceName(String provinceName)
    {
        this.provinceName = provinceName;
    }


    public void setTownLesCode(String townLesCode)
    {
        this.townLesCode = townLesCode;
    }


    public void setTownName(String townName)
    {
        this.townName = townName;
    }

}
