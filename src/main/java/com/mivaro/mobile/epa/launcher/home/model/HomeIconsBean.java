package com.mivaro.mobile.epa.launcher.home.model;

import com.mivaro.mobile.epa.launcher.home.icon.Icon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeIconsBean {
    public HomeNewTabBarModel mHomeTabBarModel;
    public HomeNewTopIconsModel mHomeTopIconsModel;
    public HomeIconsModel mHomeIconsModel;
    public Icon mHomeTopRightIconModel;

    /**
     * A JSONException is swallowed. Sections already parsed stay set and the rest stay null.
     */
    public HomeIconsBean(JSONObject args){
        try{
            setProperties(args);
        }
        catch(JSONException e){

        }
    }

    public void setProperties(JSONObject args) throws JSONException {
        if(args == null){
            return;
        }

        // A section is parsed only when its value is a JSON array. Any other value skips the
        // section and leaves its model unchanged.
        if(args.has("navigateIcons") && args.optJSONArray("navigateIcons") != null){
            JSONArray navigateArray = args.optJSONArray("navigateIcons");
            if(mHomeTabBarModel == null){
                // The tab bar and icon models are obtained through getInstance(), not created with
                // new as the top-icons model is.
                mHomeTabBarModel = HomeNewTabBarModel.getInstance();
            }
            mHomeTabBarModel.analyzeJson(navigateArray);
        }

        if(args.has("appIcons") && args.optJSONArray("appIcons") != null){
            JSONArray appIcons =  args.optJSONArray("appIcons");
            if(mHomeIconsModel == null){
                mHomeIconsModel = HomeIconsModel.getInstance();
            }
            mHomeIconsModel.analyzeJson(appIcons, false, false);
        }

        if(args.has("homeTopiconIcons") && args.optJSONArray("homeTopiconIcons") != null){
            JSONArray topIconArray =  args.optJSONArray("homeTopiconIcons");
            if(mHomeTopIconsModel == null){
                mHomeTopIconsModel = new HomeNewTopIconsModel();
            }
            mHomeTopIconsModel.setProperty(topIconArray);
        }

        //右上角悬浮签到
        if(args.has("homeToprightIcons") && args.optJSONArray("homeToprightIcons") != null){
            JSONArray rightIconsArray =  args.optJSONArray("homeToprightIcons");
            // Only the first element is used. An empty array, or a first element that is not an
            // object, leaves any existing icon untouched.
            if(rightIconsArray != null && rightIconsArray.length() > 0){
                JSONObject item = rightIconsArray.optJSONObject(0);
                if(item != null){

                    // The existing Icon is reused, so every setter below overwrites it. Missing
                    // keys reset values to "" or 0 rather than keeping the old ones.
                    if(mHomeTopRightIconModel == null){
                        mHomeTopRightIconModel = new Icon();
                    }

                    mHomeTopRightIconModel.setAppFunction(item.optString("appFunction", ""));
                    mHomeTopRightIconModel.setAppFunctionName(item.optString("appFunctionName", ""));
                    mHomeTopRightIconModel.setAppPicUrl(item.optString("appPicUrl", ""));
                    mHomeTopRightIconModel.setImgWord(item.optString("imgWord", ""));
                    mHomeTopRightIconModel.setJoinType(item.optString("joinType", ""));
                    mHomeTopRightIconModel.setSignUrl(item.optString("signUrl", ""));
                    mHomeTopRightIconModel.setSignTime(item.optInt("signTime", 0));
                    mHomeTopRightIconModel.setUrl(item.optString("url", ""));
                    // Reads back the value set by setAppFunction above, so this line must stay
                    // after it.
                    mHomeTopRightIconModel.setSwitchKey(mHomeTopRightIconModel.getAppFunction());

                }
            }
        }
    }
}
