package com.mivaro.mobile.yunxin.ui.service.biz;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.service.YXBaseChatService;
import com.mivaro.mobile.yunxin.ui.service.im.body.ConfirmMsgVersionBody;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.ui.service.im.manager.GroupSendMessageMonitor;
import com.mivaro.mobile.yunxin.ui.service.im.manager.SendMessageMonitor;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.ui.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;

import java.util.Map;
import java.util.UUID;

/**
 * Routes each packet by its header type to request() or response(). Both do nothing here, so
 * subclasses override the ones they handle.
 */
public abstract class AbstractBusiness implements IBusiness {
    private static final String TAG = "AbstractBusiness";
    protected Context context;

    public AbstractBusiness(Context context) {
        this.context = context;
    }


    public abstract String getBizType();

    @Override
    public void doBusiness(Packet<Map<String, ?>> packet) {
        String biztype = packet.getHead().getType();
        String msgID = packet.getHead().getId();

        // Header type "1" goes to request() and "2" goes to response(). Any other value is only
        // logged and the packet is dropped.
        if (StringUtils.strEquals("1", biztype)) {
            request(packet);
        } else if (StringUtils.strEquals("2", biztype)) {

            // 取消ACK跟踪
            SendMessageMonitor.getInstance().cancelTrack(msgID);
            // The ID is cancelled in both the single and the group monitor, and this happens
            // before response() runs.
            GroupSendMessageMonitor.getInstance().cancelTrack(msgID);
            response(packet);
        } else {
            SuningLog.w(TAG, "_fun#doBusiness:Invalid biztype");
        }
    }

    protected void request(Packet<Map<String, ?>> packet) {
    }

    protected void response(Packet<Map<String, ?>> packet) {

    }

    /**
     * The cast is unchecked, so a wrong T fails only where the caller uses the value. A null map,
     * a missing key or a stored null all give null.
     */
    protected <T> T getValue(Map<String, ?> map, String key) {
        if (map != null && map.containsKey(key))
            return (T) map.get(key);
        else
            return null;
    }

    protected YXUserInfo getUserInfo() {
        return YXBaseChatService.getInstance() != null ? YXBaseChatService.getInstance().getUserInfo() : null;
    }

    public SharedPreferences getPreferences(String key) {
        return this.context != null ? this.context.getSharedPreferences(key, Context.MODE_PRIVATE) : null;
    }

    protected String getUserId() {
        // If the service, its user info or custNum is missing or empty, this falls back to user_id
        // in the yunxin_info preferences. If neither has one, the result is "".
        String userId = YXBaseChatService.getInstance() != null && YXBaseChatService.getInstance().getUserInfo() != null ? YXBaseChatService.getInstance().getUserInfo().custNum : "";
        if (TextUtils.isEmpty(userId)) {
            SharedPreferences preencesForYunx = getPreferences("yunxin_info");
            userId = preencesForYunx != null ? preencesForYunx.getString("user_id", "") : "";
        }
        return userId;
    }


    protected String getCustomerUserId(String jid) {
        String userId = jid;
        if (TextUtils.isEmpty(jid)) {
            return userId;
        }
        // Cuts the string at the first '@', e.g. "123@host" gives "123". A jid with no '@' or one
        // starting with '@' comes back unchanged.
        int index = jid.indexOf("@");
        if (index > 0) {
            userId = jid.substring(0, index);
        }
        return userId;
    }

    protected void sendConfirmMsgVersion(String msgVersion, String chatType, String messageId, String consumMsg) {
        SuningLog.i(TAG, "_fun#sendConfirmMsgVersion:msgVersion = " + msgVersion + ",chatType = " + chatType + ",chatId = " + messageId + ",consume = " + consumMsg);
        String from = getUserId();
        // Without a sender ID no receipt is sent, and nothing is kept to retry later.
        if (TextUtils.isEmpty(from)) {
            SuningLog.w(TAG, "_fun#sendConfirmMsgVersion:user id is null!");
            return;
        }
        Header header = new Header();
        header.setAppVer(RuntimeUtils.getAppVersion());
        header.setBiz("0031");
        header.setId(UUID.randomUUID().toString());
        header.setType("1");
        header.setFrom(from);
        header.setPriority("third");
        header.setDate(DataUtils.getMessageHeaderDate(DataUtils.getStepMessageTime()));

        ConfirmMsgVersionBody body = new ConfirmMsgVersionBody();
        // The body's msgID is the header ID generated above, and the messageId argument goes into
        // chatID.
        body.setMsgID(header.getId());
        body.setChatID(messageId);
        body.setMsgVersion(msgVersion);
        body.setChatType(chatType);
        body.setConsumMsg(consumMsg);

        // 发送回执消息
        ChatManager.getInstance().sendPacket(new Packet(header, body), null);
    }
}
