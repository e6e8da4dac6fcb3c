package com.mivaro.mobile.epa.mobilerecharge.model;

import java.util.LinkedList;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团购商品列表
 */
public class GroupProductList extends JsonBean  {

    public LinkedList<GroupProductDetail> groupProducts;

    @Override
    protected void parseJson(JSONObject json) throws JSONException{
        JSONArray array = EpaCommonUtils.getJsonArray( json, "groupList");

        // Created here because parseJson runs from the super constructor, before any field
        // initializer.
        if (groupProducts == null){
            groupProducts = new LinkedList<GroupProductDetail>();
        }
        groupProducts.clear();
        if (array != null){
            GroupProductDetail product;
            for (int i = 0; i < array.length(); i++){
                // A non-object element throws; the error is logged by JsonBean, and earlier
                // products stay in the list.
                product = new GroupProductDetail(array.getJSONObject(i));
                groupProducts.add(product);
            }

        }

    }

    public GroupProductList(JSONObject json) {
        super(json);
    }
}
