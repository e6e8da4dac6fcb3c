package com.mivaro.mobile.epa.bankcard.request;

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

import java.util.HashMap;

/**
 * Unbinds a card once the pay password was checked.
 */
public class CardDeleteService {

    public interface DeleteCallback {
        void onSuccess(NetworkBean response);

        void onFail(String errCode, String errMsg);
    }

    /**
     * @param operateType      what is unbound ("A": quick pay and large payments alike)
     * @param quickAuthId      the card
     * @param quickAuthType    the card's binding type
     * @param reason           why the user unbinds it
     * @param payPwdValidateId the id the password check returned
     */
    public void deleteCard(String operateType, String quickAuthId, String quickAuthType, String reason,
                           String payPwdValidateId, final DeleteCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("operateType", operateType);
        params.put("quickAuthId", quickAuthId);
        params.put("quickAuthType", quickAuthType);
        params.put("reason", reason);
        params.put("payPwdValidateId", payPwdValidateId);
        TradeRequest.post("deleteBankCard.do", params, this, new TradeRequest.Reply() {
            @Override
            public void onReply(NetworkBean bean) {
                if ("0000".equals(bean.getResponseCode())) {
                    callback.onSuccess(bean);
                } else {
                    callback.onFail(bean.getResponseCode(), bean.getResponseMsg());
                }
            }

            @Override
            public void onError(String message) {
                callback.onFail("", message);
            }
        });
    }
}
