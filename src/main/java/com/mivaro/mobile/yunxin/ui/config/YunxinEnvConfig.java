package com.mivaro.mobile.yunxin.ui.config;

import com.mivaro.mobile.epa.kits.common.Environment_Config;
import text.CommonUtils2;

/**
 * Holds the server endpoints and connection targets for the chat module. Static fields are shared
 * by every instance, so reassigning one changes it for all readers; instance fields belong to one
 * object only.
 */
public class YunxinEnvConfig {
    /**
     * Protected and static, so subclasses can reach one shared object through this field.
     */
    protected static YunxinEnvConfig instance;
    /**
     * Has no initializer, so it stays null until something assigns an Env.
     */
    private Env env;

    /**
     * The set of environments. Each constant carries a short lowercase key, and that key is fixed
     * at construction.
     */
    public static enum Env {
        SIT("sit"),
        PRE("pre"),
        PREXG("prexg"),
        PRD("prd");

        /**
         * Only the constructor assigns this field.
         */
        private String env;

        private Env(String env) {
            this.env = env;
        }

        /**
         * Returns the bare key, e.g. PREXG gives "prexg". Use this, not toString, wherever the key
         * itself is compared or stored.
         */
        public String getString() {
            return env;
        }

        @Override
        public String toString() {
            // This text is for display only. It prefixes the key with a label that ends in a
            // full-width colon, so PRD prints as "environment：prd", which will not equal "prd" in
            // a comparison.
            return CommonUtils2.newBuilderString("environment：").append(env).toString();
        }
    }

    /**
     * These static defaults are public or private but never final, so any code with access can
     * repoint them at run time.
     */
    private static String findChannelUrl = "https://talk8.mall.example/rest/app/channel/findChannel.do";
    private static String brandGoSelectPageUrl = "https://shop.m.mall.example/brdIndex/";
    /**
     * This is the primary host name. The Bak1 host name and the three literal IPv4 addresses below
     * are alternatives; the address entries need no DNS lookup.
     */
    public static String chatTimelyConnectHost = "talk8ca.mall.example";
    public static String chatTimelyConnectHostBak1 = "talk8cabak.mall.example";
    public static String chatTimelyConnectHostBak2 = "203.0.113.10";
    public static String chatTimelyConnectHostBak3 = "203.0.113.11";
    public static String chatTimelyConnectHostBak4 = "203.0.113.12";
    /**
     * A socket port must stay within 0 to 65535. The primary port is 80 and the alternative is
     * 6700.
     */
    public static int chatTimelyConnectPort = 80;
    public static int chatTimelyConnectPortBak = 6700;
    //红包雨默认地址
    private static String redPacketRainUrl = "https://yxgp.mall.example/yxgroup-web/front/index.html";
    /**
     * This prefix ends with "/", so a file name can be appended directly. The festival background
     * base just below has no trailing slash, so appending "a.png" to it gives ".../yunxinImga.png"
     * unless a separator is added.
     */
    private static String yunXinImageViewUrl = "https://image.mall-cdn.example/uimg/yunxin/yunxinImg/";
    //节日背景图
    private static String yxFestivalBgRes = "https://image.mall-cdn.example/uimg/yunxin/yunxinImg";
    //个人证券
    private static String individualSecuritiesUrl = "https://talk8.mall.example/yunxin-web/securities/getIndividualSecurities.do";
    //商品证券
    private static String commoditySecuritiesUrl = "https://talk8.mall.example/yunxin-web/securities/getCommodityStock.do";
    /**
     * The "/visitor/chat" path appears three times: here under "/yunxin-web/", and twice on the
     * plain host in the CS status and evaluation fields. The three are separate fields, so editing
     * one leaves the others unchanged.
     */
    private String chatTimelyOnlineUrl = "https://talk8.mall.example/yunxin-web/visitor/chat";
    private String chatTimelyOnlinePersisConnUrl = "https://talk8msg.mall-cdn.example/yunxinmsg-web/comet.do";
    private String chatTimelyOnlinGetMsgUrl = "https://talk8msg.mall-cdn.example/yunxinmsg-web/msg/msg.do";
    private String chatTimelyOnlinSendMsgUrl = "https://talk8msg.mall-cdn.example/yunxinmsg-web/msg/send.do";
    private String chatTimelyOnLineUploadImgUrl = "https://talk8.mall.example/yunxin-web/file/mupload.do";
    private String chatTimeluOnlineUploadMediaUrl = "https://talk8.mall.example/yunxin-web/file/appUpload.do";
    private String chatTimelyOnLineShowOldOrNewCustomUrl = "https://talk8.mall.example/switch.do";
    private String chatTimelyYunXinAuth = "https://talk8a.mall.example/yunxinauth-web/pptl/mobileLogin.do";
    private String chatTimelyYunXinContactSyncUrl = "https://talk8b.mall.example/yunxinbusi-service-web/CustomerRelative/queryChanels.do";
    /**
     * This field and the next name the same endpoint file on two different hosts. Keep them
     * distinct when switching environments.
     */
    private String chatTimelyYunXinChannelInfoQueryUrl = "https://talk8.mall.example/getChannelInfo.do";
    private String chatTimelyYunXinNewChannelInfoQueryUrl = "https://yunxindcc.mall.example/yxdcc-web/getChannelInfo.do";
    /**
     * The same file name also sits under "/yunxin-web/" in the channel-and-customer field further
     * down. The two paths differ, so they cannot be merged by name alone.
     */
    private String chatTimelyYunXinChannelInfoQueryUrlByID =
            "https://talk8.mall.example/getChannelAndUserInfo.do";
    private String chatTimelyYunXinSuperBusinessListQueryUrl = "https://talk8.mall.example/superAfterSalesChannel.do";
    private String chatTimelyYunXinBusinessListQueryUrl = "https://talk8.mall.example/yunxin-web/mobile/getBusinessList.do";
    private String chatTimelyYunXinRobotOrderListQueryUrl = "https://talk8.mall.example/yunxin-web/robotGuidance/getOrderPageBean.do";
    private String chatTimelyYunXinSxyProductListQueryUrl = "https://talk8.mall.example/yunxin-web/robotGuidance/productList.do";
    private String chatTimelyYunXinQueryOrderInfoUrl = "https://talk8b.mall.example/yunxinbusi-service-web/orderinfo/queryOrderInfo.do";
    private String chatTimelyYunXinRobotCommandQueryUrl = "https://talk8.mall.example/yunxin-web/robotGuidance/robotCommand.do";
    private String chatTimelyYunXinCustomerInfoQueryUrl = "https://talk8.mall.example/chat/getCustomerInfo.do";
    public String chatTimelyYunXinChatGetBackLabelListUrl = "https://talk8.mall.example/yunxin-web/robotGuidance/getBackLabelList.do";
    private String chatTimelyYunXinChatLabelQueryUrl = "https://talk8.mall.example/yunxin-web/robotGuidance/labelInfo.do";
    private String chatTimelyYunXinSubscriptionListQueryUrl = "https://pess.mall.example/pess-web/subscribe/v1/queryUserFollowAccount.do";
    private String chatTimelyYunXinCustomerCloseChatQueryUrl = "https://talk8b.mall.example/yunxinbusi-service-web/custCloseChat.do";
    private String chatTimelyYunXinTransferChatByChannelUrl = "https://talk8b.mall.example/yunxinbusi-service-web/business/transferChatByChannel.do";
    private String chatTimelyYunXinChannelAndCustomerInfoQueryUrl = "https://talk8.mall.example/yunxin-web/getChannelAndUserInfo.do";
    private String chatTimelyYunXinCSStatusQueryUrl = "https://talk8.mall.example/visitor/chat";
    private String chatTimelyYunXinAppToQueueUrl = "https://talk8.mall.example/yunxin-web/chat/appToQueue.do";
    private String chatTimelyYunXinIsAppAvailableUrl = "https://talk8.mall.example/chat/isAppAvailable.do";
    private String chatTimelyYunXinExistCustomerManagerUrl = "https://talk8.mall.example/yunxin-web/app/queryCustomerManagerNew.do";
    private String chatTimelyYunXinBindCustomerManagerUrl = "https://talk8.mall.example/yunxin-web/app/setCustomerManagerNew.do";
    private String chatTimelyYunXinBusyTemplateUrl = "https://talk8.mall.example/yunxin-web/app/queryBusyTemplate.do";
    private String chatTimelyYunXinEvaluationUrl = "https://talk8.mall.example/visitor/chat";
    private String chatTimelyYunXinRobotGuidanceUrl = "https://talk8.mall.example/yunxin-web/robotGuidance/getConsumerEvaluate.do";
    private String groupManagerInfoUrl = "https://yxgp.mall.example/yxgroup-web/group/queryGroupInfo.do";
    //获取群成员头像昵称
    private String queryGroupMembersUrl = "https://yxgp.mall.example/yxgroup-web/group/queryGroupMembers.do";
    private String modifyUserNickNameInGroupUrl = "https://yxgp.mall.example/yxgroup-web/group/modifyUserNickNameInGroup.do";
    //是否开启欢迎语开关
    private String modifyGroupWelcomeUrl = "https://yxgp.mall.example/yxgroup-web/group/modifyGroupWelcome.do";
    //是否开启消息免打扰提示
    private String modifyGroupDisturbUrl = "https://yxgp.mall.example/yxgroup-web/group/modifyGroupDisturb.do";
    //踢单个用户
    private String quitGroupByAdminUrl = "https://yxgp.mall.example/yxgroup-web/group/quitGroupByAdmin.do";
    //禁言用户
    private String forbiddenTalkUserUrl = "https://yxgp.mall.example/yxgroup-web/group/forbiddenTalkUser.do";
    //群组禁言
    private String forbiddenTalkGroupUrl = "https://yxgp.mall.example/yxgroup-web/group/forbiddenTalkGroup.do";
    private String checkGroupMemberUpdateUrl = "https://yxgp.mall.example/yxgroup-web/group/updateGroupMemberUserInfo.do";
    //获取群开关和群是否被禁言
    private String groupSwitchUrl = "https://yxgp.mall.example/yxgroup-web/group/getGroupSwitch.do";
    //退群
    private String quitGroupUrl = "https://yxgp.mall.example/yxgroup-web/group/quitGroup.do";
    private String chatTimelyYunXinAppToOffQueueUrl = "https://talk8.mall.example/yunxin-web/chat/appToOffQueue.do";
    private String chatTimelyYunXinGetPushCategoryInfoUrl = "https://pess.mall.example/pess-web/catalog/v1/getCategoryInfo.do";
    private String chatTimelyYunXinRobot = "https://talk8.mall.example/robot/appAskRobot.do";
    private String chatTimelyYunXinRobotToServerRecord = "https://talk8.mall.example/mobile/appIncr.do";
    /**
     * This ends with "/" and is used as a prefix, so an image name can be appended directly.
     */
    private String chatTimelyYunXinCustomerHeadImagPrefixUrl = "https://image.mall-cdn.example/uimg/yunxin/yunxinImg/";
    private String chatTimelyYunXinCustomerIsBlack = "https://talk8.mall.example/mobile/getCustIsBlack.do";
    /**
     * This base has no trailing slash. Unlike the head-image prefix above, a path joined onto it
     * needs its own leading "/".
     */
    private String chatTimelyYunXinRobotProductIconUrl = "https://image.mall-cdn.example/b2c/catentries";
    private String chatTimelyYunXinUploadConnectionLogUrl = "https://talk8b.mall.example/yunxinbusi-service-web/log/mobiExpLog.do";
    public String chatTimelyYunXinAddToken = "";
    //老版查询订单信息
    public String chatTimelyOnlineQueryCrmOrderListUrlOld = "https://order.mall.example/mobile/v1/onlineOrder/queryCrmOrderList.do";
    /**
     * This is the current order-list endpoint; the field above keeps the older endpoint on a
     * different host. The detail URL below shares this one's path prefix.
     */
    public String chatTimelyOnlineQueryCrmOrderListUrl = "https://talk8.mall.example/yunxin-web/getOrderInfo/appOrderInfoList.do";
    public String chatTimelyOnlineQueryCrmOrderDetailUrl = "https://talk8.mall.example/yunxin-web/getOrderInfo/appOrderInfoDetail.do";
    public String chatTimelyOnlineSyncContactUrl = "https://contacts.mall.example/userContacts/getUserContactByCust.do";
    /**
     * This is also a prefix ending in "/", ready for a picture name to be appended.
     */
    public String chatTimelyYunXinCustIconUrl = "https://image.mall-cdn.example/uimg/cmf/cust_headpic/";
    public String chatTimelyYunXinAddUserToContactUrl = "https://contacts.mall.example/userContacts/addUserToContact.do";
    public String chatTimelyYunXinCmpSubmitUrl = "https://talk8b.mall.example/yunxinbusi-service-web/complaint/submitCmp.do";
    public String chatTimelyYunXinGetCmpTypeListUrl = "https://talk8b.mall.example/yunxinbusi-service-web/complaint/typeList.do";
    public String chatTimelyYunXinQueryContactInfoUrl = "https://talk8b.mall.example/yunxinbusi-service-web/CustomerRelative/getFrd.do";
    public String chatTimelyYunXinSyncPhoneNumContactInfoUrl = "https://talk8b.mall.example/yunxinbusi-service-web/CustomerRelative/getFrdByMobi.do";
    public String chatTimelyYunXinUpdateContactRemarksUrl = "https://contacts.mall.example/userContacts/updateContactInfo.do";
    //消息免打扰接口
    public String chatTimelyYunXinUpdateContactMuteUrl = "https://contacts.mall.example/userContacts/editUserContactTip.do";
    public String chatTimelyYunXinUpdateUserToContactUrl = "https://contacts.mall.example/userContacts/updateUserToContact.do";
    private String chatTimelyYunXinDeleteContactUrl = "https://contacts.mall.example/userContacts/updateContactByCust.do";
    private String chatTimelyYunXinGeneralPushMessageUrl = "https://talk8msg.mall-cdn.example/yunxinmsg-web/msg/generalPushV2Message.do";
    private String chatTimelyYunXinExistsContactUrl = "https://contacts.mall.example/userContacts/existsContacts.do";
    /**
     * The next field uses the same host and file name but adds a "/gather" segment. The two are
     * not interchangeable.
     */
    public String chatTimelyYunXinStartUpUrl = "https://yxgather.mall.example/device/startup.do";
    public String chatDeviceInfoStartUpUrl = "https://yxgather.mall.example/gather/device/startup.do";
    public String chatTimelyYunXinUpdateChatRoomNameUrl = "https://contacts.mall.example/userChatRoom/editChatRoomName.do";
    public String chatTimelyYunXinUpdateChatRoomNoticeUrl = "https://contacts.mall.example/userChatRoom/editChatRoomNotice.do";
    public String chatTimelyYunXinUpdateChatRoomUserRemarkUrl = "https://contacts.mall.example/userChatRoom/editChatRoomUserRemark.do";
    public String chatTimelyYunXinTranChatRoomManagerUrl = "https://contacts.mall.example/userChatRoom/tranChatRoomManager.do";
    public String chatCreateGroupUrl = "https://contacts.mall.example/userChatRoom/addChatRoomByCust.do";
    public String chatTimelyYunXinSyncUserChatRoomUrl = "https://contacts.mall.example/userChatRoom/getUserChatRoomByCust.do";
    public String chatTimelyYunXinGetUserChatRoomUrl = "https://contacts.mall.example/userChatRoom/getChatRoomInfoUsers.do";
    public String chatTimelyYunXinGetUserUnReadMsgChatRoomListUrl = "https://contacts.mall.example/chatRoom/chatRoomList.do";
    public String chatTimelyYunXinDeleteChatRoomUrl = "https://contacts.mall.example/userChatRoom/deleteChatRoom.do";
    public String chatTimelyYunXinAutoExitChatRoomUrl = "https://contacts.mall.example/userChatRoom/autoExitChatRoom.do";
    public String chatTimelyYunXinAddChatRoomUserUrl = "https://contacts.mall.example/userChatRoom/invitedChatRoomUserByCust.do";
    public String chatTimelyYunXinRemoveChatRoomUserUrl = "https://contacts.mall.example/userChatRoom/removeChatRoomUser.do";
    public String chatTimelyYunXinAgreeToChatRoomUrl = "https://contacts.mall.example/userChatRoom/agreeToChatRoom.do";
    public String chatTimelyYunXinUnDoChatRoomUserUrl = "https://contacts.mall.example/userChatRoom/unDoChatRoomUser.do";
    public String chatTimelyYunXinMuteChatRoomUrl = "https://contacts.mall.example/userChatRoom/editChatRoomTip.do";
    public String chatTimelyYunXinGenerateGroupQRCodeUrl = "https://contacts.mall.example/userChatRoom/refreshChatRoomQr.do";
    public String chatTimelyYunXinScanGroupQRCodeUrl = "https://contacts.mall.example/userChatRoom/scanQrChatRoomUser.do";
    public String chatTimelyYunXinGenerateGroupNewsignUrl = "https://sign.mall.example/sign-web/m/newsign/to/index.do";
    public String chatTimelyYunXingetReadMsgVerUrl = "https://talk8msg.mall-cdn.example/yunxinmsg-web/msg/getReadMsgVer.do";
    public String chatTimelyYunXinGetMyInfoUrl = "https://contacts.mall.example/userInfo/getMyInfo.do";
    public String chatTimelyYunXinGetInfoByParUrl = "https://talk8b.mall.example/yunxinbusi-service-web/CustomerRelative/getRoomCustInfo.do";
    public String chatTimelyYunXinUpLoadUserPic = "https://contacts.mall.example/userInfo/upLoadUserPic.do";
    public String chatTimelyYunXinEditUserInfo = "https://contacts.mall.example/userInfo/editUserInfo.do";
    public String chatTimelyYunXinGetChatRoomInfoByVersionsUrl = "https://contacts.mall.example/chatRoom/getChatRoomInfoByVersions.do";
    public String chatTimelyYunXinUserInfoEncryptUrl = "https://contacts.mall.example/chatRoom/encrypt.do";
    public String chatTimelyYunXinExitRoomUrl = "https://contacts.mall.example/chatRoom/exitRoom.do";
    public String existShortRoomByRangeUrl = "https://contacts.mall.example/chatRoom/existShortRoomByRange.do";
    public String exitShortRoomByRangeUrl = "https://contacts.mall.example/chatRoom/exitShortRoomByRange.do";
    public String accessRoomByRangeUrl = "https://contacts.mall.example/chatRoom/accessShortRoomByRange.do";
    /**
     * Despite the field name, this value has no scheme or host. Treat it as an opaque string, not
     * as something to request.
     */
    public String merchantNoUrl = "70155791";
    public String chatTimelyYunXinLogoutUrl = "https://talk8a.mall.example/yunxinauth-web/mobiLoginOut.do";
    public String chatTimelyYunXinAppToOfflineUrl = "https://talk8.mall.example/chat/turn.do";
    public String chatTimelyYunXinQuitLineUpUrl = "https://talk8.mall.example/chat/quit.do";
    /**
     * The feed endpoints end in ".htm" rather than ".do", so a bulk rewrite of suffixes must leave
     * this group alone.
     */
    public String chatTimelyYunXinFollowSubscriptionUrl = "https://feed.mall.example/yxfeed-web/v1/feed/follow.htm";

    //会话公告
    public String sessionAnnouncementUrl = "https://pess.mall.example/pess-web/app/v1/getMsgAnnc.do";
    //上报推送无效设备
    public String postInvalidDevicePushTokenUrl = "https://yxgather.mall.example/gather/device/removeDeviceV1.do";
    public String chatTimelyYunXinUnFollowSubscriptionUrl = "https://feed.mall.example/yxfeed-web/v1/feed/unfollow.htm";
    public String chatTimelyYunXinQueryHasFollowSubscriptionUrl = "https://feed.mall.example/yxfeed-web/v1/feed/user/categories.htm";
    public String chatTimelyYunXinQueryRecommendSubscriptionUrl = "https://feed.mall.example/yxfeed-web/v1/feed/recommend/categories.htm";
    public String chatTimelyYunXinQuerySubscriptionInfoUrl = "https://feed.mall.example/yxfeed-web/v1/feed/categoryInfo.htm";
    public String chatTimelyYunXinQuerySubscriptionHistoryMsgUrl = "https://feed.mall.example/yxfeed-web/v1/feed/category/messages.htm";

    public String chatTimelyYunXinQueryFirstSubscriptionMsgUrl = "https://feed.mall.example/yxfeed-web/v1/feed/category/first/messages.htm";

    public String chatTimelyYunXinGetRecommendUrl = "https://talk8.mall.example/yunxin-web/rest/app/single/getRecommend.do";
    /**
     * This is an H5 page ending in ".html", not a ".do" service call.
     */
    public String chatTimelyYunXinSendRedPacketUrl = "https://c.m.mall.example/chatPut.html";
    public String chatTimelyYunXinCommodityProjectionUrl = "https://talk8.mall.example/projection/getCommodityProjection.do";
    private String chatTimelyYunXinConfigPushUrl = "https://pess.mall.example/pess-web/catalog/v1/categoryConfig.do";
    private String chatTimelyYunXinSetNightDisturbTimeUrl = "https://pess.mall.example/pess-web/catalog/v1/setNotDisturb.do";

    /**
     * From here the endpoints are static again, so a change to any of them is seen by every
     * instance.
     */
    private static String chatTimelyYunXinGetAllSwitchUrl = "https://pess.mall.example/pess-web/catalog/v1/getAllSwitch.do";

    private static String chatTimelyYunXinGetFloorUrl = "https://pess.mall.example/pess-web/subscribe/v1/getFloorInfo.do";
    private static String chatTimelyYunXinFollowsQueryUrl = "https://pess.mall.example/pess-web/subscribe/v1/getCustNoFollows.do";
    private static String chatTimelyYunXinAllMsgQueryUrl = "https://pess.mall.example/pess-web/subscribe/v1/getFeedAllMessage.do";
    private static String chatTimelyYunXinMyGroupListQueryUrl = "https://pess.mall.example/pess-web/group/v1/getCustNoGroupsPage.do";

    /**
     * 退换货-客服端申请人工催单接口URL
     */
    private static String ajaxCreateDuplicatTask = "https://assss.mall.example/assss-web/robot/ajaxCreateDuplicatTask.do";
    /**
     * 退换货-客服端物流查询接口URL
     */
    private static String uringLogisticsUrl = "https://assss.mall.example/assss-web/robotService/uringLogistics.do";
    /**
     * 退换货-提交取消申请URL
     */
    private static String cancelOrderSubmitUrl = "https://assss.mall.example/assss-web/wap/robotAfterSale/cancelOrderSubmit.do";
    /**
     * 批量取消订阅号接口URL
     */
    private static String cancelSubscribeUrl = "https://pess.mall.example/pess-web/feed/v1/cancelFeedFollow.do";

    /**
     * 确认卡券接口URL
     */
    private static String cardConfirmUrl = "https://talk8.mall.example/yunxin-web/delayedDeliveryApp/cardConfirm.do";

    /*=============================================意见反馈start==============================================*/

    /**
     * 意见反馈问题类型获取接口URL
     */
    private static String feedbackTypeListUrl = "https://ueip.mall.example/problem/problemInfo/getDropDownBox.do";


    /**
     * 意见反馈上传图片接口URL
     */
    private static String feedbackUploadImageUrl = "https://ueip.mall.example/web/img/uploadImg.do";

    /**
     * 意见反馈保存接口URL
     */
    private static String feedbackSubmitUrl = "https://ueip.mall.example/problem/problemInfo/save.do";

    /**
     * 意见反馈列表接口URL
     */
    private static String feedbackListUrl = "https://ueip.mall.example/problem/problemInfo/list.do";
    /**
     * 好意见嵌入H5地址
     */
    private static String feedbackGoodAdviceUrl = "https://ueip.mall.example/h5/index.html#/goodAdvice";

    /*=============================================意见反馈end==================================================*/

    /**
     * Returns the static value, which does not depend on any instance or environment setting.
     */
    public static String getRedPacketRainUrl() {
        return redPacketRainUrl;
    }

    /**
     * 拍照视频等图片，查看的服务
     */
    public static String getYunXinImageViewUrl() {
        return yunXinImageViewUrl;
    }


    /**
     * 节日背景图片地址
     */
    public static String getYxFestivalBgUrl() {
        return yxFestivalBgRes;
    }
    //聊天
    public String chatTimelyYunXinGetVideoChannelUrl;
    public String chatTimelyYunXinCloseVideoChannelUrl;
    public String chatTimelyYunXinGetStoreContactInfoUrl;
    public String chatTimelyYunXinChannelNaviQueryUrl;
    public String chatTimelyYunXinGetChannelNavUrl;
    public String chatTimelyYunXinGetNewChannelNavUrl;
    public String chatTimelyYunXinNewGetChannelNavUrl;
    public String chatTimelyYunXinQueryCustNickNameUrl;
    public String chatTimelyYunXinInsertCustNickNameUrl;
    public String chatTimelyYunXinFloorInfoUrl;
    public String chatTimelyYunXinGetSubscribeBtnUrl;
    public String chatTimelyYunXinGetFeedFirstPageUrl;
    public String localMessageClickUrl;
    public String chatTimelyYunXinGetCategoryDirUrl;
    public String chatTimelyYunXinGetCategoryDirSwitchUrl;
    public String chatTimelyYunXinPushSwitchUrl;
    public String chatLabelGjpUrl;
    public String chatLabelThhUrl;
    public String chatLabelJyjfUrl;
    public String chatLabelWxazUrl;
    public String chatTimelyYunXinDowngradeUrl;
    private String smartAssociationQueryUrl;
    private String advertisementMsgInfoUrl;
    public String SNMDAppointUrl;
    public String SNMDAppointDetailUrl;
    public String chatChatTemplateUrl;
    public String shopGuideHomePageUrl;

    //聊天
    private String chatTimelyYunXinChannelBizInfoQueryUrl;
    private String chatTimelyYunXinGetCustChatInfoUrl;
    private String chatTimelyYunXinGetCustChatInfoNewUrl;
    private String chatTimelyYunXinChannelInfoQueryByIDUrl;
    private String chatTimelyYunXinOrderInfoQueryByCustNumUrl;
    private String productListUrl;
    private String chatTimelyYunXinOrderDetailInfoQueryByOrderNumUrl;
    private String chatTimelyYunXinChannelInfoQueryByOrderNumUrl;
    private String chatTimelyYunXinGetGroupConversationListUrl;
    private String chatTimelyYunXinGetGroupConversationUrl;
    private String chatTimelyYunXinUpdateGroupNoteUrl;
    private String chatTimelyYunXinGetGroupMemberInfoUrl;
    private String uploadOpenGroupUrl;
    private String chatTimelyYunXinGetCustomLiveInfoUrl;
    private String chatTimelyYunXinUploadNightDisturbInfoUrl;
    //聊天
    public String chatTimelyYunXinGetSubscribeBtnNewUrl;
    public String chatTimelyYunXinGetSubscribeQRCodeUrl;
    public String chatTimelyYunXinFeedFollowUrl;
    public String chatTimelyYunXinCustomerIdentityUrl;
    public String chatTimelyYunXinCustomerIdentityRefreshUrl;
    public String chatTimelyYunXinNewLogoutUrl;
    private String chatTimelyYunXinGetYWQContactInfoUrl;

    //群聊
    public String groupQRCodeUrl;//获取二维码地址
    public String verifyGroupQRCodeUrl;//验证二维码地址
    public String joinGroupUrl;//加入群聊
    public String groupImageChangeUrl;//修改群图片url
    public String groupNickNameChangeUrl;//修改群名url
    public String groupCouponListUrl;//该群聊可领优惠券列表
    public String groupCouponDetailUrl;//该群聊可领优惠券详情
    public String groupCouponGetUrl;//优惠券领取
    public String enterGroupWithGiftUrl;//入群领钻石礼包
    public String smsCodeGetUrl;//获取短信验证码
    public String groupSendCouponRecordUrl; // 群聊优惠券领取成功记录接口
    /**
     * A host prefix ending in a slash, not a full endpoint. A path is appended to it without a
     * leading slash.
     */
    public String groupNoticeJumpIP;//群公告部分地址的域名前缀
    public String groupGameRaffleList; // 购物群——游戏抽奖列表
    public String groupGameRaffleDetail; // 购物群——游戏抽奖详情

    public String receiveGroupCoupon; //群优惠券领取地址

    public String enterGroupWithGiftDetailUrl;//入群领钻石礼包详情链接

    public String newRichTextUrl;//会话页面富文本地址
    //临时群直播消息卡片
    private String queryLiveTabUrl;//查询直播信息地址
    private String groupCardMessageUrl;//群活动消息卡片地址
    private String shareCardMsgUrl;//分享商品消息卡片地址
    private String queryShareGroupUrl;//查询当前用户分享活动群组地址
    private String queryLotteryInfoUrl ; //查询抽奖接口地址
    private String raffleUserFirstSpeakUrl;

    {
        // Instance initializer blocks run in source order, after field initializers, for every new
        // instance. These are the production defaults any instance starts with until setChatUrlEnv
        // is called.
        chatTimelyYunXinGetVideoChannelUrl = "https://talk8b.mall.example/yunxinbusi-service-web/business/getVideoChannelInfo.do";
        chatTimelyYunXinCloseVideoChannelUrl = "https://talk8b.mall.example/yunxinbusi-service-web/closeVideoChat.do";
        chatTimelyYunXinGetStoreContactInfoUrl = "https://talk8b.mall.example/yunxinbusi-service-web/user/getStorGuidInfo.do";
        chatTimelyYunXinChannelNaviQueryUrl = "https://talk8.mall.example/mobile/getNavServers.do";
        chatTimelyYunXinGetChannelNavUrl = "https://talk8.mall.example/mobile/getNavChannelList.do";
        chatTimelyYunXinGetNewChannelNavUrl = "https://talk8.mall.example/yunxin-web/mobile/getTemporaryNavPage.do";
        chatTimelyYunXinNewGetChannelNavUrl = "https://talk8.mall.example/mobile/getNavInfoList.do";
        chatTimelyYunXinQueryCustNickNameUrl = "https://talk8b.mall.example/yunxinbusi-service-web/custnickname/queryCustNickName.do";
        chatTimelyYunXinInsertCustNickNameUrl = "https://talk8b.mall.example/yunxinbusi-service-web/custnickname/insertCustNickName.do";
        chatTimelyYunXinFloorInfoUrl = "https://pess.mall.example/pess-web/subscribe/v1/getFloor.do";
        chatTimelyYunXinGetSubscribeBtnUrl = "https://pess.mall.example/pess-web/subscribe/v1/getSubscribeBtn.do";
        chatTimelyYunXinGetFeedFirstPageUrl = "https://pess.mall.example/pess-web/subscribe/v1/getFeedFirstPage.do";
        localMessageClickUrl = "https://talk8u.mall.example/yunxin-upns/eventTrack/v1/mcNotice.do";
        chatTimelyYunXinGetCategoryDirUrl = "https://pess.mall.example/pess-web/catalog/v1/getDir.do";
        chatTimelyYunXinGetCategoryDirSwitchUrl = "https://pess.mall.example/pess-web/catalog/v1/getDirSwitchState.do";
        chatTimelyYunXinPushSwitchUrl = "https://yxgather.mall.example/device/pushSwitch.do";
        chatLabelGjpUrl = "https://assss.mall.example/wap/sNWapPriceProtectedController/getWapPriceProtectedList_1_0.do";
        chatLabelThhUrl = "https://assss.mall.example/wap/servicefusion/goReturnChangeList_1.do";
        chatLabelJyjfUrl = "https://assss.mall.example/wap/adviceDispute/goAdvDisputeListPag_1.do";
        // Same page as chatLabelThhUrl, with tabIndex=3 selecting a different tab.
        chatLabelWxazUrl = "https://assss.mall.example/wap/servicefusion/goReturnChangeList_1.do?tabIndex=3";
        chatTimelyYunXinDowngradeUrl = "https://talk8a.mall.example/yunxinauth-web/pptl/switchcon.do";
        smartAssociationQueryUrl = "https://talk8.mall.example/yunxin-web/robotGuidance/inputWordNew.do";
        advertisementMsgInfoUrl = "https://talk8.mall.example/yunxin-web/app/getAdvertisementToMsgInfo.do";
        SNMDAppointUrl = "https://sntk.mall.example/sntk-web/vgo/appointmentStore.html";
        // Identical to SNMDAppointUrl, so changing one does not change the other.
        SNMDAppointDetailUrl = "https://sntk.mall.example/sntk-web/vgo/appointmentStore.html";
        chatChatTemplateUrl = "https://talk8.mall.example/yunxin-web/app/queryChatTemplate.do";
        // This is a format template, not a finished address. %1$s takes a string and %2$d an
        // integer, so String.format(shopGuideHomePageUrl, "g1", 2) ends in
        // "guideId=g1&longitude=&latitude=&channel=2". Passing a non-integer for the second
        // argument throws IllegalFormatConversionException. Longitude and latitude are always sent
        // empty.
        shopGuideHomePageUrl = "https://sntk.mall.example/sntk-web/vgo/salesManInfo.html?guideId=%1$s&longitude=&latitude=&channel=%2$d";
        //聊天
        chatTimelyYunXinChannelBizInfoQueryUrl = "https://talk8.mall.example/rest/app/biz/bizInfo.do";
        chatTimelyYunXinGetCustChatInfoUrl = "https://talk8.mall.example/yunxin-web/mobile/getCustChatInfo.do";
        chatTimelyYunXinGetCustChatInfoNewUrl = "https://talk8.mall.example/yunxin-web/mobile/getCustChatInfoNew.do";
        chatTimelyYunXinChannelInfoQueryByIDUrl = "https://talk8.mall.example/rest/app/channel/get.do";
        chatTimelyYunXinOrderInfoQueryByCustNumUrl = "https://talk8.mall.example/rest/app/order/list.do";
        productListUrl = "https://talk8.mall.example/yunxin-web/rest/app/commodity/search.do";
        chatTimelyYunXinOrderDetailInfoQueryByOrderNumUrl = "https://talk8.mall.example/rest/app/order/detail.do";
        chatTimelyYunXinChannelInfoQueryByOrderNumUrl = "https://talk8.mall.example/rest/app/channel/find.do";
        chatTimelyYunXinGetGroupConversationListUrl = "https://yxgp.mall.example/yxgroup-web/contacts/queryUserConversations.do";
        chatTimelyYunXinGetGroupConversationUrl = "https://yxgp.mall.example/yxgroup-web/contacts/queryUserConversationById.do";
        chatTimelyYunXinUpdateGroupNoteUrl = "https://yxgp.mall.example/yxgroup-web/group/modifyGroupNote.do";
        chatTimelyYunXinGetGroupMemberInfoUrl = "https://yxgp.mall.example/yxgroup-web/group/queryGroupMemberInfo.do";
        uploadOpenGroupUrl = "https://yxgp.mall.example/yxgroup-web/group/openGroup.do";
        chatTimelyYunXinGetCustomLiveInfoUrl = "https://talk8.mall.example/yunxin-web/storelive/getInfo.do";
        chatTimelyYunXinUploadNightDisturbInfoUrl = "https://pess.mall.example/pess-web/catalog/v1/setNotDisturbCompensation.do";
        chatTimelyYunXinGetSubscribeBtnNewUrl = "https://pess.mall.example/pess-web/subscribe/v1/getFeedEachPage.do";
        chatTimelyYunXinGetSubscribeQRCodeUrl = "https://pess.mall.example/pess-web/subscribe/v1/getQuickResponseCode.do";
        chatTimelyYunXinFeedFollowUrl = "https://pess.mall.example/pess-web/feed/v1/feedFollow.do";
        chatTimelyYunXinCustomerIdentityUrl = "https://talk8a.mall.example/yunxinauth-web/auth/customerIdentity.htm";
        chatTimelyYunXinCustomerIdentityRefreshUrl = "https://talk8a.mall.example/yunxinauth-web/auth/refresh.do";
        chatTimelyYunXinNewLogoutUrl = "https://talk8a.mall.example/yunxinauth-web/auth/seatQuit.do";
        chatTimelyYunXinGetYWQContactInfoUrl = "https://talk8b.mall.example/yunxinbusi-service-web/user/CustomerRelative/getCustomerInfo.do";
    }

    //群聊初始化
    {
        // Production defaults for group chat. setChatUrlEnv rewrites most of these, but not the
        // live-card addresses at the end of this block.
        groupQRCodeUrl = "https://yxgp.mall.example/yxgroup-web/group/queryGroupQR.do";
        verifyGroupQRCodeUrl = "https://yxgp.mall.example/yxgroup-web/group/validGroupQR.do";
        joinGroupUrl = "https://yxgp.mall.example/yxgroup-web/group/joinGroup.do";
        groupImageChangeUrl = "https://yxgp.mall.example/yxgroup-web/group/modifyGroupImage.do";
        groupNickNameChangeUrl = "https://yxgp.mall.example/yxgroup-web/group/modifyGroupName.do";
        groupCouponListUrl = "https://yxgp.mall.example/yxgroup-web/group/queryCouponListByGroup.do";
        groupCouponDetailUrl = "https://yxgp.mall.example/yxgroup-web/group/queryCouponDetail.do";
        groupCouponGetUrl = "https://yxgp.mall.example/yxgroup-web/group/receiveCouponChallenge.do";
        enterGroupWithGiftUrl = "https://yxgp.mall.example/yxgroup-web/group/receiveAddGroupGift.do";
        smsCodeGetUrl = "https://quan.mall.example/sms/getSmsCode.do";
        groupSendCouponRecordUrl = "https://yxgp.mall.example/yxgroup-web/group/successReceiveShopCoupon.do";
        groupNoticeJumpIP = "https://shop.m.mall.example/";
        groupGameRaffleList = "https://gameact.mall.example/sngame/groupchatdraw/mydrawlist.html";
        groupGameRaffleDetail = "https://gameact.mall.example/sngame/groupchatdraw/taskList.html";
        receiveGroupCoupon = "https://yxgp.mall.example/yxgroup-web/group/receiveGroupCoupon.do";
        // The chat block above already sets this field to the same address. Initializer blocks run
        // in source order, so this assignment is the one that remains.
        uploadOpenGroupUrl = "https://yxgp.mall.example/yxgroup-web/group/openGroup.do";

        groupSwitchUrl = "https://yxgp.mall.example/yxgroup-web/group/getGroupSwitch.do";

        //入群领钻石礼包详情链接
        enterGroupWithGiftDetailUrl = "https://vip.mall.example/m/toMyCloudDiamond.do";
        //新的会话消息富文本
        newRichTextUrl = "https://res.mall-cdn.example/project/yunxin/x/richText.html";

        /*临时群直播消息卡片*/
        queryLiveTabUrl = "https://yxgp.mall.example/yxgroup-web/group/v1/queryLiveInfo.do";
        groupCardMessageUrl = "https://yxgp.mall.example/yxgroup-web/group/v1/queryGroupActivity.do";
        shareCardMsgUrl = "https://yxgp.mall.example/yxgroup-web/group/v1/shareProduct.do";
        queryShareGroupUrl = "https://yxgp.mall.example/yxgroup-web/group/v1/queryUserShareGroup.do";
        queryLotteryInfoUrl = "https://yxgp.mall.example/yxgroup-web/group/v1/queryGroupTab.do";
        // 抽奖入口用户首次发言接口
        raffleUserFirstSpeakUrl = "https://yxgp.mall.example/yxgroup-web/group/v1/setUserFirstSpeak.do";

    }

    /**
     * Points the group-chat addresses at the host set for one environment. Only fields assigned in
     * these branches change. The chat fields from the first initializer block and the live-card
     * fields keep their production values whatever env is passed.
     */
    private void setChatUrlEnv(Env env) {
        // A null env throws NullPointerException here, before any field changes. Enum constants
        // are singletons, so equals is an identity check.
        if (env.equals(Env.SIT)) {
            groupQRCodeUrl = "https://yxgsit.mall-test.example/yxgroup-web/group/queryGroupQR.do";
            verifyGroupQRCodeUrl = "https://yxgsit.mall-test.example/yxgroup-web/group/validGroupQR.do";
            joinGroupUrl = "https://yxgsit.mall-test.example/yxgroup-web/group/joinGroup.do";
            groupCouponListUrl = "https://yxgsit.mall-test.example/yxgroup-web/group/queryCouponListByGroup.do";
            groupCouponDetailUrl = "https://yxgsit.mall-test.example/yxgroup-web/group/queryCouponDetail.do";
            groupCouponGetUrl = "https://yxgsit.mall-test.example/yxgroup-web/group/receiveCouponChallenge.do";
            enterGroupWithGiftUrl = "https://yxgsit.mall-test.example/yxgroup-web/group/receiveAddGroupGift.do";
            smsCodeGetUrl = "https://quansit.mall-test.example/sms/getSmsCode.do";
            groupSendCouponRecordUrl = "https://yxgsit.mall-test.example/yxgroup-web/group/successReceiveShopCoupon.do";
            groupImageChangeUrl = "https://yxgsit.mall-test.example/yxgroup-web/group/modifyGroupImage.do";
            groupNickNameChangeUrl = "https://yxgsit.mall-test.example/yxgroup-web/group/modifyGroupName.do";
            uploadOpenGroupUrl = "https://yxgsit.mall-test.example/yxgroup-web/group/openGroup.do";

            groupSwitchUrl = "https://yxgsit.mall-test.example/yxgroup-web/group/getGroupSwitch.do";
            groupNoticeJumpIP = "https://shopmsit.mall-test.example/";
            // SIT and PRE keep the production game pages for these two fields. Only PREXG moves
            // them to its own host.
            groupGameRaffleList = "https://gameact.mall.example/sngame/groupchatdraw/mydrawlist.html";
            groupGameRaffleDetail = "https://gameact.mall.example/sngame/groupchatdraw/taskList.html";
            receiveGroupCoupon = "https://yxgsit.mall-test.example/yxgroup-web/group/receiveGroupCoupon.do";

            // In SIT these two become empty strings rather than keeping production values, so
            // anything reading them has to cope with an empty address.
            enterGroupWithGiftDetailUrl = "";
            //新的会话消息富文本
            newRichTextUrl = "";

        } else if (env.equals(Env.PRE)) {

            groupQRCodeUrl = "https://yxgpre.mall-test.example/yxgroup-web/group/queryGroupQR.do";
            verifyGroupQRCodeUrl = "https://yxgpre.mall-test.example/yxgroup-web/group/validGroupQR.do";
            joinGroupUrl = "https://yxgpre.mall-test.example/yxgroup-web/group/joinGroup.do";
            groupCouponListUrl = "https://yxgpre.mall-test.example/yxgroup-web/group/queryCouponListByGroup.do";
            groupCouponDetailUrl = "https://yxgpre.mall-test.example/yxgroup-web/group/queryCouponDetail.do";
            groupCouponGetUrl = "https://yxgpre.mall-test.example/yxgroup-web/group/receiveCouponChallenge.do";
            enterGroupWithGiftUrl = "https://yxgpre.mall-test.example/yxgroup-web/group/receiveAddGroupGift.do";
            smsCodeGetUrl = "https://quanpre.mall-test.example/sms/getSmsCode.do";
            groupSendCouponRecordUrl = "https://yxgpre.mall-test.example/yxgroup-web/group/successReceiveShopCoupon.do";
            groupImageChangeUrl = "https://yxgpre.mall-test.example/yxgroup-web/group/modifyGroupImage.do";
            groupNickNameChangeUrl = "https://yxgpre.mall-test.example/yxgroup-web/group/modifyGroupName.do";
            uploadOpenGroupUrl = "https://yxgpre.mall-test.example/yxgroup-web/group/openGroup.do";
            groupSwitchUrl = "https://yxgpre.mall-test.example/yxgroup-web/group/getGroupSwitch.do";
            groupNoticeJumpIP = "https://shopmpre.mall-test.example/";
            groupGameRaffleList = "https://gameact.mall.example/sngame/groupchatdraw/mydrawlist.html";
            groupGameRaffleDetail = "https://gameact.mall.example/sngame/groupchatdraw/taskList.html";
            receiveGroupCoupon = "https://yxgpre.mall-test.example/yxgroup-web/group/receiveGroupCoupon.do";
            enterGroupWithGiftDetailUrl = "https://vippre.mall-test.example/m/toMyCloudDiamond.do";
            newRichTextUrl = "https://presslres.mall.example/project/yunxin/x/richText.html";

        } else if (env.equals(Env.PREXG)) {
            groupQRCodeUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/group/queryGroupQR.do";
            verifyGroupQRCodeUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/group/validGroupQR.do";
            joinGroupUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/group/joinGroup.do";
            groupCouponListUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/group/queryCouponListByGroup.do";
            groupCouponDetailUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/group/queryCouponDetail.do";
            groupCouponGetUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/group/receiveCouponChallenge.do";
            enterGroupWithGiftUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/group/receiveAddGroupGift.do";
            smsCodeGetUrl = "https://quanprexg.mall-test.example/sms/getSmsCode.do";
            groupSendCouponRecordUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/group/successReceiveShopCoupon.do";
            groupImageChangeUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/group/modifyGroupImage.do";
            groupNickNameChangeUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/group/modifyGroupName.do";
            uploadOpenGroupUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/group/openGroup.do";

            groupSwitchUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/group/getGroupSwitch.do";
            groupNoticeJumpIP = "https://shopxgmpre.mall-test.example/";
            // PREXG is the one environment whose raffle pages use a different host and different
            // page names from production.
            groupGameRaffleList = "https://cprexg.m.mall-test.example/ql_myDraw.html";
            groupGameRaffleDetail = "https://cprexg.m.mall-test.example/qlcj_tasklist.html";
            receiveGroupCoupon = "https://yxgxgpre.mall-test.example/yxgroup-web/group/receiveGroupCoupon.do";

            enterGroupWithGiftDetailUrl = "";
            //新的会话消息富文本
            newRichTextUrl = "https://resprexg.mall-cdn.example/project/yunxin/x/richText.html";
        } else {
            groupQRCodeUrl = "https://yxgp.mall.example/yxgroup-web/group/queryGroupQR.do";
            verifyGroupQRCodeUrl = "https://yxgp.mall.example/yxgroup-web/group/validGroupQR.do";
            joinGroupUrl = "https://yxgp.mall.example/yxgroup-web/group/joinGroup.do";
            groupCouponListUrl = "https://yxgp.mall.example/yxgroup-web/group/queryCouponListByGroup.do";
            groupCouponDetailUrl = "https://yxgp.mall.example/yxgroup-web/group/queryCouponDetail.do";
            groupCouponGetUrl = "https://yxgp.mall.example/yxgroup-web/group/receiveCouponChallenge.do";
            enterGroupWithGiftUrl = "https://yxgp.mall.example/yxgroup-web/group/receiveAddGroupGift.do";
            smsCodeGetUrl = "https://quan.mall.example/sms/getSmsCode.do";
            groupSendCouponRecordUrl = "https://yxgp.mall.example/yxgroup-web/group/successReceiveShopCoupon.do";
            groupImageChangeUrl = "https://yxgp.mall.example/yxgroup-web/group/modifyGroupImage.do";
            groupNickNameChangeUrl = "https://yxgp.mall.example/yxgroup-web/group/modifyGroupName.do";
            uploadOpenGroupUrl = "https://yxgp.mall.example/yxgroup-web/group/openGroup.do";
            groupSwitchUrl = "https://yxgp.mall.example/yxgroup-web/group/getGroupSwitch.do";
            groupNoticeJumpIP = "https://shop.m.mall.example/";
            groupGameRaffleList = "https://gameact.mall.example/sngame/groupchatdraw/mydrawlist.html";
            groupGameRaffleDetail = "https://gameact.mall.example/sngame/groupchatdraw/taskList.html";
            receiveGroupCoupon = "https://yxgp.mall.example/yxgroup-web/group/receiveGroupCoupon.do";

            enterGroupWithGiftDetailUrl = "https://vip.mall.example/m/toMyCloudDiamond.do";
            newRichTextUrl = "https://res.mall-cdn.example/project/yunxin/x/richText.html";
        }
    }

    public String getChatTimelyYunXinQuitLineUpUrl() {
        return chatTimelyYunXinQuitLineUpUrl;
    }

    public String getChatTimelyYunXinRemoveChatRoomUserUrl() {
        return chatTimelyYunXinRemoveChatRoomUserUrl;
    }

    public String getChatTimelyYunXinRobot() {
        return chatTimelyYunXinRobot;
    }

    public String getChatTimelyYunXinRobotCommandQueryUrl() {
        return chatTimelyYunXinRobotCommandQueryUrl;
    }

    public String getChatTimelyYunXinRobotGuidanceUrl() {
        return chatTimelyYunXinRobotGuidanceUrl;
    }

    public String getChatTimelyYunXinRobotOrderListQueryUrl() {
        return chatTimelyYunXinRobotOrderListQueryUrl;
    }

    public String getChatTimelyYunXinRobotProductIconUrl() {
        return chatTimelyYunXinRobotProductIconUrl;
    }

    public String getChatTimelyYunXinRobotToServerRecord() {
        return chatTimelyYunXinRobotToServerRecord;
    }

    public String getChatTimelyYunXinScanGroupQRCodeUrl() {
        return chatTimelyYunXinScanGroupQRCodeUrl;
    }

    public String getChatTimelyYunXinSendRedPacketUrl() {
        return chatTimelyYunXinSendRedPacketUrl;
    }

    public String getChatTimelyYunXinSetNightDisturbTimeUrl() {
        return chatTimelyYunXinSetNightDisturbTimeUrl;
    }

    public String getChatTimelyYunXinStartUpUrl() {
        return chatTimelyYunXinStartUpUrl;
    }

    public String getChatTimelyYunXinSubscriptionListQueryUrl() {
        return chatTimelyYunXinSubscriptionListQueryUrl;
    }

    public String getChatTimelyYunXinSuperBusinessListQueryUrl() {
        return chatTimelyYunXinSuperBusinessListQueryUrl;
    }

    public String getChatTimelyYunXinSxyProductListQueryUrl() {
        return chatTimelyYunXinSxyProductListQueryUrl;
    }

    public String getChatTimelyYunXinSyncPhoneNumContactInfoUrl() {
        return chatTimelyYunXinSyncPhoneNumContactInfoUrl;
    }

    public String getChatTimelyYunXinSyncUserChatRoomUrl() {
        return chatTimelyYunXinSyncUserChatRoomUrl;
    }

    public String getChatTimelyYunXinTranChatRoomManagerUrl() {
        return chatTimelyYunXinTranChatRoomManagerUrl;
    }

    public String getChatTimelyYunXinTransferChatByChannelUrl() {
        return chatTimelyYunXinTransferChatByChannelUrl;
    }

    public String getChatTimelyYunXinUnDoChatRoomUserUrl() {
        return chatTimelyYunXinUnDoChatRoomUserUrl;
    }

    public String getChatTimelyYunXinUnFollowSubscriptionUrl() {
        return chatTimelyYunXinUnFollowSubscriptionUrl;
    }

    public String getChatTimelyYunXinUpLoadUserPic() {
        return chatTimelyYunXinUpLoadUserPic;
    }

    public String getChatTimelyYunXinUpdateChatRoomNameUrl() {
        return chatTimelyYunXinUpdateChatRoomNameUrl;
    }

    public String getChatTimelyYunXinUpdateChatRoomNoticeUrl() {
        return chatTimelyYunXinUpdateChatRoomNoticeUrl;
    }

    public String getChatTimelyYunXinUpdateChatRoomUserRemarkUrl() {
        return chatTimelyYunXinUpdateChatRoomUserRemarkUrl;
    }

    public String getChatTimelyYunXinUpdateContactMuteUrl() {
        return chatTimelyYunXinUpdateContactMuteUrl;
    }

    public String getChatTimelyYunXinUpdateContactRemarksUrl() {
        return chatTimelyYunXinUpdateContactRemarksUrl;
    }

    public String getChatTimelyYunXinUpdateGroupNoteUrl() {
        return chatTimelyYunXinUpdateGroupNoteUrl;
    }

    public String getChatTimelyYunXinUpdateUserToContactUrl() {
        return chatTimelyYunXinUpdateUserToContactUrl;
    }

    public String getChatTimelyYunXinUploadNightDisturbInfoUrl() {
        return chatTimelyYunXinUploadNightDisturbInfoUrl;
    }

    public String getChatTimelyYunXinUserInfoEncryptUrl() {
        return chatTimelyYunXinUserInfoEncryptUrl;
    }

    public String getChatTimelyYunXingetReadMsgVerUrl() {
        return chatTimelyYunXingetReadMsgVerUrl;
    }

    public String getCommoditySecuritiesUrl() {
        return commoditySecuritiesUrl;
    }

    /**
     * The getter name drops the "group" prefix of the field it returns. Rename the field and the
     * getter together.
     */
    public String getCouponDetailUrl() {
        return groupCouponDetailUrl;
    }

    public String getCouponGetUrl() {
        return groupCouponGetUrl;
    }

    public String getCouponListUrl() {
        return groupCouponListUrl;
    }

    public String getEnterGroupWithGiftDetailUrl() {
        return enterGroupWithGiftDetailUrl;
    }

    public String getEnterGroupWithGiftUrl() {
        return enterGroupWithGiftUrl;
    }

    public Env getEnv() {
        return env;
    }

    public String getExistShortRoomByRangeUrl() {
        return existShortRoomByRangeUrl;
    }

    public String getExitShortRoomByRangeUrl() {
        return exitShortRoomByRangeUrl;
    }

    public String getFeedbackGoodAdviceUrl() {
        return feedbackGoodAdviceUrl;
    }

    public String getFeedbackListUrl() {
        return feedbackListUrl;
    }

    public String getFeedbackSubmitUrl() {
        return feedbackSubmitUrl;
    }

    public String getFeedbackTypeListUrl() {
        return feedbackTypeListUrl;
    }

    public String getFeedbackUploadImageUrl() {
        return feedbackUploadImageUrl;
    }

    public String getFindChannelUrl() {
        return findChannelUrl;
    }

    public String getForbiddenTalkGroupUrl() {
        return forbiddenTalkGroupUrl;
    }

    public String getForbiddenTalkUserUrl() {
        return forbiddenTalkUserUrl;
    }

    /**
     * The getter name and the field name differ; this returns chatLabelGjpUrl. The same applies to
     * getJyjfUrl, getThhUrl and getWxazUrl.
     */
    public String getGjpUrl() {
        return chatLabelGjpUrl;
    }

    public String getGroupCardMessageUrl() {
        return groupCardMessageUrl;
    }

    public String getGroupGameRaffleDetail() {
        return groupGameRaffleDetail;
    }

    public String getGroupGameRaffleList() {
        return groupGameRaffleList;
    }

    public String getGroupImageChangeUrl() {
        return groupImageChangeUrl;
    }

    public String getGroupManagerInfoUrl() {
        return groupManagerInfoUrl;
    }

    public String getGroupNickNameChangeUrl() {
        return groupNickNameChangeUrl;
    }

    public String getGroupNoticeJumpIP() {
        return groupNoticeJumpIP;
    }

    public String getGroupQRCodeUrl() {
        return groupQRCodeUrl;
    }

    public String getGroupSendCouponRecordUrl() {
        return groupSendCouponRecordUrl;
    }

    public String getGroupSwitchUrl() {
        return groupSwitchUrl;
    }

    public String getIndividualSecuritiesUrl() {
        return individualSecuritiesUrl;
    }

    public String getJoinGroupUrl() {
        return joinGroupUrl;
    }

    public String getJyjfUrl() {
        return chatLabelJyjfUrl;
    }

    public String getLocalMessageClickUrl() {
        return localMessageClickUrl;
    }

    public String getMerchantNoUrl() {
        return merchantNoUrl;
    }

    public String getModifyGroupDisturbUrl() {
        return modifyGroupDisturbUrl;
    }

    public String getModifyGroupWelcomeUrl() {
        return modifyGroupWelcomeUrl;
    }

    public String getModifyUserNickNameInGroupUrl() {
        return modifyUserNickNameInGroupUrl;
    }

    public String getNewRichTextUrl() {
        return newRichTextUrl;
    }

    public String getPostInvalidDevicePushTokenUrl() {
        return postInvalidDevicePushTokenUrl;
    }

    public String getProductListUrl() {
        return productListUrl;
    }

    public String getQueryGroupMembersUrl() {
        return queryGroupMembersUrl;
    }

    public String getQueryLiveTabUrl() {
        return queryLiveTabUrl;
    }

    public String getQueryLotteryInfoUrl() {
        return queryLotteryInfoUrl;
    }

    public String getQueryShareGroupUrl() {
        return queryShareGroupUrl;
    }

    public String getQuitGroupByAdminUrl() {
        return quitGroupByAdminUrl;
    }

    public String getQuitGroupUrl() {
        return quitGroupUrl;
    }

    public String getRaffleUserFirstSpeakUrl() {
        return raffleUserFirstSpeakUrl;
    }

    /**
     * The field behind this getter has no "Url" suffix, unlike the getter name.
     */
    public String getReceiveGroupCouponUrl() {
        return receiveGroupCoupon;
    }

    public String getSNMDAppointDetailUrl() {
        return SNMDAppointDetailUrl;
    }

    public String getSNMDAppointUrl() {
        return SNMDAppointUrl;
    }

    public String getSessionAnnouncementUrl() {
        return sessionAnnouncementUrl;
    }

    public String getShareCardMsgUrl() {
        return shareCardMsgUrl;
    }

    public String getSmartAssociationQueryUrl() {
        return smartAssociationQueryUrl;
    }

    /**
     * This returns smsCodeGetUrl, whose name differs from the getter's.
     */
    public String getSmsCodeUrl() {
        return smsCodeGetUrl;
    }

    public String getThhUrl() {
        return chatLabelThhUrl;
    }

    public String getUploadOpenGroupUrl() {
        return uploadOpenGroupUrl;
    }

    /**
     * The getter name repeats "Url" twice, but the field it returns is uringLogisticsUrl. Existing
     * callers depend on the doubled name.
     */
    public String getUringLogisticsUrlUrl() {
        return uringLogisticsUrl;
    }

    public String getVerifyGroupQRCodeUrl() {
        return verifyGroupQRCodeUrl;
    }

    public String getWxazUrl() {
        return chatLabelWxazUrl;
    }

    /**
     * The lowercase "get" prefix here and in getcheckGroupMemberUpdateUrl() is part of the public
     * method name. Callers must use it exactly as written.
     */
    public String getchatTimelyYunXinUploadConnectionLogUrl() {
        return chatTimelyYunXinUploadConnectionLogUrl;
    }

    public String getcheckGroupMemberUpdateUrl() {
        return checkGroupMemberUpdateUrl;
    }

    /**
     * 切换环境：更新接口地址和渠道配置
     */
    protected void setServiceEnv(Env env) {
        // The same env is passed to all three steps, and the channel configuration is set last,
        // after both groups of URLs. The method is protected, so only subclasses or code in this
        // package can switch environments.
        setUrlEnv(env);
        setChatUrlEnv(env);
        // This is a static call, so the channel configuration follows the most recent switch made
        // through any instance of this class.
        YunxinChannelConfig.init(env);
        // The settings epa.server and epa.chat (the local stand-in of stubs/server) point the
        // addresses above and the chat socket at this machine.
        Environment_Config.standIn(YunxinEnvConfig.class, null);
        Environment_Config.standIn(YunxinEnvConfig.class, this);
        String chat = System.getProperty("epa.chat", "");
        if (chat.contains(":")) {
            chatTimelyConnectHost = chatTimelyConnectHostBak1 = chatTimelyConnectHostBak2 = chatTimelyConnectHostBak3 = chatTimelyConnectHostBak4 = chat.substring(0, chat.lastIndexOf(':'));
            chatTimelyConnectPort = chatTimelyConnectPortBak = Integer.parseInt(chat.substring(chat.lastIndexOf(':') + 1));
        }
    }

    // Points every service URL and the connection hosts at the given environment.
    private void setUrlEnv(Env env) {
        // this.env is assigned before any comparison, so a null argument is stored and only then
        // throws a NullPointerException from env.equals on the next line; no endpoint is changed
        // in that case.
        this.env = env;
        // The four branches are exclusive and each only assigns fields. An env that matches none
        // of them changes nothing but this.env. Any field a branch does not list keeps its current
        // value, which is either the declared default or whatever an earlier call set.
        if (env.equals(Env.SIT)) {
			// The SIT branch also assigns findChannelUrl, productListUrl,
			// chatTimelyYunXinGetAllSwitchUrl and chatTimelyYunXinRobotToServerRecord, so none of
			// them keeps a value from an earlier environment.
			findChannelUrl = "https://talk8pre.mall-test.example/yunxin-web/rest/channel/findChannel.do";
			productListUrl = "https://talk8sit.mall-test.example/yunxin-web/rest/app/commodity/search.do";
			chatTimelyYunXinGetAllSwitchUrl = "https://pess.mall-test.example/pess-web/catalog/v1/getAllSwitch.do";
			chatTimelyYunXinRobotToServerRecord = "https://talk8sit.mall-test.example/mobile/appIncr.do";
			chatTimelyOnlineUrl = "https://talk8sit.mall-test.example/yunxin-web/visitor/chat";
			chatTimelyOnlinePersisConnUrl = "https://talk8msgsit.mall-test.example/yunxin-web/yunxinmsg-web/comet.do";
			chatTimelyOnlinGetMsgUrl = "https://talk8msgsit.mall-test.example/yunxin-web/yunxinmsg-web/msg/msg.do";
			chatTimelyOnlinSendMsgUrl = "https://talk8msgsit.mall-test.example/yunxinmsg-web/msg/send.do";
			chatTimelyOnLineUploadImgUrl = "https://talk8sit.mall-test.example/yunxin-web/file/mupload.do";
			chatTimelyOnLineShowOldOrNewCustomUrl = "https://talk8sit.mall-test.example/switch.do";
			chatTimeluOnlineUploadMediaUrl = "https://talk8sit.mall-test.example/yunxin-web/file/appUpload.do";
			chatTimelyYunXinAuth = "https://talk8asit.mall-test.example/yunxinauth-web/pptl/mobileLogin.do";
			// In SIT the first backup equals the primary host, so only Bak2 to Bak4 reach a
			// different address.
			chatTimelyConnectHost = "talk8csit.mall-test.example";
            chatTimelyConnectHostBak1 = "talk8csit.mall-test.example";
            // These IP literal backups are identical in SIT, PRE and PRD, so a change to one of
            // them must be repeated in each branch.
            chatTimelyConnectHostBak2 = "203.0.113.10";
            chatTimelyConnectHostBak3 = "203.0.113.11";
            chatTimelyConnectHostBak4 = "203.0.113.12";
            chatTimelyConnectPort = 80;
            chatTimelyConnectPortBak = 6700;
            chatTimelyYunXinContactSyncUrl = "https://talk8bsit.mall-test.example/yunxinbusi-service-web/CustomerRelative/queryChanels.do";
            chatTimelyYunXinChannelInfoQueryUrl = "https://talk8sit.mall-test.example/getChannelInfo.do";
            chatTimelyYunXinNewChannelInfoQueryUrl = "https://talk8bsit.mall-test.example/yxdcc-web/getChannelInfo.do";
            chatTimelyYunXinChannelInfoQueryUrlByID = "https://talk8sit.mall-test.example/getChannelAndUserInfo.do";
            chatTimelyYunXinSuperBusinessListQueryUrl = "https://talk8sit.mall-test.example/superAfterSalesChannel.do";
            chatTimelyYunXinBusinessListQueryUrl = "https://talk8sit.mall-test.example/yunxin-web/mobile/getBusinessList.do";
            chatTimelyYunXinRobotOrderListQueryUrl = "https://talk8sit.mall-test.example/yunxin-web/robotGuidance/getOrderPageBean.do";
            chatTimelyYunXinSxyProductListQueryUrl = "https://talk8sit.mall-test.example/yunxin-web/robotGuidance/productList.do";
			chatTimelyYunXinQueryOrderInfoUrl = "https://talk8bsit.mall-test.example/yunxinbusi-service-web/orderinfo/queryOrderInfo.do";
			chatTimelyYunXinRobotCommandQueryUrl = "https://talk8sit.mall-test.example/yunxin-web/robotGuidance/robotCommand.do";
			chatTimelyYunXinCSStatusQueryUrl = "https://talk8sit.mall-test.example/visitor/chat";
			chatTimelyYunXinAppToQueueUrl = "https://talk8sit.mall-test.example/yunxin-web/chat/appToQueue.do";
			chatTimelyYunXinIsAppAvailableUrl = "https://talk8sit.mall-test.example/chat/isAppAvailable.do";
			chatTimelyYunXinExistCustomerManagerUrl = "https://talk8sit.mall-test.example/yunxin-web/app/queryCustomerManagerNew.do";
			chatTimelyYunXinBindCustomerManagerUrl = "https://talk8sit.mall-test.example/yunxin-web/app/setCustomerManagerNew.do";
			chatTimelyYunXinBusyTemplateUrl = "https://talk8sit.mall-test.example/yunxin-web/app/queryBusyTemplate.do";
			chatTimelyYunXinEvaluationUrl = "https://talk8sit.mall-test.example/visitor/chat";
			chatTimelyYunXinRobotGuidanceUrl = "https://talk8sit.mall-test.example/yunxin-web/robotGuidance/getConsumerEvaluate.do";
			// The ten group management endpoints share one host per environment, so moving that
			// service means editing each of these lines in every branch.
			groupManagerInfoUrl = "https://yxgsit.mall-test.example/yxgroup-web/group/queryGroupInfo.do";
			queryGroupMembersUrl = "https://yxgsit.mall-test.example/yxgroup-web/group/queryGroupMembers.do";
			modifyUserNickNameInGroupUrl = "https://yxgsit.mall-test.example/yxgroup-web/group/modifyUserNickNameInGroup.do";
			modifyGroupWelcomeUrl = "https://yxgsit.mall-test.example/yxgroup-web/group/modifyGroupWelcome.do";
			modifyGroupDisturbUrl = "https://yxgsit.mall-test.example/yxgroup-web/group/modifyGroupDisturb.do";
			quitGroupByAdminUrl = "https://yxgsit.mall-test.example/yxgroup-web/group/quitGroupByAdmin.do";
			forbiddenTalkUserUrl = "https://yxgsit.mall-test.example/yxgroup-web/group/forbiddenTalkUser.do";
			checkGroupMemberUpdateUrl = "https://yxgsit.mall-test.example/yxgroup-web/group/updateGroupMemberUserInfo.do";
			forbiddenTalkGroupUrl = "https://yxgsit.mall-test.example/yxgroup-web/group/forbiddenTalkGroup.do";
			quitGroupUrl = "https://yxgsit.mall-test.example/yxgroup-web/group/quitGroup.do";
			chatTimelyYunXinAppToOffQueueUrl = "https://talk8sit.mall-test.example/yunxin-web/chat/appToOffQueue.do";
			chatTimelyYunXinCustomerInfoQueryUrl = "https://talk8sit.mall-test.example/chat/getCustomerInfo.do";
			chatTimelyYunXinChannelAndCustomerInfoQueryUrl = "https://talk8sit.mall-test.example/yunxin-web/getChannelAndUserInfo.do";
			chatTimelyYunXinChatLabelQueryUrl = "https://talk8sit.mall-test.example/yunxin-web/robotGuidance/labelInfo.do";
			chatTimelyYunXinChatGetBackLabelListUrl = "https://talk8sit.mall-test.example/yunxin-web/robotGuidance/getBackLabelList.do";
			chatTimelyYunXinSubscriptionListQueryUrl = "https://pess.mall-test.example/pess-web/subscribe/v1/queryUserFollowAccount.do";
			chatTimelyYunXinCustomerCloseChatQueryUrl = "https://talk8bsit.service.mall-test.example/yunxinbusi-service-web/custCloseChat.do";
            chatTimelyYunXinTransferChatByChannelUrl = "https://talk8bsit.mall-test.example/yunxinbusi-service-web/business/transferChatByChannel.do";
            // The head image prefix ends in "/", while chatTimelyYunXinRobotProductIconUrl below
            // does not. Appending "x.jpg" gives ".../yunxinImg/x.jpg" here but
            // ".../catentriesx.jpg" there unless a separator is added.
            chatTimelyYunXinCustomerHeadImagPrefixUrl = "https://uimgpre.mall-test.example/uimg/yunxin/yunxinImg/";
            chatTimelyYunXinCustomerIsBlack = "https://talk8sit.mall-test.example/mobile/getCustIsBlack.do";
            chatTimelyYunXinGetPushCategoryInfoUrl = "https://pess.mall-test.example/pess-web/catalog/v1/getCategoryInfo.do";
            chatTimelyYunXinRobot = "https://talk8sit.mall-test.example/robot/appAskRobot.do";
            // Unlike the other image prefixes in this branch, this one has no trailing slash.
            chatTimelyYunXinRobotProductIconUrl = "https://uimgpre.mallcdn-test.example/b2c/catentries";
            chatTimelyYunXinUploadConnectionLogUrl = "https://talk8bsit.mall-test.example/yunxinbusi-service-web/log/mobiExpLog.do";
            // Every branch assigns chatTimelyYunXinAddToken, so it never keeps a value from an
            // earlier environment.
            chatTimelyYunXinAddToken = "";
            chatTimelyOnlineQueryCrmOrderListUrlOld = "https://ordersit.mall-test.example/mobile/v1/onlineOrder/queryCrmOrderList.do";
            chatTimelyOnlineQueryCrmOrderListUrl = "https://talk8sit.mall-test.example/yunxin-web/getOrderInfo/appOrderInfoList.do";
            chatTimelyOnlineQueryCrmOrderDetailUrl = "https://talk8sit.mall-test.example/yunxin-web/getOrderInfo/appOrderInfoDetail.do";
            chatTimelyOnlineSyncContactUrl = "https://contactssit.mall-test.example/userContacts/getUserContactByCust.do";
            chatTimelyYunXinCustIconUrl = "https://uimgpre.mall-test.example/uimg/cmf/cust_headpic/";
            sessionAnnouncementUrl = "https://pess.mall-test.example/pess-web/app/v1/getMsgAnnc.do";
            postInvalidDevicePushTokenUrl = "https://yxgathersit.mall-test.example/gather/device/removeDeviceV1.do";
            chatTimelyYunXinAddUserToContactUrl = "https://contactssit.mall-test.example/userContacts/addUserToContact.do";
            chatTimelyYunXinCmpSubmitUrl = "https://talk8bsit.mall-test.example/yunxinbusi-service-web/complaint/submitCmp.do";
            chatTimelyYunXinGetCmpTypeListUrl = "https://talk8bsit.mall-test.example/yunxinbusi-service-web/complaint/typeList.do";
            chatTimelyYunXinQueryContactInfoUrl = "https://talk8bsit.mall-test.example/yunxinbusi-service-web/CustomerRelative/getFrd.do";
            chatTimelyYunXinSyncPhoneNumContactInfoUrl = "https://talk8bsit.mall-test.example/yunxinbusi-service-web/CustomerRelative/getFrdByMobi.do";
            chatTimelyYunXinAppToOfflineUrl = "https://talk8sit.mall-test.example/chat/turn.do";
            chatTimelyYunXinUpdateContactRemarksUrl = "https://contactssit.mall-test.example/userContacts/updateContactInfo.do";
            chatTimelyYunXinUpdateUserToContactUrl = "https://contactssit.mall-test.example/userContacts/updateUserToContact.do";
            chatTimelyYunXinUpdateContactMuteUrl = "https://contactssit.mall-test.example/userContacts/editUserContactTip.do";
            chatTimelyYunXinDeleteContactUrl = "https://contactssit.mall-test.example/userContacts/updateContactByCust.do";
            chatTimelyYunXinGeneralPushMessageUrl = "https://talk8msgsit.mall-test.example/yunxinmsg-web/msg/generalPushV2Message.do";
            chatTimelyYunXinExistsContactUrl = "https://contactssit.mall-test.example/userContacts/existsContacts.do";
            chatTimelyYunXinStartUpUrl = "https://yxgathersit.mall-test.example/device/startup.do";
            chatDeviceInfoStartUpUrl = "https://yxgathersit.mall-test.example/gather/device/startup.do";
            chatTimelyYunXinUpdateChatRoomNameUrl = "https://contactssit.mall-test.example/userChatRoom/editChatRoomName.do";
            chatTimelyYunXinUpdateChatRoomNoticeUrl = "https://contactssit.mall-test.example/userChatRoom/editChatRoomNotice.do";
            chatTimelyYunXinUpdateChatRoomUserRemarkUrl = "https://contactssit.mall-test.example/userChatRoom/editChatRoomUserRemark.do";
            chatTimelyYunXinTranChatRoomManagerUrl = "https://contactssit.mall-test.example/userChatRoom/tranChatRoomManager.do";
            // chatCreateGroupUrl sits on the contacts host with the chat room endpoints, not on
            // the host of the group management endpoints above.
            chatCreateGroupUrl = "https://contactssit.mall-test.example/userChatRoom/addChatRoomByCust.do";
            chatTimelyYunXinSyncUserChatRoomUrl = "https://contactssit.mall-test.example/userChatRoom/getUserChatRoomByCust.do";
            chatTimelyYunXinGetUserUnReadMsgChatRoomListUrl = "https://contactssit.mall-test.example/chatRoom/chatRoomList.do";
            chatTimelyYunXinGetUserChatRoomUrl = "https://contactssit.mall-test.example/userChatRoom/getChatRoomInfoUsers.do";
            chatTimelyYunXinDeleteChatRoomUrl = "https://contactssit.mall-test.example/userChatRoom/deleteChatRoom.do";
            chatTimelyYunXinAutoExitChatRoomUrl = "https://contactssit.mall-test.example/userChatRoom/autoExitChatRoom.do";
            chatTimelyYunXinAddChatRoomUserUrl = "https://contactssit.mall-test.example/userChatRoom/invitedChatRoomUserByCust.do";
            chatTimelyYunXinRemoveChatRoomUserUrl = "https://contactssit.mall-test.example/userChatRoom/removeChatRoomUser.do";
            chatTimelyYunXinAgreeToChatRoomUrl = "https://contactssit.mall-test.example/userChatRoom/agreeToChatRoom.do";
            chatTimelyYunXinUnDoChatRoomUserUrl = "https://contactssit.mall-test.example/userChatRoom/unDoChatRoomUser.do";
            chatTimelyYunXinMuteChatRoomUrl = "https://contactssit.mall-test.example/userChatRoom/editChatRoomTip.do";
            chatTimelyYunXinGenerateGroupQRCodeUrl = "https://contactssit.mall-test.example/userChatRoom/refreshChatRoomQr.do";
            chatTimelyYunXinScanGroupQRCodeUrl = "https://contactssit.mall-test.example/userChatRoom/scanQrChatRoomUser.do";
            chatTimelyYunXinGenerateGroupNewsignUrl = "https://signsit.mall.example/sign-web/m/newsign/to/index.do";
            chatTimelyYunXingetReadMsgVerUrl = "https://talk8msgsit.mall-test.example/yunxinmsg-web/msg/getReadMsgVer.do";
            chatTimelyYunXinGetMyInfoUrl = "https://contactssit.mall-test.example/userInfo/getMyInfo.do";
            chatTimelyYunXinGetInfoByParUrl = "https://talk8bsit.mall-test.example/yunxinbusi-service-web/CustomerRelative/getRoomCustInfo.do";
            chatTimelyYunXinUpLoadUserPic = "https://contactssit.mall-test.example/userInfo/upLoadUserPic.do";
            chatTimelyYunXinEditUserInfo = "https://contactssit.mall-test.example/userInfo/editUserInfo.do";
            chatTimelyYunXinGetChatRoomInfoByVersionsUrl = "https://contactssit.mall-test.example/chatRoom/getChatRoomInfoByVersions.do";
            chatTimelyYunXinUserInfoEncryptUrl = "https://contactssit.mall-test.example/userInfo/encrypt.do";
            chatTimelyYunXinExitRoomUrl = "https://contactssit.mall-test.example/chatRoom/exitRoom.do";
            existShortRoomByRangeUrl = "https://contactspre.mall-test.example/chatRoom/existShortRoomByRange.do";
            exitShortRoomByRangeUrl = "https://contactssit.mall-test.example/chatRoom/exitShortRoomByRange.do";
            accessRoomByRangeUrl = "https://contactssit.mall-test.example/chatRoom/accessShortRoomByRange.do";
            // Despite its name, merchantNoUrl holds a plain code rather than a URL. The three test
            // branches share one value, and only PRD sets a different one.
            merchantNoUrl = "RE5100";
            chatTimelyYunXinLogoutUrl = "https://talk8asit.mall-test.example/yunxinauth-web/mobiLoginOut.do";
            chatTimelyYunXinQuitLineUpUrl = "https://talk8sit.mall-test.example/chat/quit.do";
            // The subscription feed endpoints in SIT use the same host as the PRE branch, so SIT
            // and PRE reach one feed service for these calls.
            chatTimelyYunXinFollowSubscriptionUrl = "https://feedpre.mall-test.example/yxfeed-web/v1/feed/follow.htm";
            chatTimelyYunXinUnFollowSubscriptionUrl = "https://feedpre.mall-test.example/yxfeed-web/v1/feed/unfollow.htm";
            chatTimelyYunXinQueryHasFollowSubscriptionUrl = "https://feedpre.mall-test.example/yxfeed-web/v1/feed/user/categories.htm";
            chatTimelyYunXinQueryRecommendSubscriptionUrl = "https://feedpre.mall-test.example/yxfeed-web/v1/feed/recommend/categories.htm";
            chatTimelyYunXinQuerySubscriptionInfoUrl = "https://feedpre.mall-test.example/yxfeed-web/v1/feed/categoryInfo.htm";
            chatTimelyYunXinQuerySubscriptionHistoryMsgUrl = "https://feedpre.mall-test.example/yxfeed-web/v1/feed/category/messages.htm";
            chatTimelyYunXinQueryFirstSubscriptionMsgUrl = "https://feedpre.mall-test.example/yxfeed-web/v1/feed/category/first/messages.htm";
            chatTimelyYunXinGetRecommendUrl = "https://talk8sit.mall-test.example/yunxin-web/rest/app/single/getRecommend.do";
            // The red packet page is the same URL in SIT, PRE and PREXG. Only PRD points it
            // elsewhere.
            chatTimelyYunXinSendRedPacketUrl = "https://cprexg.m.mall-test.example/chatPut.html";
            chatTimelyYunXinCommodityProjectionUrl = "https://talk8sit.mall-test.example/projection/getCommodityProjection.do";
            chatTimelyYunXinConfigPushUrl = "https://pess.mall-test.example/pess-web/catalog/v1/categoryConfig.do";
            chatTimelyYunXinSetNightDisturbTimeUrl = "https://pess.mall-test.example/pess-web/catalog/v1/setNotDisturb.do";
            chatTimelyYunXinGetVideoChannelUrl = "https://talk8bsit.mall-test.example/yunxinbusi-service-web/business/getVideoChannelInfo.do";
            chatTimelyYunXinCloseVideoChannelUrl = "https://talk8bsit.mall-test.example/yunxinbusi-service-web/closeVideoChat.do";
            chatTimelyYunXinGetStoreContactInfoUrl = "https://talk8bsit.mall-test.example/yunxinbusi-service-web/user/getStorGuidInfo.do";
            chatTimelyYunXinChannelNaviQueryUrl = "https://talk8sit.mall-test.example/mobile/getNavServers.do";
            chatTimelyYunXinGetChannelNavUrl = "https://talk8sit.mall-test.example/mobile/getNavChannelList.do";
            chatTimelyYunXinGetNewChannelNavUrl = "https://talk8sit.mall-test.example/yunxin-web/mobile/getTemporaryNavPage.do";
            chatTimelyYunXinNewGetChannelNavUrl = "https://talk8sit.mall-test.example/mobile/getNavInfoList.do";
            chatTimelyYunXinQueryCustNickNameUrl = "https://talk8bsit.mall-test.example/yunxinbusi-service-web/custnickname/queryCustNickName.do";
            chatTimelyYunXinInsertCustNickNameUrl = "https://talk8bsit.mall-test.example/yunxinbusi-service-web/custnickname/insertCustNickName.do";
            chatTimelyYunXinFloorInfoUrl = "https://pess.mall-test.example/pess-web/subscribe/v1/getFloor.do";
            chatTimelyYunXinGetSubscribeBtnUrl = "https://pess.mall-test.example/pess-web/subscribe/v1/getSubscribeBtn.do";
            chatTimelyYunXinGetFeedFirstPageUrl = "https://pess.mall-test.example/pess-web/subscribe/v1/getFeedFirstPage.do";
            localMessageClickUrl = "https://upnssit.mall-test.example/yunxin-upns/eventTrack/v1/mcNotice.do";
            chatTimelyYunXinGetCategoryDirUrl = "https://pess.mall-test.example/pess-web/catalog/v1/getDir.do";
            chatTimelyYunXinGetCategoryDirSwitchUrl = "https://pess.mall-test.example/pess-web/catalog/v1/getDirSwitchState.do";
            chatTimelyYunXinPushSwitchUrl = "https://yxgathersit.mall-test.example/device/pushSwitch.do";
            chatLabelGjpUrl = "https://asssssit.mall-test.example/assss-web/wap/sNWapPriceProtectedController/getWapPriceProtectedList_1_0.do";
            chatLabelThhUrl = "https://asssssit.mall-test.example/assss-web/wap/servicefusion/goReturnChangeList_1.do";
            chatLabelJyjfUrl = "https://asssssit.mall-test.example/assss-web/wap/adviceDispute/goAdvDisputeListPag_1.do";
            // chatLabelWxazUrl is the chatLabelThhUrl path with "?tabIndex=3" already appended.
            // Further query parameters must therefore be joined with "&", not "?".
            chatLabelWxazUrl = "https://asssssit.mall-test.example/assss-web/wap/servicefusion/goReturnChangeList_1.do?tabIndex=3";
            chatTimelyYunXinDowngradeUrl = "https://talk8asit.mall-test.example/yunxinauth-web/pptl/switchcon.do";
            smartAssociationQueryUrl = "https://talk8sit.mall-test.example/yunxin-web/robotGuidance/inputWordNew.do";
            advertisementMsgInfoUrl = "https://talk8sit.mall-test.example/yunxin-web/app/getAdvertisementToMsgInfo.do";
            SNMDAppointUrl = "https://sntksit.mall-test.example/sntk-web/vgo/appointmentStore.html";
            SNMDAppointDetailUrl = "https://sntksit.mall-test.example/sntk-web/vgo/appointmentDetails.html";
            chatChatTemplateUrl = "https://talk8sit.mall-test.example/yunxin-web/app/queryChatTemplate.do";
            // This is a java.util.Formatter pattern. %1$s takes the guide id and %2$d must be an
            // integral value, or String.format throws IllegalFormatConversionException. For
            // example, format(url, "G01", 3) ends in "guideId=G01&longitude=&latitude=&channel=3",
            // with longitude and latitude left empty.
            shopGuideHomePageUrl = "https://sntksit.mall-test.example/sntk-web/vgo/salesManInfo.html?guideId=%1$s&longitude=&latitude=&channel=%2$d";
            chatTimelyYunXinChannelBizInfoQueryUrl = "https://talk8sit.mall-test.example/yunxin-web/rest/app/biz/bizInfo.do";
            chatTimelyYunXinGetCustChatInfoUrl = "https://talk8sit.mall-test.example/yunxin-web/mobile/getCustChatInfo.do";
            chatTimelyYunXinGetCustChatInfoNewUrl = "https://talk8sit.mall-test.example/yunxin-web/mobile/getCustChatInfoNew.do";
            chatTimelyYunXinChannelInfoQueryByIDUrl = "https://talk8sit.mall-test.example/yunxin-web/rest/app/channel/get.do";
            chatTimelyYunXinOrderInfoQueryByCustNumUrl = "https://talk8sit.mall-test.example/yunxin-web/rest/app/order/list.do";
            chatTimelyYunXinOrderDetailInfoQueryByOrderNumUrl = "https://talk8sit.mall-test.example/yunxin-web/rest/app/order/detail.do";
            chatTimelyYunXinChannelInfoQueryByOrderNumUrl = "https://talk8sit.mall-test.example/yunxin-web/rest/app/channel/find.do";
            chatTimelyYunXinGetGroupConversationListUrl = "https://yxgsit.mall-test.example/yxgroup-web/contacts/queryUserConversations.do";
            chatTimelyYunXinGetGroupConversationUrl = "https://yxgsit.mall-test.example/yxgroup-web/contacts/queryUserConversationById.do";
            chatTimelyYunXinUpdateGroupNoteUrl = "https://yxgsit.mall-test.example/yxgroup-web/group/modifyGroupNote.do";
            chatTimelyYunXinGetGroupMemberInfoUrl = "https://yxgsit.mall-test.example/yxgroup-web/group/queryGroupMemberInfo.do";
            chatTimelyYunXinGetCustomLiveInfoUrl = "https://talk8sit.mall-test.example/yunxin-web/storelive/getInfo.do";
            yunXinImageViewUrl = "https://uimgpre.mall-test.example/uimg/yunxin/yunxinImg/";
            chatTimelyYunXinUploadNightDisturbInfoUrl = "https://pess.mall-test.example/pess-web/catalog/v1/setNotDisturbCompensation.do";
            yxFestivalBgRes = "https://uimgpre.mall-test.example/uimg/yunxin/yunxinImg";
            redPacketRainUrl = "https://yxgsit.mall-test.example/yxgroup-web/front/index.html";
            cancelSubscribeUrl = "https://pess.mall-test.example/pess-web/feed/v1/cancelFeedFollow.do";
            cancelOrderSubmitUrl = "https://asssssit.mall-test.example/assss-web/wap/robotAfterSale/cancelOrderSubmit.do";
            brandGoSelectPageUrl = "https://shopmsit.mall-test.example/brdIndex/";
            chatTimelyYunXinGetSubscribeBtnNewUrl = "https://pess.mall-test.example/pess-web/subscribe/v1/getFeedEachPage.do";
            chatTimelyYunXinGetSubscribeQRCodeUrl = "https://pess.mall-test.example/pess-web/subscribe/v1/getQuickResponseCode.do";
            chatTimelyYunXinFeedFollowUrl = "https://pess.mall-test.example/pess-web/feed/v1/feedFollow.do";
            queryLiveTabUrl = "https://yxgsit.mall-test.example/group/yxgroup-web/group/v1/queryLiveInfo.do";
            groupCardMessageUrl = "https://yxgsit.mall-test.example/group/yxgroup-web/group/v1/queryGroupActivity.do";
            shareCardMsgUrl = "https://yxgsit.mall-test.example/yxgroup-web/group/v1/shareProduct.do";
            queryShareGroupUrl = "https://yxgsit.mall-test.example/yxgroup-web/group/v1/queryUserShareGroup.do";
            queryLotteryInfoUrl = "https://yxgsit.mall-test.example/yxgroup-web/group/v1/queryGroupTab.do";
            raffleUserFirstSpeakUrl = "https://yxgsit.mall-test.example/yxgroup-web/group/v1/setUserFirstSpeak.do";
            feedbackTypeListUrl = "https://ueipsit.mall-test.example/problem/problemInfo/getDropDownBox.do";
            feedbackUploadImageUrl = "https://ueipsit.mall-test.example/web/img/uploadImg.do";
            feedbackSubmitUrl = "https://ueipsit.mall-test.example/problem/problemInfo/save.do";
            feedbackListUrl = "https://ueipsit.mall-test.example/problem/problemInfo/list.do";
            feedbackGoodAdviceUrl = "https://ueipsit.mall-test.example/h5/index.html#/goodAdvice";
            commoditySecuritiesUrl = "https://talk8sit.admin.mall-test.example/yunxin-web/securities/getCommodityStock.do";
            individualSecuritiesUrl = "https://talk8sit.admin.mall-test.example/yunxin-web/securities/getIndividualSecurities.do";
            uringLogisticsUrl = "https://asssssit.mall-test.example/assss-web/robotService/uringLogistics.do";
            cardConfirmUrl = "https://talk8sit.mall-test.example/yunxin-web/delayedDeliveryApp/cardConfirm.do";
            chatTimelyYunXinMyGroupListQueryUrl = "https://pess.mall-test.example/pess-web/group/v1/getCustNoGroupsPage.do";
            chatTimelyYunXinFollowsQueryUrl = "https://pess.mall-test.example/pess-web/subscribe/v1/getCustNoFollows.do";
            chatTimelyYunXinAllMsgQueryUrl = "https://pess.mall-test.example/pess-web/subscribe/v1/getFeedAllMessage.do";
            chatTimelyYunXinGetFloorUrl = "https://pess.mall-test.example/pess-web/subscribe/v1/getFloorInfo.do";
            ajaxCreateDuplicatTask = "https://asssssit.mall-test.example/assss-web/robot/ajaxCreateDuplicatTask.do";
            chatTimelyYunXinCustomerIdentityUrl = "https://talk8asit.mall-test.example/yunxinauth-web/auth/customerIdentity.htm";
            chatTimelyYunXinCustomerIdentityRefreshUrl = "https://talk8asit.mall-test.example/yunxinauth-web/auth/refresh.do";
            chatTimelyYunXinNewLogoutUrl = "https://talk8asit.mall-test.example/yunxinauth-web/auth/seatQuit.do";
            chatTimelyYunXinGetYWQContactInfoUrl = "https://talk8bpre.mall-test.example/yunxinbusi-service-web/CustomerRelative/getCustomerInfo.do";
		} else if (env.equals(Env.PRE)) {
			chatTimelyOnlineUrl = "https://talk8pre.mall-test.example/yunxin-web/visitor/chat";
			chatTimelyOnlinePersisConnUrl = "https://talk8msgpre.mall-test.example/yunxinmsg-web/comet.do";
			chatTimelyOnlinGetMsgUrl = "https://talk8msgpre.mall-test.example/yunxinmsg-web/msg/msg.do";
			chatTimelyOnlinSendMsgUrl = "https://talk8msgpre.mall-test.example/yunxinmsg-web/msg/send.do";
			chatTimelyOnLineUploadImgUrl = "https://talk8pre.mall-test.example/yunxin-web/file/mupload.do";
            chatTimelyOnLineShowOldOrNewCustomUrl = "https://talk8pre.mall-test.example/switch.do";
			chatTimeluOnlineUploadMediaUrl = "https://talk8pre.mall-test.example/yunxin-web/file/appUpload.do";
            chatTimelyYunXinAuth = "https://talk8apre.mall-test.example/yunxinauth-web/pptl/mobileLogin.do";
            // In PRE, as in SIT, Bak1 repeats the primary host.
            chatTimelyConnectHost = "talk8cpre.service.mall-test.example";
            chatTimelyConnectHostBak1 = "talk8cpre.service.mall-test.example";
            chatTimelyConnectHostBak2 = "203.0.113.10";
            chatTimelyConnectHostBak3 = "203.0.113.11";
            chatTimelyConnectHostBak4 = "203.0.113.12";
            chatTimelyConnectPort = 80;
            chatTimelyConnectPortBak = 6700;
            chatTimelyYunXinContactSyncUrl = "https://talk8bpre.mall-test.example/yunxinbusi-service-web/CustomerRelative/queryChanels.do";
            chatTimelyYunXinChannelInfoQueryUrl = "https://talk8pre.mall-test.example/getChannelInfo.do";
            chatTimelyYunXinNewChannelInfoQueryUrl = "https://yunxindccpre.mall-test.example/yxdcc-web/getChannelInfo.do";
            chatTimelyYunXinChannelInfoQueryUrlByID = "https://talk8pre.mall-test.example/getChannelAndUserInfo.do";
            chatTimelyYunXinSuperBusinessListQueryUrl = "https://talk8pre.mall-test.example/superAfterSalesChannel.do";
            chatTimelyYunXinBusinessListQueryUrl = "https://talk8pre.mall-test.example/yunxin-web/mobile/getBusinessList.do";
            chatTimelyYunXinRobotOrderListQueryUrl = "https://talk8pre.mall-test.example/yunxin-web/robotGuidance/getOrderPageBean.do";
            chatTimelyYunXinSxyProductListQueryUrl = "https://talk8pre.mall-test.example/yunxin-web/robotGuidance/productList.do";
            chatTimelyYunXinQueryOrderInfoUrl = "https://talk8bpre.mall-test.example/yunxinbusi-service-web/orderinfo/queryOrderInfo.do";
            chatTimelyYunXinRobotCommandQueryUrl = "https://talk8pre.mall-test.example/yunxin-web/robotGuidance/robotCommand.do";
            chatTimelyYunXinCSStatusQueryUrl = "https://talk8pre.mall-test.example/visitor/chat";
            chatTimelyYunXinAppToQueueUrl = "https://talk8pre.mall-test.example/yunxin-web/chat/appToQueue.do";
            chatTimelyYunXinIsAppAvailableUrl = "https://talk8pre.mall-test.example/chat/isAppAvailable.do";
            chatTimelyYunXinExistCustomerManagerUrl = "https://talk8pre.mall-test.example/yunxin-web/app/queryCustomerManagerNew.do";
            chatTimelyYunXinBindCustomerManagerUrl = "https://talk8pre.mall-test.example/yunxin-web/app/setCustomerManagerNew.do";
            chatTimelyYunXinBusyTemplateUrl = "https://talk8pre.mall-test.example/yunxin-web/app/queryBusyTemplate.do";
            chatTimelyYunXinEvaluationUrl = "https://talk8pre.mall-test.example/visitor/chat";
            chatTimelyYunXinRobotGuidanceUrl = "https://talk8pre.mall-test.example/yunxin-web/robotGuidance/getConsumerEvaluate.do";
            groupManagerInfoUrl = "https://yxgpre.mall-test.example/yxgroup-web/group/queryGroupInfo.do";
            queryGroupMembersUrl = "https://yxgpre.mall-test.example/yxgroup-web/group/queryGroupMembers.do";
            modifyUserNickNameInGroupUrl = "https://yxgpre.mall-test.example/yxgroup-web/group/modifyUserNickNameInGroup.do";
            modifyGroupWelcomeUrl = "https://yxgpre.mall-test.example/yxgroup-web/group/modifyGroupWelcome.do";
            modifyGroupDisturbUrl = "https://yxgpre.mall-test.example/yxgroup-web/group/modifyGroupDisturb.do";
            quitGroupByAdminUrl = "https://yxgpre.mall-test.example/yxgroup-web/group/quitGroupByAdmin.do";
            forbiddenTalkUserUrl = "https://yxgpre.mall-test.example/yxgroup-web/group/forbiddenTalkUser.do";
            checkGroupMemberUpdateUrl = "https://yxgpre.mall-test.example/yxgroup-web/group/updateGroupMemberUserInfo.do";
            forbiddenTalkGroupUrl = "https://yxgpre.mall-test.example/yxgroup-web/group/forbiddenTalkGroup.do";
            quitGroupUrl = "https://yxgpre.mall-test.example/yxgroup-web/group/quitGroup.do";
            chatTimelyYunXinAppToOffQueueUrl = "https://talk8pre.mall-test.example/yunxin-web/chat/appToOffQueue.do";
            chatTimelyYunXinRobot = "https://talk8pre.mall-test.example/robot/appAskRobot.do";
            chatTimelyYunXinRobotToServerRecord = "https://talk8pre.mall-test.example/mobile/appIncr.do";
            chatTimelyYunXinCustomerInfoQueryUrl = "https://talk8pre.mall-test.example/chat/getCustomerInfo.do";
            chatTimelyYunXinChannelAndCustomerInfoQueryUrl = "https://talk8pre.mall-test.example/yunxin-web/getChannelAndUserInfo.do";
            chatTimelyYunXinChatLabelQueryUrl = "https://talk8pre.mall-test.example/yunxin-web/robotGuidance/labelInfo.do";
            chatTimelyYunXinChatGetBackLabelListUrl = "https://talk8pre.mall-test.example/yunxin-web/robotGuidance/getBackLabelList.do";
            chatTimelyYunXinSubscriptionListQueryUrl = "https://pessxzpre.mall-test.example/pess-web/subscribe/v1/queryUserFollowAccount.do";
            chatTimelyYunXinCustomerCloseChatQueryUrl = "https://talk8bpre.mall-test.example/yunxinbusi-service-web/custCloseChat.do";
            chatTimelyYunXinTransferChatByChannelUrl = "https://talk8bpre.mall-test.example/yunxinbusi-service-web/business/transferChatByChannel.do";
            chatTimelyYunXinCustomerHeadImagPrefixUrl = "https://uimgpre.mall-test.example/uimg/yunxin/yunxinImg/";
            sessionAnnouncementUrl = "https://pessxzpre.mall-test.example/pess-web/app/v1/getMsgAnnc.do";
            postInvalidDevicePushTokenUrl = "https://yxgatherpre.mall-test.example/gather/device/removeDeviceV1.do";
            chatTimelyYunXinCustomerIsBlack = "https://talk8pre.mall-test.example/mobile/getCustIsBlack.do";
            chatTimelyYunXinGetPushCategoryInfoUrl = "https://pessxzpre.mall-test.example/pess-web/catalog/v1/getCategoryInfo.do";
            chatTimelyYunXinRobotProductIconUrl = "https://uimgpre.mall-test.example/b2c/catentries";
            chatTimelyYunXinUploadConnectionLogUrl = "https://talk8bpre.mall-test.example/yunxinbusi-service-web/log/mobiExpLog.do";
            chatTimelyYunXinAddToken = "";
            chatTimelyOnlineQueryCrmOrderListUrlOld = "https://orderpre.mall-test.example/mobile/v1/onlineOrder/queryCrmOrderList.do";
            chatTimelyOnlineQueryCrmOrderListUrl = "https://talk8pre.mall-test.example/yunxin-web/getOrderInfo/appOrderInfoList.do";
            chatTimelyOnlineQueryCrmOrderDetailUrl = "https://talk8pre.mall-test.example/yunxin-web/getOrderInfo/appOrderInfoDetail.do";
            chatTimelyOnlineSyncContactUrl = "https://contactspre.mall-test.example/userContacts/getUserContactByCust.do";
            chatTimelyYunXinCustIconUrl = "https://uimgpre.mall-test.example/uimg/cmf/cust_headpic/";
            chatTimelyYunXinAddUserToContactUrl = "https://contactspre.mall-test.example/userContacts/addUserToContact.do";
            chatTimelyYunXinCmpSubmitUrl = "https://talk8bpre.mall-test.example/yunxinbusi-service-web/complaint/submitCmp.do";
            chatTimelyYunXinGetCmpTypeListUrl = "https://talk8bpre.mall-test.example/yunxinbusi-service-web/complaint/typeList.do";
            chatTimelyYunXinQueryContactInfoUrl = "https://talk8bpre.mall-test.example/yunxinbusi-service-web/CustomerRelative/getFrd.do";
            chatTimelyYunXinSyncPhoneNumContactInfoUrl = "https://talk8bpre.mall-test.example/yunxinbusi-service-web/CustomerRelative/getFrdByMobi.do";
            chatTimelyYunXinUpdateContactRemarksUrl = "https://contactspre.mall-test.example/userContacts/updateContactInfo.do";
            chatTimelyYunXinUpdateUserToContactUrl = "https://contactspre.mall-test.example/userContacts/updateUserToContact.do";
            chatTimelyYunXinUpdateContactMuteUrl = "https://contactspre.mall-test.example/userContacts/editUserContactTip.do";
            chatTimelyYunXinDeleteContactUrl = "https://contactspre.mall-test.example/userContacts/updateContactByCust.do";
            chatTimelyYunXinGeneralPushMessageUrl = "https://talk8msgpre.mall-test.example/yunxinmsg-web/msg/generalPushV2Message.do";
            chatTimelyYunXinExistsContactUrl = "https://contactspre.mall-test.example/userContacts/existsContacts.do";
            chatTimelyYunXinStartUpUrl = "https://yxgatherpre.mall-test.example/device/startup.do";
            chatDeviceInfoStartUpUrl = "https://yxgatherpre.mall-test.example/gather/device/startup.do";
            chatTimelyYunXinUpdateChatRoomNameUrl = "https://contactspre.mall-test.example/userChatRoom/editChatRoomName.do";
            chatTimelyYunXinUpdateChatRoomNoticeUrl = "https://contactspre.mall-test.example/userChatRoom/editChatRoomNotice.do";
            chatTimelyYunXinUpdateChatRoomUserRemarkUrl = "https://contactspre.mall-test.example/userChatRoom/editChatRoomUserRemark.do";
            chatTimelyYunXinTranChatRoomManagerUrl = "https://contactspre.mall-test.example/userChatRoom/tranChatRoomManager.do";
            chatCreateGroupUrl = "https://contactspre.mall-test.example/userChatRoom/addChatRoomByCust.do";
            chatTimelyYunXinSyncUserChatRoomUrl = "https://contactspre.mall-test.example/userChatRoom/getUserChatRoomByCust.do";
            chatTimelyYunXinGetUserUnReadMsgChatRoomListUrl = "https://contactspre.mall-test.example/chatRoom/chatRoomList.do";
            chatTimelyYunXinGetUserChatRoomUrl = "https://contactspre.mall-test.example/userChatRoom/getChatRoomInfoUsers.do";
            chatTimelyYunXinDeleteChatRoomUrl = "https://contactspre.mall-test.example/userChatRoom/deleteChatRoom.do";
            chatTimelyYunXinAutoExitChatRoomUrl = "https://contactspre.mall-test.example/userChatRoom/autoExitChatRoom.do";
            chatTimelyYunXinAddChatRoomUserUrl = "https://contactspre.mall-test.example/userChatRoom/invitedChatRoomUserByCust.do";
            chatTimelyYunXinRemoveChatRoomUserUrl = "https://contactspre.mall-test.example/userChatRoom/removeChatRoomUser.do";
            chatTimelyYunXinAgreeToChatRoomUrl = "https://contactspre.mall-test.example/userChatRoom/agreeToChatRoom.do";
            chatTimelyYunXinUnDoChatRoomUserUrl = "https://contactspre.mall-test.example/userChatRoom/unDoChatRoomUser.do";
            chatTimelyYunXinMuteChatRoomUrl = "https://contactspre.mall-test.example/userChatRoom/editChatRoomTip.do";
            chatTimelyYunXinGenerateGroupQRCodeUrl = "https://contactspre.mall-test.example/userChatRoom/refreshChatRoomQr.do";
            chatTimelyYunXinScanGroupQRCodeUrl = "https://contactspre.mall-test.example/userChatRoom/scanQrChatRoomUser.do";
            chatTimelyYunXinGenerateGroupNewsignUrl = "https://signpre.mall-test.example/sign-web/m/newsign/to/index.do";
            chatTimelyYunXingetReadMsgVerUrl = "https://talk8msgpre.mall-test.example/yunxinmsg-web/msg/getReadMsgVer.do";
            chatTimelyYunXinGetMyInfoUrl = "https://contactspre.mall-test.example/userInfo/getMyInfo.do";
            chatTimelyYunXinGetInfoByParUrl = "https://talk8bpre.mall-test.example/yunxinbusi-service-web/CustomerRelative/getRoomCustInfo.do";
            chatTimelyYunXinUpLoadUserPic = "https://contactspre.mall-test.example/userInfo/upLoadUserPic.do";
            chatTimelyYunXinEditUserInfo = "https://contactspre.mall-test.example/userInfo/editUserInfo.do";
            chatTimelyYunXinGetChatRoomInfoByVersionsUrl = "https://contactspre.mall-test.example/chatRoom/getChatRoomInfoByVersions.do";
            chatTimelyYunXinUserInfoEncryptUrl = "https://contactspre.mall-test.example/chatRoom/encrypt.do";
            chatTimelyYunXinExitRoomUrl = "https://contactspre.mall-test.example/chatRoom/exitRoom.do";
            existShortRoomByRangeUrl = "https://contactssit.mall-test.example/chatRoom/existShortRoomByRange.do";
            exitShortRoomByRangeUrl = "https://contactspre.mall-test.example/chatRoom/exitShortRoomByRange.do";
            accessRoomByRangeUrl = "https://contactspre.mall-test.example/chatRoom/accessShortRoomByRange.do";
            merchantNoUrl = "RE5100";
            chatTimelyYunXinLogoutUrl = "https://talk8apre.mall-test.example/yunxinauth-web/mobiLoginOut.do";
            chatTimelyYunXinAppToOfflineUrl = "https://talk8pre.mall-test.example/chat/turn.do";
            chatTimelyYunXinQuitLineUpUrl = "https://talk8pre.mall-test.example/chat/quit.do";
            chatTimelyYunXinFollowSubscriptionUrl = "https://feedpre.mall-test.example/yxfeed-web/v1/feed/follow.htm";
            chatTimelyYunXinUnFollowSubscriptionUrl = "https://feedpre.mall-test.example/yxfeed-web/v1/feed/unfollow.htm";
            chatTimelyYunXinQueryHasFollowSubscriptionUrl = "https://feedpre.mall-test.example/yxfeed-web/v1/feed/user/categories.htm";
            chatTimelyYunXinQueryRecommendSubscriptionUrl = "https://feedpre.mall-test.example/yxfeed-web/v1/feed/recommend/categories.htm";
            chatTimelyYunXinQuerySubscriptionInfoUrl = "https://feedpre.mall-test.example/yxfeed-web/v1/feed/categoryInfo.htm";
            chatTimelyYunXinQuerySubscriptionHistoryMsgUrl = "https://feedpre.mall-test.example/yxfeed-web/v1/feed/category/messages.htm";
            chatTimelyYunXinQueryFirstSubscriptionMsgUrl = "https://feedpre.mall-test.example/yxfeed-web/v1/feed/category/first/messages.htm";
            chatTimelyYunXinGetRecommendUrl = "https://talk8pre.mall-test.example/yunxin-web/rest/app/single/getRecommend.do";
            chatTimelyYunXinSendRedPacketUrl = "https://cprexg.m.mall-test.example/chatPut.html";
            chatTimelyYunXinCommodityProjectionUrl = "https://talk8pre.mall-test.example/projection/getCommodityProjection.do";
            chatTimelyYunXinConfigPushUrl = "https://pessxzpre.mall-test.example/pess-web/catalog/v1/categoryConfig.do";
            chatTimelyYunXinSetNightDisturbTimeUrl = "https://pessxzpre.mall-test.example/pess-web/catalog/v1/setNotDisturb.do";
            chatTimelyYunXinGetVideoChannelUrl = "https://talk8bpre.mall-test.example/yunxinbusi-service-web/business/getVideoChannelInfo.do";
            chatTimelyYunXinCloseVideoChannelUrl = "https://talk8bpre.mall-test.example/yunxinbusi-service-web/closeVideoChat.do";
            chatTimelyYunXinGetStoreContactInfoUrl = "https://talk8bpre.mall-test.example/yunxinbusi-service-web/user/getStorGuidInfo.do";
            chatTimelyYunXinChannelNaviQueryUrl = "https://talk8pre.mall-test.example/mobile/getNavServers.do";
            chatTimelyYunXinGetChannelNavUrl = "https://talk8pre.mall-test.example/mobile/getNavChannelList.do";
            chatTimelyYunXinGetNewChannelNavUrl = "https://talk8pre.mall-test.example/yunxin-web/mobile/getTemporaryNavPage.do";
            chatTimelyYunXinNewGetChannelNavUrl = "https://talk8pre.mall-test.example/mobile/getNavInfoList.do";
            chatTimelyYunXinQueryCustNickNameUrl = "https://talk8bpre.mall-test.example/yunxinbusi-service-web/custnickname/queryCustNickName.do";
            chatTimelyYunXinInsertCustNickNameUrl = "https://talk8bpre.mall-test.example/yunxinbusi-service-web/custnickname/insertCustNickName.do";
            chatTimelyYunXinFloorInfoUrl = "https://pessxzpre.mall-test.example/pess-web/subscribe/v1/getFloor.do";
            chatTimelyYunXinGetSubscribeBtnUrl = "https://pessxzpre.mall-test.example/pess-web/subscribe/v1/getSubscribeBtn.do";
            chatTimelyYunXinGetFeedFirstPageUrl = "https://pessxzpre.mall-test.example/pess-web/subscribe/v1/getFeedFirstPage.do";
            localMessageClickUrl = "https://upnspre.mall-test.example/yunxin-upns/eventTrack/v1/mcNotice.do";
            chatTimelyYunXinGetCategoryDirUrl = "https://pessxzpre.mall-test.example/pess-web/catalog/v1/getDir.do";
            chatTimelyYunXinGetCategoryDirSwitchUrl = "https://pessxzpre.mall-test.example/pess-web/catalog/v1/getDirSwitchState.do";
            chatTimelyYunXinPushSwitchUrl = "https://yxgatherpre.mall-test.example/device/pushSwitch.do";
            chatLabelGjpUrl = "https://asssspre.mall-test.example/wap/sNWapPriceProtectedController/getWapPriceProtectedList_1_0.do";
            chatLabelThhUrl = "https://asssspre.mall-test.example/wap/servicefusion/goReturnChangeList_1.do";
            chatLabelJyjfUrl = "https://asssspre.mall-test.example/wap/adviceDispute/goAdvDisputeListPag_1.do";
            chatLabelWxazUrl = "https://asssspre.mall-test.example/wap/servicefusion/goReturnChangeList_1.do?tabIndex=3";
            chatTimelyYunXinDowngradeUrl = "https://talk8apre.mall-test.example/yunxinauth-web/pptl/switchcon.do";
            smartAssociationQueryUrl = "https://talk8pre.mall-test.example/yunxin-web/robotGuidance/inputWordNew.do";
            advertisementMsgInfoUrl = "https://talk8pre.mall-test.example/yunxin-web/app/getAdvertisementToMsgInfo.do";
            SNMDAppointUrl = "https://sntkxzpre.mall-test.example/sntk-web/vgo/appointmentStore.html";
            SNMDAppointDetailUrl = "https://sntkxzpre.mall-test.example/sntk-web/vgo/appointmentDetails.html";
            chatChatTemplateUrl = "https://talk8pre.mall-test.example/yunxin-web/app/queryChatTemplate.do";
            shopGuideHomePageUrl = "https://sntkxzpre.mall-test.example/sntk-web/vgo/salesManInfo.html?guideId=%1$s&longitude=&latitude=&channel=%2$d";
            chatTimelyYunXinChannelBizInfoQueryUrl = "https://talk8pre.mall-test.example/yunxin-web/rest/app/biz/bizInfo.do";
            chatTimelyYunXinGetCustChatInfoUrl = "https://talk8pre.mall-test.example/yunxin-web/mobile/getCustChatInfo.do";
            chatTimelyYunXinGetCustChatInfoNewUrl = "https://talk8pre.mall-test.example/yunxin-web/mobile/getCustChatInfoNew.do";
            chatTimelyYunXinChannelInfoQueryByIDUrl = "https://talk8pre.mall-test.example/yunxin-web/rest/app/channel/get.do";
            chatTimelyYunXinOrderInfoQueryByCustNumUrl = "https://talk8pre.mall-test.example/yunxin-web/rest/app/order/list.do";
            chatTimelyYunXinOrderDetailInfoQueryByOrderNumUrl = "https://talk8pre.mall-test.example/rest/app/order/detail.do";
            chatTimelyYunXinChannelInfoQueryByOrderNumUrl = "https://talk8pre.mall-test.example/yunxin-web/rest/app/channel/find.do";
            chatTimelyYunXinGetGroupConversationListUrl = "https://yxgpre.mall-test.example/yxgroup-web/contacts/queryUserConversations.do";
            chatTimelyYunXinGetGroupConversationUrl = "https://yxgpre.mall-test.example/yxgroup-web/contacts/queryUserConversationById.do";
            chatTimelyYunXinUpdateGroupNoteUrl = "https://yxgpre.mall-test.example/yxgroup-web/group/modifyGroupNote.do";
            chatTimelyYunXinGetGroupMemberInfoUrl = "https://yxgpre.mall-test.example/yxgroup-web/group/queryGroupMemberInfo.do";
            chatTimelyYunXinGetCustomLiveInfoUrl = "https://talk8pre.mall-test.example/yunxin-web/storelive/getInfo.do";
            yunXinImageViewUrl = "https://uimgpre.mall-test.example/uimg/yunxin/yunxinImg/";
            chatTimelyYunXinUploadNightDisturbInfoUrl = "https://pessxzpre.mall-test.example/pess-web/catalog/v1/setNotDisturbCompensation.do";
            yxFestivalBgRes = "https://uimgpre.mall-test.example/uimg/yunxin/yunxinImg";
            redPacketRainUrl = "https://yxgpre.mall-test.example/yxgroup-web/front/index.html";
            cancelSubscribeUrl = "https://pessxzpre.mall-test.example/pess-web/feed/v1/cancelFeedFollow.do";
            productListUrl = "https://talk8pre.mall-test.example/yunxin-web/rest/app/commodity/search.do";
            cancelOrderSubmitUrl = "https://asssspre.mall-test.example/assss-web/wap/robotAfterSale/cancelOrderSubmit.do";
            brandGoSelectPageUrl = "https://shopmpre.mall-test.example/brdIndex/";
            chatTimelyYunXinGetSubscribeBtnNewUrl = "https://pessxzpre.mall-test.example/pess-web/subscribe/v1/getFeedEachPage.do";
            chatTimelyYunXinGetSubscribeQRCodeUrl = "https://pessxzpre.mall-test.example/pess-web/subscribe/v1/getQuickResponseCode.do";
            chatTimelyYunXinFeedFollowUrl = "https://pessxzpre.mall-test.example/pess-web/feed/v1/feedFollow.do";
            queryLiveTabUrl = "https://yxgpre.mall-test.example/yxgroup-web/group/v1/queryLiveInfo.do";
            groupCardMessageUrl = "https://yxgpre.mall-test.example/yxgroup-web/group/v1/queryGroupActivity.do";
            shareCardMsgUrl = "https://yxgpre.mall-test.example/yxgroup-web/group/v1/shareProduct.do";
            queryShareGroupUrl = "https://yxgpre.mall-test.example/yxgroup-web/group/v1/queryUserShareGroup.do";
            queryLotteryInfoUrl = "https://yxgpre.mall-test.example/yxgroup-web/group/v1/queryGroupTab.do";
            raffleUserFirstSpeakUrl = "https://yxgpre.mall-test.example/yxgroup-web/group/v1/setUserFirstSpeak.do";
            feedbackTypeListUrl = "https://ueippre.mall-test.example/problem/problemInfo/getDropDownBox.do";
            feedbackUploadImageUrl = "https://ueippre.mall-test.example/web/img/uploadImg.do";
            feedbackSubmitUrl = "https://ueippre.mall-test.example/problem/problemInfo/save.do";
            feedbackListUrl = "https://ueippre.mall-test.example/problem/problemInfo/list.do";
            feedbackGoodAdviceUrl = "https://ueippre.mall-test.example/h5/index.html#/goodAdvice";
            commoditySecuritiesUrl = "https://talk8pre.mall-test.example/yunxin-web/securities/getCommodityStock.do";
            individualSecuritiesUrl = "https://talk8pre.mall-test.example/yunxin-web/securities/getIndividualSecurities.do";
            uringLogisticsUrl = "https://asssspre.mall-test.example/assss-web/robotService/uringLogistics.do";
            findChannelUrl = "https://talk8pre.mall-test.example/rest/app/channel/findChannel.do";
            cardConfirmUrl = "https://talk8pre.mall-test.example/yunxin-web/delayedDeliveryApp/cardConfirm.do";
            chatTimelyYunXinMyGroupListQueryUrl = "https://pessxzpre.mall-test.example/pess-web/group/v1/getCustNoGroupsPage.do";
            chatTimelyYunXinFollowsQueryUrl = "https://pessxzpre.mall-test.example/pess-web/subscribe/v1/getCustNoFollows.do";
            chatTimelyYunXinAllMsgQueryUrl = "https://pessxzpre.mall-test.example/pess-web/subscribe/v1/getFeedAllMessage.do";
            chatTimelyYunXinGetFloorUrl = "https://pessxzpre.mall-test.example/pess-web/subscribe/v1/getFloorInfo.do";
            chatTimelyYunXinGetAllSwitchUrl = "https://pessxzpre.mall-test.example/pess-web/catalog/v1/getAllSwitch.do";
            ajaxCreateDuplicatTask = "https://asssspre.mall-test.example/assss-web/robot/ajaxCreateDuplicatTask.do";
            chatTimelyYunXinCustomerIdentityUrl = "https://talk8apre.mall-test.example/yunxinauth-web/auth/customerIdentity.htm";
            chatTimelyYunXinCustomerIdentityRefreshUrl = "https://talk8apre.mall-test.example/yunxinauth-web/auth/refresh.do";
            chatTimelyYunXinNewLogoutUrl = "https://talk8apre.mall-test.example/yunxinauth-web/auth/seatQuit.do";
            chatTimelyYunXinGetYWQContactInfoUrl = "https://talk8bpre.mall-test.example/yunxinbusi-service-web/CustomerRelative/getCustomerInfo.do";
		} else if (env.equals(Env.PREXG)) {
            chatTimelyOnlineUrl = "https://talk8xgpre.mall-test.example/yunxin-web/visitor/chat";
            chatTimelyOnlinePersisConnUrl = "https://talk8xgmsgpre.mallcdn-test.example/yunxinmsg-web/comet.do";
            chatTimelyOnlinGetMsgUrl = "https://talk8xgmsgpre.mallcdn-test.example/yunxinmsg-web/msg/msg.do";
            chatTimelyOnlinSendMsgUrl = "https://talk8xgmsgpre.mallcdn-test.example/yunxinmsg-web/msg/send.do";
            chatTimelyOnLineUploadImgUrl = "https://talk8xgpre.mall-test.example/yunxin-web/file/mupload.do";
            chatTimelyOnLineShowOldOrNewCustomUrl = "https://talk8xgpre.mall-test.example/switch.do";
            chatTimeluOnlineUploadMediaUrl = "https://talk8xgpre.mall-test.example/yunxin-web/file/appUpload.do";
            chatTimelyYunXinAuth = "https://talk8xgapre.mall-test.example/yunxinauth-web/pptl/mobileLogin.do";
            // In PREXG the primary host and all four backups are the same name, so falling back to
            // any backup reaches the same host again.
            chatTimelyConnectHost = "talk8xgc.mall-test.example";
            chatTimelyConnectHostBak1 = "talk8xgc.mall-test.example";
            chatTimelyConnectHostBak2 = "talk8xgc.mall-test.example";
            chatTimelyConnectHostBak3 = "talk8xgc.mall-test.example";
            chatTimelyConnectHostBak4 = "talk8xgc.mall-test.example";
            chatTimelyConnectPort = 80;
            chatTimelyConnectPortBak = 6700;
            chatTimelyYunXinContactSyncUrl = "https://talk8xgbpre.mall-test.example/yunxinbusi-service-web/CustomerRelative/queryChanels.do";
            chatTimelyYunXinChannelInfoQueryUrl = "https://talk8xgpre.mall-test.example/getChannelInfo.do";
            chatTimelyYunXinNewChannelInfoQueryUrl = "https://yunxindccxgpre.mall-test.example/yxdcc-web/getChannelInfo.do";
            chatTimelyYunXinChannelInfoQueryUrlByID = "https://talk8xgpre.mall-test.example/getChannelAndUserInfo.do";
            chatTimelyYunXinSuperBusinessListQueryUrl = "https://talk8xgpre.mall-test.example/yunxin-web/superAfterSalesChannel.do";
            chatTimelyYunXinBusinessListQueryUrl = "https://talk8xgpre.mall-test.example/yunxin-web/mobile/getBusinessList.do";
            chatTimelyYunXinCSStatusQueryUrl = "https://talk8xgpre.mall-test.example/visitor/chat";
            chatTimelyYunXinAppToQueueUrl = "https://talk8xgpre.mall-test.example/yunxin-web/chat/appToQueue.do";
            chatTimelyYunXinIsAppAvailableUrl = "https://talk8xgpre.mall-test.example/chat/isAppAvailable.do";
            chatTimelyYunXinExistCustomerManagerUrl = "https://talk8xgpre.mall-test.example/yunxin-web/app/queryCustomerManagerNew.do";
            chatTimelyYunXinBindCustomerManagerUrl = "https://talk8xgpre.mall-test.example/yunxin-web/app/setCustomerManagerNew.do";
            chatTimelyYunXinBusyTemplateUrl = "https://talk8xgpre.mall-test.example/yunxin-web/app/queryBusyTemplate.do";
            chatTimelyYunXinEvaluationUrl = "https://talk8xgpre.mall-test.example/visitor/chat";
            chatTimelyYunXinRobotGuidanceUrl = "https://talk8xgpre.mall-test.example/yunxin-web/robotGuidance/getConsumerEvaluate.do";
            groupManagerInfoUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/group/queryGroupInfo.do";
            queryGroupMembersUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/group/queryGroupMembers.do";
            modifyUserNickNameInGroupUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/group/modifyUserNickNameInGroup.do";
            modifyGroupWelcomeUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/group/modifyGroupWelcome.do";
            modifyGroupDisturbUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/group/modifyGroupDisturb.do";
            quitGroupByAdminUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/group/quitGroupByAdmin.do";
            forbiddenTalkUserUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/group/forbiddenTalkUser.do";
            checkGroupMemberUpdateUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/group/updateGroupMemberUserInfo.do";
            forbiddenTalkGroupUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/group/forbiddenTalkGroup.do";
            quitGroupUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/group/quitGroup.do";
            sessionAnnouncementUrl = "https://pessxgpre.mall-test.example/pess-web/app/v1/getMsgAnnc.do";
            postInvalidDevicePushTokenUrl = "https://yxgatherprexg.mall-test.example/gather/device/removeDeviceV1.do";
            chatTimelyYunXinAppToOffQueueUrl = "https://talk8xgpre.mall-test.example/yunxin-web/chat/appToOffQueue.do";
            chatTimelyYunXinRobot = "https://talk8xgpre.mall-test.example/robot/appAskRobot.do";
            chatTimelyYunXinRobotToServerRecord = "https://talk8xgpre.mall-test.example/mobile/appIncr.do";
            chatTimelyYunXinCustomerInfoQueryUrl = "https://talk8xgpre.mall-test.example/chat/getCustomerInfo.do";
            chatTimelyYunXinChannelAndCustomerInfoQueryUrl = "https://talk8xgpre.mall-test.example/yunxin-web/getChannelAndUserInfo.do";
            chatTimelyYunXinChatLabelQueryUrl = "https://talk8xgpre.mall-test.example/yunxin-web/robotGuidance/labelInfo.do";
            chatTimelyYunXinChatGetBackLabelListUrl = "https://talk8xgpre.mall-test.example/yunxin-web/robotGuidance/getBackLabelList.do";
            chatTimelyYunXinSubscriptionListQueryUrl = "https://pessxgpre.mall-test.example/pess-web/subscribe/v1/queryUserFollowAccount.do";
            chatTimelyYunXinCustomerCloseChatQueryUrl = "https://talk8xgbpre.mall-test.example/yunxinbusi-service-web/custCloseChat.do";
            chatTimelyYunXinTransferChatByChannelUrl = "https://talk8xgbpre.mall-test.example/yunxinbusi-service-web/business/transferChatByChannel.do";
            chatTimelyYunXinRobotOrderListQueryUrl = "https://talk8xgpre.mall-test.example/yunxin-web/robotGuidance/getOrderPageBean.do";
            chatTimelyYunXinSxyProductListQueryUrl = "https://talk8xgpre.mall-test.example/yunxin-web/robotGuidance/productList.do";
            chatTimelyYunXinQueryOrderInfoUrl = "https://talk8xgbpre.mall.example/yunxinbusi-service-web/orderinfo/queryOrderInfo.do";
            chatTimelyYunXinRobotCommandQueryUrl = "https://talk8xgpre.mall-test.example/yunxin-web/robotGuidance/robotCommand.do";
            chatTimelyYunXinCustomerHeadImagPrefixUrl = "https://uimgxgpre.mall-test.example/uimg/yunxin/yunxinImg/";
            chatTimelyYunXinCustomerIsBlack = "https://talk8xgpre.mall-test.example/mobile/getCustIsBlack.do";
            chatTimelyYunXinGetPushCategoryInfoUrl = "https://pessxgpre.mall-test.example/pess-web/catalog/v1/getCategoryInfo.do";
            chatTimelyYunXinRobotProductIconUrl = "https://uimgxgpre.mall-test.example/b2c/catentries";
            chatTimelyYunXinUploadConnectionLogUrl = "https://talk8xgbpre.mall-test.example/yunxinbusi-service-web/log/mobiExpLog.do";
            chatTimelyYunXinAddToken = "";
            chatTimelyOnlineQueryCrmOrderListUrlOld = "https://orderprexg.mall-test.example/mobile/v1/onlineOrder/queryCrmOrderList.do";
            chatTimelyOnlineQueryCrmOrderListUrl = "https://talk8xgpre.mall-test.example/yunxin-web/getOrderInfo/appOrderInfoList.do";
            chatTimelyOnlineQueryCrmOrderDetailUrl = "https://talk8xgpre.mall-test.example/yunxin-web/getOrderInfo/appOrderInfoDetail.do";
            chatTimelyOnlineSyncContactUrl = "https://contactsxgpre.mall-test.example/userContacts/getUserContactByCust.do";
            chatTimelyYunXinCustIconUrl = "https://uimgpre.mall-test.example/uimg/cmf/cust_headpic/";
            chatTimelyYunXinAddUserToContactUrl = "https://contactsxgpre.mall-test.example/userContacts/addUserToContact.do";
            chatTimelyYunXinCmpSubmitUrl = "https://talk8xgbpre.mall-test.example/yunxinbusi-service-web/complaint/submitCmp.do";
            chatTimelyYunXinGetCmpTypeListUrl = "https://talk8xgbpre.mall-test.example/yunxinbusi-service-web/complaint/typeList.do";
            chatTimelyYunXinQueryContactInfoUrl = "https://talk8xgbpre.mall-test.example/yunxinbusi-service-web/CustomerRelative/getFrd.do";
            chatTimelyYunXinSyncPhoneNumContactInfoUrl = "https://talk8xgbpre.mall-test.example/yunxinbusi-service-web/CustomerRelative/getFrdByMobi.do";
            chatTimelyYunXinUpdateContactRemarksUrl = "https://contactsxgpre.mall-test.example/userContacts/updateContactInfo.do";
            chatTimelyYunXinUpdateUserToContactUrl = "https://contactsxgpre.mall-test.example/userContacts/updateUserToContact.do";
            chatTimelyYunXinUpdateContactMuteUrl = "https://contactsxgpre.mall-test.example/userContacts/editUserContactTip.do";
            chatTimelyYunXinDeleteContactUrl = "https://contactsxgpre.mall-test.example/userContacts/updateContactByCust.do";
            chatTimelyYunXinGeneralPushMessageUrl = "https://talk8xgmsgpre.mall-test.example/yunxinmsg-web/msg/generalPushV2Message.do";
            chatTimelyYunXinExistsContactUrl = "https://contactsxgpre.mall-test.example/userContacts/existsContacts.do";
            chatTimelyYunXinStartUpUrl = "https://yxgatherprexg.mall-test.example/device/startup.do";
            chatDeviceInfoStartUpUrl = "https://yxgatherprexg.mall-test.example/gather/device/startup.do";
            chatTimelyYunXinUpdateChatRoomNameUrl = "https://contactsxgpre.mall-test.example/userChatRoom/editChatRoomName.do";
            chatTimelyYunXinUpdateChatRoomNoticeUrl = "https://contactsxgpre.mall-test.example/userChatRoom/editChatRoomNotice.do";
            chatTimelyYunXinUpdateChatRoomUserRemarkUrl = "https://contactsxgpre.mall-test.example/userChatRoom/editChatRoomUserRemark.do";
            chatTimelyYunXinTranChatRoomManagerUrl = "https://contactsxgpre.mall-test.example/userChatRoom/tranChatRoomManager.do";
            chatCreateGroupUrl = "https://contactsxgpre.mall-test.example/userChatRoom/addChatRoomByCust.do";
            chatTimelyYunXinSyncUserChatRoomUrl = "https://contactsxgpre.mall-test.example/userChatRoom/getUserChatRoomByCust.do";
            chatTimelyYunXinGetUserUnReadMsgChatRoomListUrl = "https://contactsxgpre.mall-test.example/chatRoom/chatRoomList.do";
            chatTimelyYunXinGetUserChatRoomUrl = "https://contactsxgpre.mall-test.example/userChatRoom/getChatRoomInfoUsers.do";
            chatTimelyYunXinDeleteChatRoomUrl = "https://contactsxgpre.mall-test.example/userChatRoom/deleteChatRoom.do";
            chatTimelyYunXinAutoExitChatRoomUrl = "https://contactsxgpre.mall-test.example/userChatRoom/autoExitChatRoom.do";
            chatTimelyYunXinAddChatRoomUserUrl = "https://contactsxgpre.mall-test.example/userChatRoom/invitedChatRoomUserByCust.do";
            chatTimelyYunXinRemoveChatRoomUserUrl = "https://contactsxgpre.mall-test.example/userChatRoom/removeChatRoomUser.do";
            chatTimelyYunXinAgreeToChatRoomUrl = "https://contactsxgpre.mall-test.example/userChatRoom/agreeToChatRoom.do";
            chatTimelyYunXinUnDoChatRoomUserUrl = "https://contactsxgpre.mall-test.example/userChatRoom/unDoChatRoomUser.do";
            chatTimelyYunXinMuteChatRoomUrl = "https://contactsxgpre.mall-test.example/userChatRoom/editChatRoomTip.do";
            chatTimelyYunXinGenerateGroupQRCodeUrl = "https://contactsxgpre.mall-test.example/userChatRoom/refreshChatRoomQr.do";
            chatTimelyYunXinScanGroupQRCodeUrl = "https://contactsxgpre.mall-test.example/userChatRoom/scanQrChatRoomUser.do";
            chatTimelyYunXinGenerateGroupNewsignUrl = "https://signprexg.mall-test.example/sign-web/m/newsign/to/index.do";
            chatTimelyYunXingetReadMsgVerUrl = "https://talk8xgmsgpre.mallcdn-test.example/yunxinmsg-web/msg/getReadMsgVer.do";
            chatTimelyYunXinGetMyInfoUrl = "https://contactsxgpre.mall-test.example/userInfo/getMyInfo.do";
            chatTimelyYunXinGetInfoByParUrl = "https://talk8xgbpre.mall-test.example/yunxinbusi-service-web/CustomerRelative/getRoomCustInfo.do";
            chatTimelyYunXinUpLoadUserPic = "https://contactsxgpre.mall-test.example/userInfo/upLoadUserPic.do";
            chatTimelyYunXinEditUserInfo = "https://contactsxgpre.mall-test.example/userInfo/editUserInfo.do";
            chatTimelyYunXinGetChatRoomInfoByVersionsUrl = "https://contactsxgpre.mall-test.example/chatRoom/getChatRoomInfoByVersions.do";
            chatTimelyYunXinUserInfoEncryptUrl = "https://contactsxgpre.mall-test.example/chatRoom/encrypt.do";
            chatTimelyYunXinExitRoomUrl = "https://contactsxgpre.mall-test.example/chatRoom/exitRoom.do";
            existShortRoomByRangeUrl = "https://contactsxgpre.mall-test.example/chatRoom/existShortRoomByRange.do";
            exitShortRoomByRangeUrl = "https://contactsxgpre.mall-test.example/chatRoom/exitShortRoomByRange.do";
            accessRoomByRangeUrl = "https://contactsxgpre.mall-test.example/chatRoom/accessShortRoomByRange.do";
            merchantNoUrl = "RE5100";
            chatTimelyYunXinLogoutUrl = "https://talk8xgapre.mall-test.example/yunxinauth-web/mobiLoginOut.do";
            chatTimelyYunXinAppToOfflineUrl = "https://talk8xgpre.mall-test.example/chat/turn.do";
            chatTimelyYunXinQuitLineUpUrl = "https://talk8xgpre.mall-test.example/chat/quit.do";
            chatTimelyYunXinFollowSubscriptionUrl = "https://feedxg.mall-test.example/yxfeed-web/v1/feed/follow.htm";
            chatTimelyYunXinUnFollowSubscriptionUrl = "https://feedxg.mall-test.example/yxfeed-web/v1/feed/unfollow.htm";
            chatTimelyYunXinQueryHasFollowSubscriptionUrl = "https://feedxg.mall-test.example/yxfeed-web/v1/feed/user/categories.htm";
            chatTimelyYunXinQueryRecommendSubscriptionUrl = "https://feedxg.mall-test.example/yxfeed-web/v1/feed/recommend/categories.htm";
            chatTimelyYunXinQuerySubscriptionInfoUrl = "https://feedxg.mall-test.example/yxfeed-web/v1/feed/categoryInfo.htm";
            chatTimelyYunXinQuerySubscriptionHistoryMsgUrl = "https://feedxg.mall-test.example/yxfeed-web/v1/feed/category/messages.htm";
            chatTimelyYunXinQueryFirstSubscriptionMsgUrl = "https://feedxg.mall-test.example/yxfeed-web/v1/feed/category/first/messages.htm";
            chatTimelyYunXinGetRecommendUrl = "https://talk8xgpre.mall-test.example/yunxin-web/rest/app/single/getRecommend.do";
            chatTimelyYunXinSendRedPacketUrl = "https://cprexg.m.mall-test.example/chatPut.html";
            chatTimelyYunXinCommodityProjectionUrl = "https://talk8xgpre.mall-test.example/projection/getCommodityProjection.do";
            chatTimelyYunXinConfigPushUrl = "https://pessxgpre.mall-test.example/pess-web/catalog/v1/categoryConfig.do";
            chatTimelyYunXinSetNightDisturbTimeUrl = "https://pessxgpre.mall-test.example/pess-web/catalog/v1/setNotDisturb.do";
            chatTimelyYunXinGetVideoChannelUrl = "https://talk8xgbpre.mall-test.example/yunxinbusi-service-web/business/getVideoChannelInfo.do";
            chatTimelyYunXinCloseVideoChannelUrl = "https://talk8xgbpre.mall-test.example/yunxinbusi-service-web/closeVideoChat.do";
            chatTimelyYunXinGetStoreContactInfoUrl = "https://talk8xgbpre.mall-test.example/yunxinbusi-service-web/user/getStorGuidInfo.do";
            chatTimelyYunXinChannelNaviQueryUrl = "https://talk8xgpre.mall-test.example/mobile/getNavServers.do";
            chatTimelyYunXinGetChannelNavUrl = "https://talk8xgpre.mall-test.example/mobile/getNavChannelList.do";
            chatTimelyYunXinGetNewChannelNavUrl = "https://talk8xgpre.mall-test.example/yunxin-web/mobile/getTemporaryNavPage.do";
            chatTimelyYunXinNewGetChannelNavUrl = "https://talk8xgpre.mall-test.example/mobile/getNavInfoList.do";
            chatTimelyYunXinQueryCustNickNameUrl = "https://talk8xgbpre.mall-test.example/yunxinbusi-service-web/custnickname/queryCustNickName.do";
            chatTimelyYunXinInsertCustNickNameUrl = "https://talk8xgbpre.mall-test.example/yunxinbusi-service-web/custnickname/insertCustNickName.do";
            chatTimelyYunXinFloorInfoUrl = "https://pessxgpre.mall-test.example/pess-web/subscribe/v1/getFloor.do";
            chatTimelyYunXinGetSubscribeBtnUrl = "https://pessxgpre.mall-test.example/pess-web/subscribe/v1/getSubscribeBtn.do";
            chatTimelyYunXinGetFeedFirstPageUrl = "https://pessxgpre.mall-test.example/pess-web/subscribe/v1/getFeedFirstPage.do";
            localMessageClickUrl = "https://upnsxgpre.mall-test.example/yunxin-upns/eventTrack/v1/mcNotice.do";
            chatTimelyYunXinGetCategoryDirUrl = "https://pessxgpre.mall-test.example/pess-web/catalog/v1/getDir.do";
            chatTimelyYunXinGetCategoryDirSwitchUrl = "https://pessxgpre.mall-test.example/pess-web/catalog/v1/getDirSwitchState.do";
            chatTimelyYunXinPushSwitchUrl = "https://yxgatherprexg.mall-test.example/device/pushSwitch.do";
            chatLabelGjpUrl = "https://assssprexg.mall-test.example/assss-web/wap/sNWapPriceProtectedController/getWapPriceProtectedList_1_0.do";
            chatLabelThhUrl = "https://assssprexg.mall-test.example/assss-web/wap/servicefusion/goReturnChangeList_1.do";
            chatLabelJyjfUrl = "https://assssprexg.mall-test.example/assss-web/wap/adviceDispute/goAdvDisputeListPag_1.do";
            chatLabelWxazUrl = "https://assssprexg.mall-test.example/assss-web/wap/servicefusion/goReturnChangeList_1.do?tabIndex=3";
            chatTimelyYunXinDowngradeUrl = "https://talk8xgapre.mall-test.example/yunxinauth-web/pptl/switchcon.do";
            smartAssociationQueryUrl = "https://talk8xgpre.mall-test.example/yunxin-web/robotGuidance/inputWordNew.do";
            advertisementMsgInfoUrl = "https://talk8xgpre.mall-test.example/yunxin-web/app/getAdvertisementToMsgInfo.do";
            SNMDAppointUrl = "https://sntkpre.mall-test.example/sntk-web/vgo/appointmentStore.html";
            SNMDAppointDetailUrl = "https://sntkpre.mall-test.example/sntk-web/vgo/appointmentDetails.html";
            chatChatTemplateUrl = "https://talk8xgpre.mall-test.example/yunxin-web/app/queryChatTemplate.do";
            shopGuideHomePageUrl = "https://sntkpre.mall-test.example/sntk-web/vgo/salesManInfo.html?guideId=%1$s&longitude=&latitude=&channel=%2$d";
            chatTimelyYunXinChannelBizInfoQueryUrl = "https://talk8xgpre.mall-test.example/yunxin-web/rest/app/biz/bizInfo.do";
            chatTimelyYunXinGetCustChatInfoUrl = "https://talk8xgpre.mall-test.example/yunxin-web/mobile/getCustChatInfo.do";
            chatTimelyYunXinGetCustChatInfoNewUrl = "https://talk8xgpre.mall-test.example/yunxin-web/mobile/getCustChatInfoNew.do";
            chatTimelyYunXinChannelInfoQueryByIDUrl = "https://talk8xgpre.mall-test.example/yunxin-web/rest/app/channel/get.do";
            chatTimelyYunXinOrderInfoQueryByCustNumUrl = "https://talk8xgpre.mall-test.example/yunxin-web/rest/app/order/list.do";
            chatTimelyYunXinOrderDetailInfoQueryByOrderNumUrl = "https://talk8xgpre.mall-test.example/yunxin-web/rest/app/order/detail.do";
            chatTimelyYunXinChannelInfoQueryByOrderNumUrl = "https://talk8xgpre.mall-test.example/yunxin-web/rest/app/channel/find.do";
            chatTimelyYunXinGetGroupConversationListUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/contacts/queryUserConversations.do";
            chatTimelyYunXinGetGroupConversationUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/contacts/queryUserConversationById.do";
            chatTimelyYunXinUpdateGroupNoteUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/group/modifyGroupNote.do";
            chatTimelyYunXinGetGroupMemberInfoUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/group/queryGroupMemberInfo.do";
            chatTimelyYunXinGetCustomLiveInfoUrl = "https://talk8xgpre.mall-test.example/yunxin-web/storelive/getInfo.do";
            yunXinImageViewUrl = "https://uimgxgpre.mall-test.example/uimg/yunxin/yunxinImg/";
            chatTimelyYunXinUploadNightDisturbInfoUrl = "https://pessxgpre.mall-test.example/pess-web/catalog/v1/setNotDisturbCompensation.do";
            yxFestivalBgRes = "https://uimgxgpre.mall-test.example/uimg/yunxin/yunxinImg";
            redPacketRainUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/front/index.html";
            cancelSubscribeUrl = "https://pessxgpre.mall-test.example/pess-web/feed/v1/cancelFeedFollow.do";
            productListUrl = "https://talk8xgpre.mall-test.example/yunxin-web/rest/app/commodity/search.do";
            cancelOrderSubmitUrl = "https://assssprexg.mall-test.example/assss-web/wap/robotAfterSale/cancelOrderSubmit.do";
            brandGoSelectPageUrl = "https://shopxgmpre.mall-test.example/brdIndex/";
            chatTimelyYunXinGetSubscribeBtnNewUrl = "https://pessxgpre.mall-test.example/pess-web/subscribe/v1/getFeedEachPage.do";
            chatTimelyYunXinGetSubscribeQRCodeUrl = "https://pessxgpre.mall-test.example/pess-web/subscribe/v1/getQuickResponseCode.do";
            chatTimelyYunXinFeedFollowUrl = "https://pessxgpre.mall-test.example/pess-web/feed/v1/feedFollow.do";
            queryLiveTabUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/group/v1/queryLiveInfo.do";
            groupCardMessageUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/group/v1/queryGroupActivity.do";
            shareCardMsgUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/group/v1/shareProduct.do";
            queryShareGroupUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/group/v1/queryUserShareGroup.do";
            queryLotteryInfoUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/group/v1/queryGroupTab.do";
            raffleUserFirstSpeakUrl = "https://yxgxgpre.mall-test.example/yxgroup-web/group/v1/setUserFirstSpeak.do";
            feedbackTypeListUrl = "https://ueipprexg.mall-test.example/problem/problemInfo/getDropDownBox.do";
            feedbackUploadImageUrl = "https://ueipprexg.mall-test.example/web/img/uploadImg.do";
            feedbackSubmitUrl = "https://ueipprexg.mall-test.example/problem/problemInfo/save.do";
            feedbackListUrl = "https://ueipprexg.mall-test.example/problem/problemInfo/list.do";
            feedbackGoodAdviceUrl = "https://ueipprxg.mall-test.example/h5/index.html#/goodAdvice";
            commoditySecuritiesUrl = "https://talk8prexg.admin.mall-test.example/yunxin-web/securities/getCommodityStock.do";
            individualSecuritiesUrl = "https://talk8prexg.admin.mall-test.example/yunxin-web/securities/getIndividualSecurities.do";
            uringLogisticsUrl = "https://assssprexg.mall-test.example/assss-web/robotService/uringLogistics.do";
            // findChannelUrl here is the same value the PRE branch assigns, so PRE and PREXG share
            // this endpoint.
            findChannelUrl = "https://talk8pre.mall-test.example/rest/app/channel/findChannel.do";
            cardConfirmUrl = "https://talk8xgpre.mall-test.example/yunxin-web/delayedDeliveryApp/cardConfirm.do";
            chatTimelyYunXinMyGroupListQueryUrl = "https://pessxgpre.mall-test.example/pess-web/group/v1/getCustNoGroupsPage.do";
            chatTimelyYunXinFollowsQueryUrl = "https://pessxgpre.mall-test.example/pess-web/subscribe/v1/getCustNoFollows.do";
            chatTimelyYunXinAllMsgQueryUrl = "https://pessxgpre.mall-test.example/pess-web/subscribe/v1/getFeedAllMessage.do";
            chatTimelyYunXinGetFloorUrl = "https://pessxgpre.mall-test.example/pess-web/subscribe/v1/getFloorInfo.do";
            chatTimelyYunXinGetAllSwitchUrl = "https://pessxgpre.mall-test.example/pess-web/catalog/v1/getAllSwitch.do";
            ajaxCreateDuplicatTask = "https://assssprexg.mall-test.example/assss-web/robot/ajaxCreateDuplicatTask.do";
            chatTimelyYunXinCustomerIdentityUrl = "https://talk8xgapre.mall-test.example/yunxinauth-web/auth/customerIdentity.htm";
            chatTimelyYunXinCustomerIdentityRefreshUrl = "https://talk8xgapre.mall-test.example/yunxinauth-web/auth/refresh.do";
            chatTimelyYunXinNewLogoutUrl = "https://talk8xgapre.mall-test.example/yunxinauth-web/auth/seatQuit.do";
            chatTimelyYunXinGetYWQContactInfoUrl = "https://talk8xgbpre.mall-test.example/yunxinbusi-service-web/CustomerRelative/getCustomerInfo.do";
		} else if (env.equals(Env.PRD)) {
			// The values here repeat the declared initializers for the fields declared above.
			// Calling setUrlEnv with PRD therefore undoes an earlier switch to a test environment,
			// which the static fields would otherwise keep for every instance.
			chatTimelyOnlineUrl = "https://talk8.mall.example/yunxin-web/visitor/chat";
			chatTimelyOnlinePersisConnUrl = "https://talk8msg.mallcdn.example/yunxinmsg-web/comet.do";
			chatTimelyOnlinGetMsgUrl = "https://talk8msg.mallcdn.example/yunxinmsg-web/msg/msg.do";
			chatTimelyOnlinSendMsgUrl = "https://talk8msg.mallcdn.example/yunxinmsg-web/msg/send.do";
			chatTimelyOnLineUploadImgUrl = "https://talk8.mall.example/yunxin-web/file/mupload.do";
			chatTimeluOnlineUploadMediaUrl = "https://talk8.mall.example/yunxin-web/file/appUpload.do";
			chatTimelyOnLineShowOldOrNewCustomUrl = "https://talk8.mall.example/switch.do";
	        chatTimelyYunXinAuth = "https://talk8a.mall.example/yunxinauth-web/pptl/mobileLogin.do";
	        chatTimelyConnectHost = "talk8ca.mall.example";
            chatTimelyConnectHostBak1 = "talk8cabak.mall.example";
            chatTimelyConnectHostBak2 = "203.0.113.10";
            chatTimelyConnectHostBak3 = "203.0.113.11";
            chatTimelyConnectHostBak4 = "203.0.113.12";
	        chatTimelyConnectPort = 80;
	        chatTimelyConnectPortBak = 6700;
	        chatTimelyYunXinContactSyncUrl = "https://talk8b.mall.example/yunxinbusi-service-web/CustomerRelative/queryChanels.do";
	        chatTimelyYunXinChannelInfoQueryUrl = "https://talk8.mall.example/getChannelInfo.do";
	        chatTimelyYunXinNewChannelInfoQueryUrl = "https://yunxindcc.mall.example/yxdcc-web/getChannelInfo.do";
	        chatTimelyYunXinChannelInfoQueryUrlByID = "https://talk8.mall.example/getChannelAndUserInfo.do";
	        chatTimelyYunXinSuperBusinessListQueryUrl = "https://talk8.mall.example/superAfterSalesChannel.do";
	        chatTimelyYunXinBusinessListQueryUrl = "https://talk8.mall.example/yunxin-web/mobile/getBusinessList.do";
			chatTimelyYunXinRobotOrderListQueryUrl = "https://talk8.mall.example/yunxin-web/robotGuidance/getOrderPageBean.do";
	        chatTimelyYunXinSxyProductListQueryUrl = "https://talk8.mall.example/yunxin-web/robotGuidance/productList.do";
			chatTimelyYunXinQueryOrderInfoUrl = "https://talk8b.mall.example/yunxinbusi-service-web/orderinfo/queryOrderInfo.do";
			chatTimelyYunXinRobotCommandQueryUrl = "https://talk8.mall.example/yunxin-web/robotGuidance/robotCommand.do";
			chatTimelyYunXinCSStatusQueryUrl = "https://talk8.mall.example/visitor/chat";
			sessionAnnouncementUrl = "https://pess.mall.example/pess-web/app/v1/getMsgAnnc.do";
			postInvalidDevicePushTokenUrl = "https://yxgather.mall.example/gather/device/removeDeviceV1.do";
	        chatTimelyYunXinAppToQueueUrl = "https://talk8.mall.example/yunxin-web/chat/appToQueue.do";
			chatTimelyYunXinIsAppAvailableUrl = "https://talk8.mall.example/chat/isAppAvailable.do";
			chatTimelyYunXinExistCustomerManagerUrl = "https://talk8.mall.example/yunxin-web/app/queryCustomerManagerNew.do";
			chatTimelyYunXinBindCustomerManagerUrl = "https://talk8.mall.example/yunxin-web/app/setCustomerManagerNew.do";
			chatTimelyYunXinBusyTemplateUrl = "https://talk8.mall.example/yunxin-web/app/queryBusyTemplate.do";
			chatTimelyYunXinEvaluationUrl = "https://talk8.mall.example/visitor/chat";
			chatTimelyYunXinRobotGuidanceUrl = "https://talk8.mall.example/yunxin-web/robotGuidance/getConsumerEvaluate.do";
			groupManagerInfoUrl = "https://yxgp.mall.example/yxgroup-web/group/queryGroupInfo.do";
			queryGroupMembersUrl = "https://yxgp.mall.example/yxgroup-web/group/queryGroupMembers.do";
			modifyUserNickNameInGroupUrl = "https://yxgp.mall.example/yxgroup-web/group/modifyUserNickNameInGroup.do";
			modifyGroupWelcomeUrl = "https://yxgp.mall.example/yxgroup-web/group/modifyGroupWelcome.do";
			modifyGroupDisturbUrl = "https://yxgp.mall.example/yxgroup-web/group/modifyGroupDisturb.do";
			quitGroupByAdminUrl = "https://yxgp.mall.example/yxgroup-web/group/quitGroupByAdmin.do";
			forbiddenTalkUserUrl = "https://yxgp.mall.example/yxgroup-web/group/forbiddenTalkUser.do";
			checkGroupMemberUpdateUrl = "https://yxgp.mall.example/yxgroup-web/group/updateGroupMemberUserInfo.do";
			forbiddenTalkGroupUrl = "https://yxgp.mall.example/yxgroup-web/group/forbiddenTalkGroup.do";
			quitGroupUrl = "https://yxgp.mall.example/yxgroup-web/group/quitGroup.do";
			chatTimelyYunXinAppToOffQueueUrl = "https://talk8.mall.example/yunxin-web/chat/appToOffQueue.do";
			chatTimelyYunXinRobot = "https://talk8.mall.example/robot/appAskRobot.do";
			chatTimelyYunXinRobotToServerRecord = "https://talk8.mall.example/mobile/appIncr.do";
			chatTimelyYunXinCustomerInfoQueryUrl = "https://talk8.mall.example/chat/getCustomerInfo.do";
			chatTimelyYunXinChannelAndCustomerInfoQueryUrl = "https://talk8.mall.example/yunxin-web/getChannelAndUserInfo.do";
			chatTimelyYunXinChatLabelQueryUrl = "https://talk8.mall.example/yunxin-web/robotGuidance/labelInfo.do";
			chatTimelyYunXinChatGetBackLabelListUrl = "https://talk8.mall.example/yunxin-web/robotGuidance/getBackLabelList.do";
			chatTimelyYunXinSubscriptionListQueryUrl = "https://pess.mall.example/pess-web/subscribe/v1/queryUserFollowAccount.do";
			chatTimelyYunXinCustomerCloseChatQueryUrl = "https://talk8b.mall.example/yunxinbusi-service-web/custCloseChat.do";
			chatTimelyYunXinTransferChatByChannelUrl = "https://talk8b.mall.example/yunxinbusi-service-web/business/transferChatByChannel.do";
			chatTimelyYunXinCustomerHeadImagPrefixUrl = "https://image.mallcdn.example/uimg/yunxin/yunxinImg/";
			chatTimelyYunXinCustomerIsBlack = "https://talk8.mall.example/mobile/getCustIsBlack.do";
			chatTimelyYunXinGetPushCategoryInfoUrl = "https://pess.mall.example/pess-web/catalog/v1/getCategoryInfo.do";
			chatTimelyYunXinRobotProductIconUrl = "https://image.mallcdn.example/b2c/catentries";
			chatTimelyYunXinUploadConnectionLogUrl = "https://talk8b.mall.example/yunxinbusi-service-web/log/mobiExpLog.do";
			chatTimelyYunXinAddToken = "";
			chatTimelyOnlineQueryCrmOrderListUrlOld = "https://order.mall.example/mobile/v1/onlineOrder/queryCrmOrderList.do";
			chatTimelyOnlineQueryCrmOrderListUrl = "https://talk8.mall.example/yunxin-web/getOrderInfo/appOrderInfoList.do";
			chatTimelyOnlineQueryCrmOrderDetailUrl = "https://talk8.mall.example/yunxin-web/getOrderInfo/appOrderInfoDetail.do";
			chatTimelyOnlineSyncContactUrl = "https://contacts.mall.example/userContacts/getUserContactByCust.do";
            chatTimelyYunXinCustIconUrl = "https://image.mallcdn.example/uimg/cmf/cust_headpic/";
			chatTimelyYunXinAddUserToContactUrl = "https://contacts.mall.example/userContacts/addUserToContact.do";
			chatTimelyYunXinCmpSubmitUrl = "https://talk8b.mall.example/yunxinbusi-service-web/complaint/submitCmp.do";
			chatTimelyYunXinGetCmpTypeListUrl = "https://talk8b.mall.example/yunxinbusi-service-web/complaint/typeList.do";
			chatTimelyYunXinQueryContactInfoUrl = "https://talk8b.mall.example/yunxinbusi-service-web/CustomerRelative/getFrd.do";
			chatTimelyYunXinSyncPhoneNumContactInfoUrl = "https://talk8b.mall.example/yunxinbusi-service-web/CustomerRelative/getFrdByMobi.do";
			chatTimelyYunXinUpdateContactRemarksUrl = "https://contacts.mall.example/userContacts/updateContactInfo.do";
			chatTimelyYunXinUpdateUserToContactUrl = "https://contacts.mall.example/userContacts/updateUserToContact.do";
			chatTimelyYunXinUpdateContactMuteUrl = "https://contacts.mall.example/userContacts/editUserContactTip.do";
			chatTimelyYunXinDeleteContactUrl = "https://contacts.mall.example/userContacts/updateContactByCust.do";
			chatTimelyYunXinGeneralPushMessageUrl = "https://talk8msg.mallcdn.example/yunxinmsg-web/msg/generalPushV2Message.do";
			chatTimelyYunXinExistsContactUrl = "https://contacts.mall.example/userContacts/existsContacts.do";
            chatTimelyYunXinStartUpUrl = "https://yxgather.mall.example/device/startup.do";
	    	chatDeviceInfoStartUpUrl = "https://yxgather.mall.example/gather/device/startup.do";
			chatTimelyYunXinUpdateChatRoomNameUrl = "https://contacts.mall.example/userChatRoom/editChatRoomName.do";
			chatTimelyYunXinUpdateChatRoomNoticeUrl = "https://contacts.mall.example/userChatRoom/editChatRoomNotice.do";
			chatTimelyYunXinUpdateChatRoomUserRemarkUrl = "https://contacts.mall.example/userChatRoom/editChatRoomUserRemark.do";
			chatTimelyYunXinTranChatRoomManagerUrl = "https://contacts.mall.example/userChatRoom/tranChatRoomManager.do";
			chatCreateGroupUrl = "https://contacts.mall.example/userChatRoom/addChatRoomByCust.do";
			chatTimelyYunXinSyncUserChatRoomUrl = "https://contacts.mall.example/userChatRoom/getUserChatRoomByCust.do";
			chatTimelyYunXinGetUserUnReadMsgChatRoomListUrl = "https://contacts.mall.example/chatRoom/chatRoomList.do";
			chatTimelyYunXinGetUserChatRoomUrl = "https://contacts.mall.example/userChatRoom/getChatRoomInfoUsers.do";
			chatTimelyYunXinDeleteChatRoomUrl = "https://contacts.mall.example/userChatRoom/deleteChatRoom.do";
			chatTimelyYunXinAutoExitChatRoomUrl = "https://contacts.mall.example/userChatRoom/autoExitChatRoom.do";
			chatTimelyYunXinAddChatRoomUserUrl = "https://contacts.mall.example/userChatRoom/invitedChatRoomUserByCust.do";
			chatTimelyYunXinRemoveChatRoomUserUrl = "https://contacts.mall.example/userChatRoom/removeChatRoomUser.do";
			chatTimelyYunXinAgreeToChatRoomUrl = "https://contacts.mall.example/userChatRoom/agreeToChatRoom.do";
			chatTimelyYunXinUnDoChatRoomUserUrl = "https://contacts.mall.example/userChatRoom/unDoChatRoomUser.do";
			chatTimelyYunXinMuteChatRoomUrl = "https://contacts.mall.example/userChatRoom/editChatRoomTip.do";
			chatTimelyYunXinGenerateGroupQRCodeUrl = "https://contacts.mall.example/userChatRoom/refreshChatRoomQr.do";
			chatTimelyYunXinScanGroupQRCodeUrl = "https://contacts.mall.example/userChatRoom/scanQrChatRoomUser.do";
			chatTimelyYunXinGenerateGroupNewsignUrl = "https://sign.mall.example/sign-web/m/newsign/to/index.do";
			chatTimelyYunXingetReadMsgVerUrl = "https://talk8msg.mallcdn.example/yunxinmsg-web/msg/getReadMsgVer.do";
			chatTimelyYunXinGetMyInfoUrl = "https://contacts.mall.example/userInfo/getMyInfo.do";
			chatTimelyYunXinGetInfoByParUrl = "https://talk8b.mall.example/yunxinbusi-service-web/CustomerRelative/getRoomCustInfo.do";
			chatTimelyYunXinUpLoadUserPic = "https://contacts.mall.example/userInfo/upLoadUserPic.do";
			chatTimelyYunXinEditUserInfo = "https://contacts.mall.example/userInfo/editUserInfo.do";
			chatTimelyYunXinGetChatRoomInfoByVersionsUrl = "https://contacts.mall.example/chatRoom/getChatRoomInfoByVersions.do";
			chatTimelyYunXinUserInfoEncryptUrl = "https://contacts.mall.example/chatRoom/encrypt.do";
			chatTimelyYunXinExitRoomUrl = "https://contacts.mall.example/chatRoom/exitRoom.do";
			existShortRoomByRangeUrl = "https://contacts.mall.example/chatRoom/existShortRoomByRange.do";
			exitShortRoomByRangeUrl = "https://contacts.mall.example/chatRoom/exitShortRoomByRange.do";
			accessRoomByRangeUrl = "https://contacts.mall.example/chatRoom/accessShortRoomByRange.do";
			// Only the production branch gives merchantNoUrl its own value; every test branch uses
			// the same code.
			merchantNoUrl = "70155791";
			chatTimelyYunXinLogoutUrl = "https://talk8a.mall.example/yunxinauth-web/mobiLoginOut.do";
			chatTimelyYunXinAppToOfflineUrl = "https://talk8.mall.example/chat/turn.do";
			chatTimelyYunXinQuitLineUpUrl = "https://talk8.mall.example/chat/quit.do";
			chatTimelyYunXinFollowSubscriptionUrl = "https://feed.mall.example/yxfeed-web/v1/feed/follow.htm";
			chatTimelyYunXinUnFollowSubscriptionUrl = "https://feed.mall.example/yxfeed-web/v1/feed/unfollow.htm";
			chatTimelyYunXinQueryHasFollowSubscriptionUrl = "https://feed.mall.example/yxfeed-web/v1/feed/user/categories.htm";
			chatTimelyYunXinQueryRecommendSubscriptionUrl = "https://feed.mall.example/yxfeed-web/v1/feed/recommend/categories.htm";
			chatTimelyYunXinQuerySubscriptionInfoUrl = "https://feed.mall.example/yxfeed-web/v1/feed/categoryInfo.htm";
			chatTimelyYunXinQuerySubscriptionHistoryMsgUrl = "https://feed.mall.example/yxfeed-web/v1/feed/category/messages.htm";
			chatTimelyYunXinQueryFirstSubscriptionMsgUrl = "https://feed.mall.example/yxfeed-web/v1/feed/category/first/messages.htm";
			chatTimelyYunXinGetRecommendUrl = "https://talk8.mall.example/yunxin-web/rest/app/single/getRecommend.do";
			chatTimelyYunXinSendRedPacketUrl = "https://c.m.mall.example/chatPut.html";
			chatTimelyYunXinCommodityProjectionUrl = "https://talk8.mall.example/projection/getCommodityProjection.do";
			chatTimelyYunXinConfigPushUrl = "https://pess.mall.example/pess-web/catalog/v1/categoryConfig.do";
			chatTimelyYunXinSetNightDisturbTimeUrl = "https://pess.mall.example/pess-web/catalog/v1/setNotDisturb.do";
			chatTimelyYunXinGetVideoChannelUrl = "https://talk8b.mall.example/yunxinbusi-service-web/business/getVideoChannelInfo.do";
			chatTimelyYunXinCloseVideoChannelUrl = "https://talk8b.mall.example/yunxinbusi-service-web/closeVideoChat.do";
			chatTimelyYunXinGetStoreContactInfoUrl = "https://talk8b.mall.example/yunxinbusi-service-web/user/getStorGuidInfo.do";
			chatTimelyYunXinChannelNaviQueryUrl = "https://talk8.mall.example/mobile/getNavServers.do";
			chatTimelyYunXinGetChannelNavUrl = "https://talk8.mall.example/mobile/getNavChannelList.do";
			chatTimelyYunXinGetNewChannelNavUrl = "https://talk8.mall.example/yunxin-web/mobile/getTemporaryNavPage.do";
			chatTimelyYunXinNewGetChannelNavUrl = "https://talk8.mall.example/mobile/getNavInfoList.do";
			chatTimelyYunXinQueryCustNickNameUrl = "https://talk8b.mall.example/yunxinbusi-service-web/custnickname/queryCustNickName.do";
			chatTimelyYunXinInsertCustNickNameUrl = "https://talk8b.mall.example/yunxinbusi-service-web/custnickname/insertCustNickName.do";
			chatTimelyYunXinFloorInfoUrl = "https://pess.mall.example/pess-web/subscribe/v1/getFloor.do";
			chatTimelyYunXinGetSubscribeBtnUrl = "https://pess.mall.example/pess-web/subscribe/v1/getSubscribeBtn.do";
			chatTimelyYunXinGetFeedFirstPageUrl = "https://pess.mall.example/pess-web/subscribe/v1/getFeedFirstPage.do";
			localMessageClickUrl = "https://talk8u.mall.example/yunxin-upns/eventTrack/v1/mcNotice.do";
			chatTimelyYunXinGetCategoryDirUrl = "https://pess.mall.example/pess-web/catalog/v1/getDir.do";
			chatTimelyYunXinGetCategoryDirSwitchUrl = "https://pess.mall.example/pess-web/catalog/v1/getDirSwitchState.do";
			chatTimelyYunXinPushSwitchUrl = "https://yxgather.mall.example/device/pushSwitch.do";
			chatLabelGjpUrl = "https://assss.mall.example/wap/sNWapPriceProtectedController/getWapPriceProtectedList_1_0.do";
			chatLabelThhUrl = "https://assss.mall.example/wap/servicefusion/goReturnChangeList_1.do";
			chatLabelJyjfUrl = "https://assss.mall.example/wap/adviceDispute/goAdvDisputeListPag_1.do";
			chatLabelWxazUrl = "https://assss.mall.example/wap/servicefusion/goReturnChangeList_1.do?tabIndex=3";
			chatTimelyYunXinDowngradeUrl = "https://talk8a.mall.example/yunxinauth-web/pptl/switchcon.do";
			smartAssociationQueryUrl = "https://talk8.mall.example/yunxin-web/robotGuidance/inputWordNew.do";
			advertisementMsgInfoUrl = "https://talk8.mall.example/yunxin-web/app/getAdvertisementToMsgInfo.do";
			SNMDAppointUrl = "https://sntk.mall.example/sntk-web/vgo/appointmentStore.html";
			SNMDAppointDetailUrl = "https://sntk.mall.example/sntk-web/vgo/appointmentDetails.html";
			chatChatTemplateUrl = "https://talk8.mall.example/yunxin-web/app/queryChatTemplate.do";
			// The same two-argument Formatter pattern as the test branches: a string guide id
			// first, then an integral channel.
			shopGuideHomePageUrl = "https://sntk.mall.example/sntk-web/vgo/salesManInfo.html?guideId=%1$s&longitude=&latitude=&channel=%2$d";
			chatTimelyYunXinChannelBizInfoQueryUrl = "https://talk8.mall.example/rest/app/biz/bizInfo.do";
			chatTimelyYunXinGetCustChatInfoUrl = "https://talk8.mall.example/yunxin-web/mobile/getCustChatInfo.do";
			chatTimelyYunXinGetCustChatInfoNewUrl = "https://talk8.mall.example/yunxin-web/mobile/getCustChatInfoNew.do";
			chatTimelyYunXinChannelInfoQueryByIDUrl = "https://talk8.mall.example/rest/app/channel/get.do";
			chatTimelyYunXinOrderInfoQueryByCustNumUrl = "https://talk8.mall.example/rest/app/order/list.do";
			chatTimelyYunXinOrderDetailInfoQueryByOrderNumUrl = "https://talk8.mall.example/rest/app/order/detail.do";
			chatTimelyYunXinChannelInfoQueryByOrderNumUrl = "https://talk8.mall.example/rest/app/channel/find.do";
			chatTimelyYunXinGetGroupConversationListUrl = "https://yxgp.mall.example/yxgroup-web/contacts/queryUserConversations.do";
			chatTimelyYunXinGetGroupConversationUrl = "https://yxgp.mall.example/yxgroup-web/contacts/queryUserConversationById.do";
			chatTimelyYunXinUpdateGroupNoteUrl = "https://yxgp.mall.example/yxgroup-web/group/modifyGroupNote.do";
			chatTimelyYunXinGetGroupMemberInfoUrl = "https://yxgp.mall.example/yxgroup-web/group/queryGroupMemberInfo.do";
			chatTimelyYunXinGetCustomLiveInfoUrl = "https://talk8.mall.example/yunxin-web/storelive/getInfo.do";
			yunXinImageViewUrl = "https://image.mallcdn.example/uimg/yunxin/yunxinImg/";
			chatTimelyYunXinUploadNightDisturbInfoUrl = "https://pess.mall.example/pess-web/catalog/v1/setNotDisturbCompensation.do";
			// This assignment ends in "/", whereas the declared default for yxFestivalBgRes does
			// not. Appending a file name yields a different URL before and after this call.
			yxFestivalBgRes = "https://image.mallcdn.example/uimg/yunxin/yunxinImg/";
			redPacketRainUrl = "https://yxgp.mall.example/yxgroup-web/front/index.html";
			cancelSubscribeUrl = "https://pess.mall.example/pess-web/feed/v1/cancelFeedFollow.do";
			productListUrl = "https://talk8.mall.example/yunxin-web/rest/app/commodity/search.do";
			cancelOrderSubmitUrl = "https://assss.mall.example/assss-web/wap/robotAfterSale/cancelOrderSubmit.do";
			brandGoSelectPageUrl = "https://shop.m.mall.example/brdIndex/";
			chatTimelyYunXinGetSubscribeBtnNewUrl = "https://pess.mall.example/pess-web/subscribe/v1/getFeedEachPage.do";
			chatTimelyYunXinGetSubscribeQRCodeUrl = "https://pess.mall.example/pess-web/subscribe/v1/getQuickResponseCode.do";
			chatTimelyYunXinFeedFollowUrl = "https://pess.mall.example/pess-web/feed/v1/feedFollow.do";
			queryLiveTabUrl = "https://yxgp.mall.example/yxgroup-web/group/v1/queryLiveInfo.do";
			groupCardMessageUrl = "https://yxgp.mall.example/yxgroup-web/group/v1/queryGroupActivity.do";
			shareCardMsgUrl = "https://yxgp.mall.example/yxgroup-web/group/v1/shareProduct.do";
			queryShareGroupUrl = "https://yxgp.mall.example/yxgroup-web/group/v1/queryUserShareGroup.do";
			queryLotteryInfoUrl = "https://yxgp.mall.example/yxgroup-web/group/v1/queryGroupTab.do";
			raffleUserFirstSpeakUrl = "https://yxgp.mall.example/yxgroup-web/group/v1/setUserFirstSpeak.do";
			feedbackTypeListUrl = "https://ueip.mall.example/problem/problemInfo/getDropDownBox.do";
			feedbackUploadImageUrl = "https://ueip.mall.example/web/img/uploadImg.do";
			feedbackSubmitUrl = "https://ueip.mall.example/problem/problemInfo/save.do";
			feedbackListUrl = "https://ueip.mall.example/problem/problemInfo/list.do";
			feedbackGoodAdviceUrl = "https://ueip.mall.example/h5/index.html#/goodAdvice";
			commoditySecuritiesUrl = "https://talk8.mall.example/yunxin-web/securities/getCommodityStock.do";
			individualSecuritiesUrl = "https://talk8.mall.example/yunxin-web/securities/getIndividualSecurities.do";
			uringLogisticsUrl = "https://assss.mall.example/assss-web/robotService/uringLogistics.do";
			findChannelUrl = "https://talk8.mall.example/rest/app/channel/findChannel.do";
			cardConfirmUrl = "https://talk8.mall.example/yunxin-web/delayedDeliveryApp/cardConfirm.do";
			chatTimelyYunXinMyGroupListQueryUrl = "https://pess.mall.example/pess-web/group/v1/getCustNoGroupsPage.do";
			chatTimelyYunXinFollowsQueryUrl = "https://pess.mall.example/pess-web/subscribe/v1/getCustNoFollows.do";
			chatTimelyYunXinAllMsgQueryUrl = "https://pess.mall.example/pess-web/subscribe/v1/getFeedAllMessage.do";
			chatTimelyYunXinGetFloorUrl = "https://pess.mall.example/pess-web/subscribe/v1/getFloorInfo.do";
			chatTimelyYunXinGetAllSwitchUrl = "https://pess.mall.example/pess-web/catalog/v1/getAllSwitch.do";
            ajaxCreateDuplicatTask = "https://assss.mall.example/assss-web/robot/ajaxCreateDuplicatTask.do";
            chatTimelyYunXinCustomerIdentityUrl = "https://talk8a.mall.example/yunxinauth-web/auth/customerIdentity.htm";
            chatTimelyYunXinCustomerIdentityRefreshUrl = "https://talk8a.mall.example/yunxinauth-web/auth/refresh.do";
            chatTimelyYunXinNewLogoutUrl = "https://talk8a.mall.example/yunxinauth-web/auth/seatQuit.do";
            chatTimelyYunXinGetYWQContactInfoUrl = "https://talk8b.mall.example/yunxinbusi-service-web/user/CustomerRelative/getCustomerInfo.do";
		}
	}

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
