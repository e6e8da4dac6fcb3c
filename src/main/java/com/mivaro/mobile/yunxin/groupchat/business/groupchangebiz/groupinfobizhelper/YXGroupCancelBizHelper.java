package com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz.groupinfobizhelper;

import android.content.Context;

import com.mivaro.mobile.yunxin.groupchat.business.bizhelper.IYXGroupExecuteBizHelper;

/**
 * 功能说明：业务封装处理类 撤回
 */
public class YXGroupCancelBizHelper implements IYXGroupExecuteBizHelper {
    @Override
    public void executeMsgFailure(String errorMsg, String msgId) {
        GroupMsgCancelHelper.cancelMsgFailed(errorMsg,msgId);
    }

    @Override
    public void executeMsgSuccess(Context context, String msgId) {
        GroupMsgCancelHelper.cancelMsgSuccess(context,msgId);
    }
}
