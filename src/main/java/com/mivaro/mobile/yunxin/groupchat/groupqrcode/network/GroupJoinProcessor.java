package com.mivaro.mobile.yunxin.groupchat.groupqrcode.network;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean.JoinGroupEntity;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupConversationInfoEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 加群
 */

public class GroupJoinProcessor extends BaseGroupJsonTask<JoinGroupEntity> {

    private String groupId;
    private String channel;
    private Context context;
    private GroupResultListener mListener;

    @Override
    protected Class<JoinGroupEntity> getModuleClass() {
        return JoinGroupEntity.class;
    }

    public GroupJoinProcessor(Context context, GroupResultListener listener) {
        mListener = listener;
        this.context = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> requestBody = new ArrayList<>();
        requestBody.add(new BasicNameValuePair("sessionId", ConnectionManager.getInstance().getSessionId()));
        //群组Id
        requestBody.add(new BasicNameValuePair("groupId", groupId));
        //渠道
        requestBody.add(new BasicNameValuePair("channel", channel));
        //自动审核标志
        requestBody.add(new BasicNameValuePair("autoMatch", "1"));
        return requestBody;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getJoinGroupUrl();
    }

    public void post(String groupId, String channel) {
        this.groupId = groupId;
        this.channel = TextUtils.isEmpty(channel) ? "1" : channel;
        setOnResultListener(onResultListener);
        execute();
    }

    private OnResultListener onResultListener = new OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (mListener == null) {
                return;
            }
            if (result != null && result.isSuccess()) {
                JoinGroupEntity data = (JoinGroupEntity) ((CommonNetResult) result).getData();
                if (data == null) {
                    mListener.onFail(null, null);
                    return;
                }
                if (data.isSuccess()) {
                    GroupConversationInfoEntity conversation = data.getConversation();
                    conversation.setGroupNote(data.getGroupNote());
                    SuningLog.i(TAG, CommonUtils2.newBuilderString("data.getGroupWelcome()=")
                            .append(data.getGroupWelcome()).toString());
                    conversation.setGroupWelcome(data.getGroupWelcome());
                    conversation.setHasGift(data.getHasGift());
                    conversation.setActivityCode(data.getActivityCode());
                    mListener.onSuccess(conversation);
                } else {
                    mListener.onFail(data.getErrorCode(), data.getReturnMsg());
                    return;
                }
            } else {
                SuningLog.w(TAG, "");
                mListener.onFail(null, null);
            }
        }
    };

    public interface GroupResultListener {
        void onFail(String errorCode, String returnMsg);

        void onSuccess(GroupConversationInfoEntity conversation);
    }
}
