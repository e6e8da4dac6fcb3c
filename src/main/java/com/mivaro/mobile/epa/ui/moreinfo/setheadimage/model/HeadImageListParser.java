package com.mivaro.mobile.epa.ui.moreinfo.setheadimage.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the "headList" array of the system head image query. An entry without a head code or url
 * is left out; the picture shown is "headImgUrl" when given, else the url itself.
 */
public class HeadImageListParser {

    private final JSONObject data;

    public HeadImageListParser(JSONObject data) {
        this.data = data;
    }

    public List<HeadImage> parse() {
        List<HeadImage> items = new ArrayList<HeadImage>();
        JSONArray array = data == null ? null : data.optJSONArray("headList");
        if (array == null) {
            return items;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj == null) {
                continue;
            }
            HeadImage item = new HeadImage();
            item.id = obj.optString("headCode");
            item.url = obj.optString("headUrl");
            item.imageUrl = obj.optString("headImgUrl", item.url);
            if (!TextUtils.isEmpty(item.id) && !TextUtils.isEmpty(item.url)) {
                items.add(item);
            }
        }
        return items;
    }
}
