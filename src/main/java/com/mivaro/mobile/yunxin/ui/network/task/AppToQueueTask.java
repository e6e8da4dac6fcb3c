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
import com.mivaro.mobile.yunxin.ui.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.ui.utils.ChatUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.PinYinUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form request that asks to be queued into a customer-service channel. The response becomes a
 * ChannelInfoEntity inside a CommonNetResult that carries the server code. setParams must run
 * before the task is sent, because onNetResponse also reads channelId for its logs and for code
 * 11.
 */
public class AppToQueueTask extends SuningJsonTask {
    private static final String TAG = AppToQueueTask.class.getSimpleName();
    private String channelId = "";
    private String custNo = "";
    // 渠道所属公司 id
    private String companyId = "";
    private String ip = "";
    private String nick = "";
    private String name = "";
    private String account = "";
    private String level = "";
    private String contact = "";
    // 商品名称
    private String goodsName = "";
    // 商品编号
    private String productNo = "";
    // 订单号
    private String orderNo = "";
    private String referenceOrderNo = "";
    /**
     * 应用名
     */
    private String appCode = YunXinConfig.getInstance().getAppCode();
    // 接入渠道
    private String accessSource = "\u79fb\u52a8\u7aef_Android";
    // 区域
    private String cityCode = "";
    // 商品组id
    private String b2cGroupId = "";
    // 商品详情页url
    private String accessUrl = "";
    // 城市标签
    private String custTags = "";
    private String oldChatId;
    private String subChannelId;
    // 直接排入此会话
    private String isForceSeat = "";
    // 当前对话
    private String resChatId = "";
    // 消息id
    private String resMsgId = "";
    // 消息类型
    private String resMsgType = "";
    // 附加参数（订单、业务信息）
    private String addtionJson;

    private String traceId; // 跟踪参数

    private String channelNavi; // 业务参数


    private Context context;

    public AppToQueueTask(Context context) {
        this.context = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("custNo", custNo));
        list.add(new BasicNameValuePair("companyId", companyId));
        // Two-level channels: when a sub channel is known, the stored channelId goes out as
        // newAChannelGroup and the sub channel goes out as channelId. onNetResponse reverses this
        // mapping.
        if (TextUtils.isEmpty(subChannelId)) {
            list.add(new BasicNameValuePair("channelId", channelId));
        } else {
            list.add(new BasicNameValuePair("newAChannelGroup", channelId));
            list.add(new BasicNameValuePair("channelId", subChannelId));
        }
        list.add(new BasicNameValuePair("nick", nick));
        list.add(new BasicNameValuePair("contact", contact));
        list.add(new BasicNameValuePair("level", level));
        list.add(new BasicNameValuePair("account", account));
        list.add(new BasicNameValuePair("name", name));
        list.add(new BasicNameValuePair("ip", ip));
        list.add(new BasicNameValuePair("pn", goodsName));
        list.add(new BasicNameValuePair("pno", productNo));
        list.add(new BasicNameValuePair("or", orderNo));
        list.add(new BasicNameValuePair("r", referenceOrderNo));
        list.add(new BasicNameValuePair("appCode", appCode));
        list.add(new BasicNameValuePair("accessSource", accessSource));
        list.add(new BasicNameValuePair("cityCode", cityCode));
        list.add(new BasicNameValuePair("b2cGroupId", b2cGroupId));
        list.add(new BasicNameValuePair("accessUrl", accessUrl));
        list.add(new BasicNameValuePair("custTags", custTags));
        list.add(new BasicNameValuePair("appVersion", RuntimeUtils.getAppVersion()));
        // sessionId is sent only while the switch is on.
        if (YxSwitchManager.getInstance().getNeedSessionIdSwitch(context)) {
            list.add(new BasicNameValuePair("sessionId", ConnectionManager.getInstance().getSessionId()));
        }

        // Sent only for exactly "1". setParams turns an empty value into "0", so that case is left
        // out of the body.
        if ("1".equals(isForceSeat)) {
            list.add(new BasicNameValuePair("isForceSeat", isForceSeat));
        }
        list.add(new BasicNameValuePair("resChatId", resChatId));
        list.add(new BasicNameValuePair("resMsgId", resMsgId));
        list.add(new BasicNameValuePair("resMsgType", resMsgType));
        // The fields from here on are left out when null or empty. The fields above are always
        // sent, even as "".
        if (!TextUtils.isEmpty(traceId)) {
            list.add(new BasicNameValuePair("traceId", traceId));
        }
        if (!TextUtils.isEmpty(channelNavi)) {
            list.add(new BasicNameValuePair("channelNavi", channelNavi));
        }

        if (!TextUtils.isEmpty(oldChatId)) {
            list.add(new BasicNameValuePair("oldChatId", oldChatId));
        }

        if (!TextUtils.isEmpty(addtionJson)) {
            list.add(new BasicNameValuePair("addtionJson", addtionJson));
        }
        return list;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinAppToQueueUrl();
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * Most inputs are turned into "" when null or empty. accessSource, cityCode, traceId,
     * channelNavi and oldChatId are kept as given. accessSource and cityCode replace the field
     * defaults, even with null.
     */
    public void setParams(YXUserInfo yxUserInfo, ConversationEntity conversation, ProductsInfoEntity productInfo, String accessSource, String cityCode, String resChatId, String resMsgId, String resMsgType, String isForceSeat, String traceId, String channelNavi, String oldChatId, String omsOrderId, String omsOrderItemId, String shopCode) {
        this.resChatId = TextUtils.isEmpty(resChatId) ? "" : resChatId;
        this.resMsgId = TextUtils.isEmpty(resMsgId) ? "" : resMsgId;
        this.resMsgType = TextUtils.isEmpty(resMsgType) ? "" : resMsgType;
        // 渠道id
        if (conversation != null) {
            // This value is reused in onNetResponse for the code 0/4 logs and as the sub channel
            // for code 11.
            channelId = TextUtils.isEmpty(conversation.getChannelId()) ? "" : conversation.getChannelId();
            // 渠道所属公司 id
            companyId = TextUtils.isEmpty(conversation.getCompanyID()) ? "" : conversation.getCompanyID();
            // When a conversation is given, its chat id replaces the resChatId argument, even if
            // the chat id is empty.
            this.resChatId =  TextUtils.isEmpty(conversation.getChatId()) ? "" : conversation.getChatId();
            subChannelId = TextUtils.isEmpty(conversation.getSubChannelId()) ? "" : conversation.getSubChannelId();
        }

        if (yxUserInfo != null) {
            custNo = TextUtils.isEmpty(yxUserInfo.custNum) ? "" : yxUserInfo.custNum;
            // 昵称
            nick = TextUtils.isEmpty(yxUserInfo.yxNickName) ? "" : yxUserInfo.yxNickName;
            // Falls back to nickName only when yxNickName is empty.
            if (TextUtils.isEmpty(nick)) {
                nick = TextUtils.isEmpty(yxUserInfo.nickName) ? "" : yxUserInfo.nickName;
            }
            // Uses mobileNum as given when logonId is empty. No "" fallback is applied here.
            account = TextUtils.isEmpty(yxUserInfo.logonId) ? yxUserInfo.mobileNum : yxUserInfo.logonId;
            contact = TextUtils.isEmpty(yxUserInfo.mobileNum) ? "" : yxUserInfo.mobileNum;
            name = TextUtils.isEmpty(yxUserInfo.userName) ? "" : yxUserInfo.userName;
            level = TextUtils.isEmpty(yxUserInfo.custLevelNum) ? "" : yxUserInfo.custLevelNum;
        }
        // ip地址
        ip = context == null ? "" : ChatUtils.getLocalIpAddress(context);

        if (productInfo != null) {
            goodsName = TextUtils.isEmpty(productInfo.getGoodsName()) ? "" : productInfo.getGoodsName();
            productNo = TextUtils.isEmpty(productInfo.getPno()) ? "" : productInfo.getPno();
            orderNo = TextUtils.isEmpty(productInfo.getOr()) ? "" : productInfo.getOr();
            // The reference order number always equals orderNo.
            referenceOrderNo = orderNo;
            b2cGroupId = TextUtils.isEmpty(productInfo.getB2cGroupId()) ? "" : productInfo.getB2cGroupId();
            accessUrl = TextUtils.isEmpty(productInfo.getGoodsUrl()) ? "" : productInfo.getGoodsUrl();
            String cityName = TextUtils.isEmpty(productInfo.getCityName()) ? "" : productInfo.getCityName();
            // 如果不为空把城市首字母转大写
            custTags = TextUtils.isEmpty(cityName) ? "" : PinYinUtils.getFirstUpperCasePinYin(cityName);
        }
        this.accessSource = accessSource;
        this.cityCode = cityCode;
        this.isForceSeat = TextUtils.isEmpty(isForceSeat) ? "0" : isForceSeat;
        this.traceId = traceId;
        this.channelNavi = channelNavi;
        this.oldChatId = oldChatId;

        // JSONObject.put with a null value removes the key. So when productInfo is null, or a
        // getter returns null, that key is simply absent. The body is at least "{}", so
        // addtionJson is then always sent.
        JSONObject addtionJsonObj = new JSONObject();
        try {
            addtionJsonObj.put("omsOrderId", productInfo == null ? null : productInfo.getOmsOrderId());
            addtionJsonObj.put("shopCode", productInfo == null ? null : productInfo.getVendorCode());
            addtionJsonObj.put("omsOrderItemId", productInfo == null ? null : productInfo.getOmsOrderItemId());
            // The argument names do not match the keys: omsOrderId goes into bizSeq,
            // omsOrderItemId into bizCode, and shopCode into keyword. The shopCode key is filled
            // from productInfo's vendor code.
            addtionJsonObj.put("bizSeq", omsOrderId);
            addtionJsonObj.put("bizCode", omsOrderItemId);
            if (!TextUtils.isEmpty(shopCode)) {
                addtionJsonObj.put("keyword", shopCode);
            }
            addtionJson = addtionJsonObj.toString();
        } catch (JSONException e) {
            // On failure, addtionJson keeps whatever value it had before.
            e.printStackTrace();
        }


    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AppToQueueTask{");
        sb.append("channelId='").append(channelId).append('\'');
        sb.append(", custNo='").append(custNo).append('\'');
        sb.append(", companyId='").append(companyId).append('\'');
        sb.append(", ip='").append(ip).append('\'');
        sb.append(", nick='").append(nick).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", account='").append(account).append('\'');
        sb.append(", level='").append(level).append('\'');
        sb.append(", contact='").append(contact).append('\'');
        sb.append(", pno='").append(productNo).append('\'');
        sb.append(", or='").append(orderNo).append('\'');
        sb.append(", appCode='").append(appCode).append('\'');
        sb.append(", accessSource='").append(accessSource).append('\'');
        sb.append(", cityCode='").append(cityCode).append('\'');
        sb.append(", b2cGroupId='").append(b2cGroupId).append('\'');
        sb.append(", accessUrl='").append(accessUrl).append('\'');
        sb.append(", custTags='").append(custTags).append('\'');
        sb.append(", oldChatId='").append(oldChatId).append('\'');
        sb.append(", subChannelId='").append(subChannelId).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.d(TAG, "_fun#onNetResponse jsonObject = " + jsonObject);
        // A null body is recorded as a failed call, and the caller gets no result at all.
        if (jsonObject == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("appline", "2102"), "接口成功数据为空", AppToQueueTask.class);
            return null;
        }

        String code = jsonObject.optString("code");
        String message = jsonObject.optString("message");
        SuningLog.i(TAG, "_fun#onNetResponse: code = " + code);
        JSONObject channelInfo = jsonObject.optJSONObject("channelInfo");
        // The entity is built even without channelInfo. Any non-null body yields a success result,
        // so callers must branch on the result code.
        ChannelInfoEntity entity = new ChannelInfoEntity();
        entity.setMessage(message);
        try {
            if (channelInfo != null) {
                String parentId = channelInfo.optString("newAChannelGroup");
                String subId = channelInfo.optString("channelId");
                // A non-empty newAChannelGroup marks two-level queuing.
                if (!TextUtils.isEmpty(parentId) && null != parentId) {
                    //二级渠道排队：父级渠道作为渠道id
                    entity.setChannelId(parentId);
                    //子级渠道作为子渠道id
                    entity.setSubChannelId(subId);
                } else {
                    entity.setChannelId(subId);
                    entity.setSubChannelId("");
                }
                entity.setChannelName(channelInfo.optString("channelName"));
                entity.setTransferChannelId(channelInfo.optString("transferChannelId"));
                entity.setOfflineMsg(channelInfo.optString("offlineMsg"));
                entity.setWelcomeMsg(channelInfo.optString("welcomeMsg"));
                entity.setDisabledMsg(channelInfo.optString("disabledMsg"));
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#onNetResponse: parse channel info exception ");
            // A parse failure is logged the same way as an empty response. Fields set before the
            // failure stay on the entity.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("appline", "2102"), "接口成功数据为空", AppToQueueTask.class);
        }

        // Codes 4 and 0 only add statistics logs, and only inside the time window. They do not
        // change the entity. Code 4 checks 9:30–20:00 and code 0 checks 9:00–20:00.
        if ("4".equals(code)) {
            if (DataUtils.isCurrentInTimeScope(9, 30, 20, 0)) {
                ConversationEntity entityNew = DataBaseManager.queryChannelNameAndShopCodeByChannelId(context, channelId);
                if (entityNew != null) {
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("apptop", "2201"), "工作期间（9:30-20:00）排队到达上限" + ",店铺编码：" + entityNew.getShopCode() + "通道名称：" + entity.getChannelName() + "_通道ID：" + channelId, AppToQueueTask.class);
                } else {
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("apptop", "2201"), "工作期间（9:30-20:00）排队到达上限" + ",通道ID：" + channelId, AppToQueueTask.class);
                }
            }
        } else if ("0".equals(code)) {
            if (DataUtils.isCurrentInTimeScope(9, 0, 20, 0)) {
                ConversationEntity entityNew = DataBaseManager.queryChannelNameAndShopCodeByChannelId(context, channelId);
                if (entityNew != null) {
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("appoffline", "2200"), "工作期间无客服在线" + ",店铺编码：" + entityNew.getShopCode() + "通道名称：" + entity.getChannelName() + "_通道ID：" + channelId, AppToQueueTask.class);
                } else {
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("appoffline", "2200"), "工作期间无客服在线" + ",通道名称：" + entity.getChannelName() + "_通道ID：" + channelId, AppToQueueTask.class);
                }
            }
        }

        // tip is read only when the body has a "name" key.
        if (jsonObject.has("name")) {
            entity.setNotSuperTip(jsonObject.optString("tip"));
        }

        // rule is itself a JSON string, so it is parsed a second time. Any failure is swallowed
        // and leaves the risk fields unset.
        if ("10".equals(code) && jsonObject.has("rule")) {// 高风险客户，转移当前会话
            try {
                String rule = jsonObject.optString("rule");
                JSONObject ruleJsonObject = new JSONObject(rule);
                String identityId = ruleJsonObject.optString("identityId");
                if (!TextUtils.isEmpty(identityId)) {
                    entity.setIdentityId(identityId);
                    entity.setRiskMsg(ruleJsonObject.optString("tips"));
                    // For identityId "0" or "3", this replaces the transferChannelId taken from
                    // channelInfo.
                    if ("0".equals(identityId) || "3".equals(identityId)) {
                        entity.setTransferChannelId(ruleJsonObject.optString("channelId"));
                    }
                }
            } catch (Throwable e) {
            }
        }

        /** code 11：以 newAChannelGroup 作为渠道id，当前渠道作为子渠道id */
        if ("11".equals(code)) {
            // This overrides the channel ids from channelInfo. The sub channel is the channelId
            // this task sent, not the subChannelId.
            entity.setChannelId(jsonObject.optString("newAChannelGroup"));
            entity.setSubChannelId(channelId);
        }
        CommonNetResult netResult = new CommonNetResult(true, entity);
        // Callers branch on this code, because the success flag is always true here.
        netResult.setResultCode(code);
        return netResult;
    }

    @Override
    public int getMethod() {
        return 1;
    }
}
