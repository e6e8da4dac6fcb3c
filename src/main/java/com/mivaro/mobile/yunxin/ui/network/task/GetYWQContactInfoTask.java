package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.ContactEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * GetYWQContactInfoTask
 * #功能描述 获取YWQ联系人信息请求类
 *
 */

public class GetYWQContactInfoTask extends SuningJsonTask {

    private static final String TAG = "GetYWQContactInfoTask";

    private String chatId = "";
    private String sessionId;

    /**
     * picSize is fixed at "4" and has no setter, so every request sends it.
     */
    private String picSize = "4";

    private Context context;

    public GetYWQContactInfoTask(Context context) {
        this.context = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {

        List<NameValuePair> params = new ArrayList<>();

        params.add(new BasicNameValuePair("chatID", chatId));
        params.add(new BasicNameValuePair("sessionId", sessionId));
        params.add(new BasicNameValuePair("picSize", picSize));

        return params;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        String url = YunxinChatConfig.getInstance(context).getChatTimelyYunXinGetYWQContactInfoUrl();
        return url;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError volleyError) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * Arguments go chatId first, then sessionId. sessionId stays null until this is called.
     */
    public void setParams(String chatId, String sessionId) {
        this.sessionId = sessionId;
        this.chatId = chatId;
    }

    @Override
    public String toString() {
        return "GetInfoByParTask{" +
                "sessionId='" + sessionId + '\'' +
                ", chatId='" + chatId + '\'' +
                ", picSize='" + picSize + '\'' +
                '}';
    }

    /**
     * No status field is checked. A missing "body", an empty custNum or any exception gives null.
     * Otherwise a success result holds the contact.
     */
    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse:jsonObject = " + jsonObject);
        if (null == jsonObject) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }

        try {
            JSONObject bodyObject = jsonObject.optJSONObject("body");
            if (null != bodyObject) {
                ContactEntity contactInfo = new ContactEntity();
                contactInfo.setContactId(bodyObject.optString("custNum"));
                // setEnContactId gets the same custNum value as the contact id.
                contactInfo.setEnContactId(contactInfo.getContactId());
                // A contact without a custNum is rejected instead of returned with an empty id.
                if (TextUtils.isEmpty(contactInfo.getContactId())) {
                    return null;
                }
                // Every contact from this task gets the app code "YWQ".
                contactInfo.setAppCode("YWQ");

                contactInfo.setPortraitUrl(bodyObject.optString("custIcon"));
                contactInfo.setPhoneNumber(bodyObject.optString("mobileNum"));
                // The nickname comes from the "custId" field.
                contactInfo.setNickName(bodyObject.optString("custId"));
                // The response carries no sex, so -1 is set.
                contactInfo.setSex(-1);


                SuningLog.i(TAG, "_fun#onNetResponse:contactInfo = " + contactInfo);

                return new CommonNetResult<>(true, contactInfo);
            }
        } catch (Exception e) {
            SuningLog.i(TAG, "_fun#onNetResponse:json exception = " + e);
        }

        return null;
    }
}
