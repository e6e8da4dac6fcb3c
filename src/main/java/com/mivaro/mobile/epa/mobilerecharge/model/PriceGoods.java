/*
 * One recharge price entry: the JSON constructor copies face price, two promotions, two sale
 * prices and a corner label, and marks the entry unavailable when it has no promotion or sale
 * price. The other constructor sets only the face price and leaves the entry available.
 */
package com.mivaro.mobile.epa.mobilerecharge.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceGoods {
    public String facePrice;
	public String promotion1;
	public String promotion2;
	public String salePrice1;
	public String salePrice2;
	
	//标签
	public String cornerLabel;
	
	public boolean available = true;
	public boolean hidden = false;
	
	public PriceGoods(String facePrice) {
		super();
		this.facePrice = facePrice;
	}

	public PriceGoods(JSONObject json){
		
		// A JSONException is caught and ignored, so the entry keeps whatever was read before it,
		// and available stays at its default of true.
		try {
			if(json.has("facePrice")){
				facePrice = json.getString("facePrice");
			}
			if(json.has("remark1")){
				json.getString("remark1");
			}
			if(json.has("remark2")){
				json.getString("remark2");
			}
			if(json.has("promotion1")){
				promotion1 = json.getString("promotion1");
			}
			if(json.has("promotion2")){
				promotion2 = json.getString("promotion2");
			}
			if(json.has("salePrice1")){
				salePrice1 = json.getString("salePrice1");
			}
			if(json.has("salePrice2")){
				salePrice2 = json.getString("salePrice2");
			}
			if(json.has("labelPrice1")){
				json.getString("labelPrice1");
			}
			if(json.has("explanation1")){
				json.getString("explanation1");
			}
			if(json.has("labelPrice2")){
				json.getString("labelPrice2");
			}
			if(json.has("explanation2")){
				json.getString("explanation2");
			}
			if(json.has("promotionLable1")){
				json.getString("promotionLable1");
			}
			if(json.has("promotionLable2")){
				json.getString("promotionLable2");
			}
			if(json.has("cornerLabel")){
				cornerLabel = json.getString("cornerLabel");
			}
			if(json.has("promotionDesc")){
				json.getString("promotionDesc");
			}
			
			// available becomes false only when promotion1, promotion2, salePrice1 and salePrice2
			// are all null or empty, so a single non-empty value keeps it true.
			if (TextUtils.isEmpty(promotion1) && TextUtils.isEmpty(promotion2)
					&& TextUtils.isEmpty(salePrice1) && TextUtils.isEmpty(salePrice2)){
				available = false;
			}
			
		} catch (JSONException e) {
		}
	}
	
}
