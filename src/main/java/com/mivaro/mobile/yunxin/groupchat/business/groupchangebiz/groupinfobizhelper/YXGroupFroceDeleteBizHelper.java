package com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz.groupinfobizhelper;

import android.content.Context;

import com.mivaro.mobile.yunxin.groupchat.business.bizhelper.IYXGroupExecuteBizHelper;

/**
 * 功能说明：业务封装处理类 强制删除
 */
public class YXGroupFroceDeleteBizHelper implements IYXGroupExecuteBizHelper {

    @Override
    public void executeMsgFailure(String errorMsg, String msgId) {
        GroupMsgForceDeleteHelper.deleteMsgFailed(errorMsg,msgId);
    }

    @Override
    public void executeMsgSuccess(Context context, String msgId) {
        GroupMsgForceDeleteHelper.deleteMsgSuccess(context, msgId);
    }
}
