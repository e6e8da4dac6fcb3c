package com.mivaro.mobile.epa.sncard.model;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardAllocateResponse extends BaseResponse2 implements Serializable {

    private String totalAllocateAmount;
    private List<CardTypeAllocateInfo> cardTypeList;
    private List<CardInfo> cardList;

    public CardAllocateResponse(JSONObject resultObj) {
        super(resultObj);
    }

    @Override
    protected void parse(JSONObject resultObj) throws JSONException {
        // Reads responseCode and responseMsg first, so isSuccess() works on this response.
        super.parse(resultObj);
        totalAllocateAmount = CommonUtils2.getJsonString(resultObj, "totalAllocateAmount");
        String limit = CommonUtils2.getJsonString(resultObj, "limit");
        // A missing array leaves the list null, while an empty array yields an empty list. Callers
        // must tell the two apart.
        JSONArray cardTypeArray = CommonUtils2.getJsonArrayLogged(resultObj, "cardTypeMaxAllocateAmount");
        if (cardTypeArray != null) {
            cardTypeList = new ArrayList<>();
            for (int i = 0; i < cardTypeArray.length(); i++) {
                // getJSONObject throws on a non-object element, which ends parsing. Items already
                // added stay, and the later cardList is not read.
                CardTypeAllocateInfo info = new CardTypeAllocateInfo(cardTypeArray.getJSONObject(i));
                cardTypeList.add(info);
            }
        }
        JSONArray cardArray = CommonUtils2.getJsonArrayLogged(resultObj, "cardList");
        if (cardArray != null) {
            cardList = new ArrayList<>();
            for (int i = 0; i < cardArray.length(); i++) {
                CardInfo cardInfo = new CardInfo(cardArray.getJSONObject(i));
                cardList.add(cardInfo);
            }
        }
    }

    public List<CardInfo> getCardList() {
        return cardList;
    }

    /**
     * Never returns null; a new list is built on each call. It holds only cards whose chooseStatus
     * is "01", in server order. Statuses changed through setChooseStatus are reflected.
     */
    public ArrayList<String> getAvailableCardNos() {
        ArrayList<String> availableList = new ArrayList<>();

        if (cardList != null && cardList.size() > 0) {
            for (CardInfo cardInfo : cardList) {
                if ("01".equals(cardInfo.getChooseStatus())) {
                    availableList.add(cardInfo.getCardNo());
                }
            }
        }
        return availableList;
    }

    public String getTotalAllocateAmount() {
        return totalAllocateAmount;
    }
}
