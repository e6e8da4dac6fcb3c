package com.mivaro.mobile.epa.mobilerecharge.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceValueItem {

	public String facePrice;
	/**
	 * Starts as true; only the JSON constructor can clear it, when promotion and salePrice are
	 * both empty.
	 */
	public boolean available = true;
	public boolean checked;
	public String remark;
    public String promotion;//优惠之后的价格
    public String salePrice;//原价
    public String promotionLabel;//优惠标签
    public String promotionDesc;//优惠描述
	public boolean selected = false;
    //产品特征（算是标题角标）
    public String cornerLabel;

    public FaceValueItem(JSONObject jo) {
        // A JSONException ends parsing silently; fields already read keep their values, and
        // available stays true.
        try {
            if (jo.has("facePrice")) {
                facePrice = jo.getString("facePrice");
            }
            if (jo.has("remark")) {
                remark = jo.getString("remark");
            }
            if (jo.has("promotion")) {
                promotion = jo.getString("promotion");
            }
            if (jo.has("salePrice")) {
                salePrice = jo.getString("salePrice");
            }

            if (jo.has("promotionLable")) {
                promotionLabel = jo.getString("promotionLable");
            }

            if (jo.has("promotionDesc")) {
                promotionDesc = jo.getString("promotionDesc");
            }

            if (jo.has("cornerLabel")) {
                cornerLabel = jo.getString("cornerLabel");
            }

            //如果给的是空白，则不可用
            if (TextUtils.isEmpty(promotion) && TextUtils.isEmpty(salePrice)) {
                available = false;
            }
        } catch (JSONException ignored) {
        }

    }

    public FaceValueItem() {
	}

    /**
     * Price only: available is true and the other strings are null.
     */
    public FaceValueItem(String price) {

        this.facePrice = price;
	}
}
