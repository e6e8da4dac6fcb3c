package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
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
 * Asks whether a chat already exists for the channel and customer, and collects queue, customer
 * and channel business info into a ChannelBizInfoEntity.
 */
public class NewCheckChattingTask extends YXBaseTask {
    private static final String TAG = "NewCheckChattingTask";

    private String channelId = ""; // 商铺ID
    private String custNum = ""; // 用户编号
    private String channelGroup = "";
    private Context context;


    public NewCheckChattingTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context.getApplicationContext())
                .getChatTimelyYunXinGetCustChatInfoNewUrl();
    }

    @Override
    public int getTimeoutMs() {
        return (int) DataUtils.delay5SecLater(3000);
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // The base task's parameters come first; these are appended after them.
        List<NameValuePair> params = super.getRequestBody();
        params.add(new BasicNameValuePair("channelId", channelId));
        params.add(new BasicNameValuePair("custNo", custNum));
        params.add(new BasicNameValuePair("newAChannelGroup", channelGroup));

        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        if (response == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            LogStatisticsUtils.getInstance(context)
                    .doLogStatisticsFail(context
                            , "云信会话页面"
                            , ""
                            , LogStatisticsUtils.getLogCode("apphttprequest", "2100061")
                            , "获取会话是否存在数据为空,Invalid Data channelId" + channelId
                    );
            return null;
        }
        ChannelBizInfoEntity entity = new ChannelBizInfoEntity();
        String promoteSwitch = response.optString("promoteSwitch");
        // When promoteSwitch is "0", only the message and the switch are set. Queue, chat,
        // customer and channel info stay unset, and the message-center flag is not raised.
        if ("0".equals(promoteSwitch)) {
            String promoteSwitchMsg = response.optString("msg");
            entity.setPromoteSwitchMsg(promoteSwitchMsg);
            entity.setPromoteSwitch(promoteSwitch);
        } else {
            String queueStatus = response.optString("queueStatus");
            String rankChannelId = response.optString("rankChannelId");

            String rankChannelGroup = response.optString("rankChannelGroup");
            entity.setQueueStatus(queueStatus);
            entity.setRankChannelId(rankChannelId);
            entity.setRankChannelGroup(rankChannelGroup);

            JSONObject chatInfo = response.optJSONObject("chatInfo");
            if (chatInfo != null) {
                String chatId = chatInfo.optString("chatId");
                String groupId = chatInfo.optString("newAChannelGroup");
                String channelId = chatInfo.optString("channelId");
                entity.setChattingId(chatId);
                // The same main/sub split as the channel query: the group becomes the channel id
                // and channelId the sub-channel. There is no fallback, so with no group the
                // channel id is "".
                entity.setChannelId(groupId);
                entity.setSubChannelId(channelId);
            }

            JSONObject custInfo = response.optJSONObject("custInfo");
            if (custInfo != null) {
                try {
                    Gson gson = new Gson();
                    // If Gson cannot map custInfo, the catch keeps just superStats and vipStats
                    // from the raw JSON.
                    CustomerInfoEntity customerInfoEntity = gson.fromJson(custInfo.toString(), CustomerInfoEntity.class);
                    entity.setCustomerInfoEntity(customerInfoEntity);
                } catch (Exception e) {
                    SuningLog.i(TAG, "custInfo parse error");
                    CustomerInfoEntity customerInfoEntity = new CustomerInfoEntity();
                    String superStats = custInfo.optString("superStats");
                    customerInfoEntity.setSuperStats(superStats);
                    String vipStats = custInfo.optString("vipStats");
                    customerInfoEntity.setVipStats(vipStats);
                    entity.setCustomerInfoEntity(customerInfoEntity);
                }
            }

            ChannelInfoEntity infoEntity = new ChannelInfoEntity();
            // This top-level chatId is separate from chatInfo.chatId. hasChat is true only when it
            // is non-empty.
            String chatId = response.optString("chatId");// 聊天id

            boolean hasChat = !TextUtils.isEmpty(chatId);
            infoEntity.setHasChat(hasChat);
            JSONObject bizInfo = response.optJSONObject("bizInfo");
            if (bizInfo == null) {
                bizInfo = new JSONObject();
            }
            // 是否显示重置会话
            String isShowReset = bizInfo.optString("messageCenterResetSwitch");
            infoEntity.setResetSwitch(isShowReset);

            String intelligent = bizInfo.optString("channelModel");// 智能导航展示模式

            String isSpecial = bizInfo.optString("channelModelLevel");// 通道模式级别

            JSONObject specialService = bizInfo.optJSONObject("specialService");
            if (specialService == null) {
                specialService = new JSONObject();
            }
            String isNeedSpecial = specialService.optString("isSuningService");// 是否需要特殊处理
            String isNeedSpecialVip = specialService.optString("isSuperService");// 是否需要特殊处理
            // Special handling requires isSuningService or isSuperService to be "1", plus
            // channelModel "2", or channelModel "3" with channelModelLevel "1". Example:
            // isSuperService "1", channelModel "3", level "0" gives false.
            boolean isServcieSpecial = false;
            if("1".equals(isNeedSpecial)||"1".equals(isNeedSpecialVip))
            {
                if ("2".equals(intelligent))
                {
                    isServcieSpecial = true;
                }
                else if ("3".equals(intelligent) && "1".equals(isSpecial))
                {
                    isServcieSpecial = true;
                }
            }
            infoEntity.setServiceSpecialChannel(isServcieSpecial);
            JSONArray channelItemArray = bizInfo.optJSONArray("navList");
            // An empty navList leaves the item list unset, unlike the channel query task, which
            // sets an empty list.
            if (channelItemArray != null && channelItemArray.length() > 0) {
                List<ChannelItemEntity> list = new ArrayList<ChannelItemEntity>();
                int length = channelItemArray.length();
                JSONObject itemObj = null;
                for (int i = 0; i < length; i++) {
                    itemObj = channelItemArray.optJSONObject(i);
                    ChannelItemEntity itemStr = new ChannelItemEntity();
                    itemStr.setChannelId(itemObj.optString("channelId"));
                    itemStr.setChannelName(itemObj.optString("name"));
                    itemStr.setChannelStatistics(itemObj.optString("d"));
                    itemStr.setPageCode(itemObj.optString("pageCode"));
                    itemStr.setBlockCode(itemObj.optString("blockCode"));
                    itemStr.setElementCode(itemObj.optString("elementCode"));
                    // navIsDis is read only in this task's nav items.
                    itemStr.setIsDis(itemObj.optString("navIsDis"));
                    itemStr.setNavModel(itemObj.optString("model"));
                    itemStr.setNavOpenSelect(itemObj.optString("navOpenSelect"));
                    itemStr.setNavServiceCode(itemObj.optString("navServerCode"));
                    itemStr.setNavLogo(itemObj.optString("logo"));
                    itemStr.setNavServerCode(itemObj.optString("navServerCode"));
                    itemStr.setSpecialBizCode(itemObj.optString("specialBizCode"));
                    list.add(itemStr);
                }
                infoEntity.setChannelItemList(list);
            }
            entity.setChannelInfoEntity(infoEntity);
            entity.setMessageCenterChannelList(true);
            entity.setChatId(chatId);
        }

        // Any non-null response yields a successful result, including the promoteSwitch "0" case.
        return new CommonNetResult<ChannelBizInfoEntity>(true, entity);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * Empty or null inputs become "".
     */
    public void setParams(String channelId, String mobileNo) {
        this.channelId = TextUtils.isEmpty(channelId) ? "" : channelId;
        this.custNum = TextUtils.isEmpty(mobileNo) ? "" : mobileNo;
    }
}
