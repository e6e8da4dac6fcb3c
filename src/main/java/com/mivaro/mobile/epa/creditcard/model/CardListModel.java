package com.mivaro.mobile.epa.creditcard.model;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The credit cards the user added, from responseData's cardList.
 */
public class CardListModel extends BaseModel {

    private List<CardInfoModel> cardList;

    public CardListModel() {
    }

    public CardListModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    protected void setProperties(JSONObject jsonObject) throws JSONException {
        super.setProperties(jsonObject);
        cardList = new ArrayList<CardInfoModel>();
        JSONObject data = EpaCommonUtils.getJsonObject(jsonObject, "responseData");
        JSONArray cards = data == null ? null : data.optJSONArray("cardList");
        if (cards == null) {
            return;
        }
        for (int i = 0; i < cards.length(); i++) {
            cardList.add(new CardInfoModel(cards.getJSONObject(i)));
        }
    }

    public List<CardInfoModel> getCardList() {
        return cardList;
    }
}
