package com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.business.BaseYXGroupBusiness;
import com.mivaro.mobile.yunxin.groupchat.business.bizhelper.YXGroupChatPullGroupChangeBody;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.ui.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;

import java.util.Map;
import java.util.UUID;

/**
 * A "0405" notice triggers a pull ("0407") from the stored version. The reply is handled by
 * YXGroupChatGroupChangeBusiness, which then reports the new version.
 */
public class YXGroupChatGroupChangeNoticeBusiness extends BaseYXGroupBusiness {
    private static final String TAG = "YXGroupChatGroupChangeNoticeBusiness";

    public YXGroupChatGroupChangeNoticeBusiness(Context context) {
        super(context);
    }

    /**
     * Static so a pull can be sent without an instance. The stored version string is parsed to a
     * long and sent back as its decimal text.
     */
    public static void sendPullGroupChangeMsg(Context context) {
        String msgVersion = YXGroupChatDataBaseManager.queryUserMsgVersion(context);
        long version = StringUtils.parseLongValue(msgVersion);
        SuningLog.i(TAG, "_fun#pullMessage:msgVersion = " + msgVersion + ",version = " + version);

        String loginId = DataBaseManager.getLoginId(context);
        String msgId = UUID.randomUUID().toString();

        Header header = new Header();
        header.setAppVer(RuntimeUtils.getAppVersion());
        header.setBiz("0407");
        header.setId(msgId);
        header.setType("1");
        // The sender and the body userId are the same login id. The from and to app codes are both
        // this app's code.
        header.setFrom(loginId);
        header.setDate(DataUtils.getMessageHeaderDate(DataUtils.getStepMessageTime()));
        header.setFappCode(YunXinConfig.getInstance().getAppCode());
        header.setTappCode(YunXinConfig.getInstance().getAppCode());

        YXGroupChatPullGroupChangeBody body = new YXGroupChatPullGroupChangeBody();
        body.setMsgID(msgId);
        body.setChatType("2");
        body.setUserId(loginId);
        body.setUserAppCode(YunXinConfig.getInstance().getAppCode());
        body.setMsgSeq(version + "");
        body.setTime(DataUtils.getMessageHeaderDate(DataUtils.getStepMessageTime()));

        SuningLog.i(TAG, "_fun#pullMessage:body = " + body);
        ChatManager.getInstance().sendPacket(new Packet(header, body), null);
    }


    /**
     * The notice contents are ignored. Every "0405" request leads to one pull from the local
     * version.
     */
    public void handlePacket(Map<String, ?> map) {
        sendPullGroupChangeMsg(context);
    }

    @Override
    protected void request(Map<String, ?> map) {
        handlePacket(map);
    }

    @Override
    public String getBizType() {
        return "0405";
    }

}
