package com.mivaro.mobile.epa.sncard.scanpay;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.sncard.contract.CardBaseView;
import com.mivaro.mobile.epa.sncard.contract.CardChooseView;
import com.mivaro.mobile.epa.sncard.model.CardAllocateResponse;
import com.mivaro.mobile.epa.sncard.util.SnCardUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardCalculatePresenterImpl implements CardBaseView {

    private CardChooseView listener;
    /**
     * Holds only the latest request. A new poll replaces it, so cancel() reaches only the most
     * recent call.
     */
    private NetworkBeanRequest request;

    public CardCalculatePresenterImpl(CardChooseView cardChooseView) {
        this.listener = cardChooseView;
    }

    @Override
    public void cancel() {
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    public void pollCalculate(String scanOrderNo, final boolean calculateAll, List<String> cardList) {
        String rsaDataInfo = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("scanOrderNo", scanOrderNo);
            // "0" asks for calculation over all cards and "1" for the listed ones. calculateAll is
            // also echoed back to the listener.
            jsonObject.put("calculateType", calculateAll ? "0" : "1");
            // The cardList key is left out entirely when the list is null or empty.
            if (cardList != null && cardList.size() > 0) {
                JSONArray array = new JSONArray();
                for (String cardNo : cardList) {
                    array.put(cardNo);
                }
                jsonObject.put("cardList", array);
            }
            // If building or encrypting fails, rsaDataInfo stays "" and the request is still sent
            // with an empty data value.
            rsaDataInfo = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(Environment_Config.getInstance().ftisUrl).append("paymentOrder/suNingCard.do?service=")
                .append("pollingCalculate").append("&data=").append(rsaDataInfo);

        request = new NetworkBeanRequest(urlBuilder.toString(),
                new Response.Listener<NetworkBean>() {
                    @Override
                    public void onResponse(NetworkBean result) {
                        if (result != null && result.result != null) {
                            CardAllocateResponse response = new CardAllocateResponse(result.result);
                            // The parsed response reaches the listener only on success. Otherwise
                            // it gets null plus the server's code and message.
                            if (response.isSuccess()){
                                listener.onCalculateResult(response, response.getResponseCode(), response.getResponseMsg(), calculateAll);
                            }else {
                                listener.onCalculateResult(null, response.getResponseCode(), response.getResponseMsg(), calculateAll);
                            }

                        } else {
                            // "-1" marks a reply with no result body, and "-2" below marks a
                            // transport error.
                            listener.onCalculateResult(null, "-1", null, calculateAll);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A null error is reported with an empty message rather than null.
                        listener.onCalculateResult(null, "-2", error != null ? error.getMessage() : "", calculateAll);
                    }
                });
        SnCardUtils.sendRequest(request, this);
    }

}
