package com.mivaro.mobile.yunxin.groupchat.business.msgbiz;

import android.content.Context;

import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatConstant;
import com.mivaro.mobile.yunxin.groupchat.business.BaseYXGroupPlusBusiness;
import com.mivaro.mobile.yunxin.groupchat.business.IRequest;
import com.mivaro.mobile.yunxin.groupchat.business.IResponse;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;

import java.util.Map;

/**
 * 群消息 ("0400"): a message from the group goes to YXGroupReceiveMessageBusiness, the reply to a
 * message this client sent goes to YXGroupSendMessageBusiness.
 */
public class YXGroupBusiness extends BaseYXGroupPlusBusiness implements IRequest, IResponse {

    private final YXGroupReceiveMessageBusiness receiveBusiness;
    private final YXGroupSendMessageBusiness sendBusiness;

    public YXGroupBusiness(Context context, YXUserService userService) {
        super(context, userService);
        receiveBusiness = new YXGroupReceiveMessageBusiness(context, userService);
        sendBusiness = new YXGroupSendMessageBusiness(context, userService);
    }

    @Override
    public String getBizType() {
        return YXGroupChatConstant.BizType.TYPE_GROUP_SEND_MSG;
    }

    @Override
    public void request(Header header, Map<String, ?> params) {
        receiveBusiness.request(header, params);
    }

    @Override
    public void response(Header header, Map<String, ?> params) {
        sendBusiness.response(header, params);
    }
}
