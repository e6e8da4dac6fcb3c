package com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.tab.live;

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
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class YXQueryLiveTask extends SuningJsonTask {

    private final static String TAG = "YXQueryCatalogActivityTask";
    private Context context;
    private String sessionId;
    private String liveId;
    private String groupId;


    public YXQueryLiveTask(Context context) {
        this.context = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameter = new ArrayList<NameValuePair>();
        parameter.add(new BasicNameValuePair("sessionId", sessionId));
        parameter.add(new BasicNameValuePair("liveId", liveId));
        parameter.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return parameter;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getQueryLiveTabUrl();
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "");
        return null;
    }

    public void setParams(String sessionId, String liveId, String groupId) {
        this.sessionId = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        this.liveId = TextUtils.isEmpty(liveId) ? "" : liveId;
        this.groupId = TextUtils.isEmpty(groupId) ? "" : groupId;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        SuningLog.i(TAG, "");
        if (json == null) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "\u4e91\u4fe1\u7fa4\u804a\u9875\u9762", getUrl(), LogStatisticsUtils.getLogCode("getonliveinfo", "2102" + ""), "", YXQueryLiveTask.class);
            SuningLog.w(TAG, "");
            return null;
        }
        try {

            JSONObject body = json.optJSONObject("body");
            if (body != null) {
                Gson gs = new Gson();
                LiveTabEntity ge = gs.fromJson(body.toString(), LiveTabEntity.class);
                if (ge != null && ge.isSuccess()) {
                    CommonNetResult<LiveTabEntity> result = new CommonNetResult<>(true, ge);
                    return result;

                }
            }
        } catch (Exception e) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "\u4e91\u4fe1\u7fa4\u804a\u9875\u9762", getUrl(), LogStatisticsUtils.getLogCode("getonliveinfo", "2101"), "");
            SuningLog.w(TAG, e + "");
        }
        return null;
    }

    @Override
    public int getMethod() {
        return 1;
    }
}
