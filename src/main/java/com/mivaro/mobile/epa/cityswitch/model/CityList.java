package com.mivaro.mobile.epa.cityswitch.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市列表
 */
public class CityList implements Parcelable {

    /**
     * 索引字母A-Z
     */
    public static final String[] indexLetters = new String[]{"A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public List<City> hotCities;
    public List<City> cities;
    /**
     * 索引项在cities中的位置
     */
    public HashMap<String, Integer> letterPositions;
    /**
     * Maps the cities index of the first city under a letter back to that letter. Only letters
     * that have an array in the JSON get an entry.
     */
    public HashMap<Integer, String> positionLetters;

    public CityList() {

    }

    /**
     * 设置城市列表数据
     *
     * @param object
     * @throws JSONException
     */
    public void fillFromJson(JSONObject object) throws JSONException {
        if (object == null) {
            return;
        }

        //设置热门城市
        this.hotCities = new ArrayList<City>();
        // hotCities is always replaced by a new list, which stays empty when "hotlist" is absent.
        JSONArray hotCityArray = CommonUtils2.getJsonArray(object, "hotlist");
        if (hotCityArray != null) {
            for (int i = 0, length = hotCityArray.length(); i < length; i++) {
                City city = new City();
                city.fillFromJson(hotCityArray.getJSONObject(i));
                hotCities.add(city);
            }
        }

        //设置城市列表，前三项为当前、历史、热门，之后按字母排列
        this.cities = new ArrayList<City>();
        this.letterPositions = new HashMap<String, Integer>();
        this.positionLetters = new HashMap<Integer, String>();

        // Three placeholder rows come first, so real cities start at index 3.
        cities.add(0, new City("当前", "当前"));
        cities.add(1, new City("历史", "历史"));
        cities.add(2, new City("热门", "热门"));
        //索引栏中"当前"和"热门"的位置
        letterPositions.put("当前", 0);
        letterPositions.put("热门", 2);

        // Without "list", cities holds only the placeholders and no letter A-Z gets a position. If
        // the value is not valid JSON, new JSONObject throws.
        String list = CommonUtils2.getJsonStringQuietly(object, "list");
        if (list != null) {
            JSONObject listObject = new JSONObject(list);
            // Letters are read in fixed A-Z order, so cities is grouped alphabetically whatever
            // the key order in the JSON.
            for (int i = 0; i < this.indexLetters.length; ++i) {
                JSONArray letterArray = CommonUtils2.getJsonArray(listObject, indexLetters[i]);
                // Every letter gets a position, even one missing from the JSON, and it points
                // where the next letter starts. For example, with 2 cities under "A" and none
                // under "B", A maps to 3 and both B and C map to 5.
                letterPositions.put(this.indexLetters[i], cities.size());
                if (letterArray != null) {
                    positionLetters.put(cities.size(), this.indexLetters[i]);
                    for (int j = 0; j < letterArray.length(); ++j) {
                        City city = new City();
                        city.fillFromJson(letterArray.getJSONObject(j));
                        cities.add(city);
                    }
                }

            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The order must match readFromParcel: hot list, cities, then the two maps.
        dest.writeTypedList(hotCities);
        dest.writeTypedList(cities);
        dest.writeMap(this.letterPositions);
        dest.writeMap(this.positionLetters);
    }

    protected CityList(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        hotCities = new ArrayList<City>();
        in.readTypedList(hotCities, City.CREATOR);
        cities = new ArrayList<City>();
        in.readTypedList(cities, City.CREATOR);
        // The maps hold only String and Integer, so HashMap's class loader is enough to read them
        // back.
        this.letterPositions = in.readHashMap(HashMap.class.getClassLoader());
        this.positionLetters = in.readHashMap(HashMap.class.getClassLoader());
    }

    public static final Creator<CityList> CREATOR = new Creator<CityList>() {
        public CityList createFromParcel(Parcel source) {
            return new CityList(source);
        }

        public CityList[] newArray(int size) {
            return new CityList[size];
        }
    };
}
