package com.mivaro.mobile.epa.model.withdraw;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**当前用户添加的取现卡列表
 */
public class WithdrawCardList {

    private ArrayList<WithdrawCardBean> cards = new ArrayList<>();

    /**
     * A null array adds nothing. Cards are appended, so parsing twice accumulates entries. If an
     * entry throws, cards parsed before it stay in the list.
     */
    public void parseCards(JSONArray cardArray) throws JSONException {
        if (cardArray == null)
            return;

        int length = cardArray.length();
        for (int i = 0; i < length; i++) {
            WithdrawCardBean card = new WithdrawCardBean();
            card.parse(cardArray.getJSONObject(i));
            cards.add(card);
        }
    }

    /**获取银行卡列表
     */
    public ArrayList<WithdrawCardBean>getCards(){
        return cards;
    }
}
