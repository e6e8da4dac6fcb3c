package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotServiceMsgTemplate;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.RobotServiceResult;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Posts the chat query to the configured product list URL and turns a successful reply into a
 * RobotServiceResult. Every other outcome returns null.
 */
public class QuerySxyProductListTask extends SuningJsonTask {

    private static final String TAG = "QuerySxyProductListTask";

    private Context context;
    private String chatId = "";
    private String queryCondition = "";
    private String queryPage = "";
    private String queryTempCode = "";


    /**
     * Null or empty condition and chatId become "", but queryPage and queryTempCode are stored as
     * given, so they can reach the request body as null.
     */
    public void setParams(String queryCondition, String queryPage, String chatId, String queryTempCode) {
        this.queryCondition = TextUtils.isEmpty(queryCondition) ? "" : queryCondition;
        this.queryPage = queryPage;
        this.chatId = TextUtils.isEmpty(chatId) ? "" : chatId;
        this.queryTempCode = queryTempCode;
    }

    public QuerySxyProductListTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("chatId", chatId));
        parameters.add(new BasicNameValuePair("queryCondition", queryCondition));
        parameters.add(new BasicNameValuePair("queryPage", queryPage));
        parameters.add(new BasicNameValuePair("queryTempCode", queryTempCode));
        return parameters;
    }

    @Override
    public String getUrl() {
        // Calls getApplicationContext() on the constructor's context, so that context must not be
        // null.
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinSxyProductListQueryUrl();

    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        if (response == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        CommonUtils2.logJsonInfo("_fun#onNetResponse", response, TAG);
        RobotServiceMsgTemplate robotMsg = null;
        try {
            Gson gson = new Gson();
            robotMsg = gson.fromJson(response.toString(), RobotServiceMsgTemplate.class);
            String template = robotMsg.getTemplate();
            // The template field is itself a JSON string, so it is parsed again. If this step
            // throws, robotMsg stays set without a template object and can still be returned
            // below.
            robotMsg.setTemplateObj(gson.fromJson(template, RobotMsgTemplate.class));
        } catch (Exception e) {
            SuningLog.w(TAG, "_fun#onNetResponse fromJson() exception");
        }
        // A reply that parsed but reports no success gives null, the same as a parse failure or an
        // empty response.
        if (robotMsg != null) {
            if (robotMsg.isSuccess()) {
                RobotServiceResult robotServiceResult = new RobotServiceResult(true);
                robotServiceResult.setRobotServiceMsg(robotMsg);
                return robotServiceResult;
            }
        }
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

}
