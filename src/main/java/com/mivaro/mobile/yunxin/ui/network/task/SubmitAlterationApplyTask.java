package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.robot.AlterationApplyParm;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Submits a cancel or return application built from AlterationApplyParm as form fields.
 */
public class SubmitAlterationApplyTask extends SuningJsonTask {
    private Context context;
    private AlterationApplyParm mAlterationApplyParm;
    private static final String TAG = "SubmitAlterationApplyTask";

    public SubmitAlterationApplyTask(Context context) {
        this.context = context;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError errorResult) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        // A network error yields null, the same as an unparseable or null response.
        return null;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // setParams must run before the body is built. With no parameter object, each getter call
        // here throws NullPointerException.
        final List<NameValuePair> postParams = new ArrayList<>();
        postParams.add(new BasicNameValuePair("omsOrderId", mAlterationApplyParm.getOmsOrderId()));
        postParams.add(new BasicNameValuePair("omsOrderItemId", mAlterationApplyParm.getOmsOrderItemId()));
        postParams.add(new BasicNameValuePair("messageId", mAlterationApplyParm.getMessageId()));
        postParams.add(new BasicNameValuePair("custNum", mAlterationApplyParm.getCustNum()));
        postParams.add(new BasicNameValuePair("reqSource", mAlterationApplyParm.getReqSource()));
        postParams.add(new BasicNameValuePair("terminal", mAlterationApplyParm.getTerminal()));
        postParams.add(new BasicNameValuePair("quantity", mAlterationApplyParm.getQuantity()));
        postParams.add(new BasicNameValuePair("returnAmount", mAlterationApplyParm.getReturnAmount()));
        postParams.add(new BasicNameValuePair("retReasonCode", mAlterationApplyParm.getRetReasonCode()));
        postParams.add(new BasicNameValuePair("returnDesc", mAlterationApplyParm.getReturnDesc()));
        return postParams;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getCancelOrderSubmitUrl();
    }

    public void setParams(AlterationApplyParm alterationApplyParm) {
        this.mAlterationApplyParm = alterationApplyParm;
    }
    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        if (null == jsonObject) {
            return null;
        }
        try {
            String returnFlag = jsonObject.optString("returnFlag");
            // Only a returnFlag of exactly "Y" is success. Both outcomes carry the full response
            // JSON as a string so the caller can read the details.
            if (!TextUtils.isEmpty(returnFlag) && "Y".equals(returnFlag)) {
                return new CommonNetResult<>(true,jsonObject.toString());
            }else{
                return new CommonNetResult<>(false,jsonObject.toString());
            }
        } catch (Exception e) {
            // Any exception while reading the response gives null instead of a failed result.
            return null;
        }
    }

    @Override
    public int getMethod() {
        return 1;
    }
}
