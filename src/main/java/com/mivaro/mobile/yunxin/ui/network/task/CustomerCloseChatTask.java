package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 客服主动结束客户当前会话_DAO层
 */
public class CustomerCloseChatTask extends SuningJsonTask {
    /**
     * Sends a chat ID so the current chat is closed. The response body is not read.
     */
    private static final String LOG_TAG = "CustomerCloseChatTask";
    private Context context;
    private String chatId;

    public CustomerCloseChatTask(Context context) {
        this.context = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        // chatId is null until setParams runs. After that, empty input is sent as "".
        list.add(new BasicNameValuePair("chatId", chatId));
        SuningLog.i(LOG_TAG, "_fun#onNetResponse" + list);
        return list;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinCustomerCloseChatQueryUrl();
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(LOG_TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * chatId 会话ID
     *
     * @param chatId
     */
    public void setParams(String chatId) {
        this.chatId = TextUtils.isEmpty(chatId) ? "" : chatId;

    }

    @Override
    public String toString() {
        // The printed form includes the context as well as the chat ID.
        return "CustomerCloseChatTask{" +
                "chatId=\'" + chatId + '\'' +
                ", context=" + context +
                '}';
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        // Always null, so callers get no result object even on success.
        return null;
    }

}
