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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Queries one channel by ID and maps the reply's "channelInfo" object into a ChannelInfoEntity. A
 * result is still returned when that object is missing.
 */
public class ChannelInfoQueryByIDTask extends SuningJsonTask {
    private static final String TAG = "ChannelInfoQueryByIDTask";

    /**
     * Starts as "" so the request body never carries null, even if setParams was never called.
     */
    private String channelId = "";
    private Context context;

    public ChannelInfoQueryByIDTask(Context context) {
        this.context = context;
    }

    /**
     * description: 请求参数
     */
    @Override
    public List<NameValuePair> getRequestBody() {

        List<NameValuePair> nvp = new ArrayList<>();

        nvp.add(new BasicNameValuePair("channelId", channelId));
        nvp.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));

        return nvp;
    }

    /**
     * description: 返回接口请求类型
     */
    @Override
    public int getMethod() {
        return 1;
    }

    /**
     * description: 返回接口地址
     */
    @Override
    public String getUrl() {
        // Looks up the URL through the application context, not the context passed in.
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinChannelAndCustomerInfoQueryUrl();
    }

    /**
     * description: 错误返回
     */
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        // A network failure yields no result object. Only a warning is logged.
        return null;
    }

    /**
     * description: 设置请求参数
     */
    public void setParams(String channelId) {
        // Null and "" both become "".
        this.channelId = TextUtils.isEmpty(channelId)?"":channelId;
    }

    @Override
    public String toString() {
        return "ChannelInfoQueryByIDTask [" +
                "channelId=" + channelId +
                ']';
    }

    /**
     * description: 解析返回数据
     */
    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        // A null body stops parsing here with no result, after one statistics failure record.
        if (response == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "\u4e91\u4fe1\u4f1a\u8bdd\u9875\u9762",
                    getUrl(), LogStatisticsUtils.getLogCode("appcsinfo", "2103"),
                    "\u6d88\u606f\u62a5\u6587\u6709\u8bef,Invalid Data channelId = " + channelId,
                    ChannelInfoQueryByIDTask.class);
            return null;
        }

        JSONObject channelInfoResponse = response.optJSONObject("channelInfo");

        ChannelInfoEntity channelInfo = null;
        // A missing "channelInfo" still gives a successful result whose channel info is null. The
        // else branch only records a statistics failure.
        if (channelInfoResponse != null) {
            channelInfo = new ChannelInfoEntity();

            String companyId = channelInfoResponse.optString("companyId");
            channelInfo.setCompanyId(TextUtils.isEmpty(companyId)?"":companyId);

            String groupMember = channelInfoResponse.optString("groupMember");
            channelInfo.setGroupMember(TextUtils.isEmpty(groupMember)?"":groupMember);

            String classCode = channelInfoResponse.optString("classCode");
            channelInfo.setClassCode(TextUtils.isEmpty(classCode)?"":classCode);

            String brandCode = channelInfoResponse.optString("brandCode");
            channelInfo.setBrandCode(TextUtils.isEmpty(brandCode)?"":brandCode);
            // This local hides the field. From here to the end of the block, channelId means the
            // reply's ID, so the database lookup and logs below use it, not the requested one.
            String channelId = channelInfoResponse.optString("channelId");
            // 有通道组时，通道组作为channelId，原channelId作为子通道
            String newAChannelGroup = channelInfoResponse.optString("newAChannelGroup");
            // With a group, the group becomes the channel ID and the reply's own ID becomes the
            // sub-channel. For example, group "G1" with channelId "C9" gives channelId "G1" and
            // subChannelId "C9". Without a group the sub-channel is "".
            if(!TextUtils.isEmpty(newAChannelGroup) && newAChannelGroup != null){
                channelInfo.setChannelId(newAChannelGroup);
                channelInfo.setSubChannelId(TextUtils.isEmpty(channelId)?"":channelId);
            }else{
                channelInfo.setChannelId(TextUtils.isEmpty(channelId)?"":channelId);
                channelInfo.setSubChannelId("");
            }

            String shopCode = channelInfoResponse.optString("companyCode");
            channelInfo.setCompanyCode(TextUtils.isEmpty(shopCode)?"":shopCode);

            String b2cgroupId = channelInfoResponse.optString("b2cgroupId");
            channelInfo.setB2cgroupId(TextUtils.isEmpty(b2cgroupId)?"":b2cgroupId);

            String channelName = channelInfoResponse.optString("channelName");
            // Unlike its neighbours, the name is stored as received and may be empty. An empty
            // name only adds a statistics record, which includes the shop code when a local
            // conversation row exists.
            channelInfo.setChannelName(channelName);
            if(TextUtils.isEmpty(channelName)){
                ConversationEntity conversationEntity = DataBaseManager.queryChannelNameAndShopCodeByChannelId(context, channelId);
                if(conversationEntity != null){
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "\u4e91\u4fe1\u4f1a\u8bdd\u9875\u9762",
                            getUrl(), LogStatisticsUtils.getLogCode("appchannelname",
                                    "2103"), "\u6d88\u606f\u62a5\u6587\u6709\u8bef,\u5e97\u94fa\u7f16\u7801\uff1a" +
                            conversationEntity.getShopCode() + "_\u901a\u9053ID\uff1a" + channelId,
                            ChannelInfoQueryByIDTask.class);
                }else{
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "\u4e91\u4fe1\u4f1a\u8bdd\u9875\u9762",
                            getUrl(), LogStatisticsUtils.getLogCode("appchannelname",
                                    "2103"), "\u6d88\u606f\u62a5\u6587\u6709\u8bef,\u901a\u9053ID\uff1a" +
                            channelId, ChannelInfoQueryByIDTask.class);
                }
            }
            String channelLogo = channelInfoResponse.optString("channelLogo");
            channelInfo.setChannelLogo(TextUtils.isEmpty(channelLogo)?"":channelLogo);

            String supplierCode = channelInfoResponse.optString("supplierCode");
            // Falls back to companyCode. For example, supplierCode "" with companyCode "S1" gives
            // "S1". The fallback can itself be "".
            channelInfo.setSupplierCode(TextUtils.isEmpty(supplierCode)?shopCode:supplierCode);

            String group = channelInfoResponse.optString("group");
            channelInfo.setGroup(TextUtils.isEmpty(group)?"":group);

            String direct = channelInfoResponse.optString("direct");
            channelInfo.setDirect(TextUtils.isEmpty(direct)?"":direct);

            String companyType = channelInfoResponse.optString("companyType");
            channelInfo.setCompanyType(TextUtils.isEmpty(companyType)?"":companyType);

            // These are stored as received, so a missing key becomes "" (optString's default), not
            // null.
            channelInfo.setOfflineMsg(channelInfoResponse.optString("offlineMsg"));
            channelInfo.setWelcomeMsg(channelInfoResponse.optString("welcomeMsg"));
            channelInfo.setTransferChannelId(channelInfoResponse.optString("transferChannelId"));
            channelInfo.setChannelStatus(channelInfoResponse.optString("channelStatus"));

            //通道类型
            String channelType = channelInfoResponse.optString("channelType");
            // Empty type fields take defaults: channel type and child type become "1", and
            // intelligenceAssociate becomes "0".
            channelInfo.setChannelType(TextUtils.isEmpty(channelType)?"1":channelType);
            String channelChildType = channelInfoResponse.optString("channelChildType");
            channelInfo.setChannelChildType(TextUtils.isEmpty(channelChildType)?"1":channelChildType);
            String intelligenceAssociate = channelInfoResponse.optString("intelligenceAssociate");
            channelInfo.setIntelligenceAssociate(TextUtils.isEmpty(intelligenceAssociate)?"0":intelligenceAssociate);
            // 通道标题动画
            channelInfo.setChannelTitleAnim(channelInfoResponse.optString("cartoonShow"));
            // 业务导航开关
            channelInfo.setBusinessNavSwitch(channelInfoResponse.optString("businessNavSwitch"));

            SuningLog.i(TAG, "_fun#onNetResponse : query channelAndCustomer channel info = " + channelInfo);
        } else {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "\u4e91\u4fe1\u4f1a\u8bdd\u9875\u9762",
                    getUrl(), LogStatisticsUtils.getLogCode("appcsinfo", "2103"),
                    "\u6d88\u606f\u62a5\u6587\u6709\u8bef,Invalid Data channelId = " + channelId,
                    ChannelInfoQueryByIDTask.class);
        }

        // The flag is always true, so callers must detect missing data by a null channel info, not
        // by the flag.
        ChannelAndCustomerNetInfoResult result = new ChannelAndCustomerNetInfoResult(true);
        result.setChannelInfo(channelInfo);
        return result;
    }
}
