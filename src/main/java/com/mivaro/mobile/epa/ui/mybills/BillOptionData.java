package com.mivaro.mobile.epa.ui.mybills;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Status options parsed from a JSON array of objects with id and name. ids keeps server order and
 * names maps each id to its name.
 */
public class BillOptionData {

    private List<String> ids;
    private Map<String, String> names;

    public List<String> getIds() {
        return ids;
    }

    public BillOptionData() {
        ids = new ArrayList<>();
        names = new HashMap<>();
    }

    /**
     * Appends without clearing, so parsing twice repeats ids. Entries lacking a non-empty id or
     * name are skipped. Text that is not a JSON array adds nothing.
     */
    public void parseOptions(String optionData) {
        if (TextUtils.isEmpty(optionData)) {
            return;
        }
        try {
            JSONArray options = new JSONArray(optionData);
            if (options.length() > 0) {
                int length = options.length();
                for (int i = 0; i < length; i++) {
                    JSONObject option = options.optJSONObject(i);
                    if (option != null) {
                        String id, name;
                        id = option.optString("id");
                        name = option.optString("name");
                        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(name)) {
                            ids.add(id);
                            names.put(id, name);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * An empty status returns "", and an id that was never parsed returns null.
     */
    public String getName(String status) {
        if (!TextUtils.isEmpty(status)) {
            return names.get(status);
        }
        return "";
    }
}
