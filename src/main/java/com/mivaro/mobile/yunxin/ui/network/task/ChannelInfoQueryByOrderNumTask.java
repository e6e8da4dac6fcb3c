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
import com.mivaro.mobile.yunxin.ui.bean.ChannelItemEntity;
import com.mivaro.mobile.yunxin.ui.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.RuntimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Queries the channel for an order, customer and product context. The reply counts only when
 * meta.result is exactly "success", and channel data is read from "data.channelInfo".
 */
public class ChannelInfoQueryByOrderNumTask extends SuningJsonTask {
    private static final String TAG = "ChannelInfoQueryByOrderNum";

    private String channelId = "";
    private String custNo = "";
    private String orderNo = "";
    /**
     * The default "-1" holds only until setParams, which assigns chatResource unchanged, so a null
     * passed there is sent as null.
     */
    private String chatResource = "-1";
    private String sc = "";
    private String groupmember = "";
    private String brand = "";
    private String classCode = "";
    private String prodNo = "";
    private String b2cGroupId = "";
    //服务码
    private String navServerCode = "";
    //商品品类
    private String commodityCategory = "";
    //配送申请类型
    private String deliveryType = "";
    //安装申请类型
    private String installType = "";
    //溯源模式
    private String routeModel = "";

    private String businessCode = "";
    //终端来源:androidh5,androidnative
    private String terminalType = "";
    //页面来源
    private String pageSource = "";
    //进入的业务场景
    private String enterCode = "";
    //是否是会员
    private String memberSwitch = "";
    private String orderFp = "";
    //特殊服务
    private String specialService = "";

    /**
     * No default here. channelNavi is sent only when non-empty, but cityCode is always added, even
     * when null.
     */
    private String channelNavi;
    private String mCityCode;
    private Context context;
    public ChannelInfoQueryByOrderNumTask(Context context) {
        this.context = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {

        List<NameValuePair> nvp = new ArrayList<NameValuePair>();

        nvp.add(new BasicNameValuePair("channelId", channelId));
        nvp.add(new BasicNameValuePair("custNo", custNo));
        // Some request keys differ from the field names: b2cGroupId is sent as "groupId" and brand
        // as "brandId".
        nvp.add(new BasicNameValuePair("groupId", b2cGroupId));
        nvp.add(new BasicNameValuePair("groupMember", groupmember));
        nvp.add(new BasicNameValuePair("brandId", brand));
        nvp.add(new BasicNameValuePair("sc", sc));
        nvp.add(new BasicNameValuePair("classCode", classCode));
        nvp.add(new BasicNameValuePair("prodNo", prodNo));
        nvp.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        nvp.add(new BasicNameValuePair("chatResource", chatResource));
        nvp.add(new BasicNameValuePair("orderNo", orderNo));
        nvp.add(new BasicNameValuePair("navServerCode", navServerCode));
        nvp.add(new BasicNameValuePair("commodityCategory", commodityCategory));
        nvp.add(new BasicNameValuePair("deliveryType", deliveryType));
        nvp.add(new BasicNameValuePair("installType", installType));
        nvp.add(new BasicNameValuePair("routeModel", routeModel));
        nvp.add(new BasicNameValuePair("deviceType", "android"));
        nvp.add(new BasicNameValuePair("businessCode", businessCode));
        // productPosition carries the same app code as appCode.
        nvp.add(new BasicNameValuePair("productPosition", YunXinConfig.getInstance().getAppCode()));
        nvp.add(new BasicNameValuePair("terminalType", terminalType));
        nvp.add(new BasicNameValuePair("pageSource", pageSource));
        nvp.add(new BasicNameValuePair("enterCode", enterCode));
        nvp.add(new BasicNameValuePair("memberSwitch", memberSwitch));
        nvp.add(new BasicNameValuePair("orderFp", orderFp));
        nvp.add(new BasicNameValuePair("specialService", specialService));
        if (!TextUtils.isEmpty(channelNavi)){
            nvp.add(new BasicNameValuePair("channelNavi", channelNavi));
        }
        nvp.add(new BasicNameValuePair("appVersion", RuntimeUtils.getAppVersion()));
        nvp.add(new BasicNameValuePair("cityCode", mCityCode));
        return nvp;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinChannelInfoQueryByOrderNumUrl();
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * Sets every request parameter. Null and "" become "" except for chatResource, channelNavi and
     * cityCode, which are kept exactly as passed.
     */
    public void setParams(String channelId, String custNo, String chatResource, ProductsInfoEntity product, String businessCode,
                          final String terminalType, final String pageSource, final String enterCode,
                          final String memberSwitch, final String specialService,String channelNavi,String cityCode) {
        this.channelId = TextUtils.isEmpty(channelId)?"":channelId;
        this.custNo = TextUtils.isEmpty(custNo)?"":custNo;
        this.chatResource = chatResource;
        this.businessCode = TextUtils.isEmpty(businessCode)?"":businessCode;
        // Any value other than "1", including null, selects "androidnative".
        this.terminalType = "1".equals(terminalType)?"androidh5":"androidnative";
        this.pageSource = TextUtils.isEmpty(pageSource)?"":pageSource;
        // An empty enterCode defaults to "01", and an empty memberSwitch defaults to "1".
        this.enterCode = TextUtils.isEmpty(enterCode)?"01":enterCode;
        this.memberSwitch = TextUtils.isEmpty(memberSwitch)?"1":memberSwitch;
        this.specialService = TextUtils.isEmpty(specialService)?"":specialService;
        this.channelNavi = channelNavi;
        mCityCode = cityCode;
        // Without a product, the product-derived fields keep their current values. On a new task
        // those are "". On a reused task they are whatever an earlier call set.
        if (null == product) {
            return;
        }
        sc = TextUtils.isEmpty(product.getSc())?"":product.getSc();

        groupmember = TextUtils.isEmpty(product.getGroupmember())?"":product.getGroupmember();

        brand = TextUtils.isEmpty(product.getBrand())?"":product.getBrand();

        b2cGroupId = TextUtils.isEmpty(product.getB2cGroupId())?"":product.getB2cGroupId();

        classCode = TextUtils.isEmpty(product.getClassCode())?"":product.getClassCode();

        prodNo = TextUtils.isEmpty(product.getPno())?"":product.getPno();

        // The order number comes only from the product, so with a null product on a new task it
        // stays "".
        orderNo = TextUtils.isEmpty(product.getOr())?"":product.getOr();

        navServerCode = TextUtils.isEmpty(product.getNavServiceCode())?"":product.getNavServiceCode();

        commodityCategory = TextUtils.isEmpty(product.getCommodityCategory())?"":product.getCommodityCategory();

        deliveryType = TextUtils.isEmpty(product.getDeliveryType())?"":product.getDeliveryType();

        installType = TextUtils.isEmpty(product.getInstallType())?"":product.getInstallType();

        routeModel = TextUtils.isEmpty(product.getRouteModel())?"":product.getRouteModel();
    }

    @Override
    public String toString() {
        return "ChannelInfoQueryByOrderNumTask{" +
                ", custNo='" + custNo + '\'' +
                ", orderNo='" + orderNo + '\'' +
                '}';
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        if (response == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "\u4e91\u4fe1\u4f1a\u8bdd\u9875\u9762",
                    getUrl(), LogStatisticsUtils.getLogCode("appchannel", "2102"),
                    "\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a,Invalid Data orderNum = " +
                            orderNo + ",custNo = " + custNo, ChannelInfoQueryByOrderNumTask.class);
            return null;
        }
        // A missing meta block counts as failure, the same as any result other than exactly
        // "success".
        JSONObject meta = response.optJSONObject("meta");
        String result = "";
        if (meta != null) {
            result = meta.optString("result");
        }
        if (!"success".equals(result)) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "\u4e91\u4fe1\u4f1a\u8bdd\u9875\u9762",
                    getUrl(), LogStatisticsUtils.getLogCode("appchannel", "2102"),
                    "\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a,Invalid Data orderNum = " +
                            orderNo + ",custNo = " + custNo, ChannelInfoQueryByOrderNumTask.class);
            return null;
        }
        JSONObject dataResponse = response.optJSONObject("data");

        if (dataResponse != null) {
            JSONObject channelInfoResponse = dataResponse.optJSONObject("channelInfo");
            ChannelInfoEntity channelInfo = new ChannelInfoEntity();
            // traceId is read from "data", not "channelInfo", so it is set even when channelInfo
            // is absent.
            channelInfo.traceId = dataResponse.optString("traceId");

            ArrayList<ChannelItemEntity> channelItemList = null;
            // If "data" has no "channelInfo" object, an entity holding only traceId is still
            // returned as success.
            if (channelInfoResponse != null) {
                // The presence of the "channelId" key decides whether a channel was found. Without
                // it the whole call returns null after a statistics record.
                if (channelInfoResponse.has("channelId")) {
                    String channelId = channelInfoResponse.optString("channelId");

                    // 有通道组时，通道组作为channelId，原channelId作为子通道
                    String newAChannelGroup = channelInfoResponse.optString("newAChannelGroup");
                    // Same group rule as the ID-based query. Here the sub-channel is stored as
                    // received, with no "" normalisation.
                    if(!TextUtils.isEmpty(newAChannelGroup) && newAChannelGroup != null){
                        channelInfo.setChannelId(newAChannelGroup);
                        channelInfo.setSubChannelId(channelId);
                    }else{
                        channelInfo.setChannelId(channelId);
                        channelInfo.setSubChannelId("");
                    }

                    // Key names differ from the ID-based query: "channelShowName", "channeLogo",
                    // "businessType", "isAssociate", "disableTransBusiness" and "animation". None
                    // of these get the defaults that query applies, so a missing key stays "".
                    channelInfo.setChannelName(channelInfoResponse.optString("channelShowName"));
                    channelInfo.setChannelType(channelInfoResponse.optString("channelType"));
                    channelInfoResponse.optString("channelBizType");
                    channelInfoResponse.optString("channelTag");
                    channelInfo.setChannelStatus(channelInfoResponse.optString("channelStatus"));
                    channelInfo.setTransferChannelId(channelInfoResponse.optString("disableTransBusiness"));
                    channelInfo.setChannelLogo(channelInfoResponse.optString("channeLogo"));
                    channelInfoResponse.optString("queueTip");
                    channelInfoResponse.optString("channelModel");
                    channelInfoResponse.optString("queueTopTip");
                    channelInfoResponse.optString("channelAccessLevel");
                    channelInfoResponse.optString("channelModelLevel");
                    channelInfoResponse.optString("bizServiceType");
                    channelInfo.setChannelTitleAnim(channelInfoResponse.optString("animation"));

                    channelInfo.setWelcomeMsg(channelInfoResponse.optString("welcomeTip"));
                    channelInfo.setOfflineMsg(channelInfoResponse.optString("offlineTip"));
                    channelInfoResponse.optString("unReadMsgCount");
                    channelInfoResponse.optString("lastMsgContent");
                    channelInfoResponse.optString("lastMsgTime");
                    channelInfoResponse.optString("lastMsgType");
                    channelInfoResponse.optString("currChatId");
                    channelInfo.setCompanyType(channelInfoResponse.optString("companyType"));
                    String companyCode = channelInfoResponse.optString("companyCode");
                    channelInfo.setCompanyCode(companyCode);
                    // The supplier code always equals the company code here. No separate
                    // supplierCode key is read.
                    channelInfo.setSupplierCode(companyCode);
                    channelInfo.setChannelChildType(channelInfoResponse.optString("businessType"));
                    String companyId = channelInfoResponse.optString("companyId");
                    channelInfo.setCompanyId(TextUtils.isEmpty(companyId)?"":companyId);
                    // 业务导航开关
                    channelInfo.setBusinessNavSwitch(channelInfoResponse.optString("businessNavSwitch"));

                    channelInfo.setIntelligenceAssociate(channelInfoResponse.optString("isAssociate"));
                    channelInfoResponse.optString("businessNav");
                    channelInfoResponse.optString("labelSwitch");
                    channelInfo.setIsTalk(channelInfoResponse.optString("isTalk"));

                    JSONArray channelItemArray = channelInfoResponse.optJSONArray("navList");

                    // A missing or empty "navList" leaves the item list unset rather than setting
                    // an empty list.
                    if (channelItemArray != null && channelItemArray.length() > 0) {
                        channelItemList = new ArrayList<>();
                        int channelItemSize = channelItemArray.length();
                        for (int i = 0; i < channelItemSize; i++) {
                            JSONObject channelItem = channelItemArray.optJSONObject(i);
                            ChannelItemEntity channelitemObj = new ChannelItemEntity();
                            channelitemObj.setChannelId(channelItem.optString("channelId"));
                            channelitemObj.setChannelName(channelItem.optString("name"));
                            channelitemObj.setChannelStatistics((channelItem.optString("d")));
                            channelitemObj.setPageCode(channelItem.optString("pageCode"));
                            channelitemObj.setBlockCode(channelItem.optString("blockCode"));
                            channelitemObj.setElementCode(channelItem.optString("elementCode"));
                            channelitemObj.setNavModel(channelItem.optString("model"));
                            channelitemObj.setNavOpenSelect(channelItem.optString("navOpenSelect"));
                            // Both navServiceCode and navServerCode take the same "navServerCode"
                            // value.
                            channelitemObj.setNavServiceCode(channelItem.optString("navServerCode"));
                            channelitemObj.setNavLogo(channelItem.optString("logo"));
                            channelitemObj.setNavServerCode(channelItem.optString("navServerCode"));
                            channelitemObj.setSpecialBizCode(channelItem.optString("specialBizCode"));
                            channelItemList.add(channelitemObj);
                        }
                        channelInfo.setChannelItemList(channelItemList);
                    }
                } else {
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "\u4e91\u4fe1\u4f1a\u8bdd\u9875\u9762",
                            getUrl(), LogStatisticsUtils.getLogCode("appchannel", "2102"),
                            "\u63a5\u53e3\u6210\u529f\u6ca1\u6709\u627e\u5230\u901a\u9053,Invalid Data orderNum = " +
                                    orderNo + ",custNo = " + custNo, ChannelInfoQueryByOrderNumTask.class);
                    return null;
                }
            }

            SuningLog.i(TAG, "_fun#onNetResponse : query channel info = " + channelInfoResponse);
            return new CommonNetResult<>(true, channelInfo);
        }

        // A missing "data" object returns a successful result with a null payload. This differs
        // from the null return when meta is not "success".
        LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "\u4e91\u4fe1\u4f1a\u8bdd\u9875\u9762",
                getUrl(), LogStatisticsUtils.getLogCode("appchannel", "2102"),
                "\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a,Invalid Data orderNum = " +
                        orderNo + ",custNo = " + custNo, ChannelInfoQueryByOrderNumTask.class);
        return new CommonNetResult<>(true, null);
    }
}
