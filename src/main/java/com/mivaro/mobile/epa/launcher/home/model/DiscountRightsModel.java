package com.mivaro.mobile.epa.launcher.home.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  上层左右两个item及下层banner列表的面板数据
 */

public class DiscountRightsModel {

    public String title;
    public DiscountRightsItemModel mLeftItemModel;
    public DiscountRightsItemModel mRightItemModel;
    public List<CommonAdvertInfo> mBannerList;

    private static final String FLOOR_UP_LEFT = "discounts1";
    private static final String FLOOR_UP_RIGHT = "discounts2";
    private static final String FLOOR_DOWN = "discounts3";

    /**
     * Parsing stops at the first JSONException, and fields read before it keep their values.
     */
    public DiscountRightsModel(JSONObject json) {
        try {
            setProperties(json);
        } catch (JSONException e) {
        }
    }

    /**
     * Floors are matched by "key" in any order. A repeated key replaces the earlier model.
     */
    private void setProperties(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }

        title = json.optString("title");

        JSONArray datas = json.optJSONArray("datas");
        if (null != datas && datas.length() > 0) {
            for (int i = 0, len = datas.length(); i < len; ++i) {
                JSONObject floorItem = datas.optJSONObject(i);
                if (null == floorItem) {
                    continue;
                }
                if (FLOOR_UP_LEFT.equals(floorItem.optString("key"))) {
                    JSONArray floor1Items = floorItem.optJSONArray("datas");
                    // Left floor: at least three entries are required. Index 0 is the top slot,
                    // and 1 and 2 are the bottom slots.
                    if (null != floor1Items && floor1Items.length() >= 3) {
                        // The item is created before its entries are checked. A non-object entry
                        // leaves that slot's fields null while the item itself exists.
                        mLeftItemModel = new DiscountRightsItemModel();
                        JSONObject floor1Item1 = floor1Items.optJSONObject(0);
                        if (null != floor1Item1) {
                            mLeftItemModel.upImgUrl = floor1Item1.optString("imgUrl");
                            mLeftItemModel.upUrl = floor1Item1.optString("url");
                            mLeftItemModel.upProductId = floor1Item1.optString("key");
                            // Only the top slot has a product name. The bottom slots store theirs
                            // in bottomOneName and bottomTwoName.
                            mLeftItemModel.upProductName = floor1Item1.optString("title");
                            mLeftItemModel.upCustomerId = floor1Item1.optString("cgCode");
                        }
                        JSONObject floor1Item2 = floor1Items.optJSONObject(1);
                        if (null != floor1Item2) {
                            mLeftItemModel.bottomOneName = floor1Item2.optString("title");
                            mLeftItemModel.bottomOneImgUrl = floor1Item2.optString("imgUrl");
                            mLeftItemModel.bottomOneUrl = floor1Item2.optString("url");
                            mLeftItemModel.bottomOneProductId = floor1Item2.optString("key");
                            mLeftItemModel.bottomOneCustomerId = floor1Item2.optString("cgCode");
                        }
                        JSONObject floor1Item3 = floor1Items.optJSONObject(2);
                        if (null != floor1Item3) {
                            mLeftItemModel.bottomTwoName = floor1Item3.optString("title");
                            mLeftItemModel.bottomTwoImgUrl = floor1Item3.optString("imgUrl");
                            mLeftItemModel.bottomTwoUrl = floor1Item3.optString("url");
                            mLeftItemModel.bottomTwoProductId = floor1Item3.optString("key");
                            mLeftItemModel.bottomTwoCustomerId = floor1Item3.optString("cgCode");
                        }
                    }
                } else if (FLOOR_UP_RIGHT.equals(floorItem.optString("key"))) {
                    JSONArray floor2Items = floorItem.optJSONArray("datas");
                    // Right floor, with the same three-entry layout and rules as the left.
                    if (null != floor2Items && floor2Items.length() >= 3) {
                        mRightItemModel = new DiscountRightsItemModel();
                        JSONObject floor2Item1 = floor2Items.optJSONObject(0);
                        if (null != floor2Item1) {
                            mRightItemModel.upImgUrl = floor2Item1.optString("imgUrl");
                            mRightItemModel.upUrl = floor2Item1.optString("url");
                            mRightItemModel.upProductId = floor2Item1.optString("key");
                            mRightItemModel.upProductName = floor2Item1.optString("title");
                            mRightItemModel.upCustomerId = floor2Item1.optString("cgCode");
                        }
                        JSONObject floor2Item2 = floor2Items.optJSONObject(1);
                        if (null != floor2Item2) {
                            mRightItemModel.bottomOneName = floor2Item2.optString("title");
                            mRightItemModel.bottomOneImgUrl = floor2Item2.optString("imgUrl");
                            mRightItemModel.bottomOneUrl = floor2Item2.optString("url");
                            mRightItemModel.bottomOneProductId = floor2Item2.optString("key");
                            mRightItemModel.bottomOneCustomerId = floor2Item2.optString("cgCode");
                        }
                        JSONObject floor2Item3 = floor2Items.optJSONObject(2);
                        if (null != floor2Item3) {
                            mRightItemModel.bottomTwoName = floor2Item3.optString("title");
                            mRightItemModel.bottomTwoImgUrl = floor2Item3.optString("imgUrl");
                            mRightItemModel.bottomTwoUrl = floor2Item3.optString("url");
                            mRightItemModel.bottomTwoProductId = floor2Item3.optString("key");
                            mRightItemModel.bottomTwoCustomerId = floor2Item3.optString("cgCode");
                        }
                    }
                } else if (FLOOR_DOWN.equals(floorItem.optString("key"))) {
                    JSONArray floor3Items = floorItem.optJSONArray("datas");
                    // Any non-empty floor is accepted, but at most the first two entries are read.
                    // With one entry, index 1 gives null and is skipped.
                    if (null != floor3Items && floor3Items.length() > 0) {
                        // The list is created even if no entry turns out to be an object, so it
                        // can be empty but not null.
                        mBannerList = new ArrayList<CommonAdvertInfo>();
                        for (int j = 0, length = 2; j < length; ++j) {
                            JSONObject floor3Item = floor3Items.optJSONObject(j);
                            if (null != floor3Item) {
                                CommonAdvertInfo adInfo = new CommonAdvertInfo();
                                adInfo.imgUrl = floor3Item.optString("imgUrl");
                                adInfo.linkUrl = floor3Item.optString("url");
                                adInfo.adid = floor3Item.optString("key");
                                adInfo.customerId = floor3Item.optString("cgCode");
                                mBannerList.add(adInfo);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Valid when both upper items are present. If either one is missing, one banner is enough.
     */
    public boolean isDataValid() {
        if (null == mLeftItemModel || null == mRightItemModel) {
            if (null == mBannerList || mBannerList.size() <= 0) {
                return false;
            }
        }
        return true;
    }
}
