package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.task.CustomerCloseChatTask;

public class CustomerCloseChatProcessor {

    private static final String TAG = "CustomerCloseChatProcessor";

    private Context context;
    private String mChatId;


    public CustomerCloseChatProcessor(Context context) {
        this.context = context;
    }

    /**
     * Sends the close request with no result listener, so nothing reports back. A null or empty
     * chat id is sent as "".
     */
    public void get(String chatId) {
        mChatId = chatId;
        if (TextUtils.isEmpty(chatId)) {
            mChatId = "";
        }
        CustomerCloseChatTask task = new CustomerCloseChatTask(context);
        task.setParams(mChatId);
        SuningLog.i(TAG, "_fun#post task = " + task);
        task.execute();
    }

}
