package com.mivaro.mobile.epa.launcher.home.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用的， 包括特权专享/尊享会员/优惠攻略/模块背景
 */
public class GuestHomeFloorCommonModel {

    public String title;
    public List<ContentItemCommonModel> mList;


    /**
     * With null args both title and mList stay null. Callers must check for null before use.
     */
    public GuestHomeFloorCommonModel(JSONObject args){
        try{
            setProperties(args);
        }
        catch(JSONException e){

        }

    }


    private void setProperties(JSONObject args) throws  JSONException{
        if (args == null){
            return;
        }

        // The list is created before parsing. It is therefore empty, not null, when subPkgList is
        // missing or has no usable entries.
        mList = new ArrayList<>();

        title = args.optString("pkgTitle");

        JSONArray subPkgarray = args.optJSONArray("subPkgList");
        if(subPkgarray != null && subPkgarray.length() > 0) {
            int len = subPkgarray.length();
            for (int i = 0; i < len; i++) {
                JSONObject obj = subPkgarray.optJSONObject(i);
                // An entry counts only if it has a contentInfo object. Entries without one add
                // nothing.
                if(obj == null || !obj.has("contentInfo"))
                    continue;

                JSONObject content = obj.optJSONObject("contentInfo");
                if(content != null){
                    ContentItemCommonModel item = new ContentItemCommonModel();
                    item.contentName = content.optString("contentTitle");
                    item.imgUrl = content.optString("repoUrl");
                    item.linkUrl = content.optString("activityUrl");
                    mList.add(item);
                }
            }
        }
    }

}
