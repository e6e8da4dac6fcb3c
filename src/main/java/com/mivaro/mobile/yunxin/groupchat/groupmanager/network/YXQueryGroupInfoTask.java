package com.mivaro.mobile.yunxin.groupchat.groupmanager.network;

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
import com.mivaro.mobile.yunxin.ui.bean.group.GroupInfoEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询群信息请求任务类
 */
public class YXQueryGroupInfoTask extends SuningJsonTask {

    private static final String TAG = "YXQueryGroupInfoTask";

    private String sessionId;
    private String groupId;
    private Context context;

    public YXQueryGroupInfoTask(Context context) {
        this.context = context;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getGroupManagerInfoUrl();
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public List<NameValuePair> getRequestBody() {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("sessionId", sessionId));
        params.add(new BasicNameValuePair("groupId", groupId));
        params.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return params;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError errorResult) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * A null argument leaves both fields unchanged, so a fresh task then posts null values.
     */
    public void setParams(String sessionId, String groupId){
        if (sessionId == null || groupId == null) {
            return;
        }

        this.sessionId = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        this.groupId = TextUtils.isEmpty(groupId) ? "" : groupId;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG,"_fun#onNetResponse");

        // A null response is recorded with code 2102 before returning null.
        if(null == response){
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                    "云信群聊页面", getUrl(),
                    LogStatisticsUtils.getLogCode("getgroupinfo","2102"), "数据成功数据返回空,群ID_" + this.groupId, YXQueryGroupInfoTask.class);
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }

        try {
            String bodyStr = response.optString("body");
            JSONObject body = new JSONObject(bodyStr);
            String returnCode = body.optString("returnCode");
            // Only "Y" builds a result; any other code is just logged and ends in return null, so
            // no server message reaches the caller.
            if("Y".equals(returnCode)){
                SuningLog.d(TAG, "_fun#onNetResponse:code = " + returnCode);

                GroupManagerInfoEntity managerInfoEntity = new GroupManagerInfoEntity();
                // groupInfo, userProperty and memberList are each JSON strings nested inside body
                // and parsed separately; if any one is missing or malformed the parse throws and
                // the whole query returns null.
                String groupInfoStr = body.optString("groupInfo");
                JSONObject groupInfoJson = new JSONObject(groupInfoStr);
                GroupInfoEntity groupInfoEntity = new GroupInfoEntity();
                groupInfoEntity.setGroupNickName(groupInfoJson.optString("groupName"));
                groupInfoEntity.setGroupPortraitUrl(groupInfoJson.optString("groupImage"));
                // optInt gives 0 when memberNum is absent or not numeric, so the count is then
                // stored as the string "0".
                groupInfoEntity.setGroupUserNum(groupInfoJson.optInt("memberNum")+"");
                groupInfoEntity.setGroupNotice(groupInfoJson.optString("groupNote"));
                groupInfoEntity.setGroupWelcome(groupInfoJson.optString("groupWelcome"));
                groupInfoEntity.setGroupIntro(groupInfoJson.optString("groupIntro"));
                groupInfoEntity.setIsForbiddenTalk(groupInfoJson.optString("isForbiddenTalk"));
                // The current user id comes from the local login, not from the response.
                groupInfoEntity.setCurrentUserId(DataBaseManager.getLoginId(context));
                groupInfoEntity.setGroupId(groupInfoJson.optString("groupId"));
                String userPropertyStr = body.optString("userProperty");
                JSONObject userPropertyJson = new JSONObject(userPropertyStr);
                // This nickname is the current user's own name in the group, read from
                // userProperty rather than from the member list.
                groupInfoEntity.setGroupMyNickName(userPropertyJson.optString("nickname"));
                groupInfoEntity.setGroupMute(StringUtils.parseIntValue(userPropertyJson.optString("disturb")));
                // groupType also defaults to 0 when absent.
                groupInfoEntity.setGroupType(groupInfoJson.optInt("groupType"));
                groupInfoEntity.setCatalogId(groupInfoJson.optString("catalogId"));

                String memberListStr = body.optString("memberList");
                // This constructor needs memberList to be present even when the group has no
                // members.
                JSONArray groupMemberListJson = new JSONArray(memberListStr);
                List<GroupMemberEntity> groupMemberList = new ArrayList<>();
                GroupMemberEntity groupMemberEntity;
                // An empty member array still yields an empty list, never null.
                if(groupMemberListJson.length() > 0){
                    for (int i = 0; i < groupMemberListJson.length(); i++) {
                        JSONObject groupMemberJson = groupMemberListJson.optJSONObject(i);

                        groupMemberEntity = new GroupMemberEntity();
                        groupMemberEntity.setName(groupMemberJson.optString("nickName"));
                        groupMemberEntity.setUserName(groupMemberJson.optString("userName"));
                        groupMemberEntity.setFriendId(groupMemberJson.optString("userId"));
                        groupMemberEntity.setGroupMemberPortraitUrl(groupMemberJson.optString("userImage"));
                        groupMemberEntity.setGroupMemberRole(groupMemberJson.optString("userRole"));
                        groupMemberEntity.setIsMemberForbidden(groupMemberJson.optString("isForbiddenTalk"));
                        groupMemberEntity.setMemberState(groupMemberJson.optString("userState"));
                        groupMemberEntity.setGroupId(groupMemberJson.optString("groupId"));
                        // Every member is tagged with the logged-in user's id, matching the group
                        // info above.
                        groupMemberEntity.setCurrentUserId(DataBaseManager.getLoginId(context));
                        groupMemberEntity.setAppCode(groupMemberJson.optString("appCode"));
                        groupMemberList.add(groupMemberEntity);
                    }
                }

                managerInfoEntity.setGroupInfoEntity(groupInfoEntity);
                managerInfoEntity.setGroupMemberEntities(groupMemberList);
                return new CommonNetResult<GroupManagerInfoEntity>(true,managerInfoEntity);
            }else{
                SuningLog.d(TAG, "_fun#onNetResponse:code = " + returnCode);
            }
        } catch (Exception e) {
            // Any parse failure is recorded with code 2101 and the method returns null.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                    "云信群聊页面", getUrl(),
                    LogStatisticsUtils.getLogCode("getgroupinfo","2101"), "查询群信息异常,群ID_" + this.groupId, YXQueryGroupInfoTask.class);
            SuningLog.w(TAG, "_fun#onNetResponse error: " + e);
        }
        return null;
    }
}
