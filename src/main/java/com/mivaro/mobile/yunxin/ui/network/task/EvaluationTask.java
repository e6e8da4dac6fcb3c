package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.EvaluationEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EvaluationTask extends SuningJsonTask {
    private static final String TAG = "EvaluationTask";
    private Context           context;

    /** 客户经理编号 */
    private String companyId;

    /** 当前操作的聊天ID */
    private String chatId;

    /** 满意度 */
    private String opinion;

    /** 不满意原因 */
    private String unsatisfy;

    /** 具体描述 */
    private String desp;

    public EvaluationTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> contentList = new ArrayList<NameValuePair>();
        contentList.add(new BasicNameValuePair("cmd", "opinion"));
        contentList.add(new BasicNameValuePair("companyId", companyId));
        contentList.add(new BasicNameValuePair("chatId", chatId));
        contentList.add(new BasicNameValuePair("opinion", opinion));
        contentList.add(new BasicNameValuePair("unsatisfy", unsatisfy));
        contentList.add(new BasicNameValuePair("desp", desp));
        // appCode is read from the global config each time the body is built, not captured at
        // construction.
        contentList.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        return contentList;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinEvaluationUrl();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        if (response == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            // A null body logs 2102 and returns null. A network error also returns null, but
            // without logging.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("appeva", "2102"), "接口成功数据为空", EvaluationTask.class);
            return null;
        }
        String code = response.optString("code");
        // A code other than "1" is only logged. The result below is still marked successful and
        // carries the code, so callers must check the code themselves.
        if (!"1".equals(code)) {// 1表示成功
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("appeva", "2101"), "接口成功返回异常,code=" + code, EvaluationTask.class);
        }
        SuningLog.d(TAG, "_fun#onNetResponse:code = " + code);
        return new CommonNetResult<String>(true, code);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    public void setParams(EvaluationEntity entity) {
        // A null entity leaves every field as it was, which is null on a new task, and those nulls
        // are sent as they are.
        if (entity == null) {
            return;
        }
        // Empty or null values become "", so once an entity is set no field is sent as null.
        companyId = TextUtils.isEmpty(entity.getCompanyId()) ? "" : entity.getCompanyId();
        chatId = TextUtils.isEmpty(entity.getChatId()) ? "" : entity.getChatId();
        opinion = TextUtils.isEmpty(entity.getOpinion()) ? "" : entity.getOpinion();
        unsatisfy = TextUtils.isEmpty(entity.getUnsatisfy()) ? "" : entity.getUnsatisfy();
        desp = TextUtils.isEmpty(entity.getDesp()) ? "" : entity.getDesp();
    }

    @Override
    public String toString() {
        return "EvaluationTask [context=" + context + ", companyId=" + companyId + ", chatId=" + chatId + ", opinion=" + opinion + ", unsatisfy=" + unsatisfy + ", desp=" + desp + "]";
    }

}
