package com.mivaro.mobile.epa.mobilerecharge.response;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.epa.mobilerecharge.model2.AreaNode;

/**
 * 我的常充账单响应
 */

public class RegularBillResponse extends BaseResponse2 {
    public List<AreaNode> bills;
    public int pages;

    @Override
    public void parse(JSONObject jsonObject) {
        JSONObject infoObj = jsonObject.optJSONObject("responseData");
        if (infoObj != null) {
            pages = infoObj.optInt("pages");
            JSONArray billArray = infoObj.optJSONArray("regularTaskBills");
            if (billArray != null && billArray.length() > 0) {
                bills = new ArrayList<>();
                for (int i = 0; i < billArray.length(); i++) {
                    try {
                        JSONObject tempObj = billArray.getJSONObject(i);
                        AreaNode category = new AreaNode();
                        category.groupName = tempObj.optString("groupName"); //组名
                        bills.add(category);

                        JSONArray categoryArray = tempObj.optJSONArray("groupBillsList");
                        if (categoryArray != null && categoryArray.length() > 0) {
                            category.children = new ArrayList<>();

                            for (int j = 0; j < categoryArray.length(); j++) {
                                JSONObject billItemObj = categoryArray.getJSONObject(j);

                                String typeStr = billItemObj.optString("");
                                if (TextUtils.isEmpty(typeStr)) continue;

                                AreaNode billItem = new AreaNode();
                                billItem.createTime = billItemObj.optString("createTime");   //下单日期
                                billItem.orderName = billItemObj.optString("orderName");
                                billItem.orderNo = billItemObj.optString("orderNo");  //订单号
                                billItemObj.optString("orderStatus");
                                billItem.orderTitle = billItemObj.optString("orderTitle");   //订单描述
                                billItemObj.optString("productPrice");
                                billItemObj.optString("rechargeTime");
                                billItemObj.optString("remarkName");
                                billItem.roleImage = billItemObj.optString("roleImage");    //角色头像
                                billItemObj.optString("mobileNo");
                                billItem.type = typeStr;

                                billItem.parent = category;
                                category.children.add(billItem);

                                bills.add(billItem);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
