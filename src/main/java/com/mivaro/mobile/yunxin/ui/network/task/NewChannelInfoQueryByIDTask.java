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
 * Posts a channel query for one channel and turns the JSON reply into a ChannelInfoEntity inside a
 * CommonNetResult. If setParams is not called first, the request carries the field defaults below.
 */
public class NewChannelInfoQueryByIDTask extends SuningJsonTask {
    private static final String TAG = "NewChannelInfoQueryByIDTask";

    private String channelId = "";// 通道编码
    private String custNo = "";// 用户ID
    
    private String b2cGroupId = "";//品类标签
    private String groupmember = "";//人店关系标签
    private String brand = "";//品牌标签
    private String sc = "";//店铺标签
    private String classCode = "";//商品分类
    private String prodNo = "";//商品编码
    /**
     * setParams overwrites this default with whatever the caller passes, null included, because it
     * applies no empty check here.
     */
    private String chatResource = "-1";//客户端来源（默认为-1）
    private String orderNo = "";//订单编号
    private String navServerCode = "";//导航业务类型
    private String commodityCategory = "";//商品类型
    private String deliveryType = "";//配送方式
    private String installType = "";//安装方式
    private String routeModel = "";//导航页面展示模式
    private String businessCode = "";//业务类型
    private String terminalType = "";//终端类型：androidh5 或 androidnative
    private String pageSource = "";//页面来源
    private String enterCode = "";//入口方式（未传时为01）
    private String memberSwitch = "";//会员功能开关（未传时为1）
    private String orderFp = "";
    private String specialService = "";//特殊服务
    private String channelNavi;//导航code,运营位跳转使用（非必传）
    private String mCityCode;//城市编码

    private Context context;

    public NewChannelInfoQueryByIDTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context.getApplicationContext())
                .getChatTimelyYunXinChannelInfoQueryByIDUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Every field is sent even when it is an empty string. channelNavi is the one parameter
        // that is left out when empty.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("channelId", channelId));
        params.add(new BasicNameValuePair("custNo", custNo));
        params.add(new BasicNameValuePair("groupId", b2cGroupId));
        params.add(new BasicNameValuePair("groupMember", groupmember));
        params.add(new BasicNameValuePair("brandId", brand));
        params.add(new BasicNameValuePair("sc", sc));
        params.add(new BasicNameValuePair("classCode", classCode));
        params.add(new BasicNameValuePair("prodNo", prodNo));
        params.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        params.add(new BasicNameValuePair("chatResource", chatResource));
        params.add(new BasicNameValuePair("orderNo", orderNo));
        params.add(new BasicNameValuePair("navServerCode", navServerCode));
        params.add(new BasicNameValuePair("commodityCategory", commodityCategory));
        params.add(new BasicNameValuePair("deliveryType", deliveryType));
        params.add(new BasicNameValuePair("installType", installType));
        params.add(new BasicNameValuePair("routeModel", routeModel));
        params.add(new BasicNameValuePair("deviceType", "android"));
        params.add(new BasicNameValuePair("businessCode", businessCode));
        // productPosition carries the same appCode value as the appCode parameter.
        params.add(new BasicNameValuePair("productPosition", YunXinConfig.getInstance().getAppCode()));
        params.add(new BasicNameValuePair("terminalType", terminalType));
        params.add(new BasicNameValuePair("pageSource", pageSource));
        params.add(new BasicNameValuePair("enterCode", enterCode));
        params.add(new BasicNameValuePair("memberSwitch", memberSwitch));
        params.add(new BasicNameValuePair("orderFp", orderFp));
        params.add(new BasicNameValuePair("specialService", specialService));

        if (!TextUtils.isEmpty(channelNavi)) {
            params.add(new BasicNameValuePair("channelNavi", channelNavi)); // 导航code，运营位跳转使用
        }
        params.add(new BasicNameValuePair("appVersion", RuntimeUtils.getAppVersion())); //app版本号
        // cityCode is stored by setParams without a default, so it goes out exactly as the caller
        // gave it.
        params.add(new BasicNameValuePair("cityCode", mCityCode));

        return params;
    }

    /**
     * Returns null when the response is null or meta.result is not "success". Otherwise it returns
     * a successful CommonNetResult whose entity is null if data or channelInfo is missing.
     */
    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        if (response == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            LogStatisticsUtils.getInstance(context)
                    .doLogStatisticsFail(context
                            , "云信会话页面"
                            , getUrl()
                            , LogStatisticsUtils.getLogCode("appcsinfo", "2103")
                            , "消息报文有误,Invalid Data channelId = " + channelId
                            , NewChannelInfoQueryByIDTask.class);
            return null;
        }
        JSONObject meta = response.optJSONObject("meta");
        // A missing meta yields "", which fails the check and is handled like any other
        // non-success result.
        String result = meta != null ? meta.optString("result") : "";
        if (!"success".equals(result)) {
            LogStatisticsUtils.getInstance(context)
                    .doLogStatisticsFail(context
                            , "云信会话页面"
                            , getUrl()
                            , LogStatisticsUtils.getLogCode("appchannel", "2102")
                            , "接口成功数据为空,Invalid Data channelId = " + channelId
                            , NewChannelInfoQueryByIDTask.class);
            return null;
        }
        JSONObject data = response.optJSONObject("data");
        if (data != null) {
            ChannelInfoEntity info = null;
            JSONObject obj = data.optJSONObject("channelInfo");
            if (obj != null) {
                info = new ChannelInfoEntity();
                // This local shadows the channelId field, so the failure log further down reports
                // the id from the reply, not the requested one.
                String channelId = obj.optString("channelId");
                String newAChannelGroup = obj.optString("newAChannelGroup");
                // traceId and channelMark are read from data, not from channelInfo.
                info.traceId = data.optString("traceId");
                // 有渠道组时以渠道组为主渠道，原通道作为副渠道
                if (!TextUtils.isEmpty(newAChannelGroup) && newAChannelGroup != null) {
                    // Example: newAChannelGroup "G1" with channelId "C1" gives main channel "G1"
                    // and sub-channel "C1". Without a group, the sub-channel is "".
                    info.setChannelId(newAChannelGroup);
                    info.setSubChannelId(channelId);
                } else {
                    info.setChannelId(channelId);
                    info.setSubChannelId("");
                }
                String channelShowName = obj.optString("channelShowName");
                // An empty show name is only logged. The entity still gets the empty name and
                // parsing continues.
                if (TextUtils.isEmpty(channelShowName)) {
                    LogStatisticsUtils.getInstance(context)
                            .doLogStatisticsFail(context
                                    , "云信会话页面"
                                    , getUrl()
                                    , LogStatisticsUtils.getLogCode("appchannelname", "2103")
                                    , "店铺编码：" + sc + "_通道ID：" + channelId
                                    , NewChannelInfoQueryByIDTask.class);
                }
                info.setChannelName(channelShowName);
                String channelMark = data.optString("channelMark");
                // An empty channelMark defaults the channel type to "1".
                info.setChannelType(
                        TextUtils.isEmpty(channelMark) ? "1" : channelMark);
                String companyIdValue = obj.optString("companyType");
                info.setCompanyType(companyIdValue);
                String channelStatus = obj.optString("channelStatus");
                info.setChannelStatus(channelStatus);
                String tchannelId = obj.optString("disableTransBusiness");
                info.setTransferChannelId(tchannelId);
                String channelLogo = obj.optString("channeLogo");
                info.setChannelLogo(channelLogo);
                String channelTitleAnim = obj.optString("animation");
                info.setChannelTitleAnim(channelTitleAnim);
                String welcomeMsg = obj.optString("welcomeTip");
                info.setWelcomeMsg(welcomeMsg);
                String offlineMsg = obj.optString("offlineTip");
                info.setOfflineMsg(offlineMsg);

                // Company code and supplier code are both filled from the same companyCode key.
                String companyCodeValue = obj.optString("companyCode");
                info.setCompanyCode(companyCodeValue);
                String supplierCode = obj.optString("companyCode");
                info.setSupplierCode(supplierCode);

                String channelChildType = obj.optString("businessType"); //店铺子类型
                // Empty values default here: businessType to "1", and isAssociate to "0" below.
                info.setChannelChildType(TextUtils.isEmpty(channelChildType) ? "1" : channelChildType);

                String companyId = obj.optString("companyId"); //需要和companyType做区分
                info.setCompanyId(TextUtils.isEmpty(companyId) ? "" : companyId);
                String businessNavSwitch = obj.optString("businessNavSwitch");
                info.setBusinessNavSwitch(businessNavSwitch);
                String isAssociate = obj.optString("isAssociate");
                info.setIntelligenceAssociate(TextUtils.isEmpty(isAssociate) ? "0" : isAssociate);

                // With no navList the item list is never set. An empty array sets an empty list.
                JSONArray channelItemArray = obj.optJSONArray("navList");
                if (channelItemArray != null) {
                    List<ChannelItemEntity> list = new ArrayList<ChannelItemEntity>();
                    int length = channelItemArray.length();
                    JSONObject itemObj = null;
                    for (int i = 0; i < length; i++) {
                        itemObj = channelItemArray.optJSONObject(i);
                        ChannelItemEntity itemStr = new ChannelItemEntity();
                        itemStr.setChannelId(itemObj.optString("channelId"));
                        itemStr.setChannelName(itemObj.optString("name")); // 导航名称
                        itemStr.setChannelStatistics(itemObj.optString("d"));
                        itemStr.setPageCode(itemObj.optString("pageCode"));
                        itemStr.setBlockCode(itemObj.optString("blockCode"));
                        itemStr.setElementCode(itemObj.optString("elementCode"));
                        itemStr.setNavModel(itemObj.optString("model"));
                        itemStr.setNavOpenSelect(itemObj.optString("navOpenSelect"));
                        itemStr.setNavServiceCode(itemObj.optString("navServerCode"));
                        itemStr.setNavLogo(itemObj.optString("logo"));
                        itemStr.setNavServerCode(itemObj.optString("navServerCode"));
                        itemStr.setSpecialBizCode(itemObj.optString("specialBizCode"));
                        list.add(itemStr);
                    }
                    info.setChannelItemList(list);
                }
            }
            // Success is reported even when channelInfo was absent; info is then null.
            return new CommonNetResult<ChannelInfoEntity>(true, info);
        } else {
            LogStatisticsUtils.getInstance(context)
                    .doLogStatisticsFail(context
                            , "云信会话页面"
                            , getUrl()
                            , LogStatisticsUtils.getLogCode("appcsinfo", "2103")
                            , "消息报文有误,Invalid Data channelId = " + channelId
                            , NewChannelInfoQueryByIDTask.class);
        }
        // Reached only when data is missing, after the failure log. The result is still
        // successful, with a null entity.
        return new CommonNetResult<ChannelInfoEntity>(true, null);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        // Network errors return null, the same as a null or non-success response.
        return null;
    }

    /**
     * Empty strings become "", except enterCode, which becomes "01", and memberSwitch, which
     * becomes "1". mobileNo is sent as custNo. chatResource, channelNavi and cityCode are stored
     * unchanged.
     */
    public void setParams(String channelId, String mobileNo, String chatResource, ProductsInfoEntity productsInfoEntity,String businessCode,String terminalType,String pageSource,String enterCode,String memberSwitch,String specialService,String channelNavi,String cityCode) {
        this.channelId = TextUtils.isEmpty(channelId) ? "" : channelId;
        this.custNo = TextUtils.isEmpty(mobileNo) ? "" : mobileNo;
        this.chatResource = chatResource;
        this.businessCode = TextUtils.isEmpty(businessCode) ? "" : businessCode;
        // Only "1" maps to "androidh5". Any other value, null included, becomes "androidnative".
        this.terminalType = "1".equals(terminalType) ? "androidh5" : "androidnative";
        this.pageSource = TextUtils.isEmpty(pageSource) ? "" : pageSource;
        this.enterCode = TextUtils.isEmpty(enterCode) ? "01" : enterCode;
        this.memberSwitch = TextUtils.isEmpty(memberSwitch) ? "1" : memberSwitch;
        this.specialService = TextUtils.isEmpty(specialService) ? "" : specialService;
        this.channelNavi = channelNavi;
        this.mCityCode = cityCode;
        // With a null productsInfoEntity the product fields keep their previous values, which
        // start as "".
        if (null != productsInfoEntity) {
            this.sc = TextUtils.isEmpty(productsInfoEntity.getSc()) ? "" : productsInfoEntity.getSc();
            this.groupmember = TextUtils.isEmpty(productsInfoEntity.getGroupmember()) ? "" : productsInfoEntity.getGroupmember();
            this.brand = TextUtils.isEmpty(productsInfoEntity.getBrand()) ? "" : productsInfoEntity.getBrand();
            this.b2cGroupId = TextUtils.isEmpty(productsInfoEntity.getB2cGroupId()) ? "" : productsInfoEntity.getB2cGroupId();
            this.classCode = TextUtils.isEmpty(productsInfoEntity.getClassCode()) ? "" : productsInfoEntity.getClassCode();
            this.prodNo = TextUtils.isEmpty(productsInfoEntity.getPno()) ? "" : productsInfoEntity.getPno();
            this.orderNo = TextUtils.isEmpty(productsInfoEntity.getOr()) ? "" : productsInfoEntity.getOr();
            this.navServerCode = TextUtils.isEmpty(productsInfoEntity.getNavServiceCode()) ? "" : productsInfoEntity.getNavServiceCode();
            this.commodityCategory = TextUtils.isEmpty(productsInfoEntity.getCommodityCategory()) ? "" : productsInfoEntity.getCommodityCategory();
            this.deliveryType = TextUtils.isEmpty(productsInfoEntity.getDeliveryType()) ? "" : productsInfoEntity.getDeliveryType();
            this.installType = TextUtils.isEmpty(productsInfoEntity.getInstallType()) ? "" : productsInfoEntity.getInstallType();
            this.routeModel = TextUtils.isEmpty(productsInfoEntity.getRouteModel()) ? "" : productsInfoEntity.getRouteModel();
        }
    }

    @Override
    public String toString() {
        return "NewChannelInfoQueryByIDTask [channelId=" + channelId + "]";
    }

}
