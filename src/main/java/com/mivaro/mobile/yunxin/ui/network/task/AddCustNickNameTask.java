package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 设置客户昵称: saves the nickname the customer chose; the reply's body.returnFlag "Y" means it
 * was saved, and the result carries the nickname.
 */
public class AddCustNickNameTask extends SuningJsonTask {

    private static final String TAG = AddCustNickNameTask.class.getSimpleName();

    private String nickName = "";

    private String custNum = "";

    private Context context;

    public AddCustNickNameTask(Context context) {
        this.context = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("nickName", nickName));
        params.add(new BasicNameValuePair("custNum", custNum));
        params.add(new BasicNameValuePair("sessionId", ConnectionManager.getInstance().getSessionId()));
        params.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        return params;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinInsertCustNickNameUrl();
    }

    @Override
    public int getMethod() {
        return 1;
    }

    public void setParams(String nickName, String custNum) {
        this.nickName = nickName;
        this.custNum = custNum;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        if (null == jsonObject) {
            return null;
        }
        JSONObject body = jsonObject.optJSONObject("body");
        if (body != null && "Y".equals(body.optString("returnFlag"))) {
            return new CommonNetResult<String>(true, nickName);
        }
        return new CommonNetResult<String>(false, body == null ? null : body.optString("errorMessage"));
    }

    @Override
    public String toString() {
        return "AddCustNickNameTask{nickName='" + nickName + "', custNum='" + custNum + "'}";
    }
}
