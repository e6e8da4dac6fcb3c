package com.mivaro.mobile.epa.launcher.newhome.model;

import android.text.TextUtils;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.HomePrefs;
import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;
import com.mivaro.mobile.epa.utils.ServerTimeUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home page response model. A section object is created anew only when its key is present;
 * otherwise the field keeps its earlier value, or null.
 */
public class HomePageData {

    public ArrayList<String> defaultWords = new ArrayList<>();
    public String msgNum = "0";

    public ContentItemListParser banner;

    public ActivityInfo2 live;

    public AwardInfo promo;

    public JdInfoSection jd;

    public FinanceSectionInfo selected;

    public MemberCenterInfo integralTask;

    public NewPersonInfo newPerson;

    public CouponGoodsInfo couponGoods;

    public HomePageData(JSONObject jsonObject) {
        try {
            parse(jsonObject);
        } catch (JSONException e) {

        }
    }

    private void parse(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // defaultWords is cleared first, so a response without the key leaves it empty. msgNum
        // keeps its last value when myMsgNum is absent.
        defaultWords.clear();
        if (jsonObject.has("defaultWords")) {
            JSONArray defaultWordsArray = jsonObject.optJSONArray("defaultWords");
            if (defaultWordsArray != null && defaultWordsArray.length() > 0) {
                int size = defaultWordsArray.length();
                for (int i = 0; i < size; i++) {
                    defaultWords.add(defaultWordsArray.optString(i));
                }
            }
        }
        if (jsonObject.has("myMsgNum")) {
            msgNum = jsonObject.optString("myMsgNum", "0");
        }
        if (jsonObject.has("bannerList")) {
            banner = new ContentItemListParser();
            JSONArray bannerArray = jsonObject.optJSONArray("bannerList");
            banner.parseContentItems(bannerArray);
        }
        // Unless the nativeCache switch reports "close", the raw bannerList is stored with an
        // expiry time. This happens even when the response has no bannerList.
        SwitchConfigManager2.SwitchItem switchItem = SwitchConfigManager2.getInstance().getItem("nativeCache");
        if (switchItem == null || !TextUtils.equals("close", switchItem.status)) {
            double homeCacheTime = 24;
            // A desc that is a valid amount overrides the default of 24 hours. For example, "0.5"
            // gives 1800 seconds.
            if (switchItem != null && !CommonUtils2.isNullOrEmpty(switchItem.desc) && CommonUtils2.isValidAmount(switchItem.desc)) {
                homeCacheTime = Double.parseDouble(switchItem.desc);
            }
            // The cast drops fractional seconds.
            long cacheSecond = (long) (homeCacheTime * 3600);
            // Expiry is server time in seconds plus the cache span. With the default, 1000 + 86400
            // gives 87400.
            String time = CommonUtils2.addAmount(String.valueOf(ServerTimeUtil.getServerTimeSeconds()), String.valueOf(cacheSecond));
            JSONObject reqJson = new JSONObject();
            reqJson.put("time", time + "");
            JSONArray bannerJsonArr = jsonObject.optJSONArray("bannerList");
            // If bannerList is missing, null is put here, and JSONObject.put removes the key
            // instead of storing it.
            reqJson.put("bannerList", bannerJsonArr);
            HomePrefs prefs = new HomePrefs(EPApp.application);
            prefs.setHomeBanner(reqJson.toString());
        }
        if (jsonObject.has("liveInfo")) {
            live = new ActivityInfo2();
            live.parse(jsonObject.optJSONObject("liveInfo"));
        }
        if (jsonObject.has("jdInfo")) {
            jd = new JdInfoSection();
            JSONObject jsonJd = jsonObject.optJSONObject("jdInfo");
            jd.parse(jsonJd);
        }
        if (jsonObject.has("selectedInfo")) {
            selected = new FinanceSectionInfo();
            JSONObject jsonSelected = jsonObject.optJSONObject("selectedInfo");
            selected.parse(jsonSelected);
        }
        if (jsonObject.has("gglInfo")) {
            promo = new AwardInfo();
            promo.parseGroup(jsonObject.optJSONObject("gglInfo"));
        }
        //新客专享
        if (jsonObject.has("newPersonInfo")) {
            newPerson = new NewPersonInfo();
            newPerson.parse(jsonObject.optJSONObject("newPersonInfo"));
        }
        //积分任务
        if (jsonObject.has("integralTaskInfo")) {
            integralTask = new MemberCenterInfo();
            integralTask.parse(jsonObject.optJSONObject("integralTaskInfo"));
        }
        if (jsonObject.has("rxhInfo")) {
            couponGoods = new CouponGoodsInfo();
            couponGoods.parse(jsonObject.optJSONObject("rxhInfo"));
        }
    }
}
