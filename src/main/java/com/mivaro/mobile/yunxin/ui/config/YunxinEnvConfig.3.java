package com.mivaro.mobile.yunxin.ui.config;

/**
 * Holds the endpoint URLs and connection hosts for each environment. The declared values are the
 * production ones, and setUrlEnv overwrites them in place rather than building a new set.
 */
public class YunxinEnvConfig {
	/**
	 * Static fields are shared by every instance. Calling setUrlEnv on any instance rewrites them
	 * for all instances, and the last call wins.
	 */
	private static String ajaxCreateDuplicatTask = "https://assss.mall.example/assss-web/robot/ajaxCreateDuplicatTask.do";
	private static String brandGoSelectPageUrl = "https://shop.m.mall.example/brdIndex/";
	private static String cancelOrderSubmitUrl = "https://assss.mall.example/assss-web/wap/robotAfterSale/cancelOrderSubmit.do";
	private static String cancelSubscribeUrl = "https://pess.mall.example/pess-web/feed/v1/cancelFeedFollow.do";
	private static String cardConfirmUrl = "https://talk8.mall.example/yunxin-web/delayedDeliveryApp/cardConfirm.do";
	/**
	 * This is a bare host name with no scheme or port; the port lives in chatTimelyConnectPort.
	 * The field is public, static and mutable, so outside code can overwrite it, and setUrlEnv
	 * overwrites it again on every matching call.
	 */
	public static String chatTimelyConnectHost = "talk8ca.mall.example";
	/**
	 * Backup hosts. In production Bak1 is a second host name and Bak2 to Bak4 are IP literals,
	 * which need no DNS lookup when name resolution fails.
	 */
	public static String chatTimelyConnectHostBak1 = "talk8cabak.mall.example";
	public static String chatTimelyConnectHostBak2 = "203.0.113.10";
	public static String chatTimelyConnectHostBak3 = "203.0.113.11";
	public static String chatTimelyConnectHostBak4 = "203.0.113.12";
	/**
	 * Every environment branch sets the same pair, 80 for the primary port and 6700 for the
	 * backup. Changing environment never changes ports, and a port change must be made in all four
	 * branches plus here.
	 */
	public static int chatTimelyConnectPort = 80;
	public static int chatTimelyConnectPortBak = 6700;
	private static String chatTimelyYunXinAllMsgQueryUrl = "https://pess.mall.example/pess-web/subscribe/v1/getFeedAllMessage.do";
	private static String chatTimelyYunXinFollowsQueryUrl = "https://pess.mall.example/pess-web/subscribe/v1/getCustNoFollows.do";
	private static String chatTimelyYunXinGetAllSwitchUrl = "https://pess.mall.example/pess-web/catalog/v1/getAllSwitch.do";
	private static String chatTimelyYunXinGetFloorUrl = "https://pess.mall.example/pess-web/subscribe/v1/getFloorInfo.do";
	private static String chatTimelyYunXinMyGroupListQueryUrl = "https://pess.mall.example/pess-web/group/v1/getCustNoGroupsPage.do";
	private static String commoditySecuritiesUrl = "https://talk8.mall.example/yunxin-web/securities/getCommodityStock.do";
	/**
	 * The "#/goodAdvice" part is a URL fragment. Anything appended after it stays in the fragment
	 * and is not sent to the server as a query parameter.
	 */
	private static String feedbackGoodAdviceUrl = "https://ueip.mall.example/h5/index.html#/goodAdvice";
	private static String feedbackListUrl = "https://ueip.mall.example/problem/problemInfo/list.do";
	private static String feedbackSubmitUrl = "https://ueip.mall.example/problem/problemInfo/save.do";
	private static String feedbackTypeListUrl = "https://ueip.mall.example/problem/problemInfo/getDropDownBox.do";
	private static String feedbackUploadImageUrl = "https://ueip.mall.example/web/img/uploadImg.do";
	private static String findChannelUrl = "https://talk8.mall.example/rest/app/channel/findChannel.do";
	private static String individualSecuritiesUrl = "https://talk8.mall.example/yunxin-web/securities/getIndividualSecurities.do";
	private static String redPacketRainUrl = "https://yxgp.mall.example/yxgroup-web/front/index.html";
	private static String uringLogisticsUrl = "https://assss.mall.example/assss-web/robotService/uringLogistics.do";
	/**
	 * The image prefix ends in "/", so a file name can be appended directly: appending "a.png"
	 * gives ".../yunxinImg/a.png".
	 */
	private static String yunXinImageViewUrl = "https://image.mallcdn.example/uimg/yunxin/yunxinImg/";
	/**
	 * This default has no trailing slash, but the PRD branch assigns the same path with one. The
	 * value therefore ends differently depending on whether setUrlEnv with PRD has run, and
	 * appending "a.png" directly gives ".../yunxinImga.png" in one case and ".../yunxinImg/a.png"
	 * in the other.
	 */
	private static String yxFestivalBgRes = "https://image.mallcdn.example/uimg/yunxin/yunxinImg";
	/**
	 * Records the last environment passed to setUrlEnv on this instance. Because most endpoints it
	 * governs are static, another instance's call can change them without changing this field.
	 */
	private Env env;
	/**
	 * Instance fields, unlike the static ones above, belong to one object. A new instance starts
	 * from these production defaults even if setUrlEnv already moved another instance to a test
	 * environment.
	 */
	private String chatTimelyOnlineUrl = "https://talk8.mall.example/yunxin-web/visitor/chat";
	/**
	 * The persistent connection, get-message and send-message URLs share one host per environment,
	 * separate from the host of chatTimelyOnlineUrl.
	 */
	private String chatTimelyOnlinePersisConnUrl = "https://talk8msg.mallcdn.example/yunxinmsg-web/comet.do";
	private String chatTimelyOnlinGetMsgUrl = "https://talk8msg.mallcdn.example/yunxinmsg-web/msg/msg.do";
	private String chatTimelyOnlinSendMsgUrl = "https://talk8msg.mallcdn.example/yunxinmsg-web/msg/send.do";
	private String chatTimelyOnLineUploadImgUrl = "https://talk8.mall.example/yunxin-web/file/mupload.do";
	private String chatTimeluOnlineUploadMediaUrl = "https://talk8.mall.example/yunxin-web/file/appUpload.do";
	private String chatTimelyOnLineShowOldOrNewCustomUrl = "https://talk8.mall.example/switch.do";
	private String chatTimelyYunXinAuth = "https://talk8a.mall.example/yunxinauth-web/pptl/mobileLogin.do";
	private String chatTimelyYunXinContactSyncUrl = "https://talk8b.mall.example/yunxinbusi-service-web/CustomerRelative/queryChanels.do";
	private String chatTimelyYunXinChannelInfoQueryUrl = "https://talk8.mall.example/getChannelInfo.do";
	private String chatTimelyYunXinNewChannelInfoQueryUrl = "https://yunxindcc.mall.example/yxdcc-web/getChannelInfo.do";
	private String chatTimelyYunXinChannelInfoQueryUrlByID = "https://talk8.mall.example/getChannelAndUserInfo.do";
	/**
	 * In every branch this holds the same value as chatTimelyYunXinEvaluationUrl, so both must be
	 * changed together to keep them equal.
	 */
	private String chatTimelyYunXinCSStatusQueryUrl = "https://talk8.mall.example/visitor/chat";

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
			// The SIT branch does not assign findChannelUrl, productListUrl,
			// chatTimelyYunXinGetAllSwitchUrl or chatTimelyYunXinRobotToServerRecord. After PRE or
			// PREXG followed by SIT, those keep the earlier environment's values. With SIT alone
			// they keep the declared defaults or values set elsewhere.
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
}
