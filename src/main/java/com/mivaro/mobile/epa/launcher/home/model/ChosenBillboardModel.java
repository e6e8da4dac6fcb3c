package com.mivaro.mobile.epa.launcher.home.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  上层左右两个item及下层banner列表的面板数据
 */

public class ChosenBillboardModel {

    /**
     * optString gives "" rather than null when "title" is missing.
     */
    public String title;

    public ChosenBillboardItemModel mLeftItemModel;
    public ChosenBillboardItemModel mRightItemModel;

    public List<CommonAdvertInfo> mBannerList;

    private static final String FLOOR_UP = "hotSale1";
    private static final String FLOOR_DOWN = "hotSale2";

    /**
     * Parsing stops at the first JSONException, and fields read before it keep their values.
     */
    public ChosenBillboardModel(JSONObject json) {
        try {
            setProperties(json);
        } catch (JSONException e) {
        }
    }

    /**
     * Each entry in "datas" is picked by its "key". A later entry with the same key replaces what
     * an earlier one set.
     */
    private void setProperties(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        title = json.optString("title");
        JSONArray datas = json.optJSONArray("datas");
        if (null != datas && datas.length() > 0) {
            for (int i = 0, len = datas.length(); i < len; ++i) {
                JSONObject item = datas.optJSONObject(i);
                if (null == item) {
                    continue;
                }
                if (FLOOR_UP.equals(item.optString("key"))) {
                    JSONArray floor1Items = item.optJSONArray("datas");
                    // The upper floor needs at least two entries: index 0 fills the left item and
                    // index 1 the right one.
                    if (null != floor1Items && floor1Items.length() >= 2) {
                        JSONObject center1 = floor1Items.optJSONObject(0);
                        // A side is built only when its own "datas" holds at least two text
                        // entries. Otherwise that side stays null.
                        if (null != center1 && center1.has("datas") && null != center1.optJSONArray("datas")
                                && center1.optJSONArray("datas").length() >= 2) {
                            mLeftItemModel = new ChosenBillboardItemModel();
                            mLeftItemModel.title = center1.optString("title");
                            mLeftItemModel.buttonContent = center1.optString("value"); // 按钮内容
                            mLeftItemModel.url = center1.optString("url");
                            mLeftItemModel.productId = center1.optString("key");

                            // Text entry 0 gives the product name and description, and text entry
                            // 1 gives the activity name and description.
                            JSONArray center1_items1 = center1.optJSONArray("datas");
                            JSONObject centerTxt1 = center1_items1.optJSONObject(0);
                            mLeftItemModel.productName = centerTxt1.optString("title");
                            mLeftItemModel.productDesc = centerTxt1.optString("subTitle");
                            JSONObject centerTxt2 = center1_items1.optJSONObject(1);
                            mLeftItemModel.activityName = centerTxt2.optString("title");
                            mLeftItemModel.activityDesc = centerTxt2.optString("subTitle");
                        }
                        JSONObject center2 = floor1Items.optJSONObject(1);
                        if (null != center2 && center2.has("datas") && null != center2.optJSONArray("datas")
                                && center2.optJSONArray("datas").length() >= 2) {
                            mRightItemModel = new ChosenBillboardItemModel();
                            mRightItemModel.title = center2.optString("title");
                            mRightItemModel.buttonContent = center2.optString("value"); // 按钮内容
                            mRightItemModel.url = center2.optString("url");
                            mRightItemModel.productId = center2.optString("key");

                            JSONArray center2_items = center2.optJSONArray("datas");
                            JSONObject centerTxt1 = center2_items.optJSONObject(0);
                            mRightItemModel.productName = centerTxt1.optString("title");
                            mRightItemModel.productDesc = centerTxt1.optString("subTitle");
                            JSONObject centerTxt2 = center2_items.optJSONObject(1);
                            mRightItemModel.activityName = centerTxt2.optString("title");
                            mRightItemModel.activityDesc = centerTxt2.optString("subTitle");
                        }
                    }
                } else if (FLOOR_DOWN.equals(item.optString("key"))) {
                    JSONArray floor2Items = item.optJSONArray("datas");
                    // The lower floor is read only when it has exactly three entries. Non-object
                    // entries are skipped, so the list can still end up with fewer than three.
                    if (null != floor2Items && floor2Items.length() == 3) {
                        mBannerList = new ArrayList<CommonAdvertInfo>();
                        for (int j = 0, length = 3; j < length; ++j) {
                            JSONObject item2 = floor2Items.optJSONObject(j);
                            if (null != item2) {
                                CommonAdvertInfo adInfo = new CommonAdvertInfo();
                                adInfo.imgUrl = item2.optString("imgUrl");
                                adInfo.linkUrl = item2.optString("url");
                                adInfo.adid = item2.optString("key");
                                mBannerList.add(adInfo);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Valid when both upper items are present. If either one is missing, at least three banners
     * are needed instead.
     */
    public boolean isDataValid() {
        if (null == mLeftItemModel || null == mRightItemModel) {
            if (null == mBannerList || mBannerList.size() < 3) {
                return false;
            }
        }
        return true;
    }
}
