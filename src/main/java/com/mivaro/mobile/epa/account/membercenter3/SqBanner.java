package com.mivaro.mobile.epa.account.membercenter3;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two-part banner read from the first "adverts" entry.
 */
public class SqBanner {

    private String description;
    private String imageUrl;
    private String image;
    private String descriptionUrl;

    public SqBanner(JSONObject json) {
        try {
            parse(json);
        } catch (JSONException e) {
        }
    }


    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImage() {
        return image;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }


    /**
     * The "hyzxsq" array must hold exactly 2 entries. The first gives description and its URL, the
     * second the image and its URL. Any other length leaves every field null.
     */
    public void parse(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        if (json.has("adverts")) {
            JSONArray adverts = json.optJSONArray("adverts");
            if (adverts != null && adverts.length() > 0) {
                JSONObject advertsObj = adverts.optJSONObject(0);
                if (advertsObj.has("hyzxsq")) {
                    JSONArray hyzxsq = advertsObj.optJSONArray("hyzxsq");
                    if (hyzxsq != null && hyzxsq.length() == 2) {
                        JSONObject hyzxsqObj1 = hyzxsq.optJSONObject(0);
                        JSONObject hyzxsqObj2 = hyzxsq.optJSONObject(1);
                        description = hyzxsqObj1.optString("adesc");
                        descriptionUrl = hyzxsqObj1.optString("url");
                        image = hyzxsqObj2.optString("bimage");
                        imageUrl = hyzxsqObj2.optString("url");

                    }
                }
            }
        }
    }
}
