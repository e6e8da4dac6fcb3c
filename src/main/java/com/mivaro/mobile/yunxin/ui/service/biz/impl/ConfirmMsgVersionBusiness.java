package com.mivaro.mobile.yunxin.ui.service.biz.impl;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;

import java.util.Map;

/**
 * Handles biz type 0031 responses, which may carry a new message version.
 */
public class ConfirmMsgVersionBusiness extends AbstractBusiness {

    private static final String TAG = "ConfirmMsgVersionBusiness";

    public ConfirmMsgVersionBusiness(Context context) {
        super(context);
    }

    @Override
    protected void response(Packet<Map<String, ?>> packet) {
        if (packet == null) {
            SuningLog.w(TAG, "_fun#response: packet is null!");
            return;
        }

        Map<String, ?> body = packet.getBody();
        if (body == null) {
            SuningLog.w(TAG, "_fun#response: body is null!");
            return;
        }

        String retCode = (String) getValue(body, "retCode");
        String chatType = (String) getValue(body, "chatType");
        String msgVersion = (String) getValue(body, "msgVersion");
        String chatID = (String) getValue(body, "chatID");
        SuningLog.i(TAG, "_fun#response: retCode = " + retCode + ",chatType = " + chatType
                + ",msgVersion = " + msgVersion + ",chatID = " + chatID);
        // Only retCode 10002 with chatType 1 or 3 stores the new msgVersion, and every other
        // combination is only logged. msgVersion is stored as received, even when absent.
        if (("10002".equals(retCode)) && (!"2".equals(chatType)) && ("1".equals(chatType) || "3".equals(chatType))) {
            DataBaseManager.updateUserInfoMsgVersion(context, msgVersion);
        }
    }

    @Override
    public String getBizType() {
        return "0031";
    }
}
