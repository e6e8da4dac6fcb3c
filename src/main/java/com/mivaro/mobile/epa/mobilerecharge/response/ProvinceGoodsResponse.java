package com.mivaro.mobile.epa.mobilerecharge.response;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.epa.mobilerecharge.model2.CategoryGroup;
import com.mivaro.mobile.epa.mobilerecharge.model2.ChannelItem;

/**
 * 省份产品响应
 */

public class ProvinceGoodsResponse extends BaseResponse2 {
    public CategoryGroup info;
    public String message;

    @Override
    public void parse(JSONObject jsonObject) {
        JSONObject infoObj = jsonObject.optJSONObject("responseData");
        message = jsonObject.optString("responseMsg");

        if (infoObj != null) {
            info = new CategoryGroup();
            info.extraText = infoObj.optString("");
            info.provName = infoObj.optString("provName");
            info.mobileNo = infoObj.optString("mobileNo");
            info.roleImage = infoObj.optString("roleImage");

            JSONArray channelArray = infoObj.optJSONArray("goodsList");
            if (channelArray != null && channelArray.length() > 0) {
                info.goodsList = new ArrayList<>();

                for (int i = 0; i < channelArray.length(); i++) {
                    try {
                        JSONObject tempObj = channelArray.getJSONObject(i);
                        ChannelItem channelItem = new ChannelItem();
                        channelItem.facePrice = tempObj.optString("facePrice");   //面值
                        channelItem.salePrice = tempObj.optString("salePrice");   //售价
                        channelItem.promotion = tempObj.optString("promotion");   //促销文案

                        if (TextUtils.isEmpty(channelItem.promotion) && TextUtils.isEmpty(channelItem.salePrice)) {
                            channelItem.hasSaleInfo = false;
                        }

                        info.goodsList.add(channelItem);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }
}
