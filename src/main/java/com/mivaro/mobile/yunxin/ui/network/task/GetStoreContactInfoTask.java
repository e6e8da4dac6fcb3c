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
import com.mivaro.mobile.yunxin.ui.bean.ContactEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Looks up a store guide's contact details and maps them to a ContactEntity.
 */
public class GetStoreContactInfoTask extends SuningJsonTask {

    private static final String TAG = "GetStoreContactInfoTask";
    private String sessionId;
    private String guideId;
    private String picSize;
    private Context context;

    /**
     * picSize is fixed at "4". sessionId stays null until setPamars is called.
     */
    public GetStoreContactInfoTask(Context context) {
        guideId = "";
        picSize = "4";
        this.context = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("guideId", guideId));
        params.add(new BasicNameValuePair("sessionId", sessionId));
        params.add(new BasicNameValuePair("picSize", picSize));
        // appCode is read when the body is built, not at construction.
        params.add(new BasicNameValuePair("appCode",YunXinConfig.getInstance().getAppCode() ));
        return params;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinGetStoreContactInfoUrl();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse:jsonObject = " + jsonObject);

        if (jsonObject == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }

        try {
            final JSONObject body = jsonObject.optJSONObject("body");
            // Success needs a body object whose returnFlag is exactly "Y". Any other response
            // shape falls through to null.
            if (body != null && "Y".equals(body.optString("returnFlag"))) {
                ContactEntity entity = new ContactEntity();
                entity.setContactId(body.optString("guideId"));
                // The same guideId fills both contact id fields.
                entity.setEnContactId(entity.getContactId());
                // A response without a guideId yields no contact.
                if(TextUtils.isEmpty(entity.getContactId())) return null;
                // This is a fixed value, not the configured app code.
                entity.setAppCode("SNMD");
                String guidName = body.optString("guideName");
                String storeName = body.optString("storeName");

                // The nick name is storeName, a space, then guideName. For example, "Shop" with no
                // guide gives "Shop " and both empty give " ".
                entity.setNickName(
                        new StringBuffer(TextUtils.isEmpty(storeName)?"":storeName)
                                .append(" ")
                                .append(TextUtils.isEmpty(guidName)?"":guidName)
                                .toString());
                // Fields the response lacks are set explicitly to blank values and a sex of -1.
                entity.setPinyinName("");
                entity.setPhoneNumber("");
                entity.setPortraitUrl(body.optString("guidePhoto"));
                entity.setSignature("");
                entity.setIsAutoNick("");
                entity.setSex(-1);
                SuningLog.i(TAG, "_fun#onNetResponse:contactInfo = " + entity);
                return new CommonNetResult<>(true, entity);
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#onNetResponse:json exception = " + e);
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
        return 0;
    }

    /**
     * The arguments are guideId first, then sessionId; neither is normalised.
     */
    public void setPamars(String guideId, String sessionId) {
        this.sessionId = sessionId;
        this.guideId = guideId;
    }

    @Override
    public String toString() {
        return "GetInfoByParTask{" +
                "sessionId='" + sessionId + '\'' +
                ", guideId='" + guideId + '\'' +
                ", picSize='" + picSize + '\'' +
                '}';
    }
}
