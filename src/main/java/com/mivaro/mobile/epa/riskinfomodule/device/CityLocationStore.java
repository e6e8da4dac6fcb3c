package com.mivaro.mobile.epa.riskinfomodule.device;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

/**
 * Process-wide holder of the last location. City is also persisted in "city_sprefs" under
 * "loc_city".
 */
public class CityLocationStore {

    private static CityLocationStore instance;
    private Context context;
    private String city;
    private String cityCode;
    private String province;//省
    private String district;//区
    private String street;// 街道
    private String adCode;
    private double latitude;//纬度
    private double longitude;//经度

    private CityLocationStore() {
    }

    public static CityLocationStore getInstance() {
        if (instance == null) {
            synchronized (CityLocationStore.class) {
                if (instance == null) {
                    instance = new CityLocationStore();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * String getters return "" instead of null. Latitude and longitude stay 0.0 until set.
     */
    public String getCity() {
        return TextUtils.isEmpty(city) ? "" : city;
    }

    public String getCityCode() {
        return TextUtils.isEmpty(cityCode) ? "" : cityCode;
    }

    /**
     * An empty in-memory city takes the saved one. Otherwise memory wins and is written back when
     * it differs. Without a Context only the in-memory value is returned.
     */
    public String loadCity() {
        if (context != null) {
            SharedPreferences sharedPre = context.getSharedPreferences("city_sprefs", Context.MODE_PRIVATE);
            String cacheCity = sharedPre.getString("loc_city", "");

            if (TextUtils.isEmpty(city)) {
                city = cacheCity;
            } else {

                if (!cacheCity.equals(city)) {
                    SharedPreferences.Editor prefsEd = sharedPre.edit();
                    prefsEd.putString("loc_city", city);
                    prefsEd.commit();
                }
            }
        }

        return TextUtils.isEmpty(city) ? "" : city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getProvince() {
        return TextUtils.isEmpty(province) ? "" : province;
    }

    public String getStreet() {
        return TextUtils.isEmpty(street) ? "" : street;
    }

    public String getAdCode() {
        return TextUtils.isEmpty(adCode) ? "" : adCode;
    }

    public String getDistrict() {
        return TextUtils.isEmpty(district) ? "" : district;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * Always persists str, and with SharedPreferences a null str removes the saved city. The
     * change broadcast fires only for a non-null value that differs from the current city. Both
     * steps need a Context; without one only the field changes.
     */
    public void setCity(String str) {

        if (context != null) {
            SharedPreferences sharedPre = context.getSharedPreferences("city_sprefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEd = sharedPre.edit();
            prefsEd.putString("loc_city", str);
            prefsEd.commit();
        }
        if (str != null && !str.equals(city)) {
            if (context != null) {
                Intent intent = new Intent("com.mivaro.mobile.epa.riskinfo.citychanged");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        }
        city = str;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

}
