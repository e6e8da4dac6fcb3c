package com.mivaro.mobile.epa.launcher.home.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the first entry of dataPkg.subPkgList, then the first entry of that entry's subPkgList. If
 * any level is missing, all three fields stay null.
 */
public class SpecPopModel {

    public String key;
    public String imgUrl;
    public String linkUrl;

    public SpecPopModel(JSONObject json){
        try {
            setProperties(json);
        } catch (JSONException e) {

        }
    }

    private void setProperties(JSONObject json) throws  JSONException {
        if(json == null){
            return;
        }

        JSONObject json1 = json.optJSONObject("dataPkg");
        if(json1!=null){
            JSONArray subPkgList = json1.optJSONArray("subPkgList");
            if(subPkgList!=null&&subPkgList.length()>0){
                JSONObject json2 = subPkgList.optJSONObject(0);
                if(json2!=null){
                    JSONArray subPkgList1 = json2.optJSONArray("subPkgList");
                    if(subPkgList1!=null&&subPkgList1.length()>0){
                        // The parameter is reused to point at the innermost package, and its
                        // pkgCode becomes key.
                        json = subPkgList1.optJSONObject(0);
                        if(json!=null){
                            key = json.optString("pkgCode");

                            JSONObject json3 = json.optJSONObject("contentInfo");
                            if(json3!=null){
                                imgUrl = json3.optString("repoUrl");
                                linkUrl = json3.optString("activityUrl");

                            }
                        }
                    }
                }
            }
        }
    }
}
