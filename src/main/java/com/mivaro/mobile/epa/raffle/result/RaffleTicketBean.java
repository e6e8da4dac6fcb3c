package com.mivaro.mobile.epa.raffle.result;

import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.epa.response.BaseResponse2;

public class RaffleTicketBean extends BaseResponse2 {
    private String ticketCode;

    public RaffleTicketBean(JSONObject param) {
        super(param);
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public String getTicketMoney() {
        return ticketMoney;
    }

    private String ticketMoney;

    public boolean isShowDepositActivity() {
        return showDepositActivity;
    }

    private boolean showDepositActivity;

    /**
     * A null object keeps the defaults: both strings stay null and showDepositActivity stays
     * false. A missing key leaves its field as it was.
     */
    @Override
    protected void setProperties(JSONObject param) throws JSONException {
        if (param == null) {
            return;
        }

        if (param.has("success")) {
            param.getBoolean("success");
        }
        // getBoolean accepts a boolean or the text "true"/"false". Any other value throws
        // JSONException to the caller.
        if (param.has("showDepositActivity")) {
            showDepositActivity = param.getBoolean("showDepositActivity");
        }
        if (param.has("message")) {
            param.getString("message");
        }
        if (param.has("errorCode")) {
            param.getString("errorCode");
        }
        if (param.has("ticketCode")) {
            ticketCode = param.getString("ticketCode");
        }
        if (param.has("ticketType")) {
            param.getString("ticketType");
        }
        if (param.has("ticketMoney")) {
            ticketMoney = param.getString("ticketMoney");
        }
    }

}
