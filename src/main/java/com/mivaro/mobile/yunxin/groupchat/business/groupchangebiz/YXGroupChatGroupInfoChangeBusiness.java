package com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz;

import android.content.Context;

import com.mivaro.mobile.yunxin.groupchat.YXGroupChatConstant;
import com.mivaro.mobile.yunxin.groupchat.business.BaseYXGroupPlusBusiness;
import com.mivaro.mobile.yunxin.groupchat.business.IRequest;
import com.mivaro.mobile.yunxin.groupchat.business.IResponse;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;

import java.util.Map;

/**
 * 群信息变更 ("0402"): a change notice from the server goes to YXGroupInfoChangeNoticeBusiness, the
 * reply to a recall or forced delete this client sent goes to YXGroupInfoChangeReceiptBusiness.
 */
public class YXGroupChatGroupInfoChangeBusiness extends BaseYXGroupPlusBusiness implements IRequest, IResponse {

    private final YXGroupInfoChangeNoticeBusiness noticeBusiness;
    private final YXGroupInfoChangeReceiptBusiness receiptBusiness;

    public YXGroupChatGroupInfoChangeBusiness(Context context) {
        super(context, null);
        noticeBusiness = new YXGroupInfoChangeNoticeBusiness(context);
        receiptBusiness = new YXGroupInfoChangeReceiptBusiness(context);
    }

    @Override
    public String getBizType() {
        return YXGroupChatConstant.BizType.GROUP_CHAT_GROUP_INFO_CHANGE;
    }

    @Override
    public void request(Header header, Map<String, ?> params) {
        noticeBusiness.request(header, params);
    }

    @Override
    public void response(Header header, Map<String, ?> params) {
        receiptBusiness.response(header, params);
    }
}
