package com.mivaro.service.ebuy.service.user.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取用户信息
 *
 */
public class QueryUserInfoTask extends SuningJsonTask {
    /**
     * logonId is not sent in the request. It is handed to UserInfo along with the result.
     */
    private String logonId;
    
	public QueryUserInfoTask(String logonId){
	    this.logonId = logonId;
	}

    @Override
    public List<NameValuePair> getRequestBody() {
        // The body is empty but non-null.
        return new ArrayList<>();
    }

    @Override
    public String getUrl() {
        // In the "sit" environment the path gets an extra msi-web prefix. The query flag is the
        // same in both branches.
        if ("sit".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
            return SuningUrl.MY_API_SUNING_COM + "msi-web/api/member/queryMemberBaseInfo.do?queryEppActiveStat=1";
        } else {
            return SuningUrl.MY_API_SUNING_COM + "api/member/queryMemberBaseInfo.do?queryEppActiveStat=1";
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // The error message becomes the failure data.
        return new BasicNetResult(error.getMessage());
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i("QueryUserInfoTask response " + jsonObject);
        // A UserInfo is built only when status is "success" and a result object exists. Everything
        // else is a failure with no data.
        if ("success".equals(jsonObject.optString("status"))) {
            JSONObject result = jsonObject.optJSONObject("result");

            if (result != null) {
                return new BasicNetResult(true, new UserInfo(result, logonId));
            }
        }

        return new BasicNetResult(false);
    }

    @Override
    public int getMethod() {
        return 0;
    }

}
