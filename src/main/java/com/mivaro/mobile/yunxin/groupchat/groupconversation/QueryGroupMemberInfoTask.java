package com.mivaro.mobile.yunxin.groupchat.groupconversation;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.groupmember.PinyinUtils;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the members of one group and parses them into GroupMemberEntity objects. Every failure
 * path returns a null result, which the processor reports as a failed query.
 */
public class QueryGroupMemberInfoTask extends SuningJsonTask {
    private Context context;
    private static final String TAG = "QueryGroupMemberInfoTask";
    private String sessionId = "";
    private String groupId = "";
    private String groupMemberId = "";

    public QueryGroupMemberInfoTask(Context context) {
        this.context = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {

        List<NameValuePair> nameValuePairList = new ArrayList<>();
        nameValuePairList.add(new BasicNameValuePair("sessionId", sessionId));
        nameValuePairList.add(new BasicNameValuePair("groupId", groupId));
        nameValuePairList.add(new BasicNameValuePair("groupMemberId", groupMemberId));
        nameValuePairList.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return nameValuePairList;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinGetGroupMemberInfoUrl();
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    public void setParams(String sessionId, String groupId, String groupMemberId) {
        // Null or empty arguments are stored as "", so the request body never carries a null
        // value.
        this.sessionId = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        this.groupId = TextUtils.isEmpty(groupId) ? "" : groupId;
        this.groupMemberId = TextUtils.isEmpty(groupMemberId) ? "" : groupMemberId;
    }

    @Override
    public String toString() {
        return "QueryGroupMemberInfoTask{" +
                "context=" + context +
                ", sessionId='" + sessionId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", groupMemberId='" + groupMemberId + '\'' +
                '}';
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse:jsonObject = " + jsonObject);

        if (jsonObject == null) {
            LogStatisticsUtils.getInstance(context)
                    .doLogStatisticsFail(context, "\u4e91\u4fe1\u7fa4\u804a\u9875\u9762", getUrl(), LogStatisticsUtils.getLogCode("searchmembernumber", "2102"), "\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a,\u7fa4ID_" + groupId, QueryGroupMemberInfoTask.class);
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }

        String returnCode;
        String bodyJsonStr;
        JSONObject bodyJsonObj;
        try {
            // The member data arrives as a JSON string inside the "body" field and is parsed a
            // second time below. A missing or empty body returns null without a statistics log.
            bodyJsonStr = jsonObject.optString("body");
            if (TextUtils.isEmpty(bodyJsonStr)) {
                return null;
            }

            bodyJsonObj = new JSONObject(bodyJsonStr);
            returnCode = bodyJsonObj.optString("returnCode");
            String membersJsonStr = bodyJsonObj.optString("members");
            // Success requires a returnCode of "Y" in any case and a non-empty members string.
            // Anything else is logged together with the returned code and yields null.
            if (TextUtils.isEmpty(returnCode) || !"Y".equalsIgnoreCase(returnCode) || TextUtils.isEmpty(membersJsonStr)) {
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "\u4e91\u4fe1\u7fa4\u804a\u9875\u9762", getUrl(), LogStatisticsUtils.getLogCode("searchmembernumber", "2101"), "\u7fa4\u6210\u5458\u67e5\u8be2\u5f02\u5e38,\u7fa4ID_" + groupId + ",code_" + returnCode, getClass());
                return null;
            }

            JSONArray jsonArray = new JSONArray(membersJsonStr);
            // An empty members array falls through to the final return null, so an empty group is
            // reported the same way as a failed query.
            if (jsonArray.length() > 0) {
                List<GroupMemberEntity> groupMembers = new ArrayList<>();
                JSONObject jsonObj = null;
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObj = jsonArray.optJSONObject(i);
                    GroupMemberEntity groupMember = new GroupMemberEntity();
                    groupMember.setFriendId(jsonObj.optString("userId"));
                    groupMember.setGroupId(groupId);
                    groupMember.setAppCode(jsonObj.optString("appCode"));
                    groupMember.setName(jsonObj.optString("nickName"));
                    // The hump pinyin is derived from the nickname, so setName must run before
                    // this line.
                    groupMember.setHumpPinYin(PinyinUtils.getHumpPinyin(groupMember.getName()));
                    groupMember.setUserName(jsonObj.optString("userName"));
                    groupMember.setGroupMemberPortraitUrl(jsonObj.optString("userImage"));
                    groupMember.setGroupMemberRole(jsonObj.optString("userRole"));
                    groupMember.setIsMemberForbidden(jsonObj.optString("isForbiddenTalk"));
                    groupMember.setMemberState(jsonObj.optString("userState"));
                    // Each entity records the current login id alongside the member's own fields.
                    groupMember.setCurrentUserId(DataBaseManager.getLoginId(context));
                    groupMember.setIsRobot(jsonObj.optString("isRobot"));
                    groupMembers.add(groupMember);
                }
                return new CommonNetResult<>(true, groupMembers);
            }

        } catch (Exception e) {
            LogStatisticsUtils.getInstance(context)
                    .doLogStatisticsFail(context, "\u4e91\u4fe1\u7fa4\u804a\u9875\u9762", getUrl(), LogStatisticsUtils.getLogCode("searchmembernumber", "2101"), "\u7fa4\u6210\u5458\u67e5\u8be2\u5f02\u5e38,\u7fa4ID_" + groupId, QueryGroupMemberInfoTask.class);
            SuningLog.e(TAG, "_fun#onNetResponse error: " + e);
        }
        return null;
    }
}
