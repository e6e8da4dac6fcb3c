package com.mivaro.mobile.yunxin.groupchat.groupmember.network;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupManagerInfoEntity;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Queries a group's full member list and parses it into a GroupManagerInfoEntity. Server
 * rejections become a failed CommonNetResult carrying returnMsg; parse errors give null.
 */
public class YXQueryAllGroupMemberTask extends SuningJsonTask {
    private Context context;
    private final static String TAG = "YXQueryAllGroupMemberTask";
    private String sessionId;
    private String groupId;
    private String version;

    public YXQueryAllGroupMemberTask(Context context) {
        this.context = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> data = new ArrayList<NameValuePair>();
        data.add(new BasicNameValuePair("sessionId", sessionId));
        data.add(new BasicNameValuePair("groupId", groupId));
        data.add(new BasicNameValuePair("version", version));
        data.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return data;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getQueryGroupMembersUrl();
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        // Transport errors build no result object.
        return null;
    }

    /**
     * If sessionId or groupId is null, the call is ignored and all three fields keep their
     * previous values (null on a fresh task). Otherwise only version can change: a null version is
     * sent as an empty string.
     */
    public void setParams(String sessionId, String groupId,String version) {
        if (null == sessionId || null == groupId) {
            return;
        }
        this.sessionId = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        this.groupId = TextUtils.isEmpty(groupId) ? "" : groupId;
        this.version = TextUtils.isEmpty(version) ? "" : version;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        // Log code 2102 marks an empty response; 2101 below marks server rejections and parse
        // failures.
        if (null == response) {
            // 日志收集 接口访问失败 返回结果为空
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信群聊页面",
                    getUrl(), LogStatisticsUtils.getLogCode("searchmembernumber", "2102"),
                    "接口成功数据为空,群ID_" + groupId, YXQueryAllGroupMemberTask.class);
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        try {
            // The payload is a JSON string inside "body" and is parsed a second time. A missing
            // body gives "", which fails to parse and ends in the catch block.
            String body = response.optString("body");
            JSONObject jsonObjectBody = new JSONObject(body);
            String code = jsonObjectBody.optString("returnCode");
            // Only "Y" counts as success. A missing returnCode reads as "" and is treated as a
            // rejection.
            if (!"Y".equals(code)) {
                SuningLog.d(TAG, "_fun#onNetResponse:code = " + code);
                String message = jsonObjectBody.optString("returnMsg");
                // 日志收集
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信群聊页面",
                        getUrl(), LogStatisticsUtils.getLogCode("searchmembernumber", "2101"),
                        "群成员查询异常,群ID_" + groupId + ",code_" + code + ",message_" + message, getClass());
                return new CommonNetResult<String>(false, message);
            } else {
                SuningLog.d(TAG, "_fun#onNetResponse:code = " + code);

                GroupManagerInfoEntity groupManagerInfoEntity=new GroupManagerInfoEntity();
                // Absent version or groupMemberNum fields are stored as empty strings, not null.
                String versionFromService = jsonObjectBody.optString("version");
                String groupMemberNum = jsonObjectBody.optString("groupMemberNum");
                groupManagerInfoEntity.setGroupVersion(versionFromService);
                groupManagerInfoEntity.setGroupMemberNum(groupMemberNum);
                String memberListStr = jsonObjectBody.optString("memberList");
                // memberList is also a string-encoded array. If it is missing, parsing throws and
                // the whole call yields null instead of an empty list.
                JSONArray memberListArray=new JSONArray(memberListStr);
                List<GroupMemberEntity>memberList=new ArrayList<GroupMemberEntity>();
                if (memberListArray.length() > 0) {
                    for (int i = 0; i < memberListArray.length(); i++) {
                        // Every entry must be a JSON object; any other entry ends parsing in the
                        // catch block and the call yields null.
                        JSONObject memberJson = memberListArray.optJSONObject(i);
                        GroupMemberEntity groupMemberEntity = new GroupMemberEntity();
                        groupMemberEntity.setName(memberJson.optString("nickName"));
                        groupMemberEntity.setUserName(memberJson.optString("userName"));
                        groupMemberEntity.setFriendId(memberJson.optString("userId"));
                        groupMemberEntity.setGroupMemberPortraitUrl(memberJson.optString("userImage"));
                        groupMemberEntity.setGroupMemberRole(memberJson.optString("userRole"));
                        groupMemberEntity.setIsMemberForbidden(memberJson.optString("isForbiddenTalk"));
                        groupMemberEntity.setMemberState(memberJson.optString("userState"));
                        groupMemberEntity.setAppCode(memberJson.optString("appCode"));
                        groupMemberEntity.setGroupId(memberJson.optString("groupId"));
                        // Each member is stamped with the logged-in user's id from the local
                        // database.
                        groupMemberEntity.setCurrentUserId(DataBaseManager.getLoginId(context));
                        memberList.add(groupMemberEntity);
                    }
                }
                groupManagerInfoEntity.setGroupMemberEntities(memberList);
                return new CommonNetResult<GroupManagerInfoEntity>(true, groupManagerInfoEntity);
            }

        } catch (Exception e) {
            // 日志收集
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信群聊页面",
                    getUrl(), LogStatisticsUtils.getLogCode("searchmembernumber", "2101"),
                    "群成员查询异常,群ID_" + groupId, YXQueryAllGroupMemberTask.class);
            CommonUtils2.logException("_fun#onNetResponse error: ", e, TAG);
        }
        // Reached only after an exception; the processor reports it as failed(null).
        return null;
    }
}
