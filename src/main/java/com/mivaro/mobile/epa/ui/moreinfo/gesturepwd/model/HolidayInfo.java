package com.mivaro.mobile.epa.ui.moreinfo.gesturepwd.model;

import org.json.JSONObject;

/**
 * 此类用于封装节假日信息，获取数据时，若对应的字段不存在，则返回空字符串
 * 以防止在使用数据进行判断和显示时出现NullPointerException
 */
public class HolidayInfo {
    private String holiday;
    private String blessing;
    private String date;

    public HolidayInfo(JSONObject json) {
        // isNull is true for both a missing key and a JSON null. Each field therefore ends up as
        // an empty string, never null or the text "null".
        this.holiday = json.isNull("holiday") ? "" : json.optString("holiday");
        this.blessing = json.isNull("blessing") ? "" : json.optString("blessing");
        this.date = json.isNull("date") ? "" : json.optString("date");
    }

    public String getBlessing() {
        return blessing;
    }

    public String getDate() {
        return date;
    }

    public String getHoliday() {
        return holiday;
    }
}
