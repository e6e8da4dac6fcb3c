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
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotServiceMsgTemplate;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.RobotServiceResult;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 客户查询订单接口
 */
public class QueryRobotOrderListTask extends SuningJsonTask {

    private static final String TAG = "QueryRobotOrderListTask";

    private Context context;
    private String customerCode = "";  //客户编码
    private String page = "";//当前页数
    private String pageSize = "";//每页条数
    private String setting = "";//参数配置
    /**
     * This is never changed by setParams, so every request sends "APP".
     */
    private String terminalType = "APP";//客户终端类型
    private String chatId = "";
    private String productName = "";//商品名称

    public QueryRobotOrderListTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinRobotOrderListQueryUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Every field has a non-null default, so all eight pairs are always present. appCode is
        // read at call time.
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("customerCode", customerCode));
        params.add(new BasicNameValuePair("page", page));
        params.add(new BasicNameValuePair("pageSize", pageSize));
        params.add(new BasicNameValuePair("setting", setting));
        params.add(new BasicNameValuePair("terminalType", terminalType));
        params.add(new BasicNameValuePair("chatId", chatId));
        params.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        params.add(new BasicNameValuePair("productName", productName));
        return params;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * An empty setting falls back to "NBZL_WLCX", and other empty strings become "". page and
     * pageSize are not range-checked, so 0 or negative values are sent as given.
     */
    public void setParams(String customerCode, int page, int pageSize, String setting, String chatId, String productName) {
        this.customerCode = TextUtils.isEmpty(customerCode) ? "" : customerCode;
        this.page = CommonUtils2.concat("", page);
        this.pageSize = CommonUtils2.concat("", pageSize);
        this.setting = TextUtils.isEmpty(setting) ? "NBZL_WLCX" : setting;
        this.chatId = TextUtils.isEmpty(chatId) ? "" : chatId;
        this.productName = TextUtils.isEmpty(productName) ? "" : productName;
    }

    @Override
    public String toString() {
        // The output includes the context but not productName.
        StringBuilder builder = new StringBuilder();
        builder.append("QueryRobotOrderListTask{");
        builder.append("context=").append(context);
        builder.append(", customerCode='").append(customerCode).append('\'');
        builder.append(", page='").append(page).append('\'');
        builder.append(", pageSize='").append(pageSize).append('\'');
        builder.append(", setting='").append(setting).append('\'');
        builder.append(", terminalType='").append(terminalType).append('\'');
        builder.append(", chatId='").append(chatId).append('\'');
        builder.append('}');
        return builder.toString();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        if (response == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        CommonUtils2.log("_fun#onNetResponse", response, TAG);
        RobotServiceMsgTemplate robotServiceMsgTemplate = null;
        try {
            // Parsing happens in two stages. The whole response maps to RobotServiceMsgTemplate,
            // then its template string is parsed again into RobotMsgTemplate.
            robotServiceMsgTemplate = new Gson().fromJson(response.toString(), RobotServiceMsgTemplate.class);
            String template = robotServiceMsgTemplate.getTemplate();
            // If only this inner parse fails, the outer object is already set and templateObj
            // stays unset. The method can then still return success, so consumers must handle a
            // missing templateObj.
            RobotMsgTemplate robotMsgTemplate = new Gson().fromJson(template, RobotMsgTemplate.class);
            robotServiceMsgTemplate.setTemplateObj(robotMsgTemplate);
        } catch (Exception e) {
            SuningLog.w(TAG, "_fun#onNetResponse fromJson() exception");
        }
        // A failed outer parse or an isSuccess of false both give null.
        if (null != robotServiceMsgTemplate && robotServiceMsgTemplate.isSuccess()) {
            RobotServiceResult serviceResult = new RobotServiceResult(true);
            serviceResult.setRobotServiceMsg(robotServiceMsgTemplate);
            return serviceResult;
        }
        return null;
    }
}
