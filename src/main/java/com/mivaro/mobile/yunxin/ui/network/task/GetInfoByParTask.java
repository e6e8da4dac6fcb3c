package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.ContactEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.common.PinYinUtils;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询用户的基本信息(获取sessionId对应的聊天对象的信息)
 */
public class GetInfoByParTask extends FormJsonBaseTask {

    private static final String TAG = "GetInfoByParTask";

    private String sessionId;
    private String searchKey = "";
    /**
     * These defaults are sent if setPamars is never called. sessionId is then null.
     */
    private String keyType = "2";
    private Context context;
    /**
     * Always sent as picSizeIndex. No setter changes it.
     */
    private String picSize = "4";// 头像大小

    public GetInfoByParTask(Context context) {
        this.context = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList<>();
        // The parameter name is sent as "secrKey", not searchKey.
        nvps.add(new BasicNameValuePair("secrKey", searchKey));
        nvps.add(new BasicNameValuePair("keyType", keyType));
        nvps.add(new BasicNameValuePair("sessionId", sessionId));
        nvps.add(new BasicNameValuePair("picSizeIndex", picSize));
        return nvps;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinGetInfoByParUrl();
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError arg0) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * 设置参数
     * 
     * @param secrKey 查询关键字
     * @param keyType 关键字类型
     * @param sessionId 会话id
     */
    public void setPamars(String secrKey, String keyType, String sessionId) {
        this.sessionId = sessionId;
        this.searchKey = secrKey;
        // All three values are overwritten as given, so a null keyType replaces the default "2".
        this.keyType = keyType;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GetInfoByParTask{");
        sb.append("sessionId='").append(sessionId).append('\'');
        sb.append(", secrKey='").append(searchKey).append('\'');
        sb.append(", keyType='").append(keyType).append('\'');
        sb.append(", picSizeIndex='").append(picSize).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        CommonUtils2.logWithPrefix("_fun#onNetResponse:jsonObject = ", jsonObject, TAG);

        if (jsonObject == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }

        try {
            String returnFlag = jsonObject.optString("returnFlag");
            SuningLog.w(TAG, "_fun#onNetResponse:resultCode=" + returnFlag);

            // Only "Y" produces a contact. Any other flag, including a missing one (""), goes to
            // doSessionAuth and the method returns null.
            if ("Y".equals(returnFlag)) {
                JSONObject infoJsonObject = jsonObject.optJSONObject("body");
                SuningLog.w(TAG, "_fun#onNetResponse:bodyJsonObject=" + infoJsonObject);
                if (infoJsonObject == null) {
                    SuningLog.w(TAG, "_fun#onNetResponse:response body is null");
                    return null;
                }

                ContactEntity contactInfo = new ContactEntity();

                String custNum = infoJsonObject.optString("custNum");
                contactInfo.setContactId(custNum);

                // The nickname and its pinyin come from custId.
                String nickName = infoJsonObject.optString("custId");
                contactInfo.setNickName(nickName);
                contactInfo.setPinyinName(PinYinUtils.getPingYin(nickName));

                String phoneNumber = infoJsonObject.optString("mobileNum");
                contactInfo.setPhoneNumber(phoneNumber);

                String portraitUrl = infoJsonObject.optString("custIcon");
                contactInfo.setPortraitUrl(portraitUrl);

                SuningLog.i(TAG, "_fun#onNetResponse:contactInfo = " + contactInfo);

                return new CommonNetResult<>(true, contactInfo);
            } else {
                doSessionAuth(TAG, context, returnFlag);
            }
        } catch (Exception e) {
            // A parse failure also returns null, the same as a failed request.
            CommonUtils2.logWithPrefix("_fun#onNetResponse:json exception = ", e, TAG);
        }

        return null;
    }
}
