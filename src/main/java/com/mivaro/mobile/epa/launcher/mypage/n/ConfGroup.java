package com.mivaro.mobile.epa.launcher.mypage.n;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfGroup {
    private List<ConfItem> confs;

    public ConfGroup(JSONObject jsonObject){
        confs = new ArrayList<>();
        jsonObject.optInt("groupId");
        jsonObject.optString("gname");
        // confList is required. Without it, confList is null and length() throws. groupId and
        // gname are read but not kept.
        JSONArray confList = jsonObject.optJSONArray("confList");

        int size = confList.length();

        for(int i=0;i<size;i++){
            // Entries keep array order; no sort key is read. A non-object entry makes this cast
            // throw.
            JSONObject object = (JSONObject) confList.opt(i);
            ConfItem item = new ConfItem(object);
            confs.add(item);
        }
    }

    public List<ConfItem> getConfs() {
        return confs;
    }
}
