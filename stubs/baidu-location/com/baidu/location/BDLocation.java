// Stand-in for the Baidu location SDK (com.baidu.location): one position fix with its address.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private int locType = TypeCriteriaException;
    private double latitude;
    private double longitude;
    private String country;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String street;
    private String adCode;

    public BDLocation() {
    }

    /**
     * Reads a fix from "latitude,longitude[,country,province,city,district,street,cityCode,adCode]".
     * A text that does not start with two numbers gives a fix of type TypeCriteriaException.
     */
    static BDLocation parse(String text) {
        BDLocation location = new BDLocation();
        if (text == null) {
            return location;
        }
        String[] f = text.split(",", -1);
        try {
            location.latitude = Double.parseDouble(f[0].trim());
            location.longitude = Double.parseDouble(f[1].trim());
        } catch (RuntimeException e) {
            return location;
        }
        location.locType = TypeGpsLocation;
        location.country = field(f, 2);
        location.province = field(f, 3);
        location.city = field(f, 4);
        location.district = field(f, 5);
        location.street = field(f, 6);
        location.cityCode = field(f, 7);
        location.adCode = field(f, 8);
        return location;
    }

    private static String field(String[] f, int i) {
        return i < f.length && f[i].trim().length() > 0 ? f[i].trim() : null;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAdCode() {
        return adCode;
    }

    /** The address in one line, from the country down to the street. */
    public String getAddrStr() {
        StringBuilder b = new StringBuilder();
        for (String part : new String[] {country, province, city, district, street}) {
            if (part != null && (b.length() == 0 || b.indexOf(part) < 0)) {
                b.append(part);
            }
        }
        return b.length() == 0 ? null : b.toString();
    }
}
