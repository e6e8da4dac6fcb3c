package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.BrandQRCodeEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取品牌二维码url
 */
public class BrandQRCodeTask extends FormJsonBaseTask {

    private static final String TAG = "BrandQRCodeTask";
    private String feedId = "";
    private String custNo = "";
    private String feedType = "";
    private String tmplCode = "";
    private Context context;

    public BrandQRCodeTask(Context context) {
        this.context = context;
    }

    /**
     * Null or empty arguments become "", so each of the four fields is always a string and its key
     * is always present in the body.
     */
    public void setParams(String feedId, String custNo, String feedType, String tmplCode) {
        this.feedId = TextUtils.isEmpty(feedId) ? "" : feedId;
        this.custNo = TextUtils.isEmpty(custNo) ? "" : custNo;
        this.feedType = TextUtils.isEmpty(feedType) ? "" : feedType;
        this.tmplCode = TextUtils.isEmpty(tmplCode) ? "" : tmplCode;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinGetSubscribeQRCodeUrl();
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getPostBody() {
        JSONObject json = new JSONObject();

        try {
            json.put("feedId", feedId);
            json.put("appCode", YunXinConfig.getInstance().getAppCode());
            json.put("custNo", custNo);
            json.put("feedType", feedType);
            // The field is tmplCode but the JSON key is "tempCode"; renaming either one changes
            // the request body.
            json.put("tempCode", tmplCode);
            // The session id is read when the body is built, not when setParams runs, so it
            // reflects the connection at send time.
            json.put("sessionId", ConnectionManager.getInstance().getSessionId());
        } catch (JSONException e) {
            SuningLog.e(TAG, "_fun#getPostBody:occurred exception e = " + e);
        }

        return json.toString();
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");

        if (response == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        SuningLog.i(TAG, "_fun#onNetResponse" + response);
        String resultCode = response.optString("code");
        // Only code "0" gives a result. Any other code, or a missing one (optString returns ""),
        // returns null, the same as a network error.
        if ("0".equals(resultCode)) {
            try {
                JSONObject dataObj = response.optJSONObject("data");
                BrandQRCodeEntity brandQRCodeEntity = new BrandQRCodeEntity();
                // A missing "data" object still counts as success and returns an entity with no
                // fields set.
                if (dataObj != null) {
                    brandQRCodeEntity.setAction(dataObj.optString("action"));
                    brandQRCodeEntity.setActionParam(dataObj.optString("actionParam"));
                    brandQRCodeEntity.setActionType(dataObj.optString("actionType"));
                    brandQRCodeEntity.setItemDesc(dataObj.optString("quickResponseDesc"));
                }

                return new CommonNetResult<>(true, brandQRCodeEntity);
            } catch (Exception e) {
                SuningLog.e(TAG, "_fun#onNetResponse gson parse error : " + e.getMessage());
            }
        }
        return null;
    }
}
