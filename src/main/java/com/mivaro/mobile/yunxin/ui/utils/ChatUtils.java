package com.mivaro.mobile.yunxin.ui.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ChannelBizInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.ChannelItemEntity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.OrderCardInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.config.YunxinChannelConfig;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;

import text.CommonUtils2;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

public class ChatUtils {
    private final static String TAG = "ChatUtils";
    public static boolean mAllowPlayByMobileNetwork = false;

    /**
     * 添加会话结束语
     *
     * @param context
     * @param conversation
     * @param list
     */
    public static void addConFinashMsg(Context context, ConversationEntity conversation, List<MsgEntity> list) {
        boolean isAddMsgConFinish = false;
        // Scans the whole list, so calling this twice adds only one "215" message. list must not
        // be null.
        for (MsgEntity msgEntity : list) {
            if ("215".equals(msgEntity.getMsgType()))
                isAddMsgConFinish = true;
        }
        if (isAddMsgConFinish) {
            return;
        }

        MsgEntity chatFinishMsg = new MsgEntity();
        chatFinishMsg.setMsgType("215");
        chatFinishMsg.setMsgContent(context.getString(R.string.chat_finish));
        chatFinishMsg.setMsgDirect(1);
        chatFinishMsg.setMsgStatus(3);
        chatFinishMsg.setChannelId(conversation.getChannelId());
        chatFinishMsg.setFrom(conversation.getContactId());
        chatFinishMsg.setChatId(conversation.getChatId());
        list.add(chatFinishMsg);
    }

    public static MsgEntity addWelcomeMessage(ConversationEntity conversation, String welcomeMsg, String from) {
        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setMsgType("214");
        msgEntity.setMsgContent(welcomeMsg);
        msgEntity.setMsgDirect(1);
        msgEntity.setMsgStatus(3);
        msgEntity.setChannelId(conversation.getChannelId());
        msgEntity.setFrom(conversation.getContactId());
        msgEntity.setTo(from);
        msgEntity.setChatId(conversation.getChatId());
        // Time is fixed at 0, unlike the card builders, which use the step time.
        msgEntity.setMsgTime(0);

        String contactUrl = conversation.getContactUrl();
        if (!TextUtils.isEmpty(contactUrl))
            msgEntity.setMsgHeaderUrl(contactUrl);

        return msgEntity;
    }

    /**
     * 添加goods card
     */
    public static void chatAddGoodsOrder(Boolean isActivityFinish, List<MsgEntity> aListMsg, ProductsInfoEntity goodsEntity, String chatResource, String groupType) {
        // 设置商品卡片或订单卡片
        if (isActivityFinish) {
            return;
        }
        // Goods-page cards need a product number and order cards need an order value. If either is
        // missing, no card is added.
        if ("fourGoodpage".equals(chatResource)) {
            if (goodsEntity == null || TextUtils.isEmpty(goodsEntity.getPno())) {
                return;
            }
        }
        if ("orderconsult".equals(chatResource)) {
            if (goodsEntity == null || TextUtils.isEmpty(goodsEntity.getOr())) {
                return;
            }
        }
        // At most one "216" card per list: an existing one stops the insert.
        if (aListMsg != null) {
            for (MsgEntity msgEntity : aListMsg) {
                if ("216".equals(msgEntity.getMsgType())) {
                    return;
                }
            }
        }
        if (aListMsg == null) {
            return;
        }

        // Besides the two sources, groupType "1" allows a card for any source with non-null goods.
        // isActivityFinish must not be null, because it is unboxed above.
        if ((null != goodsEntity)
                && ("orderconsult".equals(chatResource) || "fourGoodpage".equals(chatResource) || "1".equals(groupType))) {
            MsgEntity messageEntity = new MsgEntity();
            messageEntity.setMsgType("216");
            messageEntity.setProductsInfo(goodsEntity);
            long nowTime = DataUtils.getStepMessageTime();
            messageEntity.setMsgTime(nowTime);
            messageEntity.setMsgDirect(1);
            aListMsg.add(messageEntity);
        }
    }

    public static void copyToClipBoard(Context aContext, String copyText) {
        if (aContext == null || TextUtils.isEmpty(copyText)) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) aContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The tracking events fire before the copy, so they are still recorded even if setText
        // fails.
        YunXinDepend.getInstance().setClickEvent("1430212");
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$targeturl", "14306$@$1430600$@$143060000");
        clipboardManager.setText(copyText);
    }

    /**
     * 创建卡片消息(业务信息卡片)
     *
     * @param conversation   会话
     * @param infoEntity     卡片信息
     * @param msgDirection   消息接收方
     * @param channelChildId 渠道子ID
     * @param cList          channelId集合
     * @param cListChildId   childID集合
     * @return 新增后的卡片消息
     */
    public static MsgEntity createChannelNavigationViewMessage(@NonNull ConversationEntity conversation
            , ChannelBizInfoEntity infoEntity, String msgDirection, String channelChildId
            , String[] cList, String[] cListChildId) {
        MsgEntity messageEntity = null;
        if (infoEntity == null) {
            return null;
        }
        messageEntity = new MsgEntity();
        messageEntity.setMsgType("1000");
        try {
            Gson gson = new Gson();
            // JSON is written before the channel item list below may be filled in, so msgContent
            // holds the entity as it was passed in. On a Gson failure the error is logged and the
            // message is still built without content.
            String json = gson.toJson(infoEntity);
            messageEntity.setMsgContent(json);
        } catch (Exception e) {
            CommonUtils2.logException("_fun#createChannelNavigationViewMessage : ", e, TAG);
        }
        messageEntity.setChannelBizInfoEntity(infoEntity);
        messageEntity.setMsgDirect(1);
        messageEntity.setMsgStatus(3);
        messageEntity.setChannelId(conversation.getChannelId());
        messageEntity.setFrom(conversation.getContactId());
        messageEntity.setTo(msgDirection);
        messageEntity.setChatId(conversation.getChatId());
        messageEntity.setMsgTime(DataUtils.getStepMessageTime());
        // 头像
        if (!TextUtils.isEmpty(conversation.getContactUrl()) && !"null".equals(conversation.getContactUrl())) {
            messageEntity.setMsgHeaderUrl(conversation.getContactUrl());
        }
        // 卡片样式
        String msgContent1 = "1";
        if ("1".equals(channelChildId)) {
            if (infoEntity.getChannelInfoEntity() != null) {
                List<ChannelItemEntity> channelItemList = infoEntity.getChannelInfoEntity().getChannelItemList();
                // 站内渠道信息为空时处理
                if (channelItemList == null || channelItemList.isEmpty()) {
                    channelItemList = new ArrayList<>();
                    ChannelItemEntity channelItemEntity;
                    for (int i = 0, length = cList.length; i < length; i++) {
                        channelItemEntity = new ChannelItemEntity(cList[i]);
                        channelItemEntity.setChannelId(cListChildId[i]);
                        channelItemList.add(channelItemEntity);
                    }
                    infoEntity.getChannelInfoEntity().setChannelItemList(channelItemList);
                }
            }
        } else {
            // Style "2" only for a super-stats customer on child type "2". Every other case gets
            // "3", and child ID "1" keeps "1".
            msgContent1 = infoEntity.getCustomerInfoEntity() != null
                    && "1".equals(infoEntity.getCustomerInfoEntity().getSuperStats())
                    && "2".equals(conversation.getChannelChildType()) ? "2" : "3";
        }
        messageEntity.setMsgContent1(msgContent1);
        return messageEntity;
    }

    /**
     * 创建消息实体
     *
     * @param aConversationEntity 会话
     * @param messageContent      消息内容
     * @param messageFrom         消息来源
     * @param isSendNode          是否发送方
     * @param msgType             消息类型
     * @param time                消息时间
     * @return 被创建的消息实体
     */
    public static MsgEntity createMessage(ConversationEntity aConversationEntity, String messageContent
            , String messageFrom, int isSendNode, String msgType, long time) {
        if (aConversationEntity == null || TextUtils.isEmpty(msgType)) {
            return null;
        }

        MsgEntity messageEntity = new MsgEntity();
        messageEntity.setMsgType(msgType);
        messageEntity.setMsgContent(messageContent);
        messageEntity.setMsgDirect(isSendNode);
        messageEntity.setMsgStatus(3);
        messageEntity.setChannelId(aConversationEntity.getChannelId());
        // Direction 1 makes the contact the sender and messageFrom the receiver. Any other value
        // swaps them.
        if (1 == isSendNode) {
            messageEntity.setFrom(aConversationEntity.getContactId());
            messageEntity.setTo(messageFrom);
        } else {
            messageEntity.setFrom(messageFrom);
            messageEntity.setTo(aConversationEntity.getContactId());
        }

        messageEntity.setChatId(aConversationEntity.getChatId());
        messageEntity.setMsgTime(time);
        // 头像
        String headerUrl = aConversationEntity.getContactUrl();
        if (!TextUtils.isEmpty(headerUrl)) {
            messageEntity.setMsgHeaderUrl(headerUrl);
        }

        return messageEntity;
    }

    /**
     * 创建Tip消息(时间Tip， 消息Tip)
     *
     * @param aConversationEntity 会话
     * @param messageContent      消息内容
     * @param isSendNode          是否发送方
     * @param msgType             消息类型
     * @param time                消息时间
     * @return 被创建的消息实体
     */
    public static MsgEntity createTipMessage(ConversationEntity aConversationEntity, String messageContent
            , int isSendNode, String msgType, long time) {
        if (aConversationEntity == null || TextUtils.isEmpty(msgType)) {
            return null;
        }

        // Unlike createMessage, no from or to is set.
        MsgEntity messageEntity = new MsgEntity();
        messageEntity.setMsgType(msgType);
        messageEntity.setMsgContent(messageContent);
        messageEntity.setMsgDirect(isSendNode);
        messageEntity.setMsgStatus(3);
        messageEntity.setChannelId(aConversationEntity.getChannelId());
        messageEntity.setChatId(aConversationEntity.getChatId());
        messageEntity.setMsgTime(time);
        // 头像
        String headerUrl = aConversationEntity.getContactUrl();
        if (!TextUtils.isEmpty(headerUrl)) {
            messageEntity.setMsgHeaderUrl(headerUrl);
        }

        return messageEntity;
    }

    public static String division(int aDivisor, int arDividend) {
        DecimalFormat df = new DecimalFormat("0.0");
        // A zero divisor throws nothing: float division yields infinity or NaN, which
        // DecimalFormat formats. Example: 1 and 3 give "0.3".
        return df.format((float) aDivisor / arDividend);
    }

    public static String getAccessSource(String accessSource, boolean isSuggestionPage, String aTabName) {
        if (!TextUtils.isEmpty(accessSource)) {
            if (accessSource.equals("fourGoodpage")) {
                return "\u79fb\u52a8\u7aef_Android_\u5546\u54c1\u56db\u7ea7\u9875\u9762";
            } else if (accessSource.equals("orderconsult")) {
                return "\u79fb\u52a8\u7aef_Android_\u8ba2\u5355\u8be6\u60c5\u9875\u9762";
            } else {
                if (isSuggestionPage) {
                    return "\u79fb\u52a8\u7aef_Android_\u5efa\u8bae\u53cd\u9988\u9875\u9762";
                } else {
                    if (accessSource.equals("default"))
                        return "\u79fb\u52a8\u7aef_Android_\u6d88\u606f\u4e2d\u5fc3\u9875\u9762";

                    // The tab name is appended only for this source. isSuggestionPage is consulted
                    // only for sources other than the two page sources.
                    if (accessSource.equals("transferSelfSupport")) {
                        return CommonUtils2.concat("\u79fb\u52a8\u7aef_Android_\u5750\u5e2d\u8f6c\u63a5\u5361\u7247_", aTabName);
                    }
                }
            }
        }
        return "\u79fb\u52a8\u7aef_Android";
    }

    public static String getChatResource(String accessSource) {
        String chatResource;
        if ("fourGoodpage".equals(accessSource)) {
            chatResource = "1";
        } else if ("orderconsult".equals(accessSource)) {
            chatResource = "2";
        } else {
            chatResource = "-1";
        }
        return chatResource;
    }

    public static String getConversationContactType(String aContactType) {
        String contactType = "1";
        // Maps "0" to "1", "1" to "2" and "2" to "3". Anything else, including null, gives "1".
        if ("2".equals(aContactType)) {
            contactType = "3";
        } else if ("0".equals(aContactType)) {
            contactType = "1";
        } else if ("1".equals(aContactType)) {
            contactType = "2";
        } else {
            contactType = "1";
        }
        return contactType;
    }

    /***
     *
     * @param context
     * @param fromSource
     * @param isEnableIMBusiness
     * @param isSuperStore  大店标识
     * @param conversation
     * @return
     */
    public static String getCustomerBeyondTip(Context context, String fromSource, boolean isEnableIMBusiness, boolean isSuperStore, ConversationEntity conversation) {
        if (conversation == null || context == null) {
            return "";
        }
        if (YunxinChannelConfig.getChannelArbitrationId().equals(conversation.getChannelId())) {
            return context.getResources().getString(R.string.chat_server_beyond);
        }
        // For the "default" source, contact type "2" decides whether the contact counts as self.
        // Any other source uses isEnableIMBusiness instead. A super store takes the generic text
        // except on the goods page.
        boolean isSelfContactType = "default".equals(fromSource) ? "2".equals(conversation.getContactType()) : isEnableIMBusiness;
        if (isSelfContactType) {
            if (isSuperStore && !"fourGoodpage".equals(fromSource)) {// 大店设置
                return context.getResources().getString(R.string.chat_server_beyond);
            } else {
                return context.getResources().getString(R.string.chat_server_beyond_cstore);
            }
        } else {
            if ("3".equals(conversation.getContactType())) {
                return context.getResources().getString(R.string.chat_server_beyond_cstore);
            } else {
                return context.getResources().getString(R.string.chat_server_beyond);
            }
        }
    }

    /**
     * 溢出客户离线提示
     *
     * @param context
     * @param requestFrom
     * @param isEnableIMBusiness
     * @param isSuperStore
     * @param conversation
     * @return
     */
    public static String getCustomerOfflineTip(Context context, String requestFrom, boolean isEnableIMBusiness, boolean isSuperStore , ConversationEntity conversation) {
        if (conversation == null || context == null) {
            return "";
        }

        if (YunxinChannelConfig.getChannelArbitrationId().equals(conversation.getChannelId())) {
            return context.getResources().getString(R.string.chat_server_online);
        }
        // Same branching as getCustomerBeyondTip, but with the online texts. The arbitration
        // channel always gets the generic text.
        boolean isSelfContactType = "default".equals(requestFrom) ? "2".equals(conversation.getContactType()) : isEnableIMBusiness;
        if (isSelfContactType) {
            // 大店设置
            if (isSuperStore && !"fourGoodpage".equals(requestFrom)) {
                return context.getResources().getString(R.string.chat_server_online);
            } else {
                return context.getResources().getString(R.string.chat_server_online_cstore);
            }
        } else {
            if ("3".equals(conversation.getContactType())) {

                return context.getResources().getString(R.string.chat_server_online_cstore);
            } else {
                return context.getResources().getString(R.string.chat_server_online);
            }
        }
    }

    /**
     * 获取草稿
     *
     * @param aContext
     * @param aYXUserInfo
     * @param aConversationEntity
     * @return
     */
    public static String getEditDraftText(Context aContext, YXUserInfo aYXUserInfo, ConversationEntity aConversationEntity) {
        if (null == aYXUserInfo || TextUtils.isEmpty(aYXUserInfo.custNum))
            return "";
        String msgBodyKey = YunxinPreferenceUtil.getMsgKey(aYXUserInfo.custNum,
                aConversationEntity.getChannelId(), "nosave");
        String draftInfo = YunxinPreferenceUtil.getDraftText(aContext, msgBodyKey);
        if ("".equals(draftInfo)) {
            return "";
        } else {
            // The draft is stored as "text,time", and only the field before the first comma is
            // returned.
            String[] detial = draftInfo.split(",");
            if (detial.length < 2) {
                return "";
            } else {
                long draftStartTime = DataUtils.getStepMessageTime();
                // Reading consumes the draft: the stored value is replaced by a blank text and the
                // current step time, keeping the two-field form. aConversationEntity must not be
                // null here.
                YunxinPreferenceUtil.saveDraftMsg(aContext, msgBodyKey, CommonUtils2.newBuilder(" ,").append(draftStartTime).toString());
                return detial[0];
            }
        }
    }

    /**
     * 获取商品编号
     *
     * @param goodsCodeArray 商品编号数组
     * @return 商品编号
     */
    public static String getFirstProductCode(String[] goodsCodeArray) {
        String goodsCode = "";
        // The array must not be null. If every entry is empty, the result is "".
        for (String tmpGoodsCode : goodsCodeArray) {
            if (!TextUtils.isEmpty(tmpGoodsCode)) {
                goodsCode = tmpGoodsCode;
                break;
            }
        }
        return goodsCode;
    }

    public static String getGoodsPrice(String price) {
        String priceStr = "暂不销售";
        if (TextUtils.isEmpty(price)) {
            return priceStr;
        }
        try {
            double db = Double.parseDouble(price);
            // Values of zero or less, and "NaN", show as "¥0.00". Unparseable text is shown raw
            // after the currency sign. Example: "12.5" gives "¥12.50".
            if (db > 0) {
                DecimalFormat df = new DecimalFormat("0.00");
                priceStr = "¥" + df.format(db);
            } else {
                priceStr = "¥0.00";
            }
        } catch (NumberFormatException e) {
            priceStr = CommonUtils2.concat("¥", price);
            SuningLog.e(TAG, "fun#getPushSkipType :" + e);
        }
        return priceStr;
    }

    /**
     * 四级页面URL拼接
     *
     * @param aShopCode
     * @param aProductCode
     * @return
     */
    public static String getGoodsUrl(String aShopCode, String aProductCode, boolean isSupportTSBuUrl) {
        // Returns null, not "", for an empty product code.
        if (TextUtils.isEmpty(aProductCode)) {
            return null;
        }
        StringBuffer urlBuf = new StringBuffer();

        if ("sit".equals(SuningUrl.ENVIRONMENT) || "pre".equals(SuningUrl.ENVIRONMENT)) {
            urlBuf.append("https://productpre.shop.example/");
        } else if ("prexg".equals(SuningUrl.ENVIRONMENT)) {
            urlBuf.append("https://productxgpre.shop.example/");
        } else {
            urlBuf.append("https://product.shop.example/");
        }

        // With isSupportTSBuUrl set, the shop code is appended as is, even when empty. Otherwise
        // an empty code is replaced by ten zeros.
        if (isSupportTSBuUrl) {
            urlBuf.append(aShopCode).append("/");
        } else {
            if (TextUtils.isEmpty(aShopCode)) {
                urlBuf.append("0000000000").append("/");
            } else {
                urlBuf.append(aShopCode).append("/");
            }
        }
        urlBuf.append(aProductCode).append(".html");
        return urlBuf.toString();
    }

    public static String getGroupGoodsPrice(String price) {
        String priceStr = "";
        if (TextUtils.isEmpty(price)) {
            return priceStr;
        }
        try {
            double db = Double.parseDouble(price);
            if (db > 0) {
                DecimalFormat df = new DecimalFormat("0.00");
                priceStr = "¥" + df.format(db);
            } else {
                priceStr = "¥0.00";
            }
        } catch (NumberFormatException e) {
            // Unlike getGoodsPrice, empty input gives "", and unparseable text gets ".00"
            // appended.
            priceStr = CommonUtils2.concatThree("¥", price, ".00");
            SuningLog.e(TAG, "fun#getPushSkipType :" + e);
        }
        return priceStr;
    }

    /**
     * 获取本地IP地址
     *
     * @param aContext
     * @return
     */
    public static String getLocalIpAddress(Context aContext) {
        String ipAddress = null;
        String netType = NetworkUtil.getNetType(aContext);
        if (!TextUtils.isEmpty(netType)) {
            // The network type is compared case-insensitively. An empty type returns null.
            if (netType.toLowerCase().equals("wifi")) {
                ipAddress = getLocalIpAddressWhenWIFI(aContext);
            } else {
                ipAddress = getLocalIpAddressWhenGPRS();
            }
        }
        return ipAddress;
    }

    private static String getLocalIpAddressWhenGPRS() {
        String ipResult = null;
        try {
            // Returns the first non-loopback address in enumeration order, which may be IPv6.
            Enumeration<NetworkInterface> intfEnum = NetworkInterface.getNetworkInterfaces();
            while (intfEnum.hasMoreElements()) {
                Enumeration<InetAddress> ipEnum = intfEnum.nextElement()
                        .getInetAddresses();
                while (ipEnum.hasMoreElements()) {
                    InetAddress ipAddr = ipEnum.nextElement();
                    if (!ipAddr.isLoopbackAddress()) {
                        ipResult = ipAddr.getHostAddress().toString();
                        return ipResult;
                    }
                }
            }
        } catch (SocketException e) {
            SuningLog.e("WifiPreference IpAddress", e);
        }
        return ipResult;
    }

    public static String getLocalIpAddressWhenWIFI(Context aContext) {
        WifiManager wifiManager = (WifiManager) aContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // WifiInfo packs the address with the first octet in the low byte, which is the order
        // intToIp expects.
        int ipAddress = wifiInfo.getIpAddress();
        String ip = intToIp(ipAddress);
        return ip;
    }

    public static OrderCardInfoEntity getOrderCardInfo(Map<String, String> map) {
        OrderCardInfoEntity orderCard = null;
        try {
            // The entity is created before any map access, so a failure returns a partly filled or
            // empty entity, never null.
            orderCard = new OrderCardInfoEntity();
            orderCard.setOrderImageUrl(map.get("orderImg"));
            orderCard.setOrderNo(map.get("orderId"));
            orderCard.setOrderPrice(map.get("orderPrice"));
            orderCard.setOrderDate(map.get("orderTime"));
            orderCard.setQuantity(map.get("quantity"));
            orderCard.setVendorCode(map.get("vendorCode"));
            orderCard.setVendorCode(map.get("omsOrderId"));
        } catch (Exception e) {
            CommonUtils2.logException("exception=", e, TAG);
        }
        return orderCard;
    }

    /**
     * 获取商品图片链接地址
     * <p>此处入参的goodsCode为订单中商品编号集合</p>
     *
     * @return 图片链接地址
     */
    public static String getOrderGoodsImageUrl(SuningBaseActivity aActivityFragment, String goodsCode, String shopCode) {
        String orderUrl = "";
        String[] productCodes = ChatUtils.splitParam(goodsCode);
        if (productCodes == null || productCodes.length <= 0) {
            return orderUrl;
        }
        String productCode = ChatUtils.getFirstProductCode(productCodes);
        if (!TextUtils.isEmpty(productCode)) {
            orderUrl = ChatUtils.getProductURL(aActivityFragment.getApplicationContext(), productCode, shopCode);
            SuningLog.e(TAG, "image url = " + orderUrl);
        }
        return orderUrl;
    }

    /**
     * 拼接商品图片链接地址
     *
     * @param aActivity    界面
     * @param productCode  商品编码
     * @param shopCode     店铺编码
     * @return 返回商品图片地址
     */
    public static String getProductURL(Context aActivity, String productCode, String shopCode) {
        if (null == productCode || "".equals(productCode))
            return "";
        String complete = "0000000000";
        // The image width is 160 for high quality and 100 otherwise. An empty shop code falls back
        // to ten zeros.
        if (isGetHighQuality(aActivity)) {
            if (TextUtils.isEmpty(shopCode))
                return ImageUrlBuilder.buildImgMoreURI(productCode, complete, 1, 160);
            return ImageUrlBuilder.buildImgMoreURI(productCode, shopCode, 1, 160);
        } else {
            if (TextUtils.isEmpty(shopCode))
                return ImageUrlBuilder.buildImgMoreURI(productCode, complete, 1, 100);
            return ImageUrlBuilder.buildImgMoreURI(productCode, shopCode, 1, 100);
        }
    }

    public static String[] getQueueInfo(Activity aActivityBase, YXUserInfo aYXUserInfo, ConversationEntity aConversationEntity, boolean isTransLanze, List<MsgEntity> aListMsg) {
        if (null == aYXUserInfo || TextUtils.isEmpty(aYXUserInfo.custNum) || aConversationEntity == null) {
            return null;
        }
        String msgBodyKey = YunxinPreferenceUtil.getMsgKey(aYXUserInfo.custNum, aConversationEntity.getChannelId(), "queue");
        String queueInfo = YunxinPreferenceUtil.getQueueMsg(aActivityBase, msgBodyKey);
        SuningLog.i(TAG, "QueuePosition = " + queueInfo);
        if ("".equals(queueInfo)) {
            return null;
        } else {
            // The stored value is "groupId,startTime[,description]". Fields from index 2 on are
            // joined again with commas because the description may itself contain commas. Example:
            // "g1,100,a,b" gives {"g1", startTime, "a,b"}.
            String[] detial = queueInfo.split(",");
            if (detial.length < 2) {
                return null;
            } else {
                long queueStartTime = DataUtils.parseTimeToLong(detial[1]);
                // Unless isTransLanze is set, a start time earlier than the last message moves to
                // that message's time plus one and is saved back. Example: stored 100 with a last
                // message at 150 gives 151. aListMsg must not be null on this path. The rewrite
                // keeps only groupId and time, so any description is dropped from storage.
                if (!isTransLanze && aListMsg.size() > 0) {
                    if (queueStartTime < ((MsgEntity) CommonUtils2.getFromEnd(aListMsg, 1)).getMsgTime()) {
                        queueStartTime = ((MsgEntity) CommonUtils2.getFromEnd(aListMsg, 1)).getMsgTime() + 1;
                        reSaveQueueTime(aActivityBase, aYXUserInfo, aConversationEntity, detial[0], queueStartTime);
                    }
                }
                if (detial.length >= 3) {
                    String desp = "";
                    int len = detial.length;
                    for (int i = 2; i < len; i++) {
                        if (i == len - 1) {
                            desp = CommonUtils2.newBuilder(desp).append(detial[i]).toString();
                        } else {
                            desp = CommonUtils2.concatBuilderThree(desp, detial[i], ",");
                        }
                    }
                    return new String[]{detial[0], String.valueOf(queueStartTime), desp};
                } else {
                    return new String[]{detial[0], String.valueOf(queueStartTime), ""};
                }
            }
        }
    }

    /**
     * 获取渠道中，客服userType标识
     *
     * @param aConversationEntity 会话
     * @return userType标识
     */
    public static String getSnUserType(ConversationEntity aConversationEntity) {
        String userType = "0";
        if (aConversationEntity != null) {
            String contactType = aConversationEntity.getContactType();
            // Contact type "2" gives "1" and "3" gives "2". Everything else, including a null
            // conversation, gives "0".
            if (!"1".equals(contactType)) {
                if ("2".equals(contactType)) {
                    userType = "1";
                } else if ("3".equals(contactType)) {
                    userType = "2";
                }
            }
        }

        return userType;
    }

    private static String intToIp(int aIp) {
        return (aIp & 0xFF) + "." + ((aIp >>= 8) & 0xFF) + "." + ((aIp >>= 8) & 0xFF) + "." + ((aIp >>= 8) & 0xFF);
    }

    /**
     * 验证是否可以加载高清图
     *
     * @param aContext
     * @return
     */
    public static boolean isGetHighQuality(Context aContext) {
        // An unset preference defaults to 1, so high quality is the default.
        int model = SuningSP.getInstance().getPreferencesVal("imageModel", 1);
        return (model == 1) || (model == 3);
    }

    /**
     * 是否是能够加载动画的表情
     *
     * @param inputContent
     * @return
     */
    public static boolean isGifExpression(CharSequence inputContent) {
        // The tokens carry only the opening bracket, and a match needs exact equality under
        // inputContent's own equals.
        return (inputContent.equals("[微笑") || inputContent.equals("[撇嘴")
                || inputContent.equals("[色") || inputContent.equals("[发呆")
                || inputContent.equals("[得意") || inputContent.equals("[害羞")
                || inputContent.equals("[流泪") || inputContent.equals("[闭嘴")
                || inputContent.equals("[睡觉") || inputContent.equals("[大哭")
                || inputContent.equals("[囧") || inputContent.equals("[发怒")
                || inputContent.equals("[调皮") || inputContent.equals("[呲牙")
                || inputContent.equals("[惊讶") || inputContent.equals("[难过")
                || inputContent.equals("[酷") || inputContent.equals("[冷汗")
                || inputContent.equals("[抓狂") || inputContent.equals("[偷笑")
                || inputContent.equals("[可爱") || inputContent.equals("[惊恐")
                || inputContent.equals("[流汗") || inputContent.equals("[憨笑")
                || inputContent.equals("[奋斗") || inputContent.equals("[疑问")
                || inputContent.equals("[嘘") || inputContent.equals("[晕")
                || inputContent.equals("[再见") || inputContent.equals("[鼓掌")
                || inputContent.equals("[坏笑") || inputContent.equals("[左哼哼")
                || inputContent.equals("[右哼哼") || inputContent.equals("[委屈")
                || inputContent.equals("[亲亲") || inputContent.equals("[握手")
                || inputContent.equals("[胜利") || inputContent.equals("[抱拳")
                || inputContent.equals("[强") || inputContent.equals("[OK"));
    }

    public static boolean isSuperChannel(ConversationEntity conversation) {
        return conversation != null && "2".equals(conversation.getChannelType());
    }

    public static void reSaveQueueTime(Context aContext, YXUserInfo aYXUserInfo, ConversationEntity aConversationEntity, String GroupId, long newStartTime) {
        if (null != aYXUserInfo && aConversationEntity != null && !TextUtils.isEmpty(aYXUserInfo.custNum)) {
            String msgBodyKey = YunxinPreferenceUtil.getMsgKey(aYXUserInfo.custNum, aConversationEntity.getChannelId(), "queue");
            // Writes "groupId,time" under the same "queue" key that getQueueInfo reads.
            YunxinPreferenceUtil.saveQueueMsg(aContext, msgBodyKey, CommonUtils2.concatBuilderThree(GroupId, ",", String.valueOf(newStartTime)));
        }
    }

    public static void resortQueueMsg(List<MsgEntity> aMsgList, MsgEntity aMsg) {
        if (null == aMsgList) {
            return;
        }

        // Inserts aMsg before the first entry with a strictly later time and appends it when there
        // is none. Entries with an equal time stay ahead of it. Example: times 10, 20, 30 and aMsg
        // at 25 give an insert at index 2. An empty list leaves position at -1, which takes the
        // append branch.
        int position = -1;
        boolean isNotLastItem = false;
        for (MsgEntity entity : aMsgList) {
            position++;
            if (entity.getMsgTime() > aMsg.getMsgTime()) {
                isNotLastItem = true;
                break;
            }
        }

        if (-1 == position) {
            aMsgList.add(aMsg);
        } else {
            if (position == aMsgList.size() - 1 && !isNotLastItem) {
                aMsgList.add(aMsg);
            } else {
                aMsgList.add(position, aMsg);
            }
        }
    }

    public static boolean setEditDraftText(Activity aActivityBase, YXUserInfo aYXUserInfo, ConversationEntity aConversationEntity, EditText aEditText, boolean isDraft) {
        if (aEditText != null && null != aYXUserInfo && !TextUtils.isEmpty(aYXUserInfo.custNum) && isDraft) {
            String draftInfo = getEditDraftText(aActivityBase, aYXUserInfo, aConversationEntity);
            if (!TextUtils.isEmpty(draftInfo)) {
                aEditText.setText(draftInfo);
                // The cursor goes to the trimmed length, so trailing spaces stay after it. Returns
                // true only when a draft was restored.
                aEditText.setSelection(draftInfo.trim().length());
                aEditText.setFocusable(true);
                aEditText.setFocusableInTouchMode(true);
                aEditText.requestFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * 解析固定符 _（分割符）
     *
     * @param param 入参
     * @return 返回符合符号要求的String数组
     */
    public static String[] splitParam(String param) {
        String orderResult[] = null;
        if (!TextUtils.isEmpty(param)) {
            // replace() does not rescan its own output, so a run of three dashes survives one
            // pass: "a---b" becomes "a- --b" and only the second pass gives "a- - -b". After both
            // passes no two dashes are adjacent.
            param = param.replace("--", "- -").replace("--", "- -");
            // split() drops trailing empty fields, so a trailing "_" gets " _" added to keep the
            // last field. Example: "a_b_" splits to "a", "b", "" after trimming, not just "a",
            // "b". Returns null for null or empty input.
            if (param.endsWith("_")) {
                param = CommonUtils2.concat(param, " _");
            }
            orderResult = param.split("_");
            for (int i = 0, len = orderResult.length; i < len; i++) {
                orderResult[i] = orderResult[i].trim();
            }
        }
        return orderResult;
    }

    public static String getChatResource(String accessSource, String labelType) {
        // A non-empty labelType takes precedence over accessSource: "0" gives "1", "1" gives "2"
        // and any other value gives "-1".
        if (TextUtils.isEmpty(labelType)) {
            return getChatResource(accessSource);
        } else {
            String chatResource;
            if ("0".equals(labelType)) {
                chatResource = "1";
            } else if ("1".equals(labelType)) {
                chatResource = "2";
            } else {
                chatResource = "-1";
            }
            return chatResource;
        }
    }
}
