package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.CustomerInfoEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.network.http.result.ChannelAndCustomerNetInfoResult;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * Fetches channel info and customer-service user info in one request. Either part may be absent,
 * and each is parsed on its own.
 */
public class ChannelAndCustomerInfoQueryTask extends YXBaseTask {

    private static final String TAG = "ChannelAndCustomerInfoQueryTask";

    private String channelId = "";
    private String userId = "";
    private String appCode;
    private Context context;

    public ChannelAndCustomerInfoQueryTask(Context context) {
        this.context = context;
    }

    /**
     * This overload takes appCode from YunXinConfig; the three-argument one uses the caller's
     * value, with empty turned into "".
     */
    public void setParams(String channelId, String userId) {
        this.channelId = TextUtils.isEmpty(channelId) ? "" : channelId;
        this.userId = TextUtils.isEmpty(userId) ? "" : userId;
        this.appCode = YunXinConfig.getInstance().getAppCode();
    }

    public void setParams(String channelId, String userId, String appCode) {
        this.channelId = TextUtils.isEmpty(channelId) ? "" : channelId;
        this.userId = TextUtils.isEmpty(userId) ? "" : userId;
        this.appCode = TextUtils.isEmpty(appCode) ? "" : appCode;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        // The application context is passed so the config lookup does not depend on the caller's
        // context.
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinChannelAndCustomerInfoQueryUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // The base task's pairs come first, and these three are appended after them.
        List<NameValuePair> basicNameValuePairs = super.getRequestBody();
        basicNameValuePairs.add(new BasicNameValuePair("channelId", channelId));
        basicNameValuePairs.add(new BasicNameValuePair("userId", userId));
        basicNameValuePairs.add(new BasicNameValuePair("appCode", appCode));
        return basicNameValuePairs;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        if (null == response) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(),
                    LogStatisticsUtils.getLogCode("appcsinfo", "2103"),
                    "消息报文有误,No Data channelId = " + channelId + ",userId = " + userId,
                    ChannelAndCustomerInfoQueryTask.class);
            return null;
        }

        JSONObject channelJsonObj = response.optJSONObject("channelInfo");
        JSONObject customerJsonObj = response.optJSONObject("userInfo");

        ChannelInfoEntity channelInfoEntity = null;
        if (null != channelJsonObj) {
            channelInfoEntity = new ChannelInfoEntity();

            // 赋值公司Id (companyId)
            String companyId = channelJsonObj.optString("companyId");
            channelInfoEntity.setCompanyId(TextUtils.isEmpty(companyId) ? "" : companyId);

            // 组织模型标识(groupMember)
            String groupMember = channelJsonObj.optString("groupMember");
            channelInfoEntity.setGroupMember(TextUtils.isEmpty(groupMember) ? "" : groupMember);

            // 多级分类码(classCode)
            String classCode = channelJsonObj.optString("classCode");
            channelInfoEntity.setClassCode(TextUtils.isEmpty(classCode) ? "" : classCode);

            // 品牌标识(brandCode)
            String brandCode = channelJsonObj.optString("brandCode");
            channelInfoEntity.setBrandCode(TextUtils.isEmpty(brandCode) ? "" : brandCode);

            // 通道标识
            String originChannelId = channelJsonObj.optString("channelId");
            // 如果有（newAChannelGroup）采用（newAChannelGroup） 否则采用（channelId）
            String newAChannelGroup = channelJsonObj.optString("newAChannelGroup");
            // A non-empty newAChannelGroup replaces the channel id, and the original id is kept as
            // the sub-channel. For example, channelId "A1" with group "G9" gives channelId "G9"
            // and sub "A1"; with no group it gives "A1" and sub "".
            if (!TextUtils.isEmpty(newAChannelGroup) && null != newAChannelGroup) {
                channelInfoEntity.setChannelId(newAChannelGroup);
                // 原始通道ID作为子通道ID保留
                channelInfoEntity.setSubChannelId(TextUtils.isEmpty(originChannelId) ? "" : originChannelId);
            } else {
                channelInfoEntity.setChannelId(originChannelId);
                channelInfoEntity.setSubChannelId("");
            }

            // 公司代码(companyCode)
            String companyCode = channelJsonObj.optString("companyCode");
            channelInfoEntity.setCompanyCode(TextUtils.isEmpty(companyCode) ? "" : companyCode);

            // (b2cgroupId)
            String b2cgroupId = channelJsonObj.optString("b2cgroupId");
            channelInfoEntity.setB2cgroupId(TextUtils.isEmpty(b2cgroupId) ? "" : b2cgroupId);

            // 通道名称(channelName)
            String channelName = channelJsonObj.optString("channelName");
            // The name is stored as received, even when empty. An empty name only triggers a log
            // entry, and that entry includes the shop code when a local conversation exists for
            // this channel.
            channelInfoEntity.setChannelName(channelName);
            if (TextUtils.isEmpty(channelName)) {
                // The lookup uses the original channelId, not the group id that may have replaced
                // it above.
                ConversationEntity conversationEntity = DataBaseManager.queryChannelNameAndShopCodeByChannelId(context, originChannelId);
                if (null != conversationEntity) {
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(),
                            LogStatisticsUtils.getLogCode("appchannelname", "2103"),
                            "消息报文有误,店铺编码：" + conversationEntity.getShopCode() + "_通道ID：" + originChannelId,
                            ChannelAndCustomerInfoQueryTask.class);
                } else {
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(),
                            LogStatisticsUtils.getLogCode("appchannelname", "2103"),
                            "消息报文有误,通道ID：" + originChannelId,
                            ChannelAndCustomerInfoQueryTask.class);
                }
            }


            // 通道图标(channelLogo)
            String channelLogo = channelJsonObj.optString("channelLogo");
            channelInfoEntity.setChannelLogo(TextUtils.isEmpty(channelLogo) ? "" : channelLogo);

            // 供应商代码标识(supplierCode)，为空时取公司代码
            String supplierCode = channelJsonObj.optString("supplierCode");
            // Falls back to companyCode, which was already turned into "" when missing. For
            // example, supplierCode "" and companyCode "C01" give "C01".
            channelInfoEntity.setSupplierCode(TextUtils.isEmpty(supplierCode) ? companyCode : supplierCode);

            // 组别(group)
            String group = channelJsonObj.optString("group");
            channelInfoEntity.setGroup(TextUtils.isEmpty(group) ? "" : group);

            // (direct)
            String direct = channelJsonObj.optString("direct");
            channelInfoEntity.setDirect(TextUtils.isEmpty(direct) ? "" : direct);

            // 公司类型（companyType）
            String companyType = channelJsonObj.optString("companyType");
            channelInfoEntity.setCompanyType(TextUtils.isEmpty(companyType) ? "" : companyType);

            // 渠道类型，默认1 (channelType)
            String channelType = channelJsonObj.optString("channelType");
            // Missing channel type and child type default to "1"; missing intelligenceAssociate
            // defaults to "0".
            channelInfoEntity.setChannelType(TextUtils.isEmpty(channelType) ? "1" : channelType);


            // 渠道子类型，默认1（channelChildType）
            String channelChildType = channelJsonObj.optString("channelChildType");
            channelInfoEntity.setChannelChildType(TextUtils.isEmpty(channelChildType) ? "1" : channelChildType);

            // 联想开关，默认0 (intelligenceAssociate)
            String intelligenceAssociate = channelJsonObj.optString("intelligenceAssociate");
            channelInfoEntity.setIntelligenceAssociate(TextUtils.isEmpty(intelligenceAssociate) ? "0" : intelligenceAssociate);
            // cartoonShow and businessNavSwitch are stored as received, with no default.
            channelInfoEntity.setChannelTitleAnim(channelJsonObj.optString("cartoonShow"));

            // 店铺导航开关(businessNavSwitch)
            channelInfoEntity.setBusinessNavSwitch(channelJsonObj.optString("businessNavSwitch"));
            SuningLog.i(TAG, "_fun#onNetResponse : query channelAndCustomer channel info = " + channelInfoEntity);
        }

        CustomerInfoEntity customerInfoEntity = null;
        if (null != customerJsonObj) {
            customerInfoEntity = new CustomerInfoEntity();

            // 消息用户Id
            customerInfoEntity.setUserId(userId);

            // (companyId)
            String companyId = customerJsonObj.optString("companyId");
            customerInfoEntity.setCompanyId(TextUtils.isEmpty(companyId) ? "" : companyId);

            // 客服名片URL(customerCardImg)
            String customerCardImg = customerJsonObj.optString("customerCardImg");
            customerInfoEntity.setCustomerCardImg(TextUtils.isEmpty(customerCardImg) ? "" : customerCardImg);

            // 账号所属部门id(departmentId)
            String departmentId = customerJsonObj.optString("departmentId");
            customerInfoEntity.setDepartmentId(TextUtils.isEmpty(departmentId) ? "" : departmentId);

            // 客服昵称(nickName)
            String nickName = customerJsonObj.optString("nickName");
            customerInfoEntity.setNickName(TextUtils.isEmpty(nickName) ? "" : nickName);

            // 用户状态(status)
            String status = customerJsonObj.optString("status");
            customerInfoEntity.setStatus(TextUtils.isEmpty(status) ? "" : status);

            // (realName)
            String realName = customerJsonObj.optString("realName");
            customerInfoEntity.setRealName(TextUtils.isEmpty(realName) ? "" : realName);

            // 客服用户名(userName )
            String userName = customerJsonObj.optString("userName");
            customerInfoEntity.setUserName(TextUtils.isEmpty(userName) ? "" : userName);
            SuningLog.i(TAG, "_fun#onNetResponse : query channelAndCustomer customer info = " + customerInfoEntity);
        }

        // If both parts are missing, this logs with the same code as a null response but does not
        // return early.
        if (null == channelInfoEntity && null == customerInfoEntity) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(),
                    LogStatisticsUtils.getLogCode("appcsinfo", "2103"),
                    "消息报文有误,No Data channelId = " + channelId + ",userId = " + userId,
                    ChannelAndCustomerInfoQueryTask.class);
        }

        // The result is always marked successful, so callers must check each entity for null.
        ChannelAndCustomerNetInfoResult result = new ChannelAndCustomerNetInfoResult(true);
        result.setChannelInfo(channelInfoEntity);
        result.setCustomerInfo(customerInfoEntity);

        return result;
    }

    @Override
    public String toString() {
        return "ChannelAndCustomerInfoQueryRequest [channelId="
                + channelId + ", userId=" + userId + "]";
    }
}
