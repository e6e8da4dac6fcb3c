package com.mivaro.mobile.yunxin.ui.config;

/**
 * Holds the server addresses and connection settings used by the chat feature. Static fields hold
 * one value for the whole process, so a change to one is seen through the getters of every
 * instance. Instance fields hold values for each object, so a new instance starts again from the
 * initial values below.
 */
public class YunxinEnvConfig {
    /**
     * This is private and static, so every instance shares the same value. No instance can hold a
     * different address for it.
     */
    private static String ajaxCreateDuplicatTask = "https://aftersale.shop.example/assss-web/robot/ajaxCreateDuplicatTask.do";
    //品牌聚合页用户选择分页地址
    private static String brandGoSelectPageUrl = "https://brand.shop.example/brdIndex/";
    /**
     * This is a bare host name with no scheme or path, so the port has to be supplied separately.
     * It is public, static and not final, so any code can reassign it, and
     * getChatTimelyConnectHost returns whatever value was assigned last.
     */
    public static String chatTimelyConnectHost = "media.shop.example";

    /**
     * This is the main port paired with chatTimelyConnectHost. 80 is the well-known HTTP port.
     * Like the host, it can be reassigned from anywhere.
     */
    public static int chatTimelyConnectPort = 80;

    /**
     * This is a second port for the same host as chatTimelyConnectPort. It is also public and
     * static, and getChatTimelyConnectPortBak reads it live.
     */
    public static int chatTimelyConnectPortBak = 6700;
    /**
     * This is private and static, like the other subscription and after-sale addresses in this
     * group. It lives on the feed host, not the chat host.
     */
    private static String chatTimelyYunXinAllMsgQueryUrl = "https://feed.shop.example/pess-web/subscribe/v1/getFeedAllMessage.do";

    private static String cancelOrderSubmitUrl = "https://aftersale.shop.example/assss-web/wap/robotAfterSale/cancelOrderSubmit.do";
    //取消订阅信息接口
    private static String cancelSubscribeUrl = "https://feed.shop.example/pess-web/feed/v1/cancelFeedFollow.do";
    private static String cardConfirmUrl = "https://chat.shop.example/yunxin-web/delayedDeliveryApp/cardConfirm.do";
    private String chatTimelyOnLineUploadImgUrl = "https://chat.shop.example/yunxin-web/file/mupload.do";
    private String chatTimeluOnlineUploadMediaUrl = "https://chat.shop.example/yunxin-web/file/appUpload.do";
    private String chatTimelyYunXinAuth = "https://auth.shop.example/yunxinauth-web/pptl/mobileLogin.do";
    /**
     * Paths on the chat host are not uniform. Some sit under /yunxin-web and some sit at the root
     * or under /rest or /chat. A new address cannot be made by swapping the end of a neighbouring
     * one.
     */
    private String chatTimelyYunXinChannelInfoQueryUrl = "https://chat.shop.example/getChannelInfo.do";

    private String chatTimelyYunXinBusinessListQueryUrl = "https://chat.shop.example/yunxin-web/mobile/getBusinessList.do";

    private String chatTimelyYunXinChannelAndCustomerInfoQueryUrl = "https://chat.shop.example/yunxin-web/getChannelAndUserInfo.do";

    private String chatTimelyYunXinAppToQueueUrl = "https://chat.shop.example/yunxin-web/chat/appToQueue.do";
    //绑定客服经理接口地址
    private String chatTimelyYunXinBindCustomerManagerUrl = "https://chat.shop.example/yunxin-web/app/setCustomerManagerNew.do";
    //获取繁忙模板接口地址
    private String chatTimelyYunXinBusyTemplateUrl = "https://chat.shop.example/yunxin-web/app/queryBusyTemplate.do";
    /**
     * This is the only chat-host address here with no .do endpoint.
     */
    private String chatTimelyYunXinEvaluationUrl = "https://chat.shop.example/visitor/chat";
    private String chatTimelyYunXinAppToOffQueueUrl = "https://chat.shop.example/yunxin-web/chat/appToOffQueue.do";
    //老的工单列表查询地址
    public String chatTimelyOnlineQueryCrmOrderListUrlOld = "https://purchase.shop.example/mobile/v1/onlineOrder/queryCrmOrderList.do";
    //订单列表查询地址
    public String chatTimelyOnlineQueryCrmOrderListUrl = "https://chat.shop.example/yunxin-web/getOrderInfo/appOrderInfoList.do";
    //订单详情查询地址
    public String chatTimelyOnlineQueryCrmOrderDetailUrl = "https://chat.shop.example/yunxin-web/getOrderInfo/appOrderInfoDetail.do";
    /**
     * From here on, several fields are public instance fields. Callers can assign them directly,
     * and the matching getters then return the assigned value for that instance only.
     */
    public String chatTimelyOnlineSyncContactUrl = "https://people.shop.example/userContacts/getUserContactByCust.do";
    //添加用户好友接口
    public String chatTimelyYunXinAddUserToContactUrl = "https://people.shop.example/userContacts/addUserToContact.do";
    //设备启动信息上报地址
    public String chatDeviceInfoStartUpUrl = "https://telemetry.shop.example/gather/device/startup.do";
    public String chatCreateGroupUrl = "https://people.shop.example/userChatRoom/addChatRoomByCust.do";
    public String chatTimelyYunXinAutoExitChatRoomUrl = "https://people.shop.example/userChatRoom/autoExitChatRoom.do";
    public String chatTimelyYunXinAddChatRoomUserUrl = "https://people.shop.example/userChatRoom/invitedChatRoomUserByCust.do";
    public String chatTimelyYunXinAgreeToChatRoomUrl = "https://people.shop.example/userChatRoom/agreeToChatRoom.do";
    public String accessRoomByRangeUrl = "https://people.shop.example/chatRoom/accessShortRoomByRange.do";
    //机器人转客服接口地址
    public String chatTimelyYunXinAppToOfflineUrl = "https://chat.shop.example/chat/turn.do";
    public String chatTimelyYunXinChannelNaviQueryUrl = "https://chat.shop.example/mobile/getNavServers.do";
    private String advertisementMsgInfoUrl = "https://chat.shop.example/yunxin-web/app/getAdvertisementToMsgInfo.do";
    //获取模板接口地址
    public String chatChatTemplateUrl = "https://chat.shop.example/yunxin-web/app/queryChatTemplate.do";
    /**
     * This and the next two addresses share the /rest/app prefix. The two addresses after this one
     * differ only in their final segment, get.do for a lookup by ID and find.do for a lookup by
     * order number.
     */
    private String chatTimelyYunXinChannelBizInfoQueryUrl = "https://chat.shop.example/rest/app/biz/bizInfo.do";
    private String chatTimelyYunXinChannelInfoQueryByIDUrl = "https://chat.shop.example/rest/app/channel/get.do";
    private String chatTimelyYunXinChannelInfoQueryByOrderNumUrl = "https://chat.shop.example/rest/app/channel/find.do";

    public String getAccessRoomByRangeUrl() {
        return accessRoomByRangeUrl;
    }

    public String getAdvertisementMsgInfoUrl() {
        return advertisementMsgInfoUrl;
    }

    public String getAjaxCreateDuplicatTask() {
        return ajaxCreateDuplicatTask;
    }

    //品牌聚合页用户选择分页地址
    public String getBrandGoSelectPageUrl() {
        return brandGoSelectPageUrl;
    }

    public String getCancelOrderSubmitUrl() {
        return cancelOrderSubmitUrl;
    }

    public String getCancelSubscribeUrl() {
        return cancelSubscribeUrl;
    }

    public String getCardConfirmUrl() {
        return cardConfirmUrl;
    }

    /**
     * The doubled "UrlUrl" is only in this getter's name. It returns chatCreateGroupUrl.
     */
    public String getChatCreateGroupUrlUrl() {
        return chatCreateGroupUrl;
    }

    public String getChatDeviceInfoStartUpUrl() {
        return chatDeviceInfoStartUpUrl;
    }
    //获取模板地址
    public String getChatTemplateUrl() {
        // This returns chatChatTemplateUrl, whose name repeats "Chat". It holds the
        // queryChatTemplate.do address.
        return chatChatTemplateUrl;
    }

    public String getChatTimelyConnectHost() {
        return chatTimelyConnectHost;
    }

    public int getChatTimelyConnectPort() {
        return chatTimelyConnectPort;
    }

    public int getChatTimelyConnectPortBak() {
        return chatTimelyConnectPortBak;
    }

    public String getChatTimelyOnLineUploadImgUrl() {
        return chatTimelyOnLineUploadImgUrl;
    }

    public String getChatTimelyOnLineUploadMediaUrl() {
        // The field this getter reads is spelled chatTimeluOnlineUploadMediaUrl, which differs
        // from the getter's name. A rename or a text search by the getter's name will not find the
        // field.
        return chatTimeluOnlineUploadMediaUrl;
    }

    public String getChatTimelyOnlineQueryCrmOrderDetailUrl() {
        return chatTimelyOnlineQueryCrmOrderDetailUrl;
    }

    public String getChatTimelyOnlineQueryCrmOrderListUrl() {
        return chatTimelyOnlineQueryCrmOrderListUrl;
    }

    public String getChatTimelyOnlineQueryCrmOrderListUrlOld() {
        return chatTimelyOnlineQueryCrmOrderListUrlOld;
    }

    public String getChatTimelyOnlineSyncContactUrl() {
        return chatTimelyOnlineSyncContactUrl;
    }

    public String getChatTimelyYunXinAddChatRoomUserUrl() {
        return chatTimelyYunXinAddChatRoomUserUrl;
    }

    public String getChatTimelyYunXinAddUserToContactUrl() {
        return chatTimelyYunXinAddUserToContactUrl;
    }

    public String getChatTimelyYunXinAgreeToChatRoomUrl() {
        return chatTimelyYunXinAgreeToChatRoomUrl;
    }

    //订阅号相关接口
    public String getChatTimelyYunXinAllMsgQueryUrl() {
        return chatTimelyYunXinAllMsgQueryUrl;
    }

    public String getChatTimelyYunXinAppToOffQueueUrl() {
        return chatTimelyYunXinAppToOffQueueUrl;
    }
    //机器人转客服地址
    public String getChatTimelyYunXinAppToOfflineUrl() {
        return chatTimelyYunXinAppToOfflineUrl;
    }

    //转人工接口
    public String getChatTimelyYunXinAppToQueueUrl() {
        return chatTimelyYunXinAppToQueueUrl;
    }

    public String getChatTimelyYunXinAuth() {
        return chatTimelyYunXinAuth;
    }

    public String getChatTimelyYunXinAutoExitChatRoomUrl() {
        return chatTimelyYunXinAutoExitChatRoomUrl;
    }

    public String getChatTimelyYunXinBindCustomerManagerUrl() {
        return chatTimelyYunXinBindCustomerManagerUrl;
    }

    public String getChatTimelyYunXinBusinessListQueryUrl() {
        return chatTimelyYunXinBusinessListQueryUrl;
    }

    //    获取繁忙模板接口
    public String getChatTimelyYunXinBusyTemplateManagerUrl() {
        // This returns chatTimelyYunXinBusyTemplateUrl, which points at queryBusyTemplate.do.
        // "Manager" appears only in this getter's name, and the address is not the
        // customer-manager endpoint at setCustomerManagerNew.do.
        return chatTimelyYunXinBusyTemplateUrl;
    }

    //获取频道及用户信息接口
    public String getChatTimelyYunXinChannelAndCustomerInfoQueryUrl() {
        return chatTimelyYunXinChannelAndCustomerInfoQueryUrl;
    }

    public String getChatTimelyYunXinChannelBizInfoQueryUrl() {
        return chatTimelyYunXinChannelBizInfoQueryUrl;
    }

    public String getChatTimelyYunXinChannelInfoQueryByIDUrl() {
        return chatTimelyYunXinChannelInfoQueryByIDUrl;
    }

    public String getChatTimelyYunXinChannelInfoQueryByOrderNumUrl() {
        return chatTimelyYunXinChannelInfoQueryByOrderNumUrl;
    }

    public String getChatTimelyYunXinChannelInfoQueryUrl() {
        return chatTimelyYunXinChannelInfoQueryUrl;
    }

    public String getChatTimelyYunXinChannelNaviQueryUrl() {
        return chatTimelyYunXinChannelNaviQueryUrl;
    }

    public String getChatTimelyYunXinChatGetBackLabelListUrl() {
        return chatTimelyYunXinChatGetBackLabelListUrl;
    }

    public String getChatTimelyYunXinChatLabelQueryUrl() {
        return chatTimelyYunXinChatLabelQueryUrl;
    }

    public String getChatTimelyYunXinCloseVideoChannelUrl() {
        return chatTimelyYunXinCloseVideoChannelUrl;
    }

    public String getChatTimelyYunXinCmpSubmitUrl() {
        return chatTimelyYunXinCmpSubmitUrl;
    }

    public String getChatTimelyYunXinCommodityProjectionUrl() {
        return chatTimelyYunXinCommodityProjectionUrl;
    }

    public String getChatTimelyYunXinConfigPushUrl() {
        return chatTimelyYunXinConfigPushUrl;
    }

    public String getChatTimelyYunXinCustIconUrl() {
        return chatTimelyYunXinCustIconUrl;
    }

    public String getChatTimelyYunXinCustomerCloseChatQueryUrl() {
        return chatTimelyYunXinCustomerCloseChatQueryUrl;
    }

    public String getChatTimelyYunXinCustomerHeadImagPrefixUrl() {
        return chatTimelyYunXinCustomerHeadImagPrefixUrl;
    }

    public String getChatTimelyYunXinCustomerIdentityRefreshUrl() {
        return chatTimelyYunXinCustomerIdentityRefreshUrl;
    }


    //客户身份查询接口地址
    public String getChatTimelyYunXinCustomerIdentityUrl() {
        return chatTimelyYunXinCustomerIdentityUrl;
    }


    public String getChatTimelyYunXinCustomerIsBlack() {
        return chatTimelyYunXinCustomerIsBlack;
    }

    public String getChatTimelyYunXinDeleteChatRoomUrl() {
        return chatTimelyYunXinDeleteChatRoomUrl;
    }

    public String getChatTimelyYunXinDeleteContactUrl() {
        return chatTimelyYunXinDeleteContactUrl;
    }

    public String getChatTimelyYunXinDowngradeUrl() {
        return chatTimelyYunXinDowngradeUrl;
    }

    //修改昵称 服务器接口
    public String getChatTimelyYunXinEditUserInfo() {
        return chatTimelyYunXinEditUserInfo;
    }

    //用户评价接口
    public String getChatTimelyYunXinEvaluationUrl() {
        return chatTimelyYunXinEvaluationUrl;
    }

    //查询客服经理是否存在接口地址
    public String getChatTimelyYunXinExistCustomerManagerUrl() {
        return chatTimelyYunXinExistCustomerManagerUrl;
    }

    public String getChatTimelyYunXinExistsContactUrl() {
        return chatTimelyYunXinExistsContactUrl;
    }

    public String getChatTimelyYunXinExitRoomUrl() {
        return chatTimelyYunXinExitRoomUrl;
    }

    public String getChatTimelyYunXinFeedFollowUrl() {
        return chatTimelyYunXinFeedFollowUrl;
    }

    public String getChatTimelyYunXinFloorInfoUrl() {
        return chatTimelyYunXinFloorInfoUrl;
    }

    public String getChatTimelyYunXinFollowSubscriptionUrl() {
        return chatTimelyYunXinFollowSubscriptionUrl;
    }

    public String getChatTimelyYunXinFollowsQueryUrl() {
        return chatTimelyYunXinFollowsQueryUrl;
    }

    public String getChatTimelyYunXinGeneralPushMessageUrl() {
        return chatTimelyYunXinGeneralPushMessageUrl;
    }

    public String getChatTimelyYunXinGenerateGroupNewsignUrl() {
        return chatTimelyYunXinGenerateGroupNewsignUrl;
    }

    //群二维码地址
    public String getChatTimelyYunXinGenerateGroupQRCodeUrl() {
        return chatTimelyYunXinGenerateGroupQRCodeUrl;
    }

    public String getChatTimelyYunXinGetAllSwitchUrl() {
        return chatTimelyYunXinGetAllSwitchUrl;
    }

    public String getChatTimelyYunXinGetCategoryDirSwitchUrl() {
        return chatTimelyYunXinGetCategoryDirSwitchUrl;
    }

    public String getChatTimelyYunXinGetCategoryDirUrl() {
        return chatTimelyYunXinGetCategoryDirUrl;
    }

    //获取聊天频道列表URL
    public String getChatTimelyYunXinGetChannelNavUrl() {
        return chatTimelyYunXinGetChannelNavUrl;
    }

    //获取用户聊天室信息地址
    public String getChatTimelyYunXinGetChatRoomInfoByVersionsUrl() {
        return chatTimelyYunXinGetChatRoomInfoByVersionsUrl;
    }

    public String getChatTimelyYunXinGetCmpTypeListUrl() {
        return chatTimelyYunXinGetCmpTypeListUrl;
    }

    public String getChatTimelyYunXinGetCustChatInfoNewUrl() {
        return chatTimelyYunXinGetCustChatInfoNewUrl;
    }

    public String getChatTimelyYunXinGetCustChatInfoUrl() {
        return chatTimelyYunXinGetCustChatInfoUrl;
    }

    public String getChatTimelyYunXinGetCustomLiveInfoUrl() {
        return chatTimelyYunXinGetCustomLiveInfoUrl;
    }

    public String getChatTimelyYunXinGetFeedFirstPageUrl() {
        return chatTimelyYunXinGetFeedFirstPageUrl;
    }

    public String getChatTimelyYunXinGetFloorUrl() {
        return chatTimelyYunXinGetFloorUrl;
    }

    /***
     * 获取群会话列表
     */
    public String getChatTimelyYunXinGetGroupConversationListUrl() {
        return chatTimelyYunXinGetGroupConversationListUrl;
    }

    public String getChatTimelyYunXinGetGroupConversationUrl() {
        return chatTimelyYunXinGetGroupConversationUrl;
    }

    public String getChatTimelyYunXinGetGroupMemberInfoUrl() {
        return chatTimelyYunXinGetGroupMemberInfoUrl;
    }

    public String getChatTimelyYunXinGetInfoByParUrl() {
        return chatTimelyYunXinGetInfoByParUrl;
    }

    public String getChatTimelyYunXinGetNewChannelNavUrl() {
        return chatTimelyYunXinGetNewChannelNavUrl;
    }

    public String getChatTimelyYunXinGetPushCategoryInfoUrl() {
        return chatTimelyYunXinGetPushCategoryInfoUrl;
    }

    public String getChatTimelyYunXinGetRecommendUrl() {
        return chatTimelyYunXinGetRecommendUrl;
    }

    public String getChatTimelyYunXinGetStoreContactInfoUrl() {
        return chatTimelyYunXinGetStoreContactInfoUrl;
    }

    public String getChatTimelyYunXinGetSubscribeBtnNewUrl() {
        return chatTimelyYunXinGetSubscribeBtnNewUrl;
    }

    public String getChatTimelyYunXinGetSubscribeBtnUrl() {
        return chatTimelyYunXinGetSubscribeBtnUrl;
    }

    public String getChatTimelyYunXinGetSubscribeQRCodeUrl() {
        return chatTimelyYunXinGetSubscribeQRCodeUrl;
    }

    public String getChatTimelyYunXinGetUserChatRoomUrl() {
        return chatTimelyYunXinGetUserChatRoomUrl;
    }

    public String getChatTimelyYunXinGetUserUnReadMsgChatRoomList() {
        // This returns the field ending in "Url", although the getter's name does not end in
        // "Url".
        return chatTimelyYunXinGetUserUnReadMsgChatRoomListUrl;
    }

    public String getChatTimelyYunXinGetVideoChannelUrl() {
        return chatTimelyYunXinGetVideoChannelUrl;
    }

    public String getChatTimelyYunXinGetYWQContactInfoUrl() {
        return chatTimelyYunXinGetYWQContactInfoUrl;
    }

    public String getChatTimelyYunXinInsertCustNickNameUrl() {
        return chatTimelyYunXinInsertCustNickNameUrl;
    }

    public String getChatTimelyYunXinLogoutUrl() {
        return chatTimelyYunXinLogoutUrl;
    }

    public String getChatTimelyYunXinMuteChatRoomUrl() {
        return chatTimelyYunXinMuteChatRoomUrl;
    }

    public String getChatTimelyYunXinMyGroupListQueryUrl() {
        return chatTimelyYunXinMyGroupListQueryUrl;
    }

    /***
     * 获取我的信息接口地址
     */
    public String getChatTimelyYunXinMyInfoUrl() {
        // This returns the field chatTimelyYunXinGetMyInfoUrl. The getter's name drops the "Get"
        // that the field name has.
        return chatTimelyYunXinGetMyInfoUrl;
    }

    public String getChatTimelyYunXinNewChannelInfoQueryUrl() {
        return chatTimelyYunXinNewChannelInfoQueryUrl;
    }

    //最新的获取新的聊天频道列表接口
    public String getChatTimelyYunXinNewGetChannelNavUrl() {
        return chatTimelyYunXinNewGetChannelNavUrl;
    }

    public String getChatTimelyYunXinNewLogoutUrl() {
        return chatTimelyYunXinNewLogoutUrl;
    }
    //订单号查询订单详情接口地址

    public String getChatTimelyYunXinOrderDetailInfoQueryByOrderNumUr() {
        return chatTimelyYunXinOrderDetailInfoQueryByOrderNumUrl;
    }

    //用户编号查询订单信息接口地址
    public String getChatTimelyYunXinOrderInfoQueryByCustNumUrl() {
        return chatTimelyYunXinOrderInfoQueryByCustNumUrl;
    }

    public String getChatTimelyYunXinPushSwitchUrl() {
        return chatTimelyYunXinPushSwitchUrl;
    }

    //获取联系人信息
    public String getChatTimelyYunXinQueryContactInfoUrl() {
        return chatTimelyYunXinQueryContactInfoUrl;
    }

    public String getChatTimelyYunXinQueryCustNickNameUrl() {
        return chatTimelyYunXinQueryCustNickNameUrl;
    }

    public String getChatTimelyYunXinQueryFirstSubscriptionMsgUrl() {
        return chatTimelyYunXinQueryFirstSubscriptionMsgUrl;
    }

    public String getChatTimelyYunXinQueryHasFollowSubscriptionUrl() {
        return chatTimelyYunXinQueryHasFollowSubscriptionUrl;
    }

    public String getChatTimelyYunXinQueryOrderInfoUrl() {
        return chatTimelyYunXinQueryOrderInfoUrl;
    }

    public String getChatTimelyYunXinQueryRecommendSubscriptionUrl() {
        return chatTimelyYunXinQueryRecommendSubscriptionUrl;
    }

    public String getChatTimelyYunXinQuerySubscriptionHistoryMsgUrl() {
        return chatTimelyYunXinQuerySubscriptionHistoryMsgUrl;
    }

    public String getChatTimelyYunXinQuerySubscriptionInfoUrl() {
        return chatTimelyYunXinQuerySubscriptionInfoUrl;
    }

}
