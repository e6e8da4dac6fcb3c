package com.mivaro.mobile.epa.redpacket.model;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.redpacket.utils.custom_view.BannerItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Banner list built from the responseData array. Each element becomes one BannerItem.
 */
public class BannerListModel extends EPABean {

    public List<BannerItem> items;

    public BannerListModel(JSONObject json) {
        super(json);
    }

    @Override
    public void setProperties(JSONObject json) throws JSONException {
        super.setProperties(json);
        items = new ArrayList<BannerItem>();
        if (json.has("responseData")) {
            JSONArray array = json.getJSONArray("responseData");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                BannerItem item = new BannerItem();
                // linkUrl is stored in the item's id field. Keys that are missing leave
                // BannerItem's own defaults.
                if (object.has("linkUrl")) {
                    item.id = object.getString("linkUrl");
                }
                if (object.has("imgUrl")) {
                    item.imageUrl = object.getString("imgUrl");
                }
                if (object.has("sort")) {
                    // the sort value is read but not stored
                    object.getString("sort");
                }
                items.add(item);
            }
        }
    }

}
