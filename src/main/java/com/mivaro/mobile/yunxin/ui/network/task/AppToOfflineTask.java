package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 转离线: tells the chat server that the conversation leaves the online queue (the customer goes
 * to leaving a message). A reply saying the session expired starts a new sign-in unless the
 * caller asked to ignore it.
 */
public class AppToOfflineTask extends BaseSessionAuthTask {

    private static final String TAG = "AppToOfflineTask";

    private Context context;

    private String channelId = "";
    private String subChannelId = "";
    private String companyId = "";
    private String chatId = "";
    private boolean ignoreReconnect;

    public AppToOfflineTask(Context context) {
        this.context = context;
    }

    public void setParams(ConversationEntity conversation, boolean ignoreReconnect) {
        if (conversation != null) {
            channelId = TextUtils.isEmpty(conversation.getChannelId()) ? "" : conversation.getChannelId();
            subChannelId = TextUtils.isEmpty(conversation.getSubChannelId()) ? "" : conversation.getSubChannelId();
            companyId = TextUtils.isEmpty(conversation.getCompanyID()) ? "" : conversation.getCompanyID();
            chatId = TextUtils.isEmpty(conversation.getChatId()) ? "" : conversation.getChatId();
        }
        this.ignoreReconnect = ignoreReconnect;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        if (TextUtils.isEmpty(subChannelId)) {
            list.add(new BasicNameValuePair("channelId", channelId));
        } else {
            list.add(new BasicNameValuePair("newAChannelGroup", channelId));
            list.add(new BasicNameValuePair("channelId", subChannelId));
        }
        list.add(new BasicNameValuePair("companyId", companyId));
        list.add(new BasicNameValuePair("chatId", chatId));
        list.add(new BasicNameValuePair("sessionId", ConnectionManager.getInstance().getSessionId()));
        list.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        return list;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinAppToOfflineUrl();
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        if (response == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        String code = response.optString("code");
        if (!ignoreReconnect) {
            doSessionAuth(TAG, context, code);
        }
        return new CommonNetResult<String>("1".equals(code), response.optString("message"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    @Override
    public String toString() {
        return "AppToOfflineTask{channelId='" + channelId + "', chatId='" + chatId + "'}";
    }
}
