package com.mivaro.mobile.yunxin.groupchat.business.bizhelper;

import android.content.Context;

/**
 * Finishes a group message operation (recall, forced delete) once the server has answered it.
 */
public interface IYXGroupExecuteBizHelper {
    void executeMsgFailure(String errorMsg, String msgId);

    void executeMsgSuccess(Context context, String msgId);
}
