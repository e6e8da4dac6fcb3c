package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Sends a chat transfer request as form fields over POST.
 */
public class TransferChatByChannelTask extends SuningJsonTask{

    private String mSessionId;

    private String mChatId;

    private String mTransferChannelId;

    private String mTransferType;
    private String mTransferReason;
    private Context context;
    private static final String TAG  = "TransferChatByChannelTask";

    public TransferChatByChannelTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1;
        //POST
    }

    @Override
    public List<NameValuePair> getRequestBody() {

        // All five fields are sent even when empty, since setParams maps null and empty to "";
        // they stay null if setParams was never called.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("sessionId", mSessionId));
        params.add(new BasicNameValuePair("chatId", mChatId));
        params.add(new BasicNameValuePair("transferChannelId", mTransferChannelId));
        params.add(new BasicNameValuePair("transferType", mTransferType));
        params.add(new BasicNameValuePair("transferReason", mTransferReason));


        //固定传入3
        params.add(new BasicNameValuePair("robotType", "3"));
        // The whole parameter list, session id included, goes to the info log.
        SuningLog.i(TAG, "_fun#onNetResponse" +params);
        return params;
    }


    @Override
    public String getUrl() {

        YunxinChatConfig mYunxinChatConfig = YunxinChatConfig.getInstance(context.getApplicationContext());
        String url_TransferChannel = mYunxinChatConfig.getChatTimelyYunXinTransferChatByChannelUrl();

        return url_TransferChannel;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * Each argument that is null or empty is stored as an empty string.
     */
    public void setParams(String sessionId, String chatId, String transferChannelId ,String transferType ,String transferReason){
        mSessionId = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        mChatId = TextUtils.isEmpty(chatId) ? "" :chatId;
        mTransferChannelId = TextUtils.isEmpty(transferChannelId) ? "" : transferChannelId;
        mTransferType = TextUtils.isEmpty(transferType) ? "" :transferType;
        mTransferReason = TextUtils.isEmpty(transferReason) ? "" :transferReason;

    }

    @Override
    public String toString() {
        StringBuilder builder = CommonUtils2.newBuilderString("TransferChatByChannelTask{mSessionId='");
        CommonUtils2.appendStringCharString(builder, mSessionId, '\'', ", mChatId='");
        CommonUtils2.appendStringCharString(builder, mChatId, '\'', ", mTransferChannelId='");
        CommonUtils2.appendStringCharString(builder, mTransferChannelId, '\'', ", mTransferReason='");
        CommonUtils2.appendStringCharString(builder, mTransferReason, '\'', ", context=");
        return builder.append(context).append('}').toString();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {

        if(jsonObject == null){
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return  null;
        }

        try
        {
            CommonNetResult commonNetResult;
            // The status sits under "body"; if that object is missing, obj is null, the next line
            // throws and the catch returns null.
            JSONObject obj = jsonObject.optJSONObject("body");
            String errorCode = obj.optString("errorCode");
            String errorMsg =  obj.optString("errorMessage");
            // Only errorCode "1000" counts as success; either way the result carries the server's
            // errorMessage as data and errorCode as its result code, so callers can branch on the
            // exact code.
            if("1000".equals(errorCode)){
                commonNetResult = new CommonNetResult<String>(true, errorMsg);
            }else{
                commonNetResult = new CommonNetResult<String>(false, errorMsg);
            }
            commonNetResult.setResultCode(errorCode);
            return commonNetResult;
        }
        catch(Exception e)
        {
            CommonUtils2.logExceptionWithPrefix("_fun#onNetResponse:json exception = ", e, TAG);
            return null;
        }

    }
}
