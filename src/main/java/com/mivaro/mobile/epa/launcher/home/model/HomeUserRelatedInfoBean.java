package com.mivaro.mobile.epa.launcher.home.model;

import android.text.TextUtils;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.config2.HomePrefs;
import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;
import com.mivaro.mobile.epa.utils.ServerTimeUtil;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页静态
 */

public class HomeUserRelatedInfoBean {

    public ArrayList<String> mSearchWords;
    public NewUserModel mNewUserModel;
    public GuessLikeModel mGuessLikeModel;
    public String mMessageNumber;
    public HomeBannerModel mHomeBannerModel;


    /**
     * Search words start empty and the message count starts at "0", so both are usable even when
     * input is null or parsing fails.
     */
    public HomeUserRelatedInfoBean(JSONObject jsonObject) {
        this.mSearchWords = new ArrayList<String>();
        this.mMessageNumber = "0";
        try {
            setProperties(jsonObject);
        } catch (JSONException e) {
        }
    }

    /**
     * Search words are always cleared. Other members change only when their key is present, and
     * the banner, new-user and guess-like models are replaced with new objects each time.
     */
    public void setProperties(JSONObject jsonObject) throws JSONException {
        if (null == jsonObject) {
            return;
        }
        mSearchWords.clear();
        if (jsonObject.has("defaultWords")) {
            JSONArray searchWords = jsonObject.optJSONArray("defaultWords");
            if (null != searchWords && searchWords.length() > 0) {
                int wordCount = searchWords.length();
                for (int i = 0; i < wordCount; ++i) {
                    mSearchWords.add(searchWords.optString(i));
                }
            }
        }
        if (jsonObject.has("messageNumber")) {
            mMessageNumber = jsonObject.optString("messageNumber", "0");
        }

        if (jsonObject.has("bannerList")) {
            mHomeBannerModel = new HomeBannerModel();
            mHomeBannerModel.setProperty(jsonObject.optJSONArray("bannerList"));
        }

        // 首页banner本地缓存
        SwitchConfigManager2.SwitchItem switchItem = SwitchConfigManager2.getInstance().getItem("nativeCache");

        // The cache is written unless the "nativeCache" switch status is "close", and a missing
        // switch counts as open. It is also written when the payload has no bannerList.
        if(!TextUtils.equals("close", switchItem == null ? null : switchItem.status)){//非关闭状态做存储处理
            String cacheInterval = "24";
            // desc is used as the interval in hours only when it passes isValidAmount. Otherwise
            // the interval is 24 hours.
            if(switchItem != null && !TextUtils.isEmpty(switchItem.desc) && CommonUtils2.isValidAmount(switchItem.desc)){
                cacheInterval = switchItem.desc;
            }

            //缓存截止时间为当前服务器时间加上cacheInterval小时（单位：秒）
            long localMillSeconds = (long) (Double.parseDouble(cacheInterval) * 3600) ;
            // The expiry is the server time in seconds plus the interval. For example, 1000 plus
            // 86400 gives 87400.
            String cacheTime = CommonUtils2.addAmount(String.valueOf(ServerTimeUtil.getServerTimeSeconds()), String.valueOf(localMillSeconds));
            JSONObject bannerCacheObject = new JSONObject();
            bannerCacheObject.put("time", cacheTime + "");
            bannerCacheObject.put("bannerList", jsonObject.optJSONArray("bannerList"));
            HomePrefs homePrefs = new HomePrefs(EPApp.instance);
            homePrefs.setHomeBanner(bannerCacheObject.toString());
        }

        if (jsonObject.has("newUserList")) {
            mNewUserModel = new NewUserModel();
            mNewUserModel.setProperty(jsonObject.optJSONArray("newUserList"));
        }
        if (jsonObject.has("guessYouLikeList")) {
            mGuessLikeModel = new GuessLikeModel();
            mGuessLikeModel.setProperty(jsonObject.optJSONArray("guessYouLikeList"));
        }
    }
}
