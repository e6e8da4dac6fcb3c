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
import com.mivaro.mobile.yunxin.ui.bean.feedback.FeedbackListEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 意见反馈列表接口
 */
public class FeedbackListTask extends SuningJsonTask {
    private static final String TAG = "FeedbackListTask";
    private String customerId;
    private int problemState;   //问题状态
    /**
     * No setter changes pageNo or pageSize, so every request asks for page "1" with up to 200
     * entries.
     */
    private String pageNo = "1"; //当前页，默认第一页
    private String pageSize = "200";    //每页数量，默认200条
    private String utm = "004";

    private Context context;

    public FeedbackListTask(Context context) {
        this.context = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("customerId", customerId));
        // The int is sent as decimal text, e.g. 3 becomes "3".
        pairs.add(new BasicNameValuePair("problemState", problemState + ""));
        pairs.add(new BasicNameValuePair("pageNo", pageNo));
        pairs.add(new BasicNameValuePair("pageSize", pageSize));
        pairs.add(new BasicNameValuePair("utm", utm));
        return pairs;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        // 3秒超时：单位毫秒
        return (int) DataUtils.delay5SecLater(3 * 1000);
    }

    @Override
    public String getUrl() {
        String url = YunxinChatConfig.getInstance(context.getApplicationContext()).getFeedbackListUrl();
        return url;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        // Network errors return null, not a failed result object.
        return null;
    }

    public void setParams(String customerId, int problemState) {
        // Null and empty ids are both sent as "", so this pair never carries null.
        this.customerId = TextUtils.isEmpty(customerId) ? "" : customerId;
        this.problemState = problemState;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        // A null response gives a null result, not a failed one.
        if (response == null) return null;

        FeedbackListEntity feedbackListEntity = null;
        try {
            feedbackListEntity = new Gson().fromJson(response.toString(), FeedbackListEntity.class);
        } catch (Exception e) {}
        if (null == feedbackListEntity || feedbackListEntity.getResCode() != 0) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信建议反馈页面", getUrl(),
                    LogStatisticsUtils.getLogCode("appmyfeedback", "2101"), CommonUtils2.newBuilderString("我的意见反馈获取失败").append(response.toString()).toString(), FeedbackListTask.class);
        }
        // The result is always flagged successful, even after a logged failure, so callers must
        // check the entity for null and its resCode.
        return new CommonNetResult<FeedbackListEntity>(true, feedbackListEntity);
    }
}
