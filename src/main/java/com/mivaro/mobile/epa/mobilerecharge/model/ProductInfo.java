package com.mivaro.mobile.epa.mobilerecharge.model;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductInfo extends JsonBean {

    public String facePrice;
        public String salePrice;
        /**
         * Never read from JSON; this false initializer runs after parseJson, which does not touch
         * it.
         */
        public boolean checked = false;

        @Override
        protected void parseJson(JSONObject json) throws JSONException{
            String personNum = EpaCommonUtils.getJsonString( json, "personNum");
            facePrice = EpaCommonUtils.getJsonString( json, "facePrice");
            String stock = EpaCommonUtils.getJsonString( json, "stock");
            salePrice = EpaCommonUtils.getJsonString( json, "salePrice");
            String remark = EpaCommonUtils.getJsonString( json, "remark");
            String labelPrice = EpaCommonUtils.getJsonString( json, "labelPrice");
            String cornerLabel = EpaCommonUtils.getJsonString( json, "cornerLabel");
            String promotionLable = EpaCommonUtils.getJsonString( json, "promotionLable");
        }

        /**
         * Package-private, so only classes in this package can build a ProductInfo from JSON.
         */
        ProductInfo(JSONObject json) {
            super(json);
        }

        /**
         * Empty instance; facePrice and salePrice stay null.
         */
        public ProductInfo() {
        }
}
