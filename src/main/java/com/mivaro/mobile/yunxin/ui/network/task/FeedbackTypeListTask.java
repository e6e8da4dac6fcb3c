package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.feedback.FeedbackTypeListEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 意见反馈问题分类接口
 */
public class FeedbackTypeListTask extends SuningJsonTask {
    private static final String TAG = "FeedbackTypeListTask";
    /**
     * No setter changes this, so every request sends the same code.
     */
    private String code = "1106"; //目录编码

    private Context context;

    public FeedbackTypeListTask(Context context) {
        this.context = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("code", code));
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
        String url = YunxinChatConfig.getInstance(context.getApplicationContext()).getFeedbackTypeListUrl();
        return url;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        // Network errors return null rather than a result object.
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        // A null response gives a null result, not a failed one.
        if (response == null) return null;

        FeedbackTypeListEntity feedbackTypeListEntity = null;
        try {
            feedbackTypeListEntity = new Gson().fromJson(response.toString(), FeedbackTypeListEntity.class);
        } catch (Exception e) {
        }
        // A parse error is swallowed above and leaves the entity null. It is logged under 2101
        // with the raw response text.
        if (null == feedbackTypeListEntity) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信建议反馈页面", getUrl(),
                    LogStatisticsUtils.getLogCode("appfeedbacktype", "2101"), CommonUtils2.newBuilderString("意见反馈类型获取失败").append(response.toString()).toString(), FeedbackTypeListTask.class);
        } else if (feedbackTypeListEntity.getResCode() == 0) {
            // resCode 0 with null or empty resData is logged separately under 2102. This message
            // has no response body.
            if (feedbackTypeListEntity.getResData() == null || feedbackTypeListEntity.getResData().isEmpty()) {
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信建议反馈页面", getUrl(),
                        LogStatisticsUtils.getLogCode("appfeedbacktype", "2102"), "意见反馈类型为空", FeedbackTypeListTask.class);
            }
        } else {
            // Any non-zero resCode is logged under 2101, the same code as a parse failure.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信建议反馈页面", getUrl(),
                    LogStatisticsUtils.getLogCode("appfeedbacktype", "2101"), CommonUtils2.newBuilderString("意见反馈类型获取失败").append(response.toString()).toString(), FeedbackTypeListTask.class);
        }
        // The result is always flagged successful. The entity may be null, carry a non-zero
        // resCode or hold an empty list, so callers must check each case.
        return new CommonNetResult<FeedbackTypeListEntity>(true, feedbackTypeListEntity);
    }
}
