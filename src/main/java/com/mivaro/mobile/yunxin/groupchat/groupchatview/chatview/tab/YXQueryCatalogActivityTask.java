package com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.tab;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.bean.QueryTabActivityEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.ui.utils.gson.IntegerDefault0Adapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class YXQueryCatalogActivityTask extends SuningJsonTask {
    private static final String TAG = "YXQueryCatalogActivityTask";

    private Context context;
    private String sessionId;
    private String groupId;

    public YXQueryCatalogActivityTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameter = new ArrayList<>();

        parameter.add(new BasicNameValuePair("sessionId", sessionId));
        parameter.add(new BasicNameValuePair("groupId", groupId));
        parameter.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        // Unlike the open-group upload, this request also sends the app version.
        parameter.add(new BasicNameValuePair("appVersion", RuntimeUtils.getAppVersion()));
        return parameter;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getGroupCardMessageUrl();
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError snError) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * A null or empty sessionId or groupId is sent as "".
     */
    public void setParams(String sessionId, String groupId) {
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = "";
        }
        this.sessionId = sessionId;
        if (TextUtils.isEmpty(groupId)) {
            groupId = "";
        }
        this.groupId = groupId;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse");

        // The groupId goes into the statistics message so the failing group can be traced.
        if (jsonObject == null) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(
                    context, "云信群聊页面", getUrl(), LogStatisticsUtils.getLogCode("gettablist", "2102"),
                    "兴趣群聊tab列表,数据成功数据返回空,群ID_" + groupId, YXQueryCatalogActivityTask.class);
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        try {
            // Here "body" is read as a nested JSON object. If it is absent, the task returns null
            // with no statistics log.
            JSONObject jObject = jsonObject.optJSONObject("body");
            if (jObject != null) {
                // Integer and int fields are parsed through IntegerDefault0Adapter. A new Gson is
                // built for each response.
                Gson gson = new GsonBuilder()
                        .registerTypeAdapter(Integer.class, new IntegerDefault0Adapter())
                        .registerTypeAdapter(int.class, new IntegerDefault0Adapter()).create();
                QueryTabActivityEntity entity = gson.fromJson(jObject.toString(), QueryTabActivityEntity.class);
                // Only an entity that reports success becomes a result. Anything else falls
                // through to the null return.
                if (entity != null && entity.isSuccess()) {
                    return new CommonNetResult(true, entity);
                }
            }
        } catch (Exception e) {
            // Parse exceptions use code 2101, which keeps them apart from the 2102 null-response
            // case.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(
                    context, "云信群聊页面", getUrl(), LogStatisticsUtils.getLogCode("gettablist", "2101"), "查询兴趣群聊tab列表异常,群ID_" + groupId, YXQueryCatalogActivityTask.class);
            SuningLog.e(TAG, "_fun#onNetResponse error: " + e);
        }
        return null;
    }
}
