package com.mivaro.mobile.epa.raffle.result;

import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.epa.response.BaseResponse2;

public class RaffleResultBean extends BaseResponse2 {
    public RaffleResultBean(JSONObject js) {
        super(js);
    }

    private String resultCode;

    public String getResultCode() {
        return resultCode;
    }

    public String getTicketAmount() {
        return ticketAmount;
    }

    private String ticketAmount;


    /**
     * A null object leaves both fields null. A missing key leaves that field as it was. A
     * non-string value is turned into text by getString.
     */
    @Override
    protected void setProperties(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        if (jsonObject.has("flag")) {
            jsonObject.getString("flag");
        }
        if (jsonObject.has("resultCode")) {
            resultCode = jsonObject.getString("resultCode");
        }
        if (jsonObject.has("ticketAmount")) {
            ticketAmount = jsonObject.getString("ticketAmount");
        }
    }
}
