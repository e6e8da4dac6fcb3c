package com.mivaro.mobile.epa.mobilerecharge.response;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.epa.mobilerecharge.model2.ChannelItem;

public class RechargeDetailResponse extends BaseResponse2 {
    public String nextRechargeDate;   //下次冲值日期
    public String mobileNo; //充值手机号
    public String provName; //省份
    public String remarkName;   //标签名
    public String extraText;
    public String roleImage;  //角色标签图片
    public int selectedIndex = -1; //默认充值金额的下标
    public String productPrice;   //商品金额
    public List<ChannelItem> goodsList;   //固定价格套餐
    public String message;

    @Override
    public void parse(JSONObject jsonObject) {
        JSONObject infoObj = jsonObject.optJSONObject("responseData");
        message = jsonObject.optString("responseMsg");

        if (infoObj != null) {
            infoObj.optString("");
            remarkName = infoObj.optString("remarkName"); //标签名
            mobileNo = infoObj.optString("mobileNo"); //手机号
            roleImage = infoObj.optString("roleImage"); //角色标签
            infoObj.optString("rechargeDay");
            infoObj.optString("createTime");
            infoObj.optString("taskNo");
            infoObj.optString("businessType");
            nextRechargeDate = infoObj.optString("nextRechargeDate"); //下次充值时间
            extraText = infoObj.optString("");
            infoObj.optString("");
            infoObj.optString("mobileNum");
            infoObj.optString("promotionBanner");
            infoObj.optString("promotionUrl");
            infoObj.optString("provCode");
            provName = infoObj.optString("provName"); //省份
            productPrice = infoObj.optString("productPrice"); //商品金额

            JSONArray channelArray = infoObj.optJSONArray("goodsList");
            if (channelArray != null && channelArray.length() > 0) {
                goodsList = new ArrayList<>();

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

                        goodsList.add(channelItem);

                        //面值等于商品金额的一项为默认选中项
                        if (channelItem.facePrice != null && channelItem.facePrice.equals(productPrice)) {
                            selectedIndex = i;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
