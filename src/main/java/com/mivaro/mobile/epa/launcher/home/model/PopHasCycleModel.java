package com.mivaro.mobile.epa.launcher.home.model;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.StringUtil;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chooses popup content from "subPkgList". A package in ROUND_ROBIN or ALL mode yields a list of
 * contents and sets isCycle. Any other mode yields a single mIndexMsgModel. Unlike NewPopModel,
 * display counts are not checked here.
 */
public class PopHasCycleModel {

    private static final String ROUND_ROBIN = "ROUND_ROBIN";// 轮询
    private static final String ALL = "ALL";// 全部轮询
    private static final String R = "R";

    private static final String TAG = "phcmodel";

    public HomePopIndexMsgModel mIndexMsgModel;
    private List<HomePopIndexMsgModel> mIndexMsgModels = new ArrayList<HomePopIndexMsgModel>();
    private boolean isCycle;
    private String altId;
    //卡券专属配置项---start---
    public String couponCheck;//1卡券专属
    public String couponImgUrl;//弹框图片
    public String couponLinkUrl;//位置跳转
    //--end---

    public PopHasCycleModel(JSONObject json) {
        try {
            setProperties(json);
        } catch (JSONException e) {

        }
    }


    private void setProperties(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        CommonUtils2.newBuilderString("json:").append(json.toString()).toString();
        // couponCheck has to be set before the loop, because the "99" coupon branch reads it.
        if (json.has("couponCheck")) {
            couponCheck = json.optString("couponCheck");
        }
        if (json.has("subPkgList") && null != json.optJSONArray("subPkgList")) {
            JSONArray mHomeAdJsonArray = json.optJSONArray("subPkgList");
            JSONObject mJsonObject;
            //首先循环subPkgList节点下的所有节点，把节点内容按照weight规则存储在descSubPkgModels里(按照weight顺序排好)
            if (mHomeAdJsonArray != null && mHomeAdJsonArray.length() > 0) {
                int size = mHomeAdJsonArray.length();
                ArrayList<NewPopItemModel> descSubPkgModels = new ArrayList<NewPopItemModel>();
                for (int i = 0; i < size; i++) {
                    mJsonObject = mHomeAdJsonArray.optJSONObject(i);
                    if (null != mJsonObject) {
                        NewPopItemModel mBannerModel = new NewPopItemModel();
                        mBannerModel.jsonObject = mJsonObject;
                        mBannerModel.weight = mJsonObject.optString("pkgCode");
                        if (!TextUtils.isEmpty(mBannerModel.weight)) {
                            descSubPkgModels.add(mBannerModel);
                        } else {
                            // An empty pkgCode is given weight "0" so the package still takes part
                            // in sorting.
                            mBannerModel.weight = "0";
                            descSubPkgModels.add(mBannerModel);
                        }
                    }
                    if (descSubPkgModels.size() > 0) {
                        Collections.sort(descSubPkgModels);
                    }
                }
                //针对排好序的descSubPkgModels，取第一个不为null的值解析
                int modelLen = descSubPkgModels.size();
                for (int j = 0; j < modelLen; j++) {
                    NewPopItemModel tempBannerModel = descSubPkgModels.get(j);
                    if (tempBannerModel != null) {
                        JSONObject jObj = tempBannerModel.jsonObject;
                        if (null != jObj) {
                            // A missing altMode becomes "R", which falls into the single-content
                            // branch.
                            String model = jObj.optString("altMode", "R");
                            // altId is overwritten for every package visited. It therefore ends up
                            // holding the chosen package's value, or the last visited package's
                            // value if nothing is chosen.
                            altId = jObj.optString("altId", "");
                            if (StringUtil.isEmptyOrNull(altId)) {
                                altId = "";
                            }
                            // Every non-null entry of contentInfoList is collected, in array
                            // order. A package whose list is missing, empty or all null is passed
                            // over.
                            if (ROUND_ROBIN.equals(model) || ALL.equals(model)) {
                                JSONArray array = jObj.optJSONArray("contentInfoList");
                                if (array == null || array.length() <= 0) {
                                    continue;
                                }
                                int len = array.length();
                                for (int i = 0; i < len; i++) {
                                    JSONObject obj = array.optJSONObject(i);
                                    if (obj != null) {
                                        HomePopIndexMsgModel indexModel = new HomePopIndexMsgModel();
                                        indexModel.contentId = obj.optString("contentId");
                                        indexModel.id = obj.optString("contentCode");
                                        indexModel.title = obj.optString("contentTitle");
                                        indexModel.content = obj.optString("contentName");
                                        indexModel.opttype = obj.optString("jumpType");
                                        indexModel.optcontent = obj.optString("activityUrl");
                                        indexModel.pic = obj.optString("repoUrl");
                                        indexModel.everynum = obj.optString("displayTimes");
                                        indexModel.weight = tempBannerModel.weight;

                                        mIndexMsgModels.add(indexModel);
                                    }
                                }
                                // The return happens only if at least one entry was added.
                                // Otherwise the loop moves on to the next package.
                                if (mIndexMsgModels != null && !mIndexMsgModels.isEmpty()) {
                                    isCycle = true;
                                    return;
                                }
                            } else {
                                if (jObj.has("contentInfo")) {
                                    JSONObject contentInfoJObj = jObj.optJSONObject("contentInfo");
                                    if (null != contentInfoJObj) {
                                        //这里获取到了最终的contentInfoJObj数据
                                        HomePopIndexMsgModel mIndexMsgModel = new HomePopIndexMsgModel();
                                        mIndexMsgModel.contentId = contentInfoJObj.optString("contentId");
                                        mIndexMsgModel.id = contentInfoJObj.optString("contentCode");
                                        mIndexMsgModel.title = contentInfoJObj.optString("contentTitle");
                                        mIndexMsgModel.content = contentInfoJObj.optString("contentName");
                                        mIndexMsgModel.opttype = contentInfoJObj.optString("jumpType");
                                        mIndexMsgModel.optcontent = contentInfoJObj.optString("activityUrl");
                                        mIndexMsgModel.pic = contentInfoJObj.optString("repoUrl");
                                        mIndexMsgModel.everynum = contentInfoJObj.optString("displayTimes");
                                        mIndexMsgModel.weight = tempBannerModel.weight;
                                        //卡券专属配置项
                                        if ("99".equals(mIndexMsgModel.weight) && contentInfoJObj.has("extAttr") && contentInfoJObj.optJSONObject("extAttr") != null) {
                                            JSONObject extAttrJson = contentInfoJObj.optJSONObject("extAttr");
                                            if (null != extAttrJson && !TextUtils.isEmpty(extAttrJson.optString("couponKey"))) {
                                                mIndexMsgModel.activityCode = extAttrJson.optString("couponKey");
                                                if ("1".equals(couponCheck)) {
                                                    couponImgUrl = extAttrJson.optString("couponShowImgUrl");
                                                    couponLinkUrl = extAttrJson.optString("couponRedirectUrl");
                                                } else {
                                                    continue;
                                                }
                                            }
                                        }


                                        // The first package with a usable contentInfo wins, even
                                        // if a later package has a cycling list.
                                        isCycle = false;
                                        this.mIndexMsgModel = mIndexMsgModel;
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    public boolean isCycle() {
        return isCycle;
    }

    public List<HomePopIndexMsgModel> getIndexMsgModels() {
        // Returns the internal list itself, so changes made by the caller change this model.
        return mIndexMsgModels;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public String getAltId() {
        return altId;
    }
}
