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
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 门店排队: queues the customer at a store's (offline) service desk: the customer, the
 * conversation, the goods asked about and the store and entrance chosen. The reply's code "1"
 * means queued.
 */
public class AppToOffQueueTask extends SuningJsonTask {

    private static final String TAG = "AppToOffQueueTask";

    private Context context;

    private String custNo = "";
    private String nick = "";
    private String channelId = "";
    private String subChannelId = "";
    private String companyId = "";
    private String goodsName = "";
    private String productNo = "";
    private String orderNo = "";
    private String storeCode = "";
    private String storeName = "";
    private String enterId = "";
    private String enterName = "";

    public AppToOffQueueTask(Context context) {
        this.context = context;
    }

    public void setParams(YXUserInfo userInfo, ConversationEntity conversation, ProductsInfoEntity productInfo,
                          String storeCode, String storeName, String enterId, String enterName) {
        if (userInfo != null) {
            custNo = TextUtils.isEmpty(userInfo.custNum) ? "" : userInfo.custNum;
            nick = TextUtils.isEmpty(userInfo.yxNickName) ? (TextUtils.isEmpty(userInfo.nickName) ? "" : userInfo.nickName) : userInfo.yxNickName;
        }
        if (conversation != null) {
            channelId = TextUtils.isEmpty(conversation.getChannelId()) ? "" : conversation.getChannelId();
            subChannelId = TextUtils.isEmpty(conversation.getSubChannelId()) ? "" : conversation.getSubChannelId();
            companyId = TextUtils.isEmpty(conversation.getCompanyID()) ? "" : conversation.getCompanyID();
        }
        if (productInfo != null) {
            goodsName = TextUtils.isEmpty(productInfo.getGoodsName()) ? "" : productInfo.getGoodsName();
            productNo = TextUtils.isEmpty(productInfo.getPno()) ? "" : productInfo.getPno();
            orderNo = TextUtils.isEmpty(productInfo.getOr()) ? "" : productInfo.getOr();
        }
        this.storeCode = TextUtils.isEmpty(storeCode) ? "" : storeCode;
        this.storeName = TextUtils.isEmpty(storeName) ? "" : storeName;
        this.enterId = TextUtils.isEmpty(enterId) ? "" : enterId;
        this.enterName = TextUtils.isEmpty(enterName) ? "" : enterName;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("custNo", custNo));
        list.add(new BasicNameValuePair("nick", nick));
        list.add(new BasicNameValuePair("companyId", companyId));
        if (TextUtils.isEmpty(subChannelId)) {
            list.add(new BasicNameValuePair("channelId", channelId));
        } else {
            list.add(new BasicNameValuePair("newAChannelGroup", channelId));
            list.add(new BasicNameValuePair("channelId", subChannelId));
        }
        list.add(new BasicNameValuePair("pn", goodsName));
        list.add(new BasicNameValuePair("pno", productNo));
        list.add(new BasicNameValuePair("or", orderNo));
        list.add(new BasicNameValuePair("storeCode", storeCode));
        list.add(new BasicNameValuePair("storeName", storeName));
        list.add(new BasicNameValuePair("enterId", enterId));
        list.add(new BasicNameValuePair("enterName", enterName));
        list.add(new BasicNameValuePair("sessionId", ConnectionManager.getInstance().getSessionId()));
        list.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        return list;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinAppToOffQueueUrl();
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
        return new CommonNetResult<String>("1".equals(response.optString("code")), response.optString("message"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    @Override
    public String toString() {
        return "AppToOffQueueTask{custNo='" + custNo + "', channelId='" + channelId + "', storeCode='" + storeCode + "'}";
    }
}
