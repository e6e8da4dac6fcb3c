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
import com.mivaro.mobile.yunxin.ui.bean.ChannelItemEntity;
import com.mivaro.mobile.yunxin.ui.bean.ChannelNavEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取沟通渠道列表
 */
public class GetNewNavChannelTask extends SuningJsonTask {
    private static final String TAG = "GetNewNavChannelTask";
    private Context context;
    private String orderNo = "";
    private String custNo = "";

    public GetNewNavChannelTask(Context context) {
        this.context = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("custNo", custNo));
        nvps.add(new BasicNameValuePair("orderNo", orderNo));
        // Unlike GetFloorInfoTask, the app code is read on every request build.
        nvps.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));

        return nvps;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // The application context is passed so the config does not hold an activity.
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinGetNewChannelNavUrl();
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * 设置参数
     * 
     * @param orderNo 订单号
     * @param custNo 用户编号
     */
    public void setParams(String orderNo, String custNo) {
        // Null and empty are both stored as "", so the request never carries null values.
        this.orderNo = TextUtils.isEmpty(orderNo) ? "" : orderNo;
        this.custNo = TextUtils.isEmpty(custNo) ? "" : custNo;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GetNewNavChannelTask{");
        sb.append("context=").append(context);
        sb.append(", orderNo='").append(orderNo).append('\'');
        sb.append(", custNo='").append(custNo).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        CommonUtils2.logWithPrefix("_fun#onNetResponse:jsonObject = ", jsonObject, TAG);

        if (jsonObject == null) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "\u4e91\u4fe1\u901a\u9053\u9009\u62e9",
                    getUrl(), LogStatisticsUtils.getLogCode("appchannellist",
                            "2102"), "\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a", GetNewNavChannelTask.class);
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        try {
            // 渠道导航
            String resultStr = jsonObject.optString("channelNavInfo");
            // 默认的渠道Id
            String defChannelId = jsonObject.optString("channelId");
            // 默认的渠道名
            String defChannelName = jsonObject.optString("channelName");
            // 公司Id
            String companyId = jsonObject.optString("companyId");
            // 是否超级用户
            boolean isSuper = jsonObject.optBoolean("isSuper");
            // 是否普通用户
            boolean isOrdinary = jsonObject.optBoolean("isOrdinary");
            ChannelNavEntity entity = new ChannelNavEntity();
            entity.setDefChannelId(defChannelId);
            entity.setChannelName(defChannelName);
            entity.setCompanyId(companyId);

            entity.setSuper(isSuper);

            entity.setOrdinary(isOrdinary);

            SuningLog.w(TAG, "_fun#onNetResponse:response is resultStr = " + resultStr);

            // An empty or missing channelNavInfo still yields a success result, with a null
            // channel list.
            if (TextUtils.isEmpty(resultStr)) {
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                        "\u4e91\u4fe1\u901a\u9053\u9009\u62e9", getUrl(), LogStatisticsUtils.getLogCode(
                                "appchannellist", "2102"),
                        "\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a", getClass());
                // 渠道导航为空时，用户没有渠道导航列表
                entity.setChannelItemList(null);
            } else {
                JSONArray navArray = new JSONArray(resultStr);

                // For "[]" the channel list is never set, unlike the explicit null for an empty
                // string.
                if (navArray.length() > 0) {
                    List<ChannelItemEntity> channelList = new ArrayList<>();

                    for (int i = 0; i < navArray.length(); i++) {
                        // A non-object element gives null here, and the next line throws. The
                        // catch then drops the whole result to null.
                        JSONObject json = navArray.optJSONObject(i);
                        ChannelItemEntity channel = new ChannelItemEntity();
                        // Channel id, name and statistics come from the one-letter keys b, c and
                        // d.
                        channel.setChannelId(json.optString("b"));
                        channel.setChannelName(json.optString("c"));
                        channel.setChannelStatistics(json.optString("d"));
                        channel.setPageCode(json.optString("pageCode"));
                        channel.setBlockCode(json.optString("blockCode"));
                        channel.setElementCode(json.optString("elementCode"));
                        channel.setNavModel(json.optString("navModel"));
                        channel.setNavOpenSelect(json.optString("navOpenSelect"));
                        channel.setNavServiceCode(json.optString("navServerCode"));
                        channel.setNavLogo(json.optString("logo"));
                        channel.setNavServerCode(json.optString("navServerCode"));
                        // 签约服务代码
                        channel.setSpecialBizCode(json.optString("specialBizCode"));

                        channelList.add(channel);
                    }
                    entity.setChannelItemList(channelList);
                }
            }

            // Success is reported even when no channel list was built. Callers must check the list
            // themselves.
            return new CommonNetResult<>(true, entity);
        } catch (Exception e) {
            // Malformed channelNavInfo logs the same code and text as a null response, then
            // returns null.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "\u4e91\u4fe1\u901a\u9053\u9009\u62e9",
                    getUrl(), LogStatisticsUtils.getLogCode("appchannellist",
                            "2102"), "\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a", GetNewNavChannelTask.class);
            SuningLog.e(TAG, "_fun#onNetResponse:response parse occurred exception");
        }
        return null;
    }
}
