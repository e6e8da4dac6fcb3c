package com.mivaro.service.ebuy.service.location.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.location.util.LocationUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址对象，保存了省、市、区县、镇、店的相关数据信息
 */
public class SNAddress implements Parcelable {

    /**
     * 省级地址名称
     */
    private String provinceName;

    /**
     * 市级地址名称
     */
    private String cityName;

    /**
     * 地级地址名称
     */
    private String districtName;

    /**
     * 镇级地址名称
     */
    private String townName;

    /**
     * 店级地址名称
     */
    private String storeName;

    /**
     * 省级地址B2C系统编码
     */
    private String provinceB2CCode;

    /**
     * 市级地址B2C系统编码
     */
    private String cityB2CCode;

    /**
     * 地级地址B2C系统编码
     */
    private String districtB2CCode;

    /**
     * 镇级地址B2C系统编码
     */
    private String townB2CCode;

    /**
     * 店级地址B2C系统编码
     */
    private String storeB2CCode;

    /**
     * 省级地址PD编码
     */
    private String provincePDCode;

    /**
     * 市级地址PD编码
     */
    private String cityPDCode;

    /**
     * 地级地址PD编码
     */
    private String districtPDCode;

    /**
     * 镇级地址PD编码
     */
    private String townPDCode;

    /**
     * 店级地址PD编码
     */
    private String storePDCode;

    /**
     * 省级地址MDM编码
     */
    private String provinceMDMCode;

    /**
     * 市级地址MDM编码
     */
    private String cityMDMCode;

    /**
     * 地级地址MDM编码
     */
    private String districtMDMCode;

    /**
     * 镇级地址MDM编码
     */
    private String townMDMCode;

    /**
     * 店级地址MDM编码
     */
    private String storeMDMCode;

    /**
     * 区的一个分类编码
     */
    private String districtlesCode;

    /**
     * 区的一个分类编码
     */
    private String districtstreetCode;

    /**
     * 统一拼接的PD编码
     */
    private String midTownCode;

    /**
     * 取自镇级地址的smTown编码
     */
    private String surportToVillage;


    /**
     * Returns null for an empty string or for text that is not a JSON object; the parse error is
     * only logged.
     */
    public static SNAddress getSNAddress(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        SNAddress snAddr = null;
        try {
            JSONObject json = new JSONObject(jsonStr);
            snAddr = getSNAddress(json);
        } catch (JSONException e) {
            SuningLog.e("SNAddress getSNAddress", e);
        }
        return snAddr;
    }

    /**
     * 市、区名称一致时，用传入地址的省、市、区编码覆盖当前地址的编码
     *
     * @param snAddress
     */
    public void correctPCDCode(SNAddress snAddress) {
        // A null argument leaves this address unchanged.
        if (null == snAddress) {
            return;
        }
        // Codes are copied only when both the city and district names match as LocationUtil judges
        // them. The names, the street code and all town and store fields are left as they are.
        if (LocationUtil.isAddressNameEquals(cityName, snAddress.getCityName())
                && LocationUtil.isAddressNameEquals(districtName, snAddress.getDistrictName())) {
            // Province codes are replaced along with the city and district ones, even though
            // province names are not compared.
            provinceB2CCode = snAddress.getProvinceB2CCode();
            provincePDCode = snAddress.getProvincePDCode();
            provinceMDMCode = snAddress.getProvinceMDMCode();

            cityB2CCode = snAddress.getCityB2CCode();
            cityPDCode = snAddress.getCityPDCode();
            cityMDMCode = snAddress.getCityMDMCode();

            districtB2CCode = snAddress.getDistrictB2CCode();
            districtPDCode = snAddress.getDistrictPDCode();
            districtMDMCode = snAddress.getDistrictMDMCode();
            districtlesCode = snAddress.getDistrictlesCode();
        }
    }

    /**
     * 由JSON对象创建地址，为空时返回null
     */
    public static SNAddress getSNAddress(JSONObject json) {
        // A null or empty JSON object counts as no address, so callers get null rather than an
        // address of empty fields.
        if (json != null && json.length() != 0) {
            return new SNAddress(json);
        }
        return null;
    }

    /**
     * 获取市级B2C编码
     *
     * @return
     */
    public String getCityB2CCode() {
        return cityB2CCode;
    }

    /**
     * 获取市级MDM编码
     *
     * @return
     */
    public String getCityMDMCode() {
        return cityMDMCode;
    }

    /**
     * 获取市级名称；若地址未解析则返回空
     *
     * @return
     */
    public String getCityName() {
        return cityName;
    }

    /**
     * 获取市级pd编码
     *
     * @return
     */
    public String getCityPDCode() {
        return cityPDCode;
    }

    /**
     * 获取区级B2C编码
     *
     * @return
     */
    public String getDistrictB2CCode() {
        return districtB2CCode;
    }

    /**
     * 获取区级MDM编码
     *
     * @return
     */
    public String getDistrictMDMCode() {
        return districtMDMCode;
    }

    /**
     * 获取区级名称；若地址未解析则返回空
     *
     * @return
     */
    public String getDistrictName() {
        return districtName;
    }

    /**
     * 获取区级PD编码
     *
     * @return
     */
    public String getDistrictPDCode() {
        return districtPDCode;
    }

    /**
     * 区分类使用编码
     *
     * @return
     */
    public String getDistrictlesCode() {
        return districtlesCode;
    }

    /**
     * 区分类使用编码
     *
     * @return
     */
    public String getDistrictstreetCode() {
        return districtstreetCode;
    }

    /**
     * 获取统一拼接PD编码
     *
     * @return
     */
    public String getMidTownCode() {
        return midTownCode;
    }

    /**
     * 获取省级B2C编码
     *
     * @return
     */
    public String getProvinceB2CCode() {
        return provinceB2CCode;
    }

    /**
     * 获取省级MDM编码
     *
     * @return
     */
    public String getProvinceMDMCode() {
        return provinceMDMCode;
    }

    /**
     * 获取省级名称；若地址未解析则返回空
     *
     * @return
     */
    public String getProvinceName() {
        return provinceName;
    }

    /**
     * 获取省级PD编码
     *
     * @return
     */
    public String getProvincePDCode() {
        return provincePDCode;
    }

    /**
     * 获取店级B2C编码
     *
     * @return
     */
    public String getStoreB2CCode() {
        return storeB2CCode;
    }

    /**
     * 获取店级MDM编码
     *
     * @return
     */
    public String getStoreMDMCode() {
        return storeMDMCode;
    }

    /**
     * 获取店级名称；若地址未解析则返回空
     *
     * @return
     */
    public String getStoreName() {
        return storeName;
    }

    /**
     * 获取店级PD编码
     *
     * @return
     */
    public String getStorePDCode() {
        return storePDCode;
    }

    /**
     * 获取下沉村的字段
     *
     * @return
     */
    public String getSurportToVillage() {
        return surportToVillage;
    }

    /**
     * 获取镇级B2C编码
     *
     * @return
     */
    @Deprecated
    public String getTownB2CCode() {
        return townB2CCode;
    }

    /**
     * 获取镇级MDM编码
     *
     * @return
     */
    public String getTownMDMCode() {
        return townMDMCode;
    }

    /**
     * 获取镇级名称；若地址未解析则返回空
     *
     * @return
     */
    public String getTownName() {
        return townName;
    }

    /**
     * 获取镇级PD编码
     *
     * @return
     */
    public String getTownPDCode() {
        return townPDCode;
    }

    /**
     * Keys here must match those read by the JSON constructor, including "districtLesCode" with a
     * capital L. A null field drops its key, because org.json removes a key that is put with null.
     * Reading the JSON back then yields an empty string for that field.
     */
    public JSONObject toJSON() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("provinceB2CCode", provinceB2CCode);
            jo.put("provincePDCode", provincePDCode);
            jo.put("provinceMDMCode", provinceMDMCode);
            jo.put("provinceName", provinceName);

            jo.put("cityB2CCode", cityB2CCode);
            jo.put("cityPDCode", cityPDCode);
            jo.put("cityMDMCode", cityMDMCode);
            jo.put("cityName", cityName);

            jo.put("districtB2CCode", districtB2CCode);
            jo.put("districtPDCode", districtPDCode);
            jo.put("districtMDMCode", districtMDMCode);
            jo.put("districtName", districtName);
            jo.put("districtLesCode", districtlesCode);
            jo.put("districtstreetCode", districtstreetCode);

            jo.put("townB2CCode", townB2CCode);
            jo.put("townPDCode", townPDCode);
            jo.put("midTownCode", midTownCode);
            jo.put("townMDMCode", townMDMCode);
            jo.put("townName", townName);

            jo.put("storeB2CCode", storeB2CCode);
            jo.put("storePDCode", storePDCode);
            jo.put("storeMDMCode", storeMDMCode);
            jo.put("storeName", storeName);

            jo.put("surportToVillage", surportToVillage);

        } catch (JSONException e) {
            SuningLog.e("SNAddress toJSONString", e);
        }

        return jo;
    }

    public String toJSONString() {
        JSONObject jo = toJSON();
        return jo.toString();
    }

    /**
     * Every field starts as an empty string. An address built here or by a level constructor has
     * null fields only where a level object supplies null.
     */
    public SNAddress() {
        super();
        provinceName = "";
        provinceB2CCode = "";
        provincePDCode = "";
        provinceMDMCode = "";
        cityName = "";
        cityB2CCode = "";
        cityPDCode = "";
        cityMDMCode = "";
        districtName = "";
        districtB2CCode = "";
        districtPDCode = "";
        districtMDMCode = "";
        districtlesCode = "";
        districtstreetCode = "";
        townName = "";
        townB2CCode = "";
        townPDCode = "";
        midTownCode = "";
        townMDMCode = "";
        surportToVillage = "";
        storeName = "";
        storeB2CCode = "";
        storePDCode = "";
        storeMDMCode = "";
    }

    /**
     * Each level constructor chains to the one for its parent, so an address built from a town
     * also carries its district, city and province. The parent handed down must not be null, or
     * reading its name fails.
     */
    public SNAddress(Province province) {
        this();
        provinceName = province.getName();
        provinceB2CCode = province.getB2cCode();
        provincePDCode = province.getPdCode();
        provinceMDMCode = province.getMdmCode();
    }

    public SNAddress(City city) {
        this(city.getProvince());
        cityName = city.getName();
        cityB2CCode = city.getB2cCode();
        cityPDCode = city.getPdCode();
        cityMDMCode = city.getMdmCode();
    }

    public SNAddress(District district) {
        // District lesCode and streetCode may be null and then replace the empty defaults.
        this(district.getCity());
        districtName = district.getName();
        districtB2CCode = district.getB2cCode();
        districtPDCode = district.getPdCode();
        districtMDMCode = district.getMdmCode();
        districtlesCode = district.getLesCode();
        districtstreetCode = district.getStreetCode();
    }

    public SNAddress(Town town) {
        this(town.getDistrict());
        townName = town.getName();
        townB2CCode = town.getB2cCode();
        townPDCode = town.getPdCode();
        midTownCode = town.getMidTownCode();
        townMDMCode = town.getMdmCode();
        // The town's smTownCode is stored as surportToVillage.
        surportToVillage = town.getSmTownCode();
    }

    /**
     * A store chains straight to its district, so the town fields keep their empty defaults.
     */
    public SNAddress(Store store) {
        this(store.getDistrict());
        storeName = store.getName();
        storeB2CCode = store.getB2cCode();
        storePDCode = store.getPdCode();
        storeMDMCode = store.getMdmCode();
    }

    /**
     * 从JSON对象解析地址
     */
    private SNAddress(JSONObject json) {
        // Missing keys read as empty strings, so an address parsed here has no null fields.
        provinceB2CCode = json.optString("provinceB2CCode");
        provincePDCode = json.optString("provincePDCode");
        provinceMDMCode = json.optString("provinceMDMCode");
        provinceName = json.optString("provinceName");

        cityB2CCode = json.optString("cityB2CCode");
        cityPDCode = json.optString("cityPDCode");
        cityMDMCode = json.optString("cityMDMCode");
        cityName = json.optString("cityName");

        districtB2CCode = json.optString("districtB2CCode");
        districtPDCode = json.optString("districtPDCode");
        districtMDMCode = json.optString("districtMDMCode");
        districtName = json.optString("districtName");
        districtlesCode = json.optString("districtLesCode");
        districtstreetCode = json.optString("districtstreetCode");

        townB2CCode = json.optString("townB2CCode");
        townPDCode = json.optString("townPDCode");
        midTownCode = json.optString("midTownCode");
        townMDMCode = json.optString("townMDMCode");
        townName = json.optString("townName");

        storeB2CCode = json.optString("storeB2CCode");
        storePDCode = json.optString("storePDCode");
        storeMDMCode = json.optString("storeMDMCode");
        storeName = json.optString("storeName");

        surportToVillage = json.optString("surportToVillage");
    }

    // Parcel stuff
    private SNAddress(Parcel in) {
        // The read order must match writeToParcel field for field. A new field has to go at the
        // same position in both methods.
        provinceB2CCode = in.readString();
        provincePDCode = in.readString();
        provinceMDMCode = in.readString();
        provinceName = in.readString();

        cityB2CCode = in.readString();
        cityPDCode = in.readString();
        cityMDMCode = in.readString();
        cityName = in.readString();

        districtB2CCode = in.readString();
        districtPDCode = in.readString();
        districtMDMCode = in.readString();
        districtName = in.readString();
        districtlesCode = in.readString();
        districtstreetCode = in.readString();

        townB2CCode = in.readString();
        townPDCode = in.readString();
        midTownCode = in.readString();
        townMDMCode = in.readString();
        townName = in.readString();

        storeB2CCode = in.readString();
        storePDCode = in.readString();
        storeMDMCode = in.readString();
        storeName = in.readString();
        surportToVillage = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors are involved.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor mirrors this order exactly; surportToVillage stays last.
        dest.writeString(provinceB2CCode);
        dest.writeString(provincePDCode);
        dest.writeString(provinceMDMCode);
        dest.writeString(provinceName);

        dest.writeString(cityB2CCode);
        dest.writeString(cityPDCode);
        dest.writeString(cityMDMCode);
        dest.writeString(cityName);

        dest.writeString(districtB2CCode);
        dest.writeString(districtPDCode);
        dest.writeString(districtMDMCode);
        dest.writeString(districtName);
        dest.writeString(districtlesCode);
        dest.writeString(districtstreetCode);

        dest.writeString(townB2CCode);
        dest.writeString(townPDCode);
        dest.writeString(midTownCode);
        dest.writeString(townMDMCode);
        dest.writeString(townName);

        dest.writeString(storeB2CCode);
        dest.writeString(storePDCode);
        dest.writeString(storeMDMCode);
        dest.writeString(storeName);
        dest.writeString(surportToVillage);
    }

    public static final Creator<SNAddress> CREATOR = new Creator<SNAddress>() {

        @Override
        public SNAddress createFromParcel(Parcel source) {
            // Delegates to the private constructor, which reads fields in write order.
            return new SNAddress(source);
        }

        @Override
        public SNAddress[] newArray(int size) {
            return null;
        }
    };
    // end of Parcel stuff

}
