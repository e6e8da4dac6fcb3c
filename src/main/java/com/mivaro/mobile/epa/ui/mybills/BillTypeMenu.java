package com.mivaro.mobile.epa.ui.mybills;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The bill types of the filter, parsed from the stored classify list (a JSON array of types with
 * id, name and their subItems, each with id, name and description). types keeps the server order;
 * typeMap finds a type by its id.
 */
public class BillTypeMenu {
    public List<BillTypeInfo> types = new ArrayList<>();
    public Map<String, BillTypeInfo> typeMap = new HashMap<>();

    /**
     * Text that is not a JSON array adds nothing; entries without an id are skipped.
     */
    public void parseMenu(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object == null || TextUtils.isEmpty(object.optString("id"))) {
                    continue;
                }
                BillTypeInfo type = new BillTypeInfo();
                type.id = object.optString("id");
                type.name = object.optString("name");
                JSONArray subs = object.optJSONArray("subItems");
                if (subs != null) {
                    for (int j = 0; j < subs.length(); j++) {
                        JSONObject sub = subs.optJSONObject(j);
                        if (sub == null || TextUtils.isEmpty(sub.optString("id"))) {
                            continue;
                        }
                        BillSubmenuItem item = new BillSubmenuItem();
                        item.id = sub.optString("id");
                        item.name = sub.optString("name");
                        item.description = sub.optString("description");
                        type.subItems.add(item);
                    }
                }
                types.add(type);
                typeMap.put(type.id, type);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The type with this id, or null.
     */
    public BillTypeInfo findType(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        return typeMap.get(id);
    }
}
