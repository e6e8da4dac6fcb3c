package com.mivaro.mobile.epa.etc.response;

import java.util.ArrayList;
import java.util.List;

import com.mivaro.mobile.ebuy.snsdk.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RaiseList extends BaseResponse2 {




    private List<RaiseItem> items;

    public RaiseList(JSONObject json) {
        super(json);
    }

    /**
     * items is created only for a non-empty responseData array; otherwise getItems() returns null,
     * not an empty list. An element that is not an object throws and ends parsing.
     */
    @Override
    protected void parseJson(JSONObject json) throws JSONException {
        super.parseJson(json);
        JSONArray jsonArray = JsonUtils.getJsonArrayQuiet(json, "responseData");
        if (jsonArray != null && jsonArray.length() > 0) {
            items = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                RaiseItem raiseItem = new RaiseItem(jsonArray.getJSONObject(i));
                items.add(raiseItem);
            }
        }
    }

    public List<RaiseItem> getItems() {
        return items;
    }
}
