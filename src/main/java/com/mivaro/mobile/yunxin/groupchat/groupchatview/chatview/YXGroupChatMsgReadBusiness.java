package com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview;

import android.content.Context;

import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.business.BaseYXGroupBusiness;

import java.util.Map;

public class YXGroupChatMsgReadBusiness extends BaseYXGroupBusiness {
    private static final String TAG = "YXGroupChatMsgReadBusiness";

    public YXGroupChatMsgReadBusiness(Context context) {
        super(context);
    }

    @Override
    protected void response(Map<String, ?> body) {
        handlePacket(body);
    }

    private void handlePacket(Map<String, ?> body) {
        String retCode = (String) getValue(body, "retCode");
        // Only retCode "1000" updates the stored read version; any other code is ignored. groupId
        // and msgSeq are cast to String.
        if ("1000".equals(retCode)) {
            YXGroupChatDataBaseManager.updateGroupMsgReadVersion(context, (String) getValue(body, "groupId"), (String) getValue(body, "msgSeq"));
        }
    }

    @Override
    public String getBizType() {
        return "0403";
    }
}
