package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.SmartAssociationEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 【输入框内智能提示】
 */

public class SmartAssociationTask extends SuningJsonTask {
    private Context context;
    private String inputWord;
    private String companyType;
    private String companyCode;
    private String isAssociation;
    private static String TAG = "PushSwitchTask";

    public SmartAssociationTask(Context context) {
        this.context = context;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError errorResult) {
        // Network errors still return a non-success result object rather than null.
        BasicNetResult result = new BasicNetResult(false);
        return result;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // The fields stay null until setParams runs. appCode is read again every time the body is
        // built.
        final List<NameValuePair> postParams = new ArrayList<>();
        postParams.add(new BasicNameValuePair("inputWord", inputWord));
        postParams.add(new BasicNameValuePair("companyType", companyType));
        postParams.add(new BasicNameValuePair("companyCode", companyCode));
        postParams.add(new BasicNameValuePair("isAssociation", isAssociation));
        postParams.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        return postParams;
    }


    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getSmartAssociationQueryUrl();
    }

    public void setParams(String input, String companyType, String companyCode, String isAssociation) {
        this.inputWord = input;
        this.companyType = companyType;
        this.companyCode = companyCode;
        this.isAssociation = isAssociation;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        if (null == jsonObject) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信登录", getUrl(),
                    LogStatisticsUtils.getLogCode("intelligentinput", "2102"), "接口成功数据为空", SmartAssociationTask.class);
            return null;
        }

        try {
            String templateResultCode = jsonObject.optString("code");
            CommonNetResult<SmartAssociationEntity> result;
            // Success here is code "1". Any other code logs 2101 and returns a failed result with
            // no entity.
            if ("1".equals(templateResultCode)) {
                String template = jsonObject.optString("template");
                // If the code is "1" but template is empty, no branch returns. The method ends
                // with null and logs nothing.
                if (!TextUtils.isEmpty(template)) {
                    List<String> smartContents = new ArrayList<>();
                    // template holds a JSON array encoded as a string. For example,
                    // "[\"a\",\"\",\"b\"]" yields the contents ["a", "b"], because empty items are
                    // dropped.
                    JSONArray jsonArray = new JSONArray(template);
                    int size = jsonArray.length();
                    for (int i = 0; i < size; i++) {
                        // A non-string element throws ClassCastException. That is caught below, so
                        // the whole response becomes null with a 2101 log.
                        String str = (String) jsonArray.get((i));
                        if (!TextUtils.isEmpty(str)) {
                            smartContents.add(str);
                        }
                    }
                    SmartAssociationEntity entity = new SmartAssociationEntity();
                    entity.setSmartContents(smartContents);
                    // This is read from the top-level response, not from template, and is "" when
                    // absent.
                    entity.setIsAssociation(jsonObject.optString("association"));
                    result = new CommonNetResult<>(true, entity);
                    return result;
                }
            } else {
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信登录", getUrl(),
                        LogStatisticsUtils.getLogCode("intelligentinput", "2101"),
                        "接口成功数据为空", getClass());
                result = new CommonNetResult<>(false, null);
                return result;
            }
        } catch (Exception e) {
            CommonUtils2.logWarning("_fun#onNetResponse error: ", e, TAG);
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信登录", getUrl(),
                    LogStatisticsUtils.getLogCode("intelligentinput", "2101"), "接口成功数据为空", SmartAssociationTask.class);
        }
        return null;
    }

    @Override
    public int getMethod() {
        return 0;
    }
}
