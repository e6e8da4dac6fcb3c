package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.SubscriptionListEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 功	能：查询订阅列表
 *
 */

public class SubscriptionListTask extends FormJsonBaseTask{
    /**
     * Queries the subscription list for a customer and turns a code "0" reply into a list of
     * SubscriptionListEntity.
     */
    private static final String TAG = "SubscriptionListTask";
    private String customerCode;
    private Context context;
    private String pageNo;
    private String pageSize;

    public SubscriptionListTask(Context context){
        this.context = context;
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getPostBody(){
        // org.json drops a key whose value is null, so custNo is missing if setParams was never
        // called; setParams itself turns null or empty into "".
        JSONObject jsonObject = new JSONObject();

        try
        {

            jsonObject.put("custNo", customerCode);
            jsonObject.put("sessionId", ConnectionManager.getInstance().getSessionId());
            jsonObject.put("appCode", YunXinConfig.getInstance().getAppCode());

        }
        catch (JSONException e)
        {
           // A JSONException keeps the keys added before it, and that partial body is still sent.
           CommonUtils2.logExceptionWithPrefix("_fun#getPostBody:occurred exception e = ", e ,TAG);
        }

        return jsonObject.toString();
    }

    @Override
    public String getUrl() {
        YunxinChatConfig mYunxinChatConfig = YunxinChatConfig.getInstance(context.getApplicationContext());
        return mYunxinChatConfig.getChatTimelyYunXinSubscriptionListQueryUrl();
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        SuningLog.w(TAG,"_fun#onNetErrorResponse");
        return null;
    }

    public void setParams(String customerCode,int pageNo ,int pageSize) {
        this.customerCode =  TextUtils.isEmpty(customerCode) ? "" : customerCode;
        // Negative values fall back to page 1 and size 10, while zero and positive values pass
        // through unchanged, e.g. (-3, -1) becomes "1" and "10", but (0, 0) stays "0" and "0".
        pageSize = pageSize < 0 ? 10 : pageSize ;
        pageNo = pageNo < 0  ? 1 :  pageNo ;
        this.pageNo = String.valueOf(pageNo);
        this.pageSize = String.valueOf(pageSize);
    }

    @Override
    public String toString() {
        StringBuilder builder = CommonUtils2.newBuilderString("SubscriptionListTask{customerCode='");
        CommonUtils2.appendStringCharString(builder, customerCode, '\'', ", pageNo='");
        CommonUtils2.appendStringCharString(builder, pageNo, '\'', ", pageSize='");
        return CommonUtils2.appendStringTwoChars(builder, pageSize, '\'', '}');
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        // A null response is logged to statistics with code 2102 and returns null, the same value
        // a failed request gets.
        if (jsonObject == null || TextUtils.isEmpty(jsonObject.toString()))
        {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,"云信消息中心",getUrl(),
                    LogStatisticsUtils.getLogCode("apppushall", "2102"), "接口成功数据为空,No Data channelId = "
                    + customerCode, SubscriptionListTask.class);
            return null;
        }

        CommonUtils2.logJsonInfo("_fun#onNetResponse", jsonObject, TAG);

        CommonNetResult commonNetResult;

        try
        {

            // Only code "0" with a non-empty data array yields a result; any other code, a missing
            // array or an empty one returns null without a statistics log.
            String resultCode = jsonObject.optString("code");
            if ("0".equals(resultCode))
            {
                JSONArray data = jsonObject.optJSONArray("data");
                if(null != data && !(data.length() <= 0)){

                    String appCode;
                    String categoryCode;
                    String  name;
                    String  shopId;
                    int     shopCustCnt;
                    int     categoryType;
                    int     feedType;
                    String  image;//头像
                    int sourceFrom;

                    List<SubscriptionListEntity> subscriptionListEntityList = new ArrayList<>();
                    for(int i =0;i <= data.length()-1;i++){
                        // optJSONObject gives null for an element that is not an object; the next
                        // line then throws and the catch below drops the whole list, not just that
                        // entry.
                        JSONObject obj = data.optJSONObject(i);

                        // Missing fields become "" or 0 rather than failing the entry.
                        appCode = obj.optString("appCode");
                        categoryCode = obj.optString("categoryCode");
                        name = obj.optString("name");
                        shopId = obj.optString("shopId");
                        shopCustCnt = obj.optInt("shopCustCnt");
                        categoryType = obj.optInt("categoryType");
                        feedType = obj.optInt("feedType");
                        image = obj.optString("image");
                        sourceFrom = obj.optInt("sourceFrom");
                        SubscriptionListEntity subscriptionListEntity = new SubscriptionListEntity();
                        subscriptionListEntity.setName(name);
                        subscriptionListEntity.setCategoryCode(categoryCode);
                        subscriptionListEntity.setImage(image);
                        subscriptionListEntity.setCategoryType(categoryType);
                        subscriptionListEntity.setSourceFrom(sourceFrom);
                        subscriptionListEntity.setAppCode(appCode);
                        subscriptionListEntity.setFeedType(feedType);
                        subscriptionListEntity.setShopId(shopId);
                        subscriptionListEntity.setShopCustCnt(shopCustCnt);
                        subscriptionListEntityList.add(subscriptionListEntity);
                    }
                    // Entities keep the order of the server's array.
                    commonNetResult = new CommonNetResult<>(true, subscriptionListEntityList);
                    return commonNetResult;
                }
            }
        }
        catch (Exception e)
        {
            SuningLog.w(TAG, "_fun#onNetResponse fromJson() exception");
            return null;
        }

        return null;
    }
}
