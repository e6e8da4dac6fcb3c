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
import com.mivaro.mobile.yunxin.ui.bean.ChannelBizInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.ChannelItemEntity;
import com.mivaro.mobile.yunxin.ui.bean.CustomerInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.RuntimeUtils;
import com.mivaro.mobile.epa.riskinfomodule.device.DeviceFpManager2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 渠道业务信息查询接口
 */
public class ChannelBizInfoQueryTask extends SuningJsonTask {
    private static final String TAG = "ChannelBizInfoQueryTask";
    private String channelId = "";
    private String custNo = "";
    private String b2cGroupId = "";
    private String groupmember = "";
    private String brand = "";
    private String sc = "";
    private String classCode = "";
    private String prodNo = "";
    /**
     * This stays "-1" only until setParams runs.
     */
    private String chatResource = "-1";
    private String orderNo = "";
    private String navServerCode = "";
    private String commodityCategory = "";
    private String deliveryType = "";
    private String installType = "";
    private String routeModel = "";
    private String businessCode = "";
    private String terminalType = "";

    private String pageSource = "";
    private String enterCode = "";
    private String memberSwitch = "";
    private String channelNavi;

    private String orderFp = "";
    private String specialService = "";

    private String mSeflShopCode;
    private String mBizSeq; //业务流水号
    private String mBizCode;
    private String mShopCode; //门店编码
    private String mDistCode;
    private String mCityCode; //城市编码
    private String mSourceURL; //源链接地址
    private String mOmsOrderNo; //订单号

    private Context context;

    public ChannelBizInfoQueryTask(Context context) {
        this.context = context;
    }


    @Override
    public String getUrl() {
        // The application context is used for the config lookup, so the URL does not depend on the
        // caller's context.
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinChannelBizInfoQueryUrl();
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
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

        // productPosition carries the same app code as appCode.
        params.add(new BasicNameValuePair("productPosition", YunXinConfig.getInstance().getAppCode()));
        params.add(new BasicNameValuePair("terminalType", terminalType));

        params.add(new BasicNameValuePair("pageSource", pageSource));
        params.add(new BasicNameValuePair("enterCode", enterCode));
        params.add(new BasicNameValuePair("memberSwitch", memberSwitch));
        params.add(new BasicNameValuePair("orderFp", orderFp));
        params.add(new BasicNameValuePair("specialService", specialService));

        // Unlike the other parameters, channelNavi is left out of the request entirely when null
        // or empty.
        if (!TextUtils.isEmpty(channelNavi)) {
            params.add(new BasicNameValuePair("channelNavi", channelNavi));
        }

        // selfShopCode is always sent, as "" when no value was given.
        if (TextUtils.isEmpty(mSeflShopCode)) {
            params.add(new BasicNameValuePair("selfShopCode", ""));
        } else {
            params.add(new BasicNameValuePair("selfShopCode", mSeflShopCode));
        }
        params.add(new BasicNameValuePair("appVersion", RuntimeUtils.getAppVersion()));

        // These values are stored by setParams without defaults, so they are sent exactly as
        // passed, including null.
        params.add(new BasicNameValuePair("bizSeq", mBizSeq));
        params.add(new BasicNameValuePair("bizCode", mBizCode));
        params.add(new BasicNameValuePair("shopCode", mShopCode));
        params.add(new BasicNameValuePair("distCode", mDistCode));
        params.add(new BasicNameValuePair("sourceURL", mSourceURL));
        params.add(new BasicNameValuePair("omsOrderNo", mOmsOrderNo));
        params.add(new BasicNameValuePair("cityCode", mCityCode));
        params.add(new BasicNameValuePair("dfpToken", DeviceFpManager2.getInstance().getToken()));

        return params;
    }

    @Override
    public int getTimeoutMs() {
        // 15000 ms, a 15 second timeout for this query.
        return 15000;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        // A null response is logged to statistics with the request's identifying fields and yields
        // null.
        if (response == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("appchannel", "2102"),
                    "接口成功数据为空,Invalid Data" + " channelId = " + channelId + ",b2cGroupId = " + b2cGroupId + ",groupmember = " + groupmember + ",brand = " + brand + ",sc = " + sc + ",classCode = " + classCode + ",custNo = " + custNo,
                    ChannelBizInfoQueryTask.class);
            return null;
        }
        JSONObject meta = response.optJSONObject("meta");
        String result = meta != null ? meta.optString("result") : "";
        // Any meta.result other than "success", including a missing meta object, is logged as a
        // failure and yields null instead of a result. Callers must therefore tell null apart from
        // a successful result.
        if (!"success".equals(result)) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("appchannel", "2102"),
                    "接口成功数据为空,Invalid Data" + " channelId = " + channelId + ",b2cGroupId = " + b2cGroupId + ",groupmember = " + groupmember + ",brand = " + brand + ",sc = " + sc + ",classCode = " + classCode + ",custNo = " + custNo,
                    ChannelBizInfoQueryTask.class);
            return null;
        }
        JSONObject data = response.optJSONObject("data");
        if (null != data) {
            ChannelBizInfoEntity channelBizInfoEntity = new ChannelBizInfoEntity();
            String promoteSwitch = data.optString("promoteSwitch");

            // When promoteSwitch is "0", only the message and the switch are filled in and the
            // method returns at once. Chat, customer and channel fields stay unset, so consumers
            // must check the switch before reading them.
            if ("0".equals(promoteSwitch)) {
                channelBizInfoEntity.setPromoteSwitchMsg(data.optString("msg"));
                channelBizInfoEntity.setPromoteSwitch(promoteSwitch);
                return new CommonNetResult<>(true, channelBizInfoEntity);
            }
            // 聊天ID
            channelBizInfoEntity.setChatId(data.optString("chatId"));
            // 个人信息
            JSONObject custInfo = data.optJSONObject("custInfo");
            channelBizInfoEntity.setTraceId(data.optString("traceId"));
            // 排队状态
            channelBizInfoEntity.setQueueStatus(data.optString("queueStatus"));
            //新指定渠道ID
            channelBizInfoEntity.setRankChannelId(data.optString("rankChannelId"));
            //新渠道组ID
            channelBizInfoEntity.setRankChannelGroup(data.optString("rankChannelGroup"));
            // 聊天标识
            JSONObject chatInfo = data.optJSONObject("chatInfo");
            // chatInfo is mapped the same way as channelInfo below: newAChannelGroup goes to the
            // channel ID and channelId to the sub-channel ID. Here there is no fallback when
            // newAChannelGroup is empty.
            if (null != chatInfo) {
                channelBizInfoEntity.setChattingId(chatInfo.optString("chatId"));
                channelBizInfoEntity.setChannelId(chatInfo.optString("newAChannelGroup"));
                channelBizInfoEntity.setSubChannelId(chatInfo.optString("channelId"));
            }
            if (null != custInfo) {
                CustomerInfoEntity cif = new CustomerInfoEntity();
                cif.setCustomerCardImg(custInfo.optString("headerPicUrl"));
                cif.setNickName(custInfo.optString("nickName"));
                cif.setUserName(custInfo.optString("custName"));
                cif.setLevelId(custInfo.optString("levelId"));
                cif.setCustLevel(custInfo.optString("custLevel"));
                //超级VIP状态
                cif.setSuperStats(custInfo.optString("superStats"));
                //试用期超级VIP状态
                cif.setProbationSuperStats(custInfo.optString("probationSuperStats"));
                //牛卡超级VIP状态
                cif.setCattleSuperStats(custInfo.optString("cattleSuperStats"));
                //vip状态
                cif.setVipStats(custInfo.optString("vipStats"));
                //黑名单状态
                cif.setBlackStats(custInfo.optString("blackStats"));
                channelBizInfoEntity.setCustomerInfoEntity(cif);
            }
            // 渠道信息
            JSONObject channelInfo = data.optJSONObject("channelInfo");
            if (null != channelInfo) {
                // A channelInfo object without a channelId key discards the whole response,
                // including the fields already parsed above, and returns null. has() checks only
                // that the key is present, so a key holding an empty string still passes.
                if (!channelInfo.has("channelId")) {
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("appchannel", "2102"),
                            "接口成功没有找到通道,Invalid Data" + " channelId = " + channelId + ",b2cGroupId = " + b2cGroupId + ",groupmember = " + groupmember + ",brand = " + brand + ",sc = " + sc + ",classCode = " + classCode + ",custNo = " + custNo,
                            ChannelBizInfoQueryTask.class);
                    return null;
                }
                ChannelInfoEntity cie = new ChannelInfoEntity();
                final String originID = channelInfo.optString("channelId");
                String newID = channelInfo.optString("newAChannelGroup");
                // A non-empty newAChannelGroup becomes the channel ID and the server's channelId
                // becomes the sub-channel. Otherwise channelId is the channel and the sub-channel
                // is "". For example, channelId "A" with newAChannelGroup "G" gives channel "G"
                // and sub-channel "A". With newAChannelGroup empty it gives channel "A" and
                // sub-channel "".
                if (!TextUtils.isEmpty(newID) && null != newID) {
                    cie.setChannelId(newID);
                    cie.setSubChannelId(originID);
                } else {
                    cie.setChannelId(originID);
                    cie.setSubChannelId("");
                }
                cie.setChannelLogo(channelInfo.optString("channeLogo"));
                // 渠道组ID
                cie.setSuperChannelId(data.optString("superChannelId"));

                cie.setChannelName(channelInfo.optString("channelShowName"));
                // channelMark and superChannelId are read from the data object, not from
                // channelInfo.
                String channelType = data.optString("channelMark");
                SuningLog.i(TAG, "_fun#onNetResponse : channelType = " + data.optString("channelMark"));
                cie.setChannelType(channelType);
                String channelBizType = channelInfo.optString("channelBizType");
                cie.setChannelBizType(channelBizType);
                String channelTag = channelInfo.optString("channelTag");
                cie.setChannelStatus(channelInfo.optString("channelStatus"));
                //渠道转移业务
                cie.setTransferChannelId(channelInfo.optString("disableTransBusiness"));
                String queueTip = channelInfo.optString("queueTip");
                //渠道模式
                String channelModel = channelInfo.optString("channelModel");
                String queueTopTip = channelInfo.optString("queueTopTip");
                String channelAccessLevel = channelInfo.optString("channelAccessLevel");
                //模式级别
                String channelModelLevel = channelInfo.optString("channelModelLevel");
                String bizServiceType = channelInfo.optString("bizServiceType");
                //渠道标题动画
                cie.setChannelTitleAnim(channelInfo.optString("animation"));
                cie.setWelcomeMsg(channelInfo.optString("welcomeTip"));
                cie.setOfflineMsg(channelInfo.optString("offlineTip"));

                String unReadMsgCount = channelInfo.optString("unReadMsgCount");
                String lastMsgContent = channelInfo.optString("lastMsgContent");
                String lastMsgTime = channelInfo.optString("lastMsgTime");
                String lastMsgType = channelInfo.optString("lastMsgType");
                String currChatId = channelInfo.optString("currChatId");

                cie.setCompanyType(channelInfo.optString("companyType"));
                // companyCode feeds both the company code and the supplier code.
                String ccode = channelInfo.optString("companyCode");
                cie.setCompanyCode(ccode);
                cie.setSupplierCode(ccode);
                // h5渠道子分类
                cie.setChannelChildType(channelInfo.optString("businessType"));
                String companyId = channelInfo.optString("companyId");
                // A missing companyId is stored as "" rather than null.
                cie.setCompanyId(TextUtils.isEmpty(companyId) ? "" : companyId);

                String businessNavSwitch = channelInfo.optString("businessNavSwitch");
                cie.setBusinessNavSwitch(businessNavSwitch);
                cie.setIntelligenceAssociate(channelInfo.optString("isAssociate"));
                String businessNav = channelInfo.optString("businessNav");
                String labelSwitch = channelInfo.optString("labelSwitch");
                boolean isServiceSpecialChannel = false;
                JSONObject speicalService = channelInfo.optJSONObject("specialService");
                String isSuningService = speicalService != null ? speicalService.optString("isSuningService") : "";
                String isSuperService = speicalService != null ? speicalService.optString("isSuperService") : "";
                boolean isTN = false;
                // The special service flag can only become true when isSuningService or
                // isSuperService is "1". Then channelModel "2" qualifies, as does channelModel "3"
                // with channelModelLevel "1". Any other combination leaves it false, and so does a
                // missing specialService object.
                if("1".equals(isSuningService) || "1".equals(isSuperService)){
                    isTN = "2".equals(channelModel) ? true : false;
                    if("3".equals(channelModel) && "1".equals(channelModelLevel)) {
                        isTN = true;
                    }
                }
                isServiceSpecialChannel = isTN;
                cie.setServiceSpecialChannel(isServiceSpecialChannel);
                String isTalk = channelInfo.optString("isTalk");
                // A special service channel always gets isTalk "1", whatever the server sent.
                if (isServiceSpecialChannel) {
                    cie.setIsTalk("1");
                } else {
                    cie.setIsTalk(isTalk);
                }
                cie.setSelfShopCode(channelInfo.optString("selfShopCode"));
                // 快捷导航列表
                JSONArray navArray = channelInfo.optJSONArray("navList");
                // An absent or empty navList leaves the item list unset rather than setting an
                // empty list. Items keep the array order.
                if (null != navArray && navArray.length() > 0) {
                    List<ChannelItemEntity> channelItemList = new ArrayList<ChannelItemEntity>();
                    for (int index = 0, len = navArray.length(); index < len; index++) {
                        JSONObject navJson = navArray.optJSONObject(index);
                        ChannelItemEntity olce = new ChannelItemEntity();
                        // The element's navServerCode is copied into both setNavServiceCode and
                        // setNavServerCode below.
                        olce.setChannelId(navJson.optString("channelId"));
                        olce.setChannelName(navJson.optString("name"));
                        olce.setChannelStatistics(navJson.optString("d"));
                        // 页面统计码
                        olce.setPageCode(navJson.optString("appPageCode"));
                        // 区块统计码
                        olce.setBlockCode(navJson.optString("blockCode"));
                        // 元素统计码
                        olce.setElementCode(navJson.optString("elementCode"));
                        // 导航类型
                        olce.setNavModel(navJson.optString("model"));
                        // 导航挑选处理方式
                        olce.setNavOpenSelect(navJson.optString("navOpenSelect"));
                        // 导航服务标识
                        olce.setNavServiceCode(navJson.optString("navServerCode"));
                        // 导航Logo地址
                        olce.setNavLogo(navJson.optString("logo"));
                        // 导航服务数据
                        olce.setNavServiceData(navJson.optString("navServiceData"));
                        olce.setIsDis(navJson.optString("isDis"));
                        // 分组标识
                        olce.setGroupId(navJson.optString("groupId"));
                        // 导航展示状态
                        olce.setNavShowStatus(navJson.optString("navShowStatus"));
                        // 导航服务code
                        olce.setNavServerCode(navJson.optString("navServerCode"));
                        olce.setSpecialBizCode(navJson.optString("specialBizCode"));
                        channelItemList.add(olce);
                    }
                    cie.setChannelItemList(channelItemList);
                }
                channelBizInfoEntity.setChannelInfoEntity(cie);
            }

            SuningLog.i(TAG, "_fun#onNetResponse : query channel info = " + channelBizInfoEntity);

            return new CommonNetResult<>(true, channelBizInfoEntity);
        }
        // A successful meta without a data object is logged, but still returns a successful result
        // carrying a null entity. The earlier failure paths return null instead.
        LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("appchannel", "2102"),
                "接口成功数据为空,Invalid Data" + " channelId = " + channelId + ",b2cGroupId = " + b2cGroupId + ",groupmember = " + groupmember + ",brand = " + brand + ",sc = " + sc + ",classCode = " + classCode + ",custNo = " + custNo,
                ChannelBizInfoQueryTask.class);
        return new CommonNetResult<>(true, null);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        // Network errors yield null and are only written to the log, not reported to statistics.
        return null;

    }

    /**
     * setParams must run before the request body is built, otherwise the field defaults are sent.
     * businessRecorder must be non-null, because its getters are called directly. Most empty
     * strings become "", with a few specific defaults set below.
     */
    public void setParams(String channelId, String custNo, String chatResource, ProductsInfoEntity businessRecorder,
                          String inputBusinessCode, String terminalType, String pageSource, String enterCode, String memberSwitch, String specialService,
                          String channelNavi, String seflShopCode, String cityCode, String bizSeq, String bizCode, String bizChannelId, String shopOrDist, String distCode, String sourceUrl, String orderFrom, String omsOrderNo) {
        this.channelId = TextUtils.isEmpty(channelId) ? "" : channelId;
        this.custNo = TextUtils.isEmpty(custNo) ? "" : custNo;
        // chatResource is assigned as passed, replacing the "-1" field default even when the
        // argument is empty.
        this.chatResource = chatResource;
        this.businessCode = TextUtils.isEmpty(inputBusinessCode) ? "" : inputBusinessCode;
        // terminalType "1" maps to "androidh5". Anything else, including null, maps to
        // "androidnative".
        this.terminalType = ("1".equals(terminalType) ? "androidh5" : "androidnative");
        this.pageSource = TextUtils.isEmpty(pageSource) ? "" : pageSource;
        // An empty enterCode defaults to "01" and an empty memberSwitch defaults to "1".
        this.enterCode = TextUtils.isEmpty(enterCode) ? "01" : enterCode;
        this.memberSwitch = !TextUtils.isEmpty(memberSwitch) ? memberSwitch : "1";
        this.specialService = TextUtils.isEmpty(specialService) ? "" : specialService;
        this.channelNavi = channelNavi;
        this.mSeflShopCode = seflShopCode;
        this.mCityCode = cityCode;
        this.mBizCode = bizCode;
        this.mBizSeq = bizSeq;
        // shopCode and sc are both taken from businessRecorder.getSc().
        this.mShopCode = TextUtils.isEmpty(businessRecorder.getSc()) ? "" : businessRecorder.getSc();
        this.mDistCode = distCode;
        this.mSourceURL = sourceUrl;
        this.mOmsOrderNo = omsOrderNo;

        this.sc = TextUtils.isEmpty(businessRecorder.getSc()) ? "" : businessRecorder.getSc();
        this.groupmember = TextUtils.isEmpty(businessRecorder.getGroupmember()) ? "" : businessRecorder.getGroupmember();
        this.brand = TextUtils.isEmpty(businessRecorder.getBrand()) ? "" : businessRecorder.getBrand();
        this.b2cGroupId = TextUtils.isEmpty(businessRecorder.getB2cGroupId()) ? "" : businessRecorder.getB2cGroupId();
        this.classCode = TextUtils.isEmpty(businessRecorder.getClassCode()) ? "" : businessRecorder.getClassCode();
        this.prodNo = TextUtils.isEmpty(businessRecorder.getPno()) ? "" : businessRecorder.getPno();
        this.orderNo = TextUtils.isEmpty(businessRecorder.getOr()) ? "" : businessRecorder.getOr();
        this.navServerCode = TextUtils.isEmpty(businessRecorder.getNavServiceCode()) ? "" : businessRecorder.getNavServiceCode();
        this.commodityCategory = TextUtils.isEmpty(businessRecorder.getCommodityCategory()) ? "" : businessRecorder.getCommodityCategory();
        this.deliveryType = TextUtils.isEmpty(businessRecorder.getDeliveryType()) ? "" : businessRecorder.getDeliveryType();
        this.installType = TextUtils.isEmpty(businessRecorder.getInstallType()) ? "" : businessRecorder.getInstallType();
        this.routeModel = TextUtils.isEmpty(businessRecorder.getRouteModel()) ? "" : businessRecorder.getRouteModel();
    }

    @Override
    public String toString() {
        return new StringBuilder("ChannelBizInfoQueryTask{")
                .append("channelId='").append(channelId).append('\'')
                .append(", custNo='").append(custNo).append('\'')
                .append(", b2cGroupId='").append(b2cGroupId).append('\'')
                .append(", groupmember='").append(groupmember).append('\'')
                .append(", brand='").append(brand).append('\'')
                .append(", sc='").append(sc).append('\'')
                .append(", classCode='").append(classCode).append('\'')
                .append(", prodNo='").append(prodNo).append('\'')
                .append(", chatResource='").append(chatResource).append('\'')
                .append(", orderNo='").append(orderNo).append('\'')
                .append(", navServerCode='").append(navServerCode).append('\'')
                .append(", commodityCategory='").append(commodityCategory).append('\'')
                .append(", installType='").append(installType).append('\'')
                .append(", deliveryType='").append(deliveryType).append('\'')
                .append(", routeModel='").append(routeModel).append('\'')
                .append(", businessCode='").append(businessCode).append('\'')
                .append(", terminalType='").append(terminalType).append('\'')
                .append(", pageSource='").append(pageSource).append('\'')
                .append(", enterCode='").append(enterCode).append('\'')
                .append(", memberSwitch='").append(memberSwitch).append('\'')
                .append(", specialService='").append(specialService).append('\'')
                .append('}').toString();
    }
}
