package com.mivaro.mobile.yunxin.ui.service.runnable;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;

/**
 * 未读消息数通知: counts the unread messages and hands the count to the user service (the host's
 * badge). The contact form says which conversation's messages changed it.
 */
public class MsgUnreadNumNoticeRunnable implements Runnable {

    private static final String TAG = "MsgUnreadNumNoticeRunnable";

    private Context context;

    private YXUserService userService;

    private String contactId;

    /** 1: a point-to-point conversation, 0: another kind */
    private int contactType;

    public MsgUnreadNumNoticeRunnable(Context context, YXUserService userService) {
        this(context, userService, null, 0);
    }

    public MsgUnreadNumNoticeRunnable(Context context, YXUserService userService, String contactId, int contactType) {
        this.context = context;
        this.userService = userService;
        this.contactId = contactId;
        this.contactType = contactType;
    }

    @Override
    public void run() {
        if (context == null || userService == null) {
            SuningLog.w(TAG, "_fun#run:invalid params");
            return;
        }
        SuningLog.i(TAG, "_fun#run:contactId = " + contactId + ",contactType = " + contactType);
        MessageUtils.notifyUpdateUnreadMsg(userService, MessageUtils.getNotifyUnreadMsgEntity(context));
    }
}
