package com.mivaro.mobile.epa.bankcard.request;

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * Asks, before a card is unbound, for the offers shown to keep it.
 */
public class CardActionService {

    public interface CardActionCallback {
        /**
         * @param title the offers, a JSON array of dialogs (title, content, buttonContent, targetUrl)
         */
        void onSuccess(String title);

        /**
         * No offer: the card goes straight to unbinding.
         */
        void fail();
    }

    public void requestCardAction(final CardActionCallback callback) {
        TradeRequest.post("queryDeleteDialog.do", new HashMap<String, String>(), this, new TradeRequest.Reply() {
            @Override
            public void onReply(NetworkBean bean) {
                JSONArray dialogs = bean.getResult().optJSONArray("dialogList");
                if ("0000".equals(bean.getResponseCode()) && dialogs != null && dialogs.length() > 0) {
                    callback.onSuccess(dialogs.toString());
                } else {
                    callback.fail();
                }
            }

            @Override
            public void onError(String message) {
                callback.fail();
            }
        });
    }
}
