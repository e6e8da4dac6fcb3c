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
import com.mivaro.mobile.yunxin.ui.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.network.http.result.ChannelAndCustomerNetInfoResult;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.RuntimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 通道ID更新通道信息_DAO层
 *
 *         作用：通过通道ID，更新通道信息
 */
public class ChannelInfoUpdateByIDTask extends SuningJsonTask {
    /**
     * Sends a channel ID and turns the returned channelInfo object into a ChannelInfoEntity. The
     * context is used for the URL, the database lookup and failure statistics.
     */
    private static final String LOG_TAG = "ChannelInfoUpdateByIDTask";
    private Context context;
    /**
     * 通道ID
     */
    private String channelId = "";

    public ChannelInfoUpdateByIDTask(Context context) {
        this.context = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        // Never null here: the field starts as "" and setParams stores "" for null or empty input.
        list.add(new BasicNameValuePair("channelId", channelId));
        list.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        list.add(new BasicNameValuePair("appVersion", RuntimeUtils.getAppVersion()));
        return list;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinChannelAndCustomerInfoQueryUrl();
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(LOG_TAG, "_fun#onNetErrorResponse");
        return null;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    /**
     * channelId 通道ID
     */
    public void setParams(String channelId) {
        // Null and empty input both become "", so the request body and the log messages never
        // carry null.
        this.channelId = TextUtils.isEmpty(channelId) ? "" : channelId;
    }

    @Override
    public String toString() {
        return "ChannelInfoUpdateByIDTask [channelId=" + channelId + "]";
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(LOG_TAG, "_fun#onNetResponse");
        ChannelInfoEntity channelInfoEntity = null;
        // A null response logs appcsinfo/2103 and returns no result at all. A response without
        // channelInfo still returns a result marked true.
        if (response == null) {
            SuningLog.w(LOG_TAG, "_fun#onNetResponse:response is null");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面",
                    getUrl(), LogStatisticsUtils.getLogCode("appcsinfo", "2103"), "消息报文有误,Invalid Data channelId = " + channelId, ChannelInfoUpdateByIDTask.class);
            return null;
        }

        JSONObject channelInfoObject = response.optJSONObject("channelInfo");
        // When channelInfo is absent, the entity stays null and the result at the end carries
        // null.
        if (channelInfoObject != null) {
            channelInfoEntity = new ChannelInfoEntity();
            String companyId = channelInfoObject.optString("companyId");
            channelInfoEntity.setCompanyId(TextUtils.isEmpty(companyId) ? "" : companyId);
            String groupMember = channelInfoObject.optString("groupMember");
            channelInfoEntity.setGroupMember(TextUtils.isEmpty(groupMember) ? "" : groupMember);
            String classCode = channelInfoObject.optString("classCode");
            channelInfoEntity.setClassCode(TextUtils.isEmpty(classCode) ? "" : classCode);
            String brandCode = channelInfoObject.optString("brandCode");
            channelInfoEntity.setBrandCode(TextUtils.isEmpty(brandCode) ? "" : brandCode);
            String cChannelId = channelInfoObject.optString("channelId");
            //设置通道ID
            String newChannelId = channelInfoObject.optString("newAChannelGroup");
            // If newAChannelGroup is present, it becomes the channel ID and the returned channelId
            // is kept as the sub-channel ID. For example, channelId "A" with newAChannelGroup "G"
            // gives channel "G" and sub-channel "A". Without it, the channel is "A" and the
            // sub-channel is "".
            if (TextUtils.isEmpty(newChannelId) || newChannelId == null) {
                channelInfoEntity.setChannelId(cChannelId);
                channelInfoEntity.setSubChannelId("");
            } else {
                channelInfoEntity.setChannelId(newChannelId);
                channelInfoEntity.setSubChannelId(cChannelId);
            }

            String companyCode = channelInfoObject.optString("companyCode");
            channelInfoEntity.setCompanyCode(TextUtils.isEmpty(companyCode) ? "" : companyCode);
            String b2cgroupId = channelInfoObject.optString("b2cgroupId");
            channelInfoEntity.setB2cgroupId(TextUtils.isEmpty(b2cgroupId) ? "" : b2cgroupId);
            String channelName = channelInfoObject.optString("channelName");
            // The name is stored as it arrives, even when empty. The branch below only logs and
            // does not fill the name in.
            channelInfoEntity.setChannelName(channelName);
            //当服务端没有下发通道名称,尝试在session中查询
            if (TextUtils.isEmpty(channelName)) {
                // Looks up the requested channelId, not the one in the response. A found
                // conversation only adds its shop code to the log text.
                ConversationEntity conversationEntity = DataBaseManager.queryChannelNameAndShopCodeByChannelId(context, channelId);
                if (conversationEntity != null) {
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面",
                            getUrl(), LogStatisticsUtils.getLogCode("appchannelname", "2103"), "消息报文有误,店铺编码：" + conversationEntity.getShopCode() + "_通道ID：" + channelId, ChannelInfoUpdateByIDTask.class);
                } else {
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面",
                            getUrl(), LogStatisticsUtils.getLogCode("appchannelname", "2103"), "消息报文有误,通道ID：" + channelId, ChannelInfoUpdateByIDTask.class);
                }
            }
            String logoUrl = channelInfoObject.optString("channelLogo");
            channelInfoEntity.setChannelLogo(TextUtils.isEmpty(logoUrl) ? "" : logoUrl);
            String supplierCode = channelInfoObject.optString("supplierCode");
            // Falls back to companyCode, which may itself be "".
            channelInfoEntity.setSupplierCode(TextUtils.isEmpty(supplierCode) ? companyCode : supplierCode);
            String group = channelInfoObject.optString("group");
            channelInfoEntity.setGroup(TextUtils.isEmpty(group) ? "" : group);
            String direct = channelInfoObject.optString("direct");
            channelInfoEntity.setDirect(TextUtils.isEmpty(direct) ? "" : direct);
            String companyType = channelInfoObject.optString("companyType");
            channelInfoEntity.setCompanyType(TextUtils.isEmpty(companyType) ? "" : companyType);
            String channelType = channelInfoObject.optString("channelType");
            // A missing channelType or channelChildType defaults to "1". A missing
            // intelligenceAssociate defaults to "0" below.
            channelInfoEntity.setChannelType(TextUtils.isEmpty(channelType) ? "1" : channelType);
            String channelChildType = channelInfoObject.optString("channelChildType");
            channelInfoEntity.setChannelChildType(TextUtils.isEmpty(channelChildType) ? "1" : channelChildType);

            String intelligenceAssociate = channelInfoObject.optString("intelligenceAssociate");
            channelInfoEntity.setIntelligenceAssociate(TextUtils.isEmpty(intelligenceAssociate) ? "0" : intelligenceAssociate);

            // These three keys are set without defaults, so a missing key gives the "" that
            // optString returns.
            channelInfoEntity.setChannelTitleAnim(channelInfoObject.optString("cartoonShow"));
            channelInfoEntity.setBusinessNavSwitch(channelInfoObject.optString("businessNavSwitch"));
            channelInfoEntity.setSelfShopCode(channelInfoObject.optString("selfShopCode"));

            SuningLog.i(LOG_TAG, "_fun#onNetResponse : query channelAndCustomer channel info = " + channelInfoEntity);
        } else {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面",
                    getUrl(), LogStatisticsUtils.getLogCode("appcsinfo", "2103"), "消息报文有误,Invalid Data channelId = " + channelId, ChannelInfoUpdateByIDTask.class);
        }//if...else...end

        // Always marked true once the response is non-null, whether or not channelInfo was parsed.
        ChannelAndCustomerNetInfoResult result = new ChannelAndCustomerNetInfoResult(true);
        result.setChannelInfo(channelInfoEntity);
        return result;
    }

}
