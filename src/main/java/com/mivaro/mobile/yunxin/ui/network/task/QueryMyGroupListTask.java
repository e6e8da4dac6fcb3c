package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupInfoListEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描          述: 用户客户群列表
 */
public class QueryMyGroupListTask extends FormJsonBaseTask {
    /**
     * Task that posts a JSON body to fetch the user's customer groups, one page per call, and
     * returns them as a GroupInfoListEntity.
     */
    private static final String TAG = "QueryMyGroupListTask";
    private Context context;
    private String cusNum;//客户号
    private String pageNum;//页码

    public QueryMyGroupListTask(Context context) {
        this.context = context;
    }

    @Override
    public String getPostBody() {
        // Android's JSONObject drops a key whose value is null, so custNo and pageNum are left out
        // of the body if setParams was never called.
        JSONObject result = new JSONObject();
        try {
            result.put("custNo", cusNum);
            result.put("sessionId", ConnectionManager.getInstance().getSessionId());
            result.put("appCode", YunXinConfig.getInstance().getAppCode());
            result.put("pageNum", pageNum);
        } catch (JSONException e) {
            // Keys put before the failure stay in the body, which is still returned.
            CommonUtils2.log("_fun#getPostBody:occurred exception e = ", e, TAG);
        }
        return result.toString();
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinMyGroupListQueryUrl();
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * A null or empty customer number is sent as "". Only a negative page becomes 1; -3 gives "1",
     * while 0 gives "0" and 5 gives "5".
     */
    public void setParams(String cusNum, int pageNumber) {
        this.cusNum = TextUtils.isEmpty(cusNum) ? "" : cusNum;
        this.pageNum = String.valueOf(pageNumber < 0 ? 1 : pageNumber);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SubscriptionListTask{");
        builder.append("cusNum='").append(cusNum).append('\'');
        builder.append(", pageNum='").append(pageNum).append('\'');
        builder.append('}');
        return builder.toString();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        /**
         * 返回的数据格式
         {
         "data": {
         "dataList": [
         {
         "groupId": "1",
         "groupImage": "...",
         "groupName": "..."
         }
         ],
         "pageNum": 1,
         "totalPage": 1
         },
         "code": "0",
         "message": "处理成功"
         }

         */
        if (response == null || TextUtils.isEmpty(response.toString())) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        CommonUtils2.log("_fun#onNetResponse", response, TAG);
        try {
            // Only a code of exactly "0" counts as success. A missing code reads as "" and the
            // method returns null.
            if ("0".equals(response.optString("code"))) {
                JSONObject obj = response.optJSONObject("data");
                if (null != obj) {
                    String totalPage = obj.optString("totalPage");
                    JSONArray dataList = obj.optJSONArray("dataList");
                    GroupInfoListEntity groupInfoListEntity = new GroupInfoListEntity();
                    // A missing totalPage reads as "", and parseInt throws on it or on a value
                    // like "1.0". The catch below then turns the whole response into null.
                    groupInfoListEntity.setTotalPage(Integer.parseInt(totalPage));
                    // A missing or empty dataList returns null even when code is "0", so an empty
                    // page looks the same as a failure to the caller.
                    if (dataList != null && dataList.length() > 0) {
                        List<GroupInfoEntity> groupInfoEntityList = new ArrayList<>();
                        for (int i = 0; i <= dataList.length() - 1; i++) {
                            // A non-object element gives null here and then a
                            // NullPointerException, which discards the whole page.
                            JSONObject jsonObject = dataList.optJSONObject(i);
                            String groupId = jsonObject.optString("groupId");
                            String groupImage = jsonObject.optString("groupImage");
                            String groupName = jsonObject.optString("groupName");
                            GroupInfoEntity groupInfoEntity = new GroupInfoEntity();
                            groupInfoEntity.setGroupId(groupId);
                            groupInfoEntity.setGroupPortraitUrl(groupImage);
                            groupInfoEntity.setGroupNickName(groupName);
                            groupInfoEntityList.add(groupInfoEntity);
                        }
                        groupInfoListEntity.setGroupInfoEntityList(groupInfoEntityList);
                        // groupImage goes to the portrait URL and groupName to the nickname.
                        return new CommonNetResult<>(true, groupInfoListEntity);
                    }
                }
            }
        } catch (Exception e) {
            SuningLog.w(TAG, "_fun#onNetResponse fromJson() exception");
        }

        return null;
    }
}
