package com.mivaro.mobile.paysdk.kernel.location.model;

/**
 * Plain holder filled by the location provider. Coordinates stay 0.0 and province, city and address stay
 * null until they are set.
 */
public class LocationInfo {
    private String province;
    private String city ;
    private String address;
    private double longitude, latitude;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
