package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 确认延期发货接口
 */
public class DelayDeliveryConfirmTask extends YXBaseTask {
    private static final String TAG = "DelayDeliveryConfirmTask";
    private Context context;
    private Map<String, String> mParms;// 参数集合
    public DelayDeliveryConfirmTask(Context context){
        this.context=context;
    }
    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Base parameters come first. Entries from mParms are appended after them in the map's
        // iteration order. A key already in the base list is added a second time, not replaced.
        List<NameValuePair> params = super.getRequestBody();
        // With no map set, only the base parameters are sent.
        if (mParms != null) {
            for (String id : mParms.keySet()) {
                params.add(new BasicNameValuePair(id, mParms.get(id)));
            }
        }
        return params;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getCardConfirmUrl();
    }

    /**
     * 确认延期发货接口调用失败
     */
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        // Unlike the other tasks here, a network error never yields null. It always returns a
        // failure result with no payload.
        return new CommonNetResult<JSONObject>(false, null);
    }

    /**
     * 确认延期发货接口返回处理
     */
    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        if (response != null) {
            SuningLog.i(TAG, "_fun#onNetResponse" + response.toString());
            try {
                String returnCode = response.optString("returnCode");
                // Success here is returnCode "0", not a code field. A failed call still returns
                // the whole response as its payload.
                if("0".equals(returnCode)){
                    return new CommonNetResult<JSONObject>(true, response);
                }else{
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,"确认延期接口",getUrl(),LogStatisticsUtils.getLogCode("delayDeliveryCommit","2101"),"确认延期发货失败"+response.toString(), getClass());
                    return new CommonNetResult<JSONObject>(false, response);
                }
            } catch (Exception e) {
                // An exception while reading falls through to the same 2102 log and empty failure
                // result as a null response.
                SuningLog.e(TAG, "_fun#new JSONObject e = " + e);
            }
        }
        LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,"确认延期接口",getUrl(),LogStatisticsUtils.getLogCode("delayDeliveryCommit","2102"),"确认延期发货数据NULL", DelayDeliveryConfirmTask.class);
        return new CommonNetResult<JSONObject>(false, null);
    }

    /**
     * 设置参数
     * @param mParms 参数集合
     */
    public void setParams(Map<String, String> mParms) {
        this.mParms = mParms;
    }
}
