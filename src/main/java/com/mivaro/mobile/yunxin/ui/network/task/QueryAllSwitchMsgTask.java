package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.DisturbInfoEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询所有通知开关任务
 */

public class QueryAllSwitchMsgTask extends FormJsonBaseTask {

    private static final String TAG = "QueryAllSwitchMsgTask";

    private Context mContext;

    /**
     * The app code is captured at construction. custNo is read fresh each time the body is built.
     */
    private String mAppCode = YunXinConfig.getInstance().getAppCode();

    private String floorId;

    public QueryAllSwitchMsgTask(Context context) {
        this.mContext = context;
    }

    @Override
    public String getPostBody() {
        JSONObject params = new JSONObject();
        try {
            params.put("appCode", mAppCode);
            params.put("custNo", YXUserService.getInstance().getUserId());
        } catch (JSONException e) {
            CommonUtils2.logWithPrefix("_fun#getPostBody:occurred exception e = ", e, TAG);
        }
        return params.toString();
    }

    @Override
    public String getUrl() {
        String url = YunxinChatConfig.getInstance(mContext).getChatTimelyYunXinGetAllSwitchUrl();
        SuningLog.w(TAG, "_fun#getUrl url = "+url);
        return url;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.w(TAG, "_fun#onNetResponse jsonObject = "+jsonObject);
        try {
            if (jsonObject == null) {
                SuningLog.w(TAG, "_fun#onNetResponse:response jsonObject is null");
                return null;
            }

            String code = jsonObject.optString("code");
            // Only code "0" is parsed. Any other code falls through to null without a statistics
            // log.
            if ("0".equals(code)) {
                // getJSONObject throws when "data" is missing or not an object. The catch then
                // logs code 2102 and null is returned.
                JSONObject dataObject = jsonObject.getJSONObject("data");
                List<DisturbInfoEntity> infoList = new ArrayList<>();

                Iterator iterator = dataObject.keys();
                while (iterator.hasNext()) {
                    // An entity is created for every key but added only when the key passes the
                    // filter below.
                    DisturbInfoEntity infoEntity = new DisturbInfoEntity();
                    Object key = iterator.next();

                    // Only entries whose value is "2" or "4" are kept, so parseInt cannot fail
                    // here. For example, {"a":"2","b":"1"} yields one entity, a with status 2. If
                    // nothing matches, the result is still a success with an empty list.
                    if (!TextUtils.isEmpty(key.toString()) && ("2".equals(dataObject.optString(key.toString())) || "4".equals(dataObject.optString(key.toString())))) {
                        infoEntity.setCategoryCode(key.toString());
                        infoEntity.setStatus(Integer.parseInt(dataObject.optString(key.toString())));
                        infoList.add(infoEntity);
                    }
                }
                return new CommonNetResult<List<DisturbInfoEntity>>(true, infoList);
            }
        } catch (Exception e) {
            LogStatisticsUtils.getInstance(mContext).doLogStatisticsFail(mContext, "云信消息中心", getUrl(), LogStatisticsUtils.getLogCode("appmcclass", "2102"), "接口成功数据为空",
                    QueryAllSwitchMsgTask.class);
            CommonUtils2.logWarning("_fun#onNetResponse error: ", e, TAG);
        }
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        return null;
    }

    @Override
    public int getMethod() {
        return 1;
    }
}
