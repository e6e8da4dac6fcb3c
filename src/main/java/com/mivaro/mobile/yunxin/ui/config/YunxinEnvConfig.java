package com.mivaro.mobile.yunxin.ui.config;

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
}
