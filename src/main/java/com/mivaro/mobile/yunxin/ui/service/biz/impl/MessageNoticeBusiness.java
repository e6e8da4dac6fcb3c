package com.mivaro.mobile.yunxin.ui.service.biz.impl;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.ui.service.im.body.PullMsgBody;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.ui.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;

import java.util.Map;
import java.util.UUID;

/**
 *         消息拉取
 */
public class MessageNoticeBusiness extends AbstractBusiness {
    private final static String TAG = "MessageNoticeBusiness";

    public MessageNoticeBusiness(Context context) {
        super(context);
    }

    /**
     * Sends a pull request that carries the locally stored message version and asks for no send
     * callback.
     */
    public void pullMessage() {
        String msgVersion = DataBaseManager.queryUserMsgVersion(context);
        // The parsed number only chooses syncMsg; the raw version string is what gets sent.
        long version = StringUtils.parseLongValue(msgVersion);
        SuningLog.i(TAG, "_fun#pullMessage:msgVersion = " + msgVersion + ",version = " + version);

        String userId = getUserId();
        Header h = new Header();
        h.setAppVer(RuntimeUtils.getAppVersion());
        h.setBiz("0002");
        h.setId(UUID.randomUUID().toString());
        h.setType("1");
        h.setFrom(userId);
        // The header date uses the clock-corrected time from getStepMessageTime, unlike the
        // heartbeat.
        h.setDate(DataUtils.getMessageHeaderDate(DataUtils.getStepMessageTime()));

        PullMsgBody body = new PullMsgBody();
        body.setTo(userId);
        body.setMsgVersion(msgVersion);
        // A parsed version of 0 sends syncMsg "2"; any other value sends "1".
        body.setSyncMsg(version == 0 ? "2" : "1");
        SuningLog.i(TAG, "_fun#pullMessage:body = " + body);

        Packet<PullMsgBody> packet = new Packet<PullMsgBody>(h, body);
        ChatManager.getInstance().sendPacket(packet, null);
    }

    @Override
    protected void request(Packet<Map<String, ?>> packet) {
        if (null == packet) {
            SuningLog.w(TAG, "_fun#request: packet is null!");
            return;
        }

        Map<String, ?> response = packet.getBody();
        if (null == response) {
            SuningLog.w(TAG, "_fun#request: body is null!");
            return;
        }

        // The cast requires msgNotice to be a String, otherwise ClassCastException is thrown. Only
        // "1" triggers a pull; null or any other value is ignored.
        String msgNotice = (String) response.get("msgNotice");
        SuningLog.i(TAG, "_fun#request: msg notice code = " + msgNotice);

        if ("1".equals(msgNotice))
            pullMessage();
    }

    @Override
    public String getBizType() {
        return "0005";
    }

}
