package com.mivaro.mobile.epa.launcher.home.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 总的详细数据
 */

public class GuestHomeAdvertBean {

    /**
     *  banner 轮播区域配置数据
     */
    public GuestHomeBannerModel mGuestHomeBannerModel;

    /**
     * 福利
     */
    public WelfareModel mHomeWelfareModel;

    /**
     * 限时推荐
     */
    public TimeLimitModel mHomeTimeLimitModel;


    /**
     *  推荐
     */
    public EBuyModel mHomeEBuyModel;

    /**
     *  从json中解析出来各种类型的数据对象
     */
    public GuestHomeAdvertBean(JSONObject json){
        try {
            setProperties(json);
        }catch (JSONException e){}
    }

    /**
     * "classifications" must be read before "adverts", because content is applied only to modules
     * whose title was seen.
     */
    public void setProperties(JSONObject jsonObject) throws JSONException {

        if (jsonObject == null) {
            return;
        }

        // 各模块的title数据
        if (jsonObject.has("classifications")) {
            JSONArray classifications = jsonObject.optJSONArray("classifications");
            if (null != classifications && classifications.length() > 0) {
                int arrayLength = classifications.length();

                for (int i = 0; i < arrayLength; i++) {
                    JSONObject obj = classifications.optJSONObject(i);
                    if (null == obj) {
                        continue;
                    }
                    // Each object is matched by its first key in this order, so an object holding
                    // two module keys fills only one. A repeated key replaces the module created
                    // earlier.
                    if (obj.has("home-login")) {
                        // 轮播title及配置
                        mGuestHomeBannerModel = new GuestHomeBannerModel();

                        // optJSONObject gives null when the value is not an object, and the module
                        // is still created.
                        mGuestHomeBannerModel.setTitleProperty(obj.optJSONObject("home-login"));
                    }
                    else if (obj.has("home-xqfl")) {
                        // 福利
                        mHomeWelfareModel = new WelfareModel();
                        mHomeWelfareModel.setTitleProperty(obj.optJSONObject("home-xqfl"));
                    }
                   else if (obj.has("home-xstj")) {
                        // 限时推荐
                        mHomeTimeLimitModel = new TimeLimitModel();
                        mHomeTimeLimitModel.setTitleProperty(obj.optJSONObject("home-xstj"));

                    }
                    else if (obj.has("home-yigou")) {
                        // 推荐
                        mHomeEBuyModel = new EBuyModel();
                        mHomeEBuyModel.setTitleProperty(obj.optJSONObject("home-yigou"));

                    }



                }
            }
        }

        // 各模块的内容数据，只填充已有title的模块
        if (jsonObject.has("adverts")) {
            JSONArray adverts = jsonObject.optJSONArray("adverts");
            if (null != adverts && adverts.length() > 0) {
                int arrayLength = adverts.length();

                for (int i = 0; i < arrayLength; i++) {
                    JSONObject obj = adverts.optJSONObject(i);
                    if (null == obj) {
                        continue;
                    }

                    // Content for a module with no title entry is dropped. A repeated key calls
                    // setContentProperty again on the same module.
                    if (obj.has("home-login") && mGuestHomeBannerModel != null) {
                        // 轮播数据
                        mGuestHomeBannerModel.setContentProperty(obj.optJSONArray("home-login"));
                    } else if (obj.has("home-xqfl") && mHomeWelfareModel != null) {
                        // 福利数据
                        mHomeWelfareModel.setContentProperty(obj.optJSONArray("home-xqfl"));
                    }

                    else if (obj.has("home-xstj") && mHomeTimeLimitModel != null) {
                        // 限时推荐数据
                        mHomeTimeLimitModel.setContentProperty(obj.optJSONArray("home-xstj"));
                    }

                    else if (obj.has("home-yigou") && mHomeEBuyModel != null) {
                        // 推荐数据
                        mHomeEBuyModel.setContentProperty(obj.optJSONArray("home-yigou"));
                    }
                }
            }
        }

    }
}
