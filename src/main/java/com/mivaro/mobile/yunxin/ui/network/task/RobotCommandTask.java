package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotServiceMsgTemplate;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.RobotServiceResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Posts a serialized robot command with the app code and parses the reply the same way as the
 * product list query: a successful reply gives a RobotServiceResult, anything else gives null.
 */
public class RobotCommandTask extends SuningJsonTask {
    private static final String TAG = "RobotCommandTask";

    private Context context;
    /**
     * Stays null until setParams is called, and Gson then serializes it as "null".
     */
    private RobotMsgTemplate.Command mRobotCommand;

    public RobotCommandTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        // The command is added first, so a failure in toJson leaves the list empty. A failure
        // reading appCode leaves only the command. Either way the list is returned and sent.
        try {
            list.add(new BasicNameValuePair("command", new Gson().toJson(mRobotCommand)));
            list.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        } catch (Exception e) {
            SuningLog.w(TAG, "_fun#onResult: MalformedJsonException");
        }
        return list;
    }

    @Override
    public String getUrl() {
        // Calls getApplicationContext() on the constructor's context, so that context must not be
        // null.
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinRobotCommandQueryUrl();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        if (response == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        RobotServiceMsgTemplate robotMsg = null;
        try {
            Gson gson = new Gson();
            robotMsg = gson.fromJson(response.toString(), RobotServiceMsgTemplate.class);
            // The template is a JSON string parsed a second time. If that parse fails, robotMsg
            // keeps no template object but is still returned when it reports success.
            String template = robotMsg.getTemplate();
            robotMsg.setTemplateObj(gson.fromJson(template, RobotMsgTemplate.class));
        } catch (Exception e) {
            SuningLog.w(TAG, "_fun#onNetResponse fromJson() exception");
        }
        if (robotMsg != null) {
            // A reply that parsed but reports no success returns null, like a parse failure.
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


    public void setParams(@NonNull RobotMsgTemplate.Command command) {
        mRobotCommand = command;
    }

    @Override
    public String toString() {
        return "RobotCommandTask{" +
                "mRobotCommand=" + mRobotCommand +
                '}';
    }
}
