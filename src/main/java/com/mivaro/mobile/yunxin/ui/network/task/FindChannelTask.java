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
import com.mivaro.mobile.yunxin.ui.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查找服务渠道: asks which service channel serves an order, a shop or a customer-service tag. A
 * reply whose meta.result is "success" and that names a channel gives the ChannelInfoEntity
 * (with the trace id); anything else is a failure.
 */
public class FindChannelTask extends SuningJsonTask {

    private static final String TAG = "FindChannelTask";

    private Context context;

    private String ordersNumber = "";
    private String ordersDate = "";
    private String shopId = "";
    private String goodsNo = "";
    private String customWeChattag = "";
    private String customToken = "";
    private String wechatGroup = "";
    private String userSystemCode = "";
    private String saleOrg = "";
    private String territoryCode = "";
    private String storeCode = "";
    private String channelCode = "";
    private String companyAffiliateCode = "";
    private String messageSource = "";

    public FindChannelTask(Context context) {
        this.context = context;
    }

    private static String orEmpty(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public void setParams(String ordersNumber, String ordersDate, String shopId, ProductsInfoEntity productsInfoEntity,
                          String customWeChattag, String customToken, String wechatGroup, String userSystemCode,
                          String saleOrg, String territoryCode, String storeCode, String channelCode,
                          String companyAffiliateCode, String messageSource) {
        this.ordersNumber = orEmpty(ordersNumber);
        this.ordersDate = orEmpty(ordersDate);
        this.shopId = orEmpty(shopId);
        this.goodsNo = productsInfoEntity == null ? "" : orEmpty(productsInfoEntity.getPno());
        this.customWeChattag = orEmpty(customWeChattag);
        this.customToken = orEmpty(customToken);
        this.wechatGroup = orEmpty(wechatGroup);
        this.userSystemCode = orEmpty(userSystemCode);
        this.saleOrg = orEmpty(saleOrg);
        this.territoryCode = orEmpty(territoryCode);
        this.storeCode = orEmpty(storeCode);
        this.channelCode = orEmpty(channelCode);
        this.companyAffiliateCode = orEmpty(companyAffiliateCode);
        this.messageSource = orEmpty(messageSource);
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("ordersNumber", ordersNumber));
        list.add(new BasicNameValuePair("ordersDate", ordersDate));
        list.add(new BasicNameValuePair("shopId", shopId));
        list.add(new BasicNameValuePair("goodsNo", goodsNo));
        list.add(new BasicNameValuePair("customWeChattag", customWeChattag));
        list.add(new BasicNameValuePair("customToken", customToken));
        list.add(new BasicNameValuePair("wechatGroup", wechatGroup));
        list.add(new BasicNameValuePair("userSystemCode", userSystemCode));
        list.add(new BasicNameValuePair("saleOrg", saleOrg));
        list.add(new BasicNameValuePair("territoryCode", territoryCode));
        list.add(new BasicNameValuePair("storeCode", storeCode));
        list.add(new BasicNameValuePair("channelCode", channelCode));
        list.add(new BasicNameValuePair("companyAffiliateCode", companyAffiliateCode));
        list.add(new BasicNameValuePair("messageSource", messageSource));
        list.add(new BasicNameValuePair("sessionId", ConnectionManager.getInstance().getSessionId()));
        list.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        return list;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getFindChannelUrl();
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        if (response == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        JSONObject meta = response.optJSONObject("meta");
        JSONObject data = response.optJSONObject("data");
        if (meta == null || !"success".equals(meta.optString("result")) || data == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:no channel found");
            return null;
        }
        JSONObject channel = data.optJSONObject("channelInfo");
        if (channel == null || TextUtils.isEmpty(channel.optString("channelId"))) {
            return null;
        }
        ChannelInfoEntity info = new ChannelInfoEntity();
        info.traceId = data.optString("traceId");
        String channelId = channel.optString("channelId");
        String group = channel.optString("newAChannelGroup");
        if (!TextUtils.isEmpty(group)) {
            info.setChannelId(group);
            info.setSubChannelId(channelId);
        } else {
            info.setChannelId(channelId);
            info.setSubChannelId("");
        }
        info.setChannelName(channel.optString("channelShowName"));
        info.setChannelType(channel.optString("channelType"));
        info.setChannelStatus(channel.optString("channelStatus"));
        info.setChannelLogo(channel.optString("channeLogo"));
        info.setWelcomeMsg(channel.optString("welcomeTip"));
        info.setOfflineMsg(channel.optString("offlineTip"));
        info.setCompanyType(channel.optString("companyType"));
        return new CommonNetResult<ChannelInfoEntity>(true, info);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    @Override
    public String toString() {
        return "FindChannelTask{ordersNumber='" + ordersNumber + "', shopId='" + shopId + "', channelCode='" + channelCode + "'}";
    }
}
