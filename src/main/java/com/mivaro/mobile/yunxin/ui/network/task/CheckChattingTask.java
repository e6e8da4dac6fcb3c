package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.ChannelBizInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.ChannelItemEntity;
import com.mivaro.mobile.yunxin.ui.bean.CustomerInfoEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询消息中心是否存在会话
 */
public class CheckChattingTask extends SuningJsonTask {
    /**
     * Asks whether a chat exists for a channel and customer, and also reads customer info and the
     * message-center navigation list.
     */
    private static final String LOG_TAG = "CheckChattingTask";
    private Context context;
    private String channelId = "";
    private String custNum = "";

    public CheckChattingTask(Context context) {
        this.context = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("channelId", channelId));
        list.add(new BasicNameValuePair("custNo", custNum));
        return list;
    }

    @Override
    public int getTimeoutMs() {
        // The timeout comes from DataUtils.delay5SecLater(3000L), narrowed to int milliseconds.
        return (int) DataUtils.delay5SecLater(3000L);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinGetCustChatInfoUrl();
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(LOG_TAG, "_fun#onNetErrorResponse");
        return null;
    }

    public void setParams(String channelId, String custNum) {
        // Null or empty values are sent as "".
        this.channelId = TextUtils.isEmpty(channelId) ? "" : channelId;
        this.custNum = TextUtils.isEmpty(custNum) ? "" : custNum;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(LOG_TAG, "_fun#onNetResponse");
        if (response == null) {
            SuningLog.w(LOG_TAG, "_fun#onNetResponse:response is null");
            // The URL is logged as "" here, unlike the other failure logs in this package.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面",
                    "", LogStatisticsUtils.getLogCode("apphttprequest", "2100061"), "获取会话是否存在数据为空,Invalid Data channelId" + channelId);
            return null;
        }

        ChannelBizInfoEntity bizEntity = new ChannelBizInfoEntity();
        JSONObject customerInfoObject = response.optJSONObject("custInfo");
        if (customerInfoObject != null) {
            CustomerInfoEntity customerEntity;
            try {
                // Gson is tried first. If it throws, the fallback keeps only superStats and
                // vipStats, so a customer entity is still set whenever custInfo exists.
                customerEntity = new Gson().fromJson(customerInfoObject.toString(), CustomerInfoEntity.class);
                bizEntity.setCustomerInfoEntity(customerEntity);
            } catch (Exception e) {
                SuningLog.i(LOG_TAG, "custInfo parse error");
                customerEntity = new CustomerInfoEntity();
                String superStats = customerInfoObject.optString("superStats");
                customerEntity.setSuperStats(superStats);
                String vipStats = customerInfoObject.optString("vipStats");
                customerEntity.setVipStats(vipStats);
                bizEntity.setCustomerInfoEntity(customerEntity);
            }
        }

        ChannelInfoEntity channelInfoEntity = new ChannelInfoEntity();
        String chatId = response.optString("chatId");
        // A missing chatId reads as "", so hasChat is true only for a non-empty chatId.
        channelInfoEntity.setHasChat(!TextUtils.isEmpty(chatId));
        channelInfoEntity.setResetSwitch(response.optString("messageCenterResetSwitch"));

        JSONArray servicesArray = response.optJSONArray("navList");
        //消息中心导航栏数据
        if (servicesArray != null && servicesArray.length() > 0) {
            List<ChannelItemEntity> channelItemList = new ArrayList<ChannelItemEntity>();
            int arrayLength = servicesArray.length();
            for (int i = 0; i < arrayLength; i++) {
                JSONObject serviceObject = servicesArray.optJSONObject(i);
                ChannelItemEntity itemEntity = new ChannelItemEntity();
                // Keys "b", "c" and "d" are read as they stand and hold the channel ID, name and
                // statistics value.
                itemEntity.setChannelId(serviceObject.optString("b"));
                itemEntity.setChannelName(serviceObject.optString("c"));
                itemEntity.setChannelStatistics(serviceObject.optString("d"));
                itemEntity.setPageCode(serviceObject.optString("pageCode"));
                itemEntity.setBlockCode(serviceObject.optString("blockCode"));
                itemEntity.setElementCode(serviceObject.optString("elementCode"));
                itemEntity.setIsDis(serviceObject.optString("navIsDis"));
                itemEntity.setNavModel(serviceObject.optString("navModel"));
                itemEntity.setNavOpenSelect(serviceObject.optString("navOpenSelect"));
                itemEntity.setNavServiceCode(serviceObject.optString("navServerCode"));
                itemEntity.setNavLogo(serviceObject.optString("logo"));
                channelItemList.add(itemEntity);
            }//for...end

            channelInfoEntity.setChannelItemList(channelItemList);
        }

        bizEntity.setChannelInfoEntity(channelInfoEntity);
        // Always true, as is the result below, once the response is non-null.
        bizEntity.setMessageCenterChannelList(true);
        bizEntity.setChatId(chatId);
        CommonNetResult<ChannelBizInfoEntity> hotQuestionNetResult = new CommonNetResult<>(true, bizEntity);
        return hotQuestionNetResult;
    }

}
