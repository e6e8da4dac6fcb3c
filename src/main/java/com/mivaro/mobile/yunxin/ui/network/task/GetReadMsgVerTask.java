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
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Fetches the read-message version for one chat and returns it as a CommonNetResult holding a
 * Long.
 */
public class GetReadMsgVerTask extends SuningJsonTask {

    private static final String TAG = "GetReadMsgVerTask";

    private String from;
    private String fappCode;
    private String to;
    private String tappCode;
    private String channelId;
    private String chatId;
    private String chatType;
    private Context context;

    /**
     * Only fappCode comes from config. The other fields stay "" until setParams, so the body
     * always has seven pairs.
     */
    public GetReadMsgVerTask(Context context) {
        from = "";
        fappCode = YunXinConfig.getInstance().getAppCode();
        to = "";
        tappCode = "";
        channelId = "";
        chatId = "";
        chatType = "";
        this.context = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> arrayList = new ArrayList<NameValuePair>();
        arrayList.add(new BasicNameValuePair("from", from));
        arrayList.add(new BasicNameValuePair("fappCode", fappCode));
        arrayList.add(new BasicNameValuePair("to", to));
        arrayList.add(new BasicNameValuePair("tappCode", tappCode));
        arrayList.add(new BasicNameValuePair("channelId", channelId));
        arrayList.add(new BasicNameValuePair("chatId", chatId));
        arrayList.add(new BasicNameValuePair("chatType", chatType));
        return arrayList;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXingetReadMsgVerUrl();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse");

        if (jsonObject == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }

        try {
            // The response code is not checked; only the top-level getReadMsgVer key is read. A
            // missing key gives "".
            String readedMsgVersion = jsonObject.optString("getReadMsgVer");
            SuningLog.w(TAG,"_fun#onNetResponse:response readedMsgVersion = "+readedMsgVersion);

            // A numeric string such as "12345" becomes 12345L. An empty or non-numeric value
            // throws NumberFormatException, which is caught below and ends in null.
            long pullTime = Long.parseLong(readedMsgVersion);

            return new CommonNetResult<Long>(true, pullTime);
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#onNetResponse:occurred exception = " + e);
        }

        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    /**
     * Null or empty arguments become "", so getRequestBody never sends a null value. Note that
     * tappCode comes after to, and before channelId, in this argument list.
     */
    public void setParams(String from, String to, String tappCode, String channelId, String chatId,
                          String chatType) {
        this.from = TextUtils.isEmpty(from) ? "" : from;
        this.to = TextUtils.isEmpty(to) ? "" : to;
        this.channelId = TextUtils.isEmpty(channelId) ? "" : channelId;
        this.tappCode = TextUtils.isEmpty(tappCode) ? "" : tappCode;
        this.chatId = TextUtils.isEmpty(chatId) ? "" : chatId;
        this.chatType = TextUtils.isEmpty(chatType) ? "" : chatType;
    }

    @Override
    public String toString() {
        return "GetReadMsgVerTask{" +
                "from='" + from + '\'' +
                ", fappCode='" + fappCode + '\'' +
                ", to='" + to + '\'' +
                ", tappCode='" + tappCode + '\'' +
                ", channelId='" + channelId + '\'' +
                ", chatId='" + chatId + '\'' +
                ", chatType='" + chatType + '\'' +
                '}';
    }
}
