package com.mivaro.mobile.epa.bankcard.request;

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.bankcard.model.BankCardListResponse;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;

import java.util.HashMap;

import org.json.JSONException;

/**
 * The user's bound cards, and whether one more may be added.
 */
public class BankCardRepository {

    public interface CardQueryCallback {
        void onQueryFail(String code, String message);

        /**
         * @param dataList the parsed reply, whatever its code
         */
        void onQuerySuccess(BankCardListResponse dataList);
    }

    public interface CardActionCallback {
        void onCheckSuccess();

        void onCheckFail(String message);
    }

    public void queryCardList(final CardQueryCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appToken", RiskTokenUtil.getInstance().getToken());
        TradeRequest.post("queryBankCardList.do", params, this, new TradeRequest.Reply() {
            @Override
            public void onReply(NetworkBean bean) {
                BankCardListResponse response = new BankCardListResponse();
                try {
                    response.parse(bean.getResult());
                } catch (JSONException e) {
                    LogUtils.e(e.getMessage());
                    callback.onQueryFail("", "");
                    return;
                }
                callback.onQuerySuccess(response);
            }

            @Override
            public void onError(String message) {
                callback.onQueryFail("", message);
            }
        });
    }

    /**
     * Code 0000 lets the user add a card; any other code carries the reason shown instead.
     */
    public void checkAddCard(final CardActionCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appToken", RiskTokenUtil.getInstance().getToken());
        TradeRequest.post("checkAddCard.do", params, this, new TradeRequest.Reply() {
            @Override
            public void onReply(NetworkBean bean) {
                if ("0000".equals(bean.getResponseCode())) {
                    callback.onCheckSuccess();
                } else {
                    callback.onCheckFail(bean.getResponseMsg());
                }
            }

            @Override
            public void onError(String message) {
                callback.onCheckFail(message);
            }
        });
    }
}
