package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.MsgBlockEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the app code, floor id and login id as a JSON body, and maps the reply's "data" object to
 * a MsgBlockEntity.
 */
public class QueryFloorMsgTask extends FormJsonBaseTask {
    private static final String TAG = "QueryFloorMsgTask";
    private Context mContext;
    private String mAppCode = YunXinConfig.getInstance().getAppCode();
    private String floorId;

    public QueryFloorMsgTask(Context context) {
        this.mContext = context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getPostBody() {
        JSONObject params = new JSONObject();
        try {
            params.put("appCode", mAppCode);
            // floorId is null until setParams runs. JSONObject.put with a null value removes the
            // key, so such a body carries no floorId. The same holds for custNo.
            params.put("floorId", floorId);
            params.put("custNo", DataBaseManager.getLoginId(mContext));
        } catch (JSONException e) {
            // On failure the body is still sent, holding only the keys put before the exception.
            SuningLog.w(TAG, "_fun#getPostBody:occurred exception e = " + e);
        }
        return params.toString();
    }

    @Override
    public String getUrl() {
        String url = YunxinChatConfig.getInstance(mContext).getChatTimelyYunXinGetFloorUrl();
        SuningLog.w(TAG, "_fun#getUrl url = " + url);
        return url;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return null;
    }

    public void setParams(String floor) {
        // A null or empty floor becomes "", so the key is sent empty rather than dropped.
        floorId = TextUtils.isEmpty(floor) ? "" : floor;
    }

    @Override
    public String toString() {
        return "QueryFloorMsgTask{" +
                "floorId='" + floorId + '\'' +
                '}';
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.w(TAG,"_fun#onNetResponse jsonObject = " + jsonObject);
        try {
            if (null == jsonObject) {
                SuningLog.w(TAG, "_fun#onNetResponse:response jsonObject is null");
                return null;
            }
            String replyCode = jsonObject.optString("code");
            // Only code "0" counts as success. Any other code, or a missing data object, returns
            // null, the same as a network error.
            if ("0".equals(replyCode)) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (null == data) {
                    return null;
                }
                // optString returns "" for a missing field, so none of the entity's fields is set
                // to null.
                String categoryCode = data.optString("categoryCode");
                String floorCode = data.optString("floorCode");
                String floorImage = data.optString("floorImage");
                String floorName = data.optString("floorName");
                String floorId = data.optString("floorId");
                String floorDesc = data.optString("floorDesc");
                MsgBlockEntity entity = new MsgBlockEntity();
                entity.setBlockId(floorId);
                entity.setBlockName(floorName);
                entity.setBlockImage(floorImage);
                entity.setCategoryCode(categoryCode);
                entity.setFloorCode(floorCode);
                entity.setFloorDesc(floorDesc);
                return new CommonNetResult<>(true, entity);
            }

        } catch (Exception e) {
            // Failure statistics are recorded only when parsing throws. A non-"0" code or a
            // missing data object is not recorded.
            LogStatisticsUtils.getInstance(mContext).doLogStatisticsFail(mContext,
                    "\u4e91\u4fe1\u6d88\u606f\u4e2d\u5fc3", getUrl(), LogStatisticsUtils.getLogCode("appmcclass", "2102"),
                    "\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a", QueryFloorMsgTask.class);
            SuningLog.w(TAG, "_fun#onNetResponse error: " + e);
        }
        return null;
    }
}
