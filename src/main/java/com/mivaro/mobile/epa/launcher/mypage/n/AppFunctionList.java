package com.mivaro.mobile.epa.launcher.mypage.n;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppFunctionList {

    private List<AppFunction> items;
    private boolean hasImgWord = false;


    /**
     * hasImgWord becomes true if any item has a non-empty imgWord. An empty array gives no items
     * and false.
     */
    public AppFunctionList(JSONArray obj) {
        items = new ArrayList<>();
        int size = obj.length();
        for (int i = 0; i < size; i++) {
            // optJSONObject gives null for a non-object entry, and AppFunction then throws on it.
            JSONObject tmp = obj.optJSONObject(i);
            AppFunction item = new AppFunction(tmp);
            if (!TextUtils.isEmpty(item.getImgWord())) {
                hasImgWord = true;
            }
            items.add(item);
        }
    }

    public List<AppFunction> getItems() {
        return items;
    }

    public boolean hasImgWord() {
        return hasImgWord;
    }
}
