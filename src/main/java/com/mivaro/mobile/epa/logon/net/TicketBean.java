package com.mivaro.mobile.epa.logon.net;

import com.mivaro.mobile.epa.NetworkKits.net.basic.SingleDecryptNetworkBean;
import com.mivaro.mobile.epa.kits.utils.StringUtil;

import org.json.JSONObject;

/**
 * Ticket read from the decrypted result.
 */
public class TicketBean extends SingleDecryptNetworkBean {
    private String ticket;

    public TicketBean(JSONObject jo, String key,String securityVersion) {
        super(jo, key, securityVersion);
        JSONObject mResult = getResult();
        if(mResult != null) {
            ticket = mResult.optString("ticket", "");
        }
    }

    /**
     * Never returns null: an absent ticket or null result gives "".
     */
    public String getTicket() {
        if (StringUtil.isEmptyOrNull(ticket)) {
            return "";
        }
        return ticket;
    }
}
