package com.mivaro.mobile.yunxin.ui.config;

/**
 * Constants for the four environments: sit, prexg, pre and prd. Each setting is a group of fields
 * whose names differ only in that suffix. Interface fields are implicitly public static final.
 * Every String and int here is a compile-time constant, so its value is copied into each class
 * that reads it when that class is compiled. After changing a value, recompile every reader, or it
 * keeps the old one. Declaration order inside a group varies and has no meaning; only the name
 * selects a value.
 */
public interface EnvContants {

	/**
	 * The sit member of this group is spelled _Sit, not _sit. Java names are case-sensitive, so
	 * code that builds or matches these names as text must use this exact case.
	 */
	String chatTimelyOnlineUrl_Sit = "https://talk8sit.mall-test.example/yunxin-web/visitor/chat";
	String chatTimelyOnlineUrl_prexg = "https://talk8xgpre.mall-test.example/yunxin-web/visitor/chat";
	String chatTimelyOnlineUrl_pre = "https://talk8pre.mall-test.example/yunxin-web/visitor/chat";
	String chatTimelyOnlineUrl_prd = "https://talk8.mall.example/yunxin-web/visitor/chat";

	/** 长连接主机及备用主机 **/
	String chatTimelyConnectHost_sit = "talk8csit.mall-test.example";
	/**
	 * The primary host for the long connection. In prexg the primary and all four backups name
	 * this one host, so falling back in prexg reaches the same place.
	 */
	String chatTimelyConnectHost_prexg = "talk8xgc.mall-test.example";
	String chatTimelyConnectHost_pre = "talk8cpre.service.mall-test.example";
	String chatTimelyConnectHost_prd = "talk8ca.mall.example";

	/**
	 * In sit, prexg and pre, backup 1 is the same host as the primary. Only prd has a separate
	 * backup name.
	 */
	String chatTimelyConnectHostBak1_sit = "talk8csit.mall-test.example";
	String chatTimelyConnectHostBak1_prexg = "talk8xgc.mall-test.example";
	String chatTimelyConnectHostBak1_pre = "talk8cpre.service.mall-test.example";
	String chatTimelyConnectHostBak1_prd = "talk8cabak.mall.example";

	/**
	 * In sit, pre and prd, backups 2 to 4 are literal IPv4 addresses, so connecting to them needs
	 * no DNS lookup. Those three environments share the same three addresses; prexg uses its host
	 * name in every slot.
	 */
	String chatTimelyConnectHostBak2_sit = "203.0.113.1";
	String chatTimelyConnectHostBak2_prexg = "talk8xgc.mall-test.example";
	String chatTimelyConnectHostBak2_pre = "203.0.113.1";
	String chatTimelyConnectHostBak2_prd = "203.0.113.1";

	String chatTimelyConnectHostBak3_sit = "203.0.113.2";
	String chatTimelyConnectHostBak3_prexg = "talk8xgc.mall-test.example";
	String chatTimelyConnectHostBak3_pre = "203.0.113.2";
	String chatTimelyConnectHostBak3_prd = "203.0.113.2";

	String chatTimelyConnectHostBak4_sit = "203.0.113.3";
	String chatTimelyConnectHostBak4_prexg = "talk8xgc.mall-test.example";
	String chatTimelyConnectHostBak4_pre = "203.0.113.3";
	String chatTimelyConnectHostBak4_prd = "203.0.113.3";

	/**
	 * The main port is 80 in all four environments, so switching environment changes only the
	 * host. Any port value must stay within 0 to 65535.
	 */
	int chatTimelyConnectPort_sit = 80;
	int chatTimelyConnectPort_prexg = 80;
	int chatTimelyConnectPort_pre = 80;
	int chatTimelyConnectPort_prd = 80;

	/**
	 * The backup port, 6700, is also the same in all four environments. A change to one member
	 * does not reach the other three.
	 */
	int chatTimelyConnectPortBak_sit = 6700;
	int chatTimelyConnectPortBak_prexg = 6700;
	int chatTimelyConnectPortBak_pre = 6700;
	int chatTimelyConnectPortBak_prd = 6700;

	/** 会员信息回写 **/
	String chatTimelyYunXinInsertCustNickNameUrl_sit = "https://talk8bsit.mall-test.example/yunxinbusi-service-web/custnickname/insertCustNickName.do";
	String chatTimelyYunXinInsertCustNickNameUrl_prexg = "https://talk8xgbpre.mall-test.example/yunxinbusi-service-web/custnickname/insertCustNickName.do";
	String chatTimelyYunXinInsertCustNickNameUrl_pre = "https://talk8bpre.mall-test.example/yunxinbusi-service-web/custnickname/insertCustNickName.do";
	String chatTimelyYunXinInsertCustNickNameUrl_prd = "https://talk8b.mall.example/yunxinbusi-service-web/custnickname/insertCustNickName.do";

	/** 查询会员信息回写 **/
	String chatTimelyYunXinQueryCustNickNameUrl_sit = "https://talk8bsit.mall-test.example/yunxinbusi-service-web/custnickname/queryCustNickName.do";
	String chatTimelyYunXinQueryCustNickNameUrl_prexg = "https://talk8xgbpre.mall-test.example/yunxinbusi-service-web/custnickname/queryCustNickName.do";
	String chatTimelyYunXinQueryCustNickNameUrl_pre = "https://talk8bpre.mall-test.example/yunxinbusi-service-web/custnickname/queryCustNickName.do";
	String chatTimelyYunXinQueryCustNickNameUrl_prd = "https://talk8b.mall.example/yunxinbusi-service-web/custnickname/queryCustNickName.do";

	/** 用户订阅号信息查询 **/
	String chatTimelyYunXinSubscriptionListQueryUrl_sit = "https://pess.mall-test.example/pess-web/subscribe/v1/queryUserFollowAccount.do";
	String chatTimelyYunXinSubscriptionListQueryUrl_prexg = "https://pessxgpre.mall-test.example/pess-web/subscribe/v1/queryUserFollowAccount.do";
	String chatTimelyYunXinSubscriptionListQueryUrl_pre = "https://pessxzpre.mall-test.example/pess-web/subscribe/v1/queryUserFollowAccount.do";
	String chatTimelyYunXinSubscriptionListQueryUrl_prd = "https://pess.mall.example/pess-web/subscribe/v1/queryUserFollowAccount.do";

	/** 获取会话公告 **/
	String sessionAnnouncementUrl_sit = "https://pess.mall-test.example/pess-web/app/v1/getMsgAnnc.do";
	String sessionAnnouncementUrl_prexg = "https://pessxgpre.mall-test.example/pess-web/app/v1/getMsgAnnc.do";
	String sessionAnnouncementUrl_pre = "https://pessxzpre.mall-test.example/pess-web/app/v1/getMsgAnnc.do";
	String sessionAnnouncementUrl_prd = "https://pess.mall.example/pess-web/app/v1/getMsgAnnc.do";

	String chatTimelyYunXinFollowsQuery_sit = "https://pess.mall-test.example/pess-web/subscribe/v1/getCustNoFollows.do";
	String chatTimelyYunXinFollowsQuery_prexg = "https://pessxgpre.mall-test.example/pess-web/subscribe/v1/getCustNoFollows.do";
	String chatTimelyYunXinFollowsQuery_pre = "https://pessxzpre.mall-test.example/pess-web/subscribe/v1/getCustNoFollows.do";
	String chatTimelyYunXinFollowsQuery_prd = "https://pess.mall.example/pess-web/subscribe/v1/getCustNoFollows.do";
	/**
	 * For the message service, prexg and prd sit under the -cn domains and sit and pre do not. A
	 * bulk edit by domain has to cover both spellings.
	 */
	String chatTimelyYunXingetReadMsgVerUrl_sit = "https://talk8msgsit.mall-test.example/yunxinmsg-web/msg/getReadMsgVer.do";
	String chatTimelyYunXingetReadMsgVerUrl_prexg = "https://talk8xgmsgpre.mall-test-cn.example/yunxinmsg-web/msg/getReadMsgVer.do";
	String chatTimelyYunXingetReadMsgVerUrl_pre = "https://talk8msgpre.mall-test.example/yunxinmsg-web/msg/getReadMsgVer.do";
	String chatTimelyYunXingetReadMsgVerUrl_prd = "https://talk8msg.mall-cn.example/yunxinmsg-web/msg/getReadMsgVer.do";

	/** 关注之后消息接收 **/
	String chatTimelyYunXinFollowPushUrl_sit = "https://upnspre.mall-test.example/yunxin-upns/mall/notice.do";
	/**
	 * sit and pre share the same host for this push notice endpoint.
	 */
	String chatTimelyYunXinFollowPushUrl_prexg = "https://upnsxgpre.mall-test.example/yunxin-upns/mall/notice.do";
	String chatTimelyYunXinFollowPushUrl_pre = "https://upnspre.mall-test.example/yunxin-upns/mall/notice.do";
	String chatTimelyYunXinFollowPushUrl_prd = "https://talk8u.mall.example/yunxin-upns/mall/notice.do";

	String chatTimelyYunXinPushSwitchUrl_sit = "https://yxgathersit.mall-test.example/device/pushSwitch.do";
	String chatTimelyYunXinPushSwitchUrl_prexg = "https://yxgatherprexg.mall-test.example/device/pushSwitch.do";
	String chatTimelyYunXinPushSwitchUrl_pre = "https://yxgatherpre.mall-test.example/device/pushSwitch.do";
	String chatTimelyYunXinPushSwitchUrl_prd = "https://yxgather.mall.example/device/pushSwitch.do";

	/** 订阅号消息查询 **/
	String chatTimelyYunXinQuerySubscriptionHistoryMsgUrl_sit = "https://feedpre.mall-test.example/yxfeed-web/v1/feed/category/messages.htm";
	String chatTimelyYunXinQuerySubscriptionHistoryMsgUrl_prexg = "https://feedxg.mall-test.example/yxfeed-web/v1/feed/category/messages.htm";
	String chatTimelyYunXinQuerySubscriptionHistoryMsgUrl_pre = "https://feedpre.mall-test.example/yxfeed-web/v1/feed/category/messages.htm";
	String chatTimelyYunXinQuerySubscriptionHistoryMsgUrl_prd = "https://feed.mall.example/yxfeed-web/v1/feed/category/messages.htm";
	/** 推荐订阅号查询 **/
	String chatTimelyYunXinQueryRecommendSubscriptionUrl_sit = "https://feedpre.mall-test.example/yxfeed-web/v1/feed/recommend/categories.htm";
	String chatTimelyYunXinQueryRecommendSubscriptionUrl_prexg = "https://feedxg.mall-test.example/yxfeed-web/v1/feed/recommend/categories.htm";
	String chatTimelyYunXinQueryRecommendSubscriptionUrl_pre = "https://feedpre.mall-test.example/yxfeed-web/v1/feed/recommend/categories.htm";
	String chatTimelyYunXinQueryRecommendSubscriptionUrl_prd = "https://feed.mall.example/yxfeed-web/v1/feed/recommend/categories.htm";
	/**取消关注**/
	String chatTimelyYunXinCancelSubscribe_sit= "https://pess.mall-test.example/pess-web/feed/v1/cancelFeedFollow.do";
	String chatTimelyYunXinCancelSubscribe_prexg = "https://pessxgpre.mall-test.example/pess-web/feed/v1/cancelFeedFollow.do";
	String chatTimelyYunXinCancelSubscribe_pre = "https://pessxzpre.mall-test.example/pess-web/feed/v1/cancelFeedFollow.do";
	String chatTimelyYunXinCancelSubscribe_prd = "https://pess.mall.example/pess-web/feed/v1/cancelFeedFollow.do";
	/** 强制降级 **/
	String chatTimelyYunXinDowngradeUrl_sit = "https://talk8asit.mall-test.example/yunxinauth-web/pptl/switchcon.do";
	String chatTimelyYunXinDowngradeUrl_prexg = "https://talk8xgapre.mall-test.example/yunxinauth-web/pptl/switchcon.do";
	String chatTimelyYunXinDowngradeUrl_pre = "https://talk8apre.mall-test.example/yunxinauth-web/pptl/switchcon.do";
	String chatTimelyYunXinDowngradeUrl_prd = "https://talk8a.mall.example/yunxinauth-web/pptl/switchcon.do";

	String chatTimelyYunXinCommodityProjection_sit = "https://talk8sit.mall-test.example/projection/getCommodityProjection.do";
	String chatTimelyYunXinCommodityProjection_prexg = "https://talk8xgpre.mall-test.example/projection/getCommodityProjection.do";
	String chatTimelyYunXinCommodityProjection_pre = "https://talk8pre.mall-test.example/projection/getCommodityProjection.do";
	String chatTimelyYunXinCommodityProjection_prd = "https://talk8.mall.example/projection/getCommodityProjection.do";
	String chatTimelyYunXinCustomerIsBlack_sit = "https://talk8sit.mall-test.example/mobile/getCustIsBlack.do";
	String chatTimelyYunXinCustomerIsBlack_prexg = "https://talk8xgpre.mall-test.example/mobile/getCustIsBlack.do";
	String chatTimelyYunXinCustomerIsBlack_pre = "https://talk8pre.mall-test.example/mobile/getCustIsBlack.do";
	String chatTimelyYunXinCustomerIsBlack_prd = "https://talk8.mall.example/mobile/getCustIsBlack.do";

	String chatTimelyYunXinSetNightDisturbTime_sit = "https://pess.mall-test.example/pess-web/catalog/v1/setNotDisturb.do";
	String chatTimelyYunXinSetNightDisturbTime_prexg = "https://pessxgpre.mall-test.example/pess-web/catalog/v1/setNotDisturb.do";
	String chatTimelyYunXinSetNightDisturbTime_pre = "https://pessxzpre.mall-test.example/pess-web/catalog/v1/setNotDisturb.do";
	String chatTimelyYunXinSetNightDisturbTime_prd = "https://pess.mall.example/pess-web/catalog/v1/setNotDisturb.do";

	/** 获取推送类目**/
	String chatTimelyYunXinGetPushCategoryInfoUrl_sit = "https://pess.mall-test.example/pess-web/catalog/v1/getCategoryInfo.do";
	String chatTimelyYunXinGetPushCategoryInfoUrl_prexg = "https://pessxgpre.mall-test.example/pess-web/catalog/v1/getCategoryInfo.do";
	String chatTimelyYunXinGetPushCategoryInfoUrl_pre = "https://pessxzpre.mall-test.example/pess-web/catalog/v1/getCategoryInfo.do";
	String chatTimelyYunXinGetPushCategoryInfoUrl_prd = "https://pess.mall.example/pess-web/catalog/v1/getCategoryInfo.do";

	/** 上报订阅号免打扰时间 **/
	String chatTimelyYunXinUploadNightDisturbInfoUrl_sit = "https://pess.mall-test.example/pess-web/catalog/v1/setNotDisturbCompensation.do";
	String chatTimelyYunXinUploadNightDisturbInfoUrl_prexg = "https://pessxgpre.mall-test.example/pess-web/catalog/v1/setNotDisturbCompensation.do";
	String chatTimelyYunXinUploadNightDisturbInfoUrl_pre = "https://pessxzpre.mall-test.example/pess-web/catalog/v1/setNotDisturbCompensation.do";
	String chatTimelyYunXinUploadNightDisturbInfoUrl_prd = "https://pess.mall.example/pess-web/catalog/v1/setNotDisturbCompensation.do";

	/** 二级类目是否免打扰**/
	String chatTimelyYunXinGetCategoryDirSwitchUrl_sit = "https://pess.mall-test.example/pess-web/catalog/v1/getDirSwitchState.do";
	String chatTimelyYunXinGetCategoryDirSwitchUrl_prexg = "https://pessxgpre.mall-test.example/pess-web/catalog/v1/getDirSwitchState.do";
	String chatTimelyYunXinGetCategoryDirSwitchUrl_pre = "https://pessxzpre.mall-test.example/pess-web/catalog/v1/getDirSwitchState.do";
	String chatTimelyYunXinGetCategoryDirSwitchUrl_prd = "https://pess.mall.example/pess-web/catalog/v1/getDirSwitchState.do";

	/** 获取类目免打扰开关**/
	String chatTimelyYunXinGetAllSwitchUrl_sit = "https://pess.mall-test.example/pess-web/catalog/v1/getAllSwitch.do";
	String chatTimelyYunXinGetAllSwitchUrl_prexg = "https://pessxgpre.mall-test.example/pess-web/catalog/v1/getAllSwitch.do";
	String chatTimelyYunXinGetAllSwitchUrl_pre = "https://pessxzpre.mall-test.example/pess-web/catalog/v1/getAllSwitch.do";
	String chatTimelyYunXinGetAllSwitchUrl_prd= "https://pess.mall.example/pess-web/catalog/v1/getAllSwitch.do";

	/** 关注按钮查询 **/
	String chatTimelyYunXinGetSubscribeBtnUrl_sit = "https://pess.mall-test.example/pess-web/subscribe/v1/getSubscribeBtn.do";
	String chatTimelyYunXinGetSubscribeBtnUrl_prexg = "https://pessxgpre.mall-test.example/pess-web/subscribe/v1/getSubscribeBtn.do";
	String chatTimelyYunXinGetSubscribeBtnUrl_pre = "https://pessxzpre.mall-test.example/pess-web/subscribe/v1/getSubscribeBtn.do";
	String chatTimelyYunXinGetSubscribeBtnUrl_prd = "https://pess.mall.example/pess-web/subscribe/v1/getSubscribeBtn.do";

	/** 订阅号二维码获取 **/
	String chatTimelyYunXinGetSubscribeQRCodeUrl_sit = "https://pess.mall-test.example/pess-web/subscribe/v1/getQuickResponseCode.do";
	String chatTimelyYunXinGetSubscribeQRCodeUrl_prexg = "https://pessxgpre.mall-test.example/pess-web/subscribe/v1/getQuickResponseCode.do";
	String chatTimelyYunXinGetSubscribeQRCodeUrl_pre = "https://pessxzpre.mall-test.example/pess-web/subscribe/v1/getQuickResponseCode.do";
	String chatTimelyYunXinGetSubscribeQRCodeUrl_prd = "https://pess.mall.example/pess-web/subscribe/v1/getQuickResponseCode.do";

	/** 取消订阅 **/
	String chatTimelyYunXinUnFollowSubscriptionUrl_sit = "https://feedpre.mall-test.example/yxfeed-web/v1/feed/unfollow.htm";
	String chatTimelyYunXinUnFollowSubscriptionUrl_prexg = "https://feedxg.mall-test.example/yxfeed-web/v1/feed/unfollow.htm";
	String chatTimelyYunXinUnFollowSubscriptionUrl_pre = "https://feedpre.mall-test.example/yxfeed-web/v1/feed/unfollow.htm";
	String chatTimelyYunXinUnFollowSubscriptionUrl_prd = "https://feed.mall.example/yxfeed-web/v1/feed/unfollow.htm";

	/** 查询是否有关注的订阅号 **/
	String chatTimelyYunXinQueryHasFollowSubscriptionUrl_sit = "https://feedpre.mall-test.example/yxfeed-web/v1/feed/user/categories.htm";
	String chatTimelyYunXinQueryHasFollowSubscriptionUrl_prexg = "https://feedxg.mall-test.example/yxfeed-web/v1/feed/user/categories.htm";
	String chatTimelyYunXinQueryHasFollowSubscriptionUrl_pre = "https://feedpre.mall-test.example/yxfeed-web/v1/feed/user/categories.htm";
	String chatTimelyYunXinQueryHasFollowSubscriptionUrl_prd = "https://feed.mall.example/yxfeed-web/v1/feed/user/categories.htm";

	/** 订阅号信息查询 **/
	String chatTimelyYunXinQuerySubscriptionInfoUrl_sit = "https://feedpre.mall-test.example/yxfeed-web/v1/feed/categoryInfo.htm";
	String chatTimelyYunXinQuerySubscriptionInfoUrl_prexg = "https://feedxg.mall-test.example/yxfeed-web/v1/feed/categoryInfo.htm";
	String chatTimelyYunXinQuerySubscriptionInfoUrl_pre = "https://feedpre.mall-test.example/yxfeed-web/v1/feed/categoryInfo.htm";
	String chatTimelyYunXinQuerySubscriptionInfoUrl_prd = "https://feed.mall.example/yxfeed-web/v1/feed/categoryInfo.htm";
	/** 是否关注订阅号 **/
	String chatTimelyYunXinGetSubscribeBtnNewUrl_sit = "https://pess.mall-test.example/pess-web/subscribe/v1/getFeedEachPage.do";
	String chatTimelyYunXinGetSubscribeBtnNewUrl_prexg = "https://pessxgpre.mall-test.example/pess-web/subscribe/v1/getFeedEachPage.do";
	String chatTimelyYunXinGetSubscribeBtnNewUrl_pre = "https://pessxzpre.mall-test.example/pess-web/subscribe/v1/getFeedEachPage.do";
	String chatTimelyYunXinGetSubscribeBtnNewUrl_prd = "https://pess.mall.example/pess-web/subscribe/v1/getFeedEachPage.do";
	String chatTimelyYunXinQueryOrderInfoUrl_sit = "https://talk8bsit.mall-test.example/yunxinbusi-service-web/orderinfo/queryOrderInfo.do";
	String chatTimelyYunXinQueryOrderInfoUrl_prexg = "https://talk8xgbpre.mall.example/yunxinbusi-service-web/orderinfo/queryOrderInfo.do";
	String chatTimelyYunXinQueryOrderInfoUrl_pre = "https://talk8bpre.mall-test.example/yunxinbusi-service-web/orderinfo/queryOrderInfo.do";
	String chatTimelyYunXinQueryOrderInfoUrl_prd = "https://talk8b.mall.example/yunxinbusi-service-web/orderinfo/queryOrderInfo.do";

	/** 获取会员实名信息 **/
	String chatTimelyYunXinCustomerIdentityUrl_sit = "https://talk8asit.mall-test.example/yunxinauth-web/auth/customerIdentity.htm";
	String chatTimelyYunXinCustomerIdentityUrl_prexg = "https://talk8xgapre.mall-test.example/yunxinauth-web/auth/customerIdentity.htm";
	String chatTimelyYunXinCustomerIdentityUrl_pre = "https://talk8apre.mall-test.example/yunxinauth-web/auth/customerIdentity.htm";
	String chatTimelyYunXinCustomerIdentityUrl_prd = "https://talk8a.mall.example/yunxinauth-web/auth/customerIdentity.htm";

	/** 用户头像前缀 **/
	String chatTimelyYunXinCustIconUrl_sit = "https://uimgpre.mall-test.example/uimg/cmf/cust_headpic/";
	/**
	 * The avatar prefixes end in a slash, so append a file name without a leading one, or the
	 * result has a double slash. sit, prexg and pre hold the same value.
	 */
	String chatTimelyYunXinCustIconUrl_prexg = "https://uimgpre.mall-test.example/uimg/cmf/cust_headpic/";
	String chatTimelyYunXinCustIconUrl_pre = "https://uimgpre.mall-test.example/uimg/cmf/cust_headpic/";
	String chatTimelyYunXinCustIconUrl_prd = "https://image.mall-cn.example/uimg/cmf/cust_headpic/";
	/** 会话列表显示头像前缀 **/
	String chatTimelyYunXinCustomerHeadImagPrefixUrl_sit = "https://uimgpre.mall-test.example/uimg/yunxin/yunxinImg/";
	/**
	 * Like the avatar prefix above, this ends in a slash; append names without a leading slash.
	 */
	String chatTimelyYunXinCustomerHeadImagPrefixUrl_prexg = "https://uimgxgpre.mall-test.example/uimg/yunxin/yunxinImg/";
	String chatTimelyYunXinCustomerHeadImagPrefixUrl_pre = "https://uimgpre.mall-test.example/uimg/yunxin/yunxinImg/";
	String chatTimelyYunXinCustomerHeadImagPrefixUrl_prd = "https://image.mall-cn.example/uimg/yunxin/yunxinImg/";

	String chatTimelyYunXinCloseVideoChannel_sit = "https://talk8bsit.mall-test.example/yunxinbusi-service-web/closeVideoChat.do";
	String chatTimelyYunXinCloseVideoChannel_prexg = "https://talk8xgbpre.mall-test.example/yunxinbusi-service-web/closeVideoChat.do";
	String chatTimelyYunXinCloseVideoChannel_pre = "https://talk8bpre.mall-test.example/yunxinbusi-service-web/closeVideoChat.do";
	String chatTimelyYunXinCloseVideoChannel_prd = "https://talk8b.mall.example/yunxinbusi-service-web/closeVideoChat.do";

	/** 请求评价 **/
	String chatTimelyYunXinEvaluationUrl_sit = "https://talk8sit.mall-test.example/visitor/chat";
	String chatTimelyYunXinEvaluationUrl_prexg = "https://talk8xgpre.mall-test.example/visitor/chat";
	String chatTimelyYunXinEvaluationUrl_pre = "https://talk8pre.mall-test.example/visitor/chat";
	String chatTimelyYunXinEvaluationUrl_prd = "https://talk8.mall.example/visitor/chat";

	String chatPointGreeting_sit = "https://talk8sit.mall-test.example/yunxin-web/app/queryChatTemplate.do";
	String chatPointGreeting_prexg = "https://talk8xgpre.mall-test.example/yunxin-web/app/queryChatTemplate.do";
	String chatPointGreeting_pre = "https://talk8pre.mall-test.example/yunxin-web/app/queryChatTemplate.do";
	String chatPointGreeting_prd = "https://talk8.mall.example/yunxin-web/app/queryChatTemplate.do";

	/** 签到URL **/
	String chatTimelyYunXinGenerateGroupNewsignUrl_sit = "https://signsit.mall.example/sign-web/m/newsign/to/index.do";
	String chatTimelyYunXinGenerateGroupNewsignUrl_prexg = "https://signprexg.mall-test.example/sign-web/m/newsign/to/index.do";
	String chatTimelyYunXinGenerateGroupNewsignUrl_pre = "https://signpre.mall-test.example/sign-web/m/newsign/to/index.do";
	String chatTimelyYunXinGenerateGroupNewsignUrl_prd = "https://sign.mall.example/sign-web/m/newsign/to/index.do";

	/** 房间内邀请进群二维码/刷新群二维码 **/
	String chatTimelyYunXinGenerateGroupQRCodeUrl_sit = "https://contactssit.mall-test.example/userChatRoom/refreshChatRoomQr.do";
	String chatTimelyYunXinGenerateGroupQRCodeUrl_prexg = "https://contactsxgpre.mall-test.example/userChatRoom/refreshChatRoomQr.do";
	String chatTimelyYunXinGenerateGroupQRCodeUrl_pre = "https://contactspre.mall-test.example/userChatRoom/refreshChatRoomQr.do";
	String chatTimelyYunXinGenerateGroupQRCodeUrl_prd = "https://contacts.mall.example/userChatRoom/refreshChatRoomQr.do";

	/** 扫描群二维码 **/
	String chatTimelyYunXinScanGroupQRCodeUrl_sit = "https://contactssit.mall-test.example/userChatRoom/scanQrChatRoomUser.do";
	String chatTimelyYunXinScanGroupQRCodeUrl_prexg = "https://contactsxgpre.mall-test.example/userChatRoom/scanQrChatRoomUser.do";
	String chatTimelyYunXinScanGroupQRCodeUrl_pre = "https://contactspre.mall-test.example/userChatRoom/scanQrChatRoomUser.do";
	String chatTimelyYunXinScanGroupQRCodeUrl_prd = "https://contacts.mall.example/userChatRoom/scanQrChatRoomUser.do";

	/** 多人联系人更新公告 **/
	String chatTimelyYunXinUpdateChatRoomNoticeUrl_sit = "https://contactssit.mall-test.example/userChatRoom/editChatRoomNotice.do";
	String chatTimelyYunXinUpdateChatRoomNoticeUrl_prexg = "https://contactsxgpre.mall-test.example/userChatRoom/editChatRoomNotice.do";
	String chatTimelyYunXinUpdateChatRoomNoticeUrl_pre = "https://contactspre.mall-test.example/userChatRoom/editChatRoomNotice.do";
	String chatTimelyYunXinUpdateChatRoomNoticeUrl_prd = "https://contacts.mall.example/userChatRoom/editChatRoomNotice.do";

	/** 多人会话状态提示 【是否开启房间内状态提示】 **/
	String chatTimelyYunXinMuteChatRoomUrl_sit = "https://contactssit.mall-test.example/userChatRoom/editChatRoomTip.do";
	String chatTimelyYunXinMuteChatRoomUrl_prexg = "https://contactsxgpre.mall-test.example/userChatRoom/editChatRoomTip.do";
	String chatTimelyYunXinMuteChatRoomUrl_pre = "https://contactspre.mall-test.example/userChatRoom/editChatRoomTip.do";
	String chatTimelyYunXinMuteChatRoomUrl_prd = "https://contacts.mall.example/userChatRoom/editChatRoomTip.do";

	/** 多人聊天室更新群昵称 **/
	String chatTimelyYunXinUpdateChatRoomNameUrl_sit = "https://contactssit.mall-test.example/userChatRoom/editChatRoomName.do";
	String chatTimelyYunXinUpdateChatRoomNameUrl_prexg = "https://contactsxgpre.mall-test.example/userChatRoom/editChatRoomName.do";
	String chatTimelyYunXinUpdateChatRoomNameUrl_pre = "https://contactspre.mall-test.example/userChatRoom/editChatRoomName.do";
	String chatTimelyYunXinUpdateChatRoomNameUrl_prd = "https://contacts.mall.example/userChatRoom/editChatRoomName.do";

	String chatTimelyYunXinDeleteChatRoomUrl_sit = "https://contactssit.mall-test.example/userChatRoom/deleteChatRoom.do";
	String chatTimelyYunXinDeleteChatRoomUrl_prexg = "https://contactsxgpre.mall-test.example/userChatRoom/deleteChatRoom.do";
	String chatTimelyYunXinDeleteChatRoomUrl_pre = "https://contactspre.mall-test.example/userChatRoom/deleteChatRoom.do";
	String chatTimelyYunXinDeleteChatRoomUrl_prd = "https://contacts.mall.example/userChatRoom/deleteChatRoom.do";

	String chatTimelyYunXinUpdateChatRoomUserRemarkUrl_sit = "https://contactssit.mall-test.example/userChatRoom/editChatRoomUserRemark.do";
	String chatTimelyYunXinUpdateChatRoomUserRemarkUrl_prexg = "https://contactsxgpre.mall-test.example/userChatRoom/editChatRoomUserRemark.do";
	String chatTimelyYunXinUpdateChatRoomUserRemarkUrl_pre = "https://contactspre.mall-test.example/userChatRoom/editChatRoomUserRemark.do";
	String chatTimelyYunXinUpdateChatRoomUserRemarkUrl_prd = "https://contacts.mall.example/userChatRoom/editChatRoomUserRemark.do";

	/**联系人消息通知设置**/
	String chatTimelyYunXinUpdateContactMuteUrl_sit="https://contactssit.mall-test.example/userContacts/editUserContactTip.do";
	String chatTimelyYunXinUpdateContactMuteUrl_prexg="https://contactsxgpre.mall-test.example/userContacts/editUserContactTip.do";
	String chatTimelyYunXinUpdateContactMuteUrl_pre="https://contactspre.mall-test.example/userContacts/editUserContactTip.do";
	String chatTimelyYunXinUpdateContactMuteUrl_prd="https://contacts.mall.example/userContacts/editUserContactTip.do";


	String chatTimelyYunXinAddUserToContactUrl_sit = "https://contactssit.mall-test.example/userContacts/addUserToContact.do";
	String chatTimelyYunXinAddUserToContactUrl_prexg = "https://contactsxgpre.mall-test.example/userContacts/addUserToContact.do";
	String chatTimelyYunXinAddUserToContactUrl_pre = "https://contactspre.mall-test.example/userContacts/addUserToContact.do";
	String chatTimelyYunXinAddUserToContactUrl_prd = "https://contacts.mall.example/userContacts/addUserToContact.do";

	String chatTimelyOnLineUploadMediaUrl_sit = "https://talk8sit.mall-test.example/yunxin-web/file/appUpload.do";
	String chatTimelyOnLineUploadMediaUrl_prexg = "https://talk8xgpre.mall-test.example/yunxin-web/file/appUpload.do";
	String chatTimelyOnLineUploadMediaUrl_pre = "https://talk8pre.mall-test.example/yunxin-web/file/appUpload.do";
	String chatTimelyOnLineUploadMediaUrl_prd = "https://talk8.mall.example/yunxin-web/file/appUpload.do";


	/** 上传会员头像字节流 **/
	String chatTimelyYunXinUpLoadUserPicUrl_sit = "https://contactssit.mall-test.example/userInfo/upLoadUserPic.do";
	String chatTimelyYunXinUpLoadUserPicUrl_prexg = "https://contactsxgpre.mall-test.example/userInfo/upLoadUserPic.do";
	String chatTimelyYunXinUpLoadUserPicUrl_pre = "https://contactspre.mall-test.example/userInfo/upLoadUserPic.do";
	String chatTimelyYunXinUpLoadUserPicUrl_prd = "https://contacts.mall.example/userInfo/upLoadUserPic.do";

	/** 会员信息查询 **/
	String chatTimelyYunXinGetMyInfoUrl_sit = "https://contactssit.mall-test.example/userInfo/getMyInfo.do";
	String chatTimelyYunXinGetMyInfoUrl_prexg = "https://contactsxgpre.mall-test.example/userInfo/getMyInfo.do";
	String chatTimelyYunXinGetMyInfoUrl_pre = "https://contactspre.mall-test.example/userInfo/getMyInfo.do";
	String chatTimelyYunXinGetMyInfoUrl_prd = "https://contacts.mall.example/userInfo/getMyInfo.do";

	/** 修改会员信息 **/
	String chatTimelyYunXinEditUserInfoUrl_sit = "https://contactssit.mall-test.example/userInfo/editUserInfo.do";
	String chatTimelyYunXinEditUserInfoUrl_prexg = "https://contactsxgpre.mall-test.example/userInfo/editUserInfo.do";
	String chatTimelyYunXinEditUserInfoUrl_pre = "https://contactspre.mall-test.example/userInfo/editUserInfo.do";
	String chatTimelyYunXinEditUserInfoUrl_prd = "https://contacts.mall.example/userInfo/editUserInfo.do";

	/** 形成加密信息传递聊天室 **/
	String chatTimelyYunXinUserInfoEncryptUrl_sit = "https://contactssit.mall-test.example/userInfo/encrypt.do";
	String chatTimelyYunXinUserInfoEncryptUrl_prexg = "https://contactsxgpre.mall-test.example/chatRoom/encrypt.do";
	String chatTimelyYunXinUserInfoEncryptUrl_pre = "https://contactspre.mall-test.example/chatRoom/encrypt.do";
	String chatTimelyYunXinUserInfoEncryptUrl_prd = "https://contacts.mall.example/chatRoom/encrypt.do";

	String chatTimelyYunXinGetUserUnReadMsgChatRoomListUrl_sit = "https://contactssit.mall-test.example/chatRoom/chatRoomList.do";
	String chatTimelyYunXinGetUserUnReadMsgChatRoomListUrl_prexg = "https://contactsxgpre.mall-test.example/chatRoom/chatRoomList.do";
	String chatTimelyYunXinGetUserUnReadMsgChatRoomListUrl_pre = "https://contactspre.mall-test.example/chatRoom/chatRoomList.do";
	String chatTimelyYunXinGetUserUnReadMsgChatRoomListUrl_prd ="https://contacts.mall.example/chatRoom/chatRoomList.do";

	/** 查询是否已存在的联系人信息 **/
	String chatTimelyYunXinExistsContactUrl_sit = "https://contactssit.mall-test.example/userContacts/existsContacts.do";
	String chatTimelyYunXinExistsContactUrl_prexg = "https://contactsxgpre.mall-test.example/userContacts/existsContacts.do";
	String chatTimelyYunXinExistsContactUrl_pre = "https://contactspre.mall-test.example/userContacts/existsContacts.do";
	String chatTimelyYunXinExistsContactUrl_prd = "https://contacts.mall.example/userContacts/existsContacts.do";

	/** 房间内用户下线 **/
	String chatTimelyYunXinExitRoomUrl_sit = "https://contactssit.mall-test.example/chatRoom/exitRoom.do";
	String chatTimelyYunXinExitRoomUrl_prexg = "https://contactsxgpre.mall-test.example/chatRoom/exitRoom.do";
	String chatTimelyYunXinExitRoomUrl_pre = "https://contactspre.mall-test.example/chatRoom/exitRoom.do";
	String chatTimelyYunXinExitRoomUrl_prd = "https://contacts.mall.example/chatRoom/exitRoom.do";

	String chatTimelyYunXinGetChatRoomInfoByVersionsUrl_sit = "https://contactssit.mall-test.example/chatRoom/getChatRoomInfoByVersions.do";
	String chatTimelyYunXinGetChatRoomInfoByVersionsUrl_prexg = "https://contactsxgpre.mall-test.example/chatRoom/getChatRoomInfoByVersions.do";
	String chatTimelyYunXinGetChatRoomInfoByVersionsUrl_pre = "https://contactspre.mall-test.example/chatRoom/getChatRoomInfoByVersions.do";
	String chatTimelyYunXinGetChatRoomInfoByVersionsUrl_prd = "https://contacts.mall.example/chatRoom/getChatRoomInfoByVersions.do";

	/** 获得多人会话聊天室当前所有聊天对象信息 **/
	String chatTimelyYunXinGetUserChatRoomUrl_sit = "https://contactssit.mall-test.example/userChatRoom/getChatRoomInfoUsers.do";
	String chatTimelyYunXinGetUserChatRoomUrl_prexg = "https://contactsxgpre.mall-test.example/userChatRoom/getChatRoomInfoUsers.do";
	String chatTimelyYunXinGetUserChatRoomUrl_pre = "https://contactspre.mall-test.example/userChatRoom/getChatRoomInfoUsers.do";
	String chatTimelyYunXinGetUserChatRoomUrl_prd = "https://contacts.mall.example/userChatRoom/getChatRoomInfoUsers.do";

	/** 创建多人会话聊天室 **/
	String chatCreateGroupUrl_sit = "https://contactssit.mall-test.example/userChatRoom/addChatRoomByCust.do";
	String chatCreateGroupUrl_prexg = "https://contactsxgpre.mall-test.example/userChatRoom/addChatRoomByCust.do";
	String chatCreateGroupUrl_pre = "https://contactspre.mall-test.example/userChatRoom/addChatRoomByCust.do";
	String chatCreateGroupUrl_prd = "https://contacts.mall.example/userChatRoom/addChatRoomByCust.do";

	/** 用户同步所在同步群 **/
	String chatTimelyYunXinSyncUserChatRoomUrl_sit = "https://contactssit.mall-test.example/userChatRoom/getUserChatRoomByCust.do";
	String chatTimelyYunXinSyncUserChatRoomUrl_prexg = "https://contactsxgpre.mall-test.example/userChatRoom/getUserChatRoomByCust.do";
	String chatTimelyYunXinSyncUserChatRoomUrl_pre = "https://contactspre.mall-test.example/userChatRoom/getUserChatRoomByCust.do";
	String chatTimelyYunXinSyncUserChatRoomUrl_prd = "https://contacts.mall.example/userChatRoom/getUserChatRoomByCust.do";

	/** 为联系人添加备注信息 **/
	String chatTimelyYunXinUpdateContactRemarksUrl_sit = "https://contactssit.mall-test.example/userContacts/updateContactInfo.do";
	String chatTimelyYunXinUpdateContactRemarksUrl_prexg = "https://contactsxgpre.mall-test.example/userContacts/updateContactInfo.do";
	String chatTimelyYunXinUpdateContactRemarksUrl_pre = "https://contactspre.mall-test.example/userContacts/updateContactInfo.do";
	String chatTimelyYunXinUpdateContactRemarksUrl_prd = "https://contacts.mall.example/userContacts/updateContactInfo.do";

	/** 加入多人会话聊天室 **/
	String chatTimelyYunXinAgreeToChatRoomUrl_sit = "https://contactssit.mall-test.example/userChatRoom/agreeToChatRoom.do";
	String chatTimelyYunXinAgreeToChatRoomUrl_prexg = "https://contactsxgpre.mall-test.example/userChatRoom/agreeToChatRoom.do";
	String chatTimelyYunXinAgreeToChatRoomUrl_pre = "https://contactspre.mall-test.example/userChatRoom/agreeToChatRoom.do";
	String chatTimelyYunXinAgreeToChatRoomUrl_prd = "https://contacts.mall.example/userChatRoom/agreeToChatRoom.do";

	/** 退出多人聊天室 **/
	String chatTimelyYunXinAutoExitChatRoomUrl_sit = "https://contactssit.mall-test.example/userChatRoom/autoExitChatRoom.do";
	String chatTimelyYunXinAutoExitChatRoomUrl_prexg = "https://contactsxgpre.mall-test.example/userChatRoom/autoExitChatRoom.do";
	String chatTimelyYunXinAutoExitChatRoomUrl_pre = "https://contactspre.mall-test.example/userChatRoom/autoExitChatRoom.do";
	String chatTimelyYunXinAutoExitChatRoomUrl_prd = "https://contacts.mall.example/userChatRoom/autoExitChatRoom.do";

	/** 查询导购门店联系方式 **/
	String chatTimelyYunXinGetStoreContactInfo_sit = "https://talk8bsit.mall-test.example/yunxinbusi-service-web/user/getStorGuidInfo.do";
	String chatTimelyYunXinGetStoreContactInfo_prexg = "https://talk8xgbpre.mall-test.example/yunxinbusi-service-web/user/getStorGuidInfo.do";
	String chatTimelyYunXinGetStoreContactInfo_pre = "https://talk8bpre.mall-test.example/yunxinbusi-service-web/user/getStorGuidInfo.do";
	String chatTimelyYunXinGetStoreContactInfo_prd = "https://talk8b.mall.example/yunxinbusi-service-web/user/getStorGuidInfo.do";

	/** 查询联系人信息 **/
	String chatTimelyYunXinQueryContactInfoUrl_sit = "https://talk8bsit.mall-test.example/yunxinbusi-service-web/CustomerRelative/getFrd.do";
	String chatTimelyYunXinQueryContactInfoUrl_prexg = "https://talk8xgbpre.mall-test.example/yunxinbusi-service-web/CustomerRelative/getFrd.do";
	String chatTimelyYunXinQueryContactInfoUrl_pre = "https://talk8bpre.mall-test.example/yunxinbusi-service-web/CustomerRelative/getFrd.do";
	String chatTimelyYunXinQueryContactInfoUrl_prd = "https://talk8b.mall.example/yunxinbusi-service-web/CustomerRelative/getFrd.do";

	/** 同步联系人接口 **/
	String chatTimelyYunXinContactSyncUrl_sit = "https://talk8bsit.mall-test.example/yunxinbusi-service-web/CustomerRelative/queryChanels.do";
	String chatTimelyYunXinContactSyncUrl_prexg = "https://talk8xgbpre.mall-test.example/yunxinbusi-service-web/CustomerRelative/queryChanels.do";
	String chatTimelyYunXinContactSyncUrl_pre = "https://talk8bpre.mall-test.example/yunxinbusi-service-web/CustomerRelative/queryChanels.do";
	String chatTimelyYunXinContactSyncUrl_prd = "https://talk8b.mall.example/yunxinbusi-service-web/CustomerRelative/queryChanels.do";

	/** 获取用户信息接口 **/
	String chatTimelyYunXinGetInfoByParUrl_sit = "https://talk8bsit.mall-test.example/yunxinbusi-service-web/CustomerRelative/getRoomCustInfo.do";
	String chatTimelyYunXinGetInfoByParUrl_prexg = "https://talk8xgbpre.mall-test.example/yunxinbusi-service-web/CustomerRelative/getRoomCustInfo.do";
	String chatTimelyYunXinGetInfoByParUrl_pre = "https://talk8bpre.mall-test.example/yunxinbusi-service-web/CustomerRelative/getRoomCustInfo.do";
	String chatTimelyYunXinGetInfoByParUrl_prd = "https://talk8b.mall.example/yunxinbusi-service-web/CustomerRelative/getRoomCustInfo.do";

	/** 邀请用户进多人会话群 **/
	String chatTimelyYunXinAddChatRoomUserUrl_sit = "https://contactssit.mall-test.example/userChatRoom/invitedChatRoomUserByCust.do";
	String chatTimelyYunXinAddChatRoomUserUrl_prexg = "https://contactsxgpre.mall-test.example/userChatRoom/invitedChatRoomUserByCust.do";
	String chatTimelyYunXinAddChatRoomUserUrl_pre = "https://contactspre.mall-test.example/userChatRoom/invitedChatRoomUserByCust.do";
	String chatTimelyYunXinAddChatRoomUserUrl_prd = "https://contacts.mall.example/userChatRoom/invitedChatRoomUserByCust.do";

	/** 删除联系人信息 **/
	String chatTimelyYunXinDeleteContactUrl_sit = "https://contactssit.mall-test.example/userContacts/updateContactByCust.do";
	String chatTimelyYunXinDeleteContactUrl_prexg = "https://contactsxgpre.mall-test.example/userContacts/updateContactByCust.do";
	String chatTimelyYunXinDeleteContactUrl_pre = "https://contactspre.mall-test.example/userContacts/updateContactByCust.do";
	String chatTimelyYunXinDeleteContactUrl_prd = "https://contacts.mall.example/userContacts/updateContactByCust.do";

	/** 多人会话-联系人同步接口 **/
	String chatTimelyYunXinSyncPhoneNumContactInfoUrl_sit = "https://talk8bsit.mall-test.example/yunxinbusi-service-web/CustomerRelative/getFrdByMobi.do";
	String chatTimelyYunXinSyncPhoneNumContactInfoUrl_prexg = "https://talk8xgbpre.mall-test.example/yunxinbusi-service-web/CustomerRelative/getFrdByMobi.do";
	String chatTimelyYunXinSyncPhoneNumContactInfoUrl_pre = "https://talk8bpre.mall-test.example/yunxinbusi-service-web/CustomerRelative/getFrdByMobi.do";
	String chatTimelyYunXinSyncPhoneNumContactInfoUrl_prd = "https://talk8b.mall.example/yunxinbusi-service-web/CustomerRelative/getFrdByMobi.do";

	/** 关闭会话-会员退出 **/
	String chatTimelyYunXinCustomerCloseChatQueryUrl_sit = "https://talk8bsit.service.mall-test.example/yunxinbusi-service-web/custCloseChat.do";
	String chatTimelyYunXinCustomerCloseChatQueryUrl_prexg = "https://talk8xgbpre.mall-test.example/yunxinbusi-service-web/custCloseChat.do";
	String chatTimelyYunXinCustomerCloseChatQueryUrl_pre = "https://talk8bpre.mall-test.example/yunxinbusi-service-web/custCloseChat.do";
	String chatTimelyYunXinCustomerCloseChatQueryUrl_prd = "https://talk8b.mall.example/yunxinbusi-service-web/custCloseChat.do";

	/** 多人会话注销 **/
	String chatTimelyYunXinLogout_sit = "https://talk8asit.mall-test.example/yunxinauth-web/mobiLoginOut.do";
	String chatTimelyYunXinLogout_prexg = "https://talk8xgapre.mall-test.example/yunxinauth-web/mobiLoginOut.do";
	String chatTimelyYunXinLogout_pre = "https://talk8apre.mall-test.example/yunxinauth-web/mobiLoginOut.do";
	String chatTimelyYunXinLogout_prd = "https://talk8a.mall.example/yunxinauth-web/mobiLoginOut.do";

	/** 多人会话注销 **/
	String chatTimelyYunXinNewLogout_sit = "https://talk8asit.mall-test.example/yunxinauth-web/auth/seatQuit.do";
	String chatTimelyYunXinNewLogout_prexg = "https://talk8xgapre.mall-test.example/yunxinauth-web/auth/seatQuit.do";
	String chatTimelyYunXinNewLogout_pre = "https://talk8apre.mall-test.example/yunxinauth-web/auth/seatQuit.do";
	String chatTimelyYunXinNewLogout_prd = "https://talk8a.mall.example/yunxinauth-web/auth/seatQuit.do";

	String quitGroupByAdminUrl_sit = "https://yxgsit.mall-test.example/yxgroup-web/group/quitGroupByAdmin.do";
	String quitGroupByAdminUrl_prexg = "https://yxgxgpre.mall-test.example/yxgroup-web/group/quitGroupByAdmin.do";
	String quitGroupByAdminUrl_pre = "https://yxgpre.mall-test.example/yxgroup-web/group/quitGroupByAdmin.do";
	String quitGroupByAdminUrl_prd = "https://yxgp.mall.example/yxgroup-web/group/quitGroupByAdmin.do";

	/** 退出群 **/
	String quitGroupUrl_sit = "https://yxgsit.mall-test.example/yxgroup-web/group/quitGroup.do";
	String quitGroupUrl_prexg = "https://yxgxgpre.mall-test.example/yxgroup-web/group/quitGroup.do";
	String quitGroupUrl_pre = "https://yxgpre.mall-test.example/yxgroup-web/group/quitGroup.do";
	String quitGroupUrl_prd = "https://yxgp.mall.example/yxgroup-web/group/quitGroup.do";

	/** 我的群列表 **/
	String chatTimelyYunXinMyGroupListQuery_sit = "https://pess.mall-test.example/pess-web/group/v1/getCustNoGroupsPage.do";
	String chatTimelyYunXinMyGroupListQuery_prexg = "https://pessxgpre.mall-test.example/pess-web/group/v1/getCustNoGroupsPage.do";
	String chatTimelyYunXinMyGroupListQuery_pre = "https://pessxzpre.mall-test.example/pess-web/group/v1/getCustNoGroupsPage.do";
	String chatTimelyYunXinMyGroupListQuery_prd = "https://pess.mall.example/pess-web/group/v1/getCustNoGroupsPage.do";

	String existShortRoomByRangeUrl_sit = "https://contactspre.mall-test.example/chatRoom/existShortRoomByRange.do";
	String existShortRoomByRangeUrl_prexg = "https://contactsxgpre.mall-test.example/chatRoom/existShortRoomByRange.do";
	String existShortRoomByRangeUrl_pre = "https://contactssit.mall-test.example/chatRoom/existShortRoomByRange.do";
	String existShortRoomByRangeUrl_prd = "https://contacts.mall.example/chatRoom/existShortRoomByRange.do";

	String accessRoomByRangeUrl_sit = "https://contactssit.mall-test.example/chatRoom/accessShortRoomByRange.do";
	String accessRoomByRangeUrl_prexg = "https://contactsxgpre.mall-test.example/chatRoom/accessShortRoomByRange.do";
	String accessRoomByRangeUrl_pre = "https://contactspre.mall-test.example/chatRoom/accessShortRoomByRange.do";
	String accessRoomByRangeUrl_prd = "https://contacts.mall.example/chatRoom/accessShortRoomByRange.do";

	/** 退出短会话对话 **/
	String exitShortRoomByRangeUrl_sit = "https://contactssit.mall-test.example/chatRoom/exitShortRoomByRange.do";
	String exitShortRoomByRangeUrl_prexg = "https://contactsxgpre.mall-test.example/chatRoom/exitShortRoomByRange.do";
	String exitShortRoomByRangeUrl_pre = "https://contactspre.mall-test.example/chatRoom/exitShortRoomByRange.do";
	String exitShortRoomByRangeUrl_prd = "https://contacts.mall.example/chatRoom/exitShortRoomByRange.do";

	/** 楼层订阅信息 **/
	String chatTimelyYunXinGetFeedFirstPageUrl_sit = "https://pess.mall-test.example/pess-web/subscribe/v1/getFeedFirstPage.do";
	String chatTimelyYunXinGetFeedFirstPageUrl_prexg = "https://pessxgpre.mall-test.example/pess-web/subscribe/v1/getFeedFirstPage.do";
	String chatTimelyYunXinGetFeedFirstPageUrl_pre = "https://pessxzpre.mall-test.example/pess-web/subscribe/v1/getFeedFirstPage.do";
	String chatTimelyYunXinGetFeedFirstPageUrl_prd = "https://pess.mall.example/pess-web/subscribe/v1/getFeedFirstPage.do";

	/** 查询楼层信息 **/
	String chatTimelyYunXinGetFloorUrl_sit = "https://pess.mall-test.example/pess-web/subscribe/v1/getFloorInfo.do";
	String chatTimelyYunXinGetFloorUrl_prexg = "https://pessxgpre.mall-test.example/pess-web/subscribe/v1/getFloorInfo.do";
	String chatTimelyYunXinGetFloorUrl_pre = "https://pessxzpre.mall-test.example/pess-web/subscribe/v1/getFloorInfo.do";
	String chatTimelyYunXinGetFloorUrl_prd = "https://pess.mall.example/pess-web/subscribe/v1/getFloorInfo.do";

	/**订阅请求**/
	String chatTimelyYunXinFeedFollowUrl_sit = "https://pess.mall-test.example/pess-web/feed/v1/feedFollow.do";
	String chatTimelyYunXinFeedFollowUrl_prexg = "https://pessxgpre.mall-test.example/pess-web/feed/v1/feedFollow.do";
	String chatTimelyYunXinFeedFollowUrl_pre = "https://pessxzpre.mall-test.example/pess-web/feed/v1/feedFollow.do";
	String chatTimelyYunXinFeedFollowUrl_prd = "https://pess.mall.example/pess-web/feed/v1/feedFollow.do";
	/** 楼层订阅号最新消息查询 **/
	String chatTimelyYunXinFollowFloorUrl_sit = "https://pess.mall-test.example/pess-web/subscribe/v1/getFloor.do";
	String chatTimelyYunXinFollowFloorUrl_prexg = "https://pessxgpre.mall-test.example/pess-web/subscribe/v1/getFloor.do";
	String chatTimelyYunXinFollowFloorUrl_pre = "https://pessxzpre.mall-test.example/pess-web/subscribe/v1/getFloor.do";
	String chatTimelyYunXinFollowFloorUrl_prd = "https://pess.mall.example/pess-web/subscribe/v1/getFloor.do";


	/** 群公告修改 **/
	String chatTimelyYunXinUpdateGroupNoteUrl_sit = "https://yxgsit.mall-test.example/yxgroup-web/group/modifyGroupNote.do";
	String chatTimelyYunXinUpdateGroupNoteUrl_prexg = "https://yxgxgpre.mall-test.example/yxgroup-web/group/modifyGroupNote.do";
	String chatTimelyYunXinUpdateGroupNoteUrl_pre = "https://yxgpre.mall-test.example/yxgroup-web/group/modifyGroupNote.do";
	String chatTimelyYunXinUpdateGroupNoteUrl_prd = "https://yxgp.mall.example/yxgroup-web/group/modifyGroupNote.do";

	String chatTimelyYunXinQueryFirstSubscriptionMsgUrl_sit = "https://feedpre.mall-test.example/yxfeed-web/v1/feed/category/first/messages.htm";
	String chatTimelyYunXinQueryFirstSubscriptionMsgUrl_prexg = "https://feedxg.mall-test.example/yxfeed-web/v1/feed/category/first/messages.htm";
	String chatTimelyYunXinQueryFirstSubscriptionMsgUrl_pre = "https://feedpre.mall-test.example/yxfeed-web/v1/feed/category/first/messages.htm";
	String chatTimelyYunXinQueryFirstSubscriptionMsgUrl_prd = "https://feed.mall.example/yxfeed-web/v1/feed/category/first/messages.htm";

	/** 发消息 **/
	String chatTimelyOnlinSendMsgUrl_Sit = "https://talk8msgsit.mall-test.example/yunxinmsg-web/msg/send.do";
	/**
	 * The sit member above is spelled _Sit, as in the GetMsg, PersisConn and UploadImg groups,
	 * while most groups use _sit.
	 */
	String chatTimelyOnlinSendMsgUrl_prexg = "https://talk8xgmsgpre.mall-test-cn.example/yunxinmsg-web/msg/send.do";
	String chatTimelyOnlinSendMsgUrl_pre = "https://talk8msgpre.mall-test.example/yunxinmsg-web/msg/send.do";
	String chatTimelyOnlinSendMsgUrl_prd = "https://talk8msg.mall-cn.example/yunxinmsg-web/msg/send.do";

	String chatTimelyOnlinGetMsgUrl_Sit = "https://talk8msgsit.mall-test.example/yunxin-web/yunxinmsg-web/msg/msg.do";
	String chatTimelyOnlinGetMsgUrl_prexg = "https://talk8xgmsgpre.mall-test-cn.example/yunxinmsg-web/msg/msg.do";
	String chatTimelyOnlinGetMsgUrl_pre = "https://talk8msgpre.mall-test.example/yunxinmsg-web/msg/msg.do";
	String chatTimelyOnlinGetMsgUrl_prd = "https://talk8msg.mall-cn.example/yunxinmsg-web/msg/msg.do";

	String chatTimelyOnlinePersisConnUrl_Sit = "https://talk8msgsit.mall-test.example/yunxin-web/yunxinmsg-web/comet.do";
	String chatTimelyOnlinePersisConnUrl_prexg = "https://talk8xgmsgpre.mall-test-cn.example/yunxinmsg-web/comet.do";
	String chatTimelyOnlinePersisConnUrl_pre = "https://talk8msgpre.mall-test.example/yunxinmsg-web/comet.do";
	String chatTimelyOnlinePersisConnUrl_prd = "https://talk8msg.mall-cn.example/yunxinmsg-web/comet.do";

	String chatTimelyYunXinGetCustomLiveInfoUrl_sit = "https://talk8sit.mall-test.example/yunxin-web/storelive/getInfo.do";
	String chatTimelyYunXinGetCustomLiveInfoUrl_prexg = "https://talk8xgpre.mall-test.example/yunxin-web/storelive/getInfo.do";
	String chatTimelyYunXinGetCustomLiveInfoUrl_pre = "https://talk8pre.mall-test.example/yunxin-web/storelive/getInfo.do";
	String chatTimelyYunXinGetCustomLiveInfoUrl_prd = "https://talk8.mall.example/yunxin-web/storelive/getInfo.do";
	/** 上传--切片字节流 **/
	String chatTimelyOnLineUploadImgUrl_Sit = "https://talk8sit.mall-test.example/yunxin-web/file/mupload.do";
	String chatTimelyOnLineUploadImgUrl_prexg = "https://talk8xgpre.mall-test.example/yunxin-web/file/mupload.do";
	String chatTimelyOnLineUploadImgUrl_pre = "https://talk8pre.mall-test.example/yunxin-web/file/mupload.do";
	String chatTimelyOnLineUploadImgUrl_prd = "https://talk8.mall.example/yunxin-web/file/mupload.do";

	String chatTimelyOnlineQueryCrmOrderDetail_sit = "https://talk8sit.mall-test.example/yunxin-web/getOrderInfo/appOrderInfoDetail.do";
	String chatTimelyOnlineQueryCrmOrderDetail_prexg = "https://talk8xgpre.mall-test.example/yunxin-web/getOrderInfo/appOrderInfoDetail.do";
	String chatTimelyOnlineQueryCrmOrderDetail_pre = "https://talk8pre.mall-test.example/yunxin-web/getOrderInfo/appOrderInfoDetail.do";
	String chatTimelyOnlineQueryCrmOrderDetail_prd = "https://talk8.mall.example/yunxin-web/getOrderInfo/appOrderInfoDetail.do";

	String chatTimelyOnlineQueryCrmOrderList_sit = "https://talk8sit.mall-test.example/yunxin-web/getOrderInfo/appOrderInfoList.do";
	String chatTimelyOnlineQueryCrmOrderList_prexg = "https://talk8xgpre.mall-test.example/yunxin-web/getOrderInfo/appOrderInfoList.do";
	String chatTimelyOnlineQueryCrmOrderList_pre = "https://talk8pre.mall-test.example/yunxin-web/getOrderInfo/appOrderInfoList.do";
	String chatTimelyOnlineQueryCrmOrderList_prd = "https://talk8.mall.example/yunxin-web/getOrderInfo/appOrderInfoList.do";

	String chatTimelyOnLineShowOldOrNewCustomUrl_sit = "https://talk8sit.mall-test.example/switch.do";
	String chatTimelyOnLineShowOldOrNewCustomUrl_prexg = "https://talk8xgpre.mall-test.example/switch.do";
	String chatTimelyOnLineShowOldOrNewCustomUrl_pre = "https://talk8pre.mall-test.example/switch.do";
	String chatTimelyOnLineShowOldOrNewCustomUrl_prd = "https://talk8.mall.example/switch.do";

	/** 订单信息url **/
	String chatTimelyOnlineQueryCrmOrderList_old_sit = "https://ordersit.mall-test.example/mobile/v1/onlineOrder/queryCrmOrderList.do";
	String chatTimelyOnlineQueryCrmOrderList_old_prexg = "https://orderprexg.mall-test.example/mobile/v1/onlineOrder/queryCrmOrderList.do";
	String chatTimelyOnlineQueryCrmOrderList_old_pre = "https://orderpre.mall-test.example/mobile/v1/onlineOrder/queryCrmOrderList.do";
	String chatTimelyOnlineQueryCrmOrderList_old_prd = "https://order.mall.example/mobile/v1/onlineOrder/queryCrmOrderList.do";

	String chatTimelyYunXinChatGetBackLabelListUrl_sit="https://talk8sit.mall-test.example/yunxin-web/robotGuidance/getBackLabelList.do";
	String chatTimelyYunXinChatGetBackLabelListUrl_prexg="https://talk8xgpre.mall-test.example/yunxin-web/robotGuidance/getBackLabelList.do";
	String chatTimelyYunXinChatGetBackLabelListUrl_pre="https://talk8pre.mall-test.example/yunxin-web/robotGuidance/getBackLabelList.do";
	String chatTimelyYunXinChatGetBackLabelListUrl_prd="https://talk8.mall.example/yunxin-web/robotGuidance/getBackLabelList.do";
	/**获取频道**/
	String chatTimelyYunXinNewGetChannelNavUrl_sit="https://talk8sit.mall-test.example/mobile/getNavInfoList.do";
	String chatTimelyYunXinNewGetChannelNavUrl_prexg="https://talk8xgpre.mall-test.example/mobile/getNavInfoList.do";
	String chatTimelyYunXinNewGetChannelNavUrl_pre="https://talk8pre.mall-test.example/mobile/getNavInfoList.do";
	String chatTimelyYunXinNewGetChannelNavUrl_prd="https://talk8.mall.example/mobile/getNavInfoList.do";
	/**新获取频道**/
	String chatTimelyYunXinGetNewChannelNavUrl_sit="https://talk8sit.mall-test.example/yunxin-web/mobile/getTemporaryNavPage.do";
	String chatTimelyYunXinGetNewChannelNavUrl_prexg="https://talk8xgpre.mall-test.example/yunxin-web/mobile/getTemporaryNavPage.do";
	String chatTimelyYunXinGetNewChannelNavUrl_pre="https://talk8pre.mall-test.example/yunxin-web/mobile/getTemporaryNavPage.do";
	String chatTimelyYunXinGetNewChannelNavUrl_prd="https://talk8.mall.example/yunxin-web/mobile/getTemporaryNavPage.do";
	String chatTimelyYunXinGetCustChatInfoNewUrl_sit="https://talk8sit.mall-test.example/yunxin-web/mobile/getCustChatInfoNew.do";
	String chatTimelyYunXinGetCustChatInfoNewUrl_prexg="https://talk8xgpre.mall-test.example/yunxin-web/mobile/getCustChatInfoNew.do";
	String chatTimelyYunXinGetCustChatInfoNewUrl_pre="https://talk8pre.mall-test.example/yunxin-web/mobile/getCustChatInfoNew.do";
	String chatTimelyYunXinGetCustChatInfoNewUrl_prd="https://talk8.mall.example/yunxin-web/mobile/getCustChatInfoNew.do";

	/**上报连接错误**/
	String chatTimelyYunXinUploadConnectionLogUrl_sit="https://talk8bsit.mall-test.example/yunxinbusi-service-web/log/mobiExpLog.do";
	String chatTimelyYunXinUploadConnectionLogUrl_prexg="https://talk8xgbpre.mall-test.example/yunxinbusi-service-web/log/mobiExpLog.do";
	String chatTimelyYunXinUploadConnectionLogUrl_pre="https://talk8bpre.mall-test.example/yunxinbusi-service-web/log/mobiExpLog.do";
	String chatTimelyYunXinUploadConnectionLogUrl_prd="https://talk8b.mall.example/yunxinbusi-service-web/log/mobiExpLog.do";

	/** 查询频道信息 **/
	String chatTimelyYunXinGetChannelNavUrl_sit = "https://talk8sit.mall-test.example/mobile/getNavChannelList.do";
	String chatTimelyYunXinGetChannelNavUrl_prexg = "https://talk8xgpre.mall-test.example/mobile/getNavChannelList.do";
	String chatTimelyYunXinGetChannelNavUrl_pre = "https://talk8pre.mall-test.example/mobile/getNavChannelList.do";
	String chatTimelyYunXinGetChannelNavUrl_prd = "https://talk8.mall.example/mobile/getNavChannelList.do";

	String chatTimelyYunXinGetVideoChannel_sit = "https://talk8bsit.mall-test.example/yunxinbusi-service-web/business/getVideoChannelInfo.do";
	String chatTimelyYunXinGetVideoChannel_prexg = "https://talk8xgbpre.mall-test.example/yunxinbusi-service-web/business/getVideoChannelInfo.do";
	String chatTimelyYunXinGetVideoChannel_pre = "https://talk8bpre.mall-test.example/yunxinbusi-service-web/business/getVideoChannelInfo.do";
	String chatTimelyYunXinGetVideoChannel_prd = "https://talk8b.mall.example/yunxinbusi-service-web/business/getVideoChannelInfo.do";

	String chatTimelyYunXinCmpSubmitUrl_sit="https://talk8bsit.mall-test.example/yunxinbusi-service-web/complaint/submitCmp.do";
	String chatTimelyYunXinCmpSubmitUrl_prexg="https://talk8xgbpre.mall-test.example/yunxinbusi-service-web/complaint/submitCmp.do";
	String chatTimelyYunXinCmpSubmitUrl_pre="https://talk8bpre.mall-test.example/yunxinbusi-service-web/complaint/submitCmp.do";
	String chatTimelyYunXinCmpSubmitUrl_prd="https://talk8b.mall.example/yunxinbusi-service-web/complaint/submitCmp.do";

	String chatTimelyYunXinGetCmpTypeListUrl_sit="https://talk8bsit.mall-test.example/yunxinbusi-service-web/complaint/typeList.do";
	String chatTimelyYunXinGetCmpTypeListUrl_prexg="https://talk8xgbpre.mall-test.example/yunxinbusi-service-web/complaint/typeList.do";
	String chatTimelyYunXinGetCmpTypeListUrl_pre="https://talk8bpre.mall-test.example/yunxinbusi-service-web/complaint/typeList.do";
	String chatTimelyYunXinGetCmpTypeListUrl_prd="https://talk8b.mall.example/yunxinbusi-service-web/complaint/typeList.do";

	String chatTimelyYunXinAuth_sit = "https://talk8asit.mall-test.example/yunxinauth-web/pptl/mobileLogin.do";
	String chatTimelyYunXinAuth_prexg = "https://talk8xgapre.mall-test.example/yunxinauth-web/pptl/mobileLogin.do";
	String chatTimelyYunXinAuth_pre = "https://talk8apre.mall-test.example/yunxinauth-web/pptl/mobileLogin.do";
	String chatTimelyYunXinAuth_prd = "https://talk8a.mall.example/yunxinauth-web/pptl/mobileLogin.do";

	/**
	 * sit, prexg and pre all point to the same prexg host; only prd differs.
	 */
	String chatTimelyYunXinSendRedPacketUrl_sit = "https://cprexg.m.mall-test.example/chatPut.html";
	String chatTimelyYunXinSendRedPacketUrl_prexg = "https://cprexg.m.mall-test.example/chatPut.html";
	String chatTimelyYunXinSendRedPacketUrl_pre = "https://cprexg.m.mall-test.example/chatPut.html";
	String chatTimelyYunXinSendRedPacketUrl_prd = "https://c.m.mall.example/chatPut.html";

	String chatTimelyYunXinGetCustomerInfo_sit="https://talk8bpre.mall-test.example/yunxinbusi-service-web/CustomerRelative/getCustomerInfo.do";
	String chatTimelyYunXinGetCustomerInfo_prexg = "https://talk8xgbpre.mall-test.example/yunxinbusi-service-web/CustomerRelative/getCustomerInfo.do";
	String chatTimelyYunXinGetCustomerInfo_pre = "https://talk8bpre.mall-test.example/yunxinbusi-service-web/CustomerRelative/getCustomerInfo.do";
	String chatTimelyYunXinGetCustomerInfo_prd = "https://talk8b.mall.example/yunxinbusi-service-web/user/CustomerRelative/getCustomerInfo.do";

	String chatTimelyYunXinRobot_sit = "https://talk8sit.mall-test.example/robot/appAskRobot.do";
	String chatTimelyYunXinRobot_prexg = "https://talk8xgpre.mall-test.example/robot/appAskRobot.do";
	String chatTimelyYunXinRobot_pre = "https://talk8pre.mall-test.example/robot/appAskRobot.do";
	String chatTimelyYunXinRobot_prd = "https://talk8.mall.example/robot/appAskRobot.do";

	/**
	 * 智能问答能力查询
	 */
	String smartAssociationQueryUrl_sit = "https://talk8sit.mall-test.example/yunxin-web/robotGuidance/inputWordNew.do";
	String smartAssociationQueryUrl_prexg = "https://talk8xgpre.mall-test.example/yunxin-web/robotGuidance/inputWordNew.do";
	String smartAssociationQueryUrl_pre = "https://talk8pre.mall-test.example/yunxin-web/robotGuidance/inputWordNew.do";
	String smartAssociationQueryUrl_prd = "https://talk8.mall.example/yunxin-web/robotGuidance/inputWordNew.do";

	/**
	 * No trailing slash here, unlike the yunxinImg prefixes elsewhere in this file, so anything
	 * appended needs its own leading slash. sit and pre hold the same value.
	 */
	String yx_messageCenter_festival_bg_prexg = "https://uimgxgpre.mall-test.example/uimg/yunxin/yunxinImg";
	String yx_messageCenter_festival_bg_prd = "https://image.mall-cn.example/uimg/yunxin/yunxinImg";
	String yx_messageCenter_festival_bg_pre = "https://uimgpre.mall-test.example/uimg/yunxin/yunxinImg";
	String yx_messageCenter_festival_bg_sit = "https://uimgpre.mall-test.example/uimg/yunxin/yunxinImg";

	/**
	 * Same hosts as chatTimelyYunXinStartUpUrl, but the path is /gather/device/ rather than
	 * /device/.
	 */
	String chatDeviceInfoStartUpUrl_prexg = "https://yxgatherprexg.mall-test.example/gather/device/startup.do";
	String chatDeviceInfoStartUpUrl_pre = "https://yxgatherpre.mall-test.example/gather/device/startup.do";
	String chatDeviceInfoStartUpUrl_prd = "https://yxgather.mall.example/gather/device/startup.do";
	String chatDeviceInfoStartUpUrl_sit = "https://yxgathersit.mall-test.example/gather/device/startup.do";

	String productListUrl_prexg = "https://talk8xgpre.mall-test.example/yunxin-web/rest/app/commodity/search.do";
	String productListUrl_pre = "https://talk8pre.mall-test.example/yunxin-web/rest/app/commodity/search.do";
	String productListUrl_prd = "https://talk8.mall.example/yunxin-web/rest/app/commodity/search.do";
	String productListUrl_sit = " https://talk8sit.mall-test.example/yunxin-web/rest/app/commodity/search.do";

	/*Prexg*/
	String chatTimelyYunXinRobotCommandQueryUrl_prexg = "https://talk8xgpre.mall-test.example/yunxin-web/robotGuidance/robotCommand.do";
	String chatTimelyYunXinSxyProductListQueryUrl_prexg = "https://talk8xgpre.mall-test.example/yunxin-web/robotGuidance/productList.do";
	String chatTimelyYunXinRobotOrderListQueryUrl_prexg = "https://talk8xgpre.mall-test.example/yunxin-web/robotGuidance/getOrderPageBean.do";

	/**
	 * pre and prd omit the assss-web segment that prexg and sit carry. The LabelThhUrl,
	 * LabelWxazUrl and LabelGjpUrl groups below split the same way. The robot groups that follow
	 * keep the segment in all four environments.
	 */
	String LabelJyjfUrl_prexg = "https://assssprexg.mall-test.example/assss-web/wap/adviceDispute/goAdvDisputeListPag_1.do";
	String LabelJyjfUrl_pre = "https://asssspre.mall-test.example/wap/adviceDispute/goAdvDisputeListPag_1.do";
	String LabelJyjfUrl_sit = "https://asssssit.mall-test.example/assss-web/wap/adviceDispute/goAdvDisputeListPag_1.do";
	String LabelJyjfUrl_prd = "https://assss.mall.example/wap/adviceDispute/goAdvDisputeListPag_1.do";

	/**
	 * 查询退货退款列表
	 */
	String LabelThhUrl_prexg = "https://assssprexg.mall-test.example/assss-web/wap/servicefusion/goReturnChangeList_1.do";
	String LabelThhUrl_pre = "https://asssspre.mall-test.example/wap/servicefusion/goReturnChangeList_1.do";
	String LabelThhUrl_sit = "https://asssssit.mall-test.example/assss-web/wap/servicefusion/goReturnChangeList_1.do";
	String LabelThhUrl_prd = "https://assss.mall.example/wap/servicefusion/goReturnChangeList_1.do";

	/**
	 * 查询维修列表
	 */
	String LabelWxazUrl_prexg = "https://assssprexg.mall-test.example/assss-web/wap/servicefusion/goReturnChangeList_1.do?tabIndex=3";
	/**
	 * These URLs already carry a query string, tabIndex=3, on the same path as the LabelThhUrl
	 * group. Add further parameters with & rather than ?, or the second ? becomes part of the
	 * tabIndex value.
	 */
	String LabelWxazUrl_pre = "https://asssspre.mall-test.example/wap/servicefusion/goReturnChangeList_1.do?tabIndex=3";
	String LabelWxazUrl_sit = "https://asssssit.mall-test.example/assss-web/wap/servicefusion/goReturnChangeList_1.do?tabIndex=3";
	String LabelWxazUrl_prd = "https://assss.mall.example/wap/servicefusion/goReturnChangeList_1.do?tabIndex=3";

	/**
	 * 查询价保申请列表
	 */
	String LabelGjpUrl_prexg = "https://assssprexg.mall-test.example/assss-web/wap/sNWapPriceProtectedController/getWapPriceProtectedList_1_0.do";
	String LabelGjpUrl_pre = "https://asssspre.mall-test.example/wap/sNWapPriceProtectedController/getWapPriceProtectedList_1_0.do";
	String LabelGjpUrl_sit = "https://asssssit.mall-test.example/assss-web/wap/sNWapPriceProtectedController/getWapPriceProtectedList_1_0.do";
	String LabelGjpUrl_prd = "https://assss.mall.example/wap/sNWapPriceProtectedController/getWapPriceProtectedList_1_0.do";
	/* 机器人服务 */
	String robotAfterSaleCancelOrderSubmit_prexg = "https://assssprexg.mall-test.example/assss-web/wap/robotAfterSale/cancelOrderSubmit.do";
	String robotAfterSaleCancelOrderSubmit_pre = "https://asssspre.mall-test.example/assss-web/wap/robotAfterSale/cancelOrderSubmit.do";
	String robotAfterSaleCancelOrderSubmit_sit = "https://asssssit.mall-test.example/assss-web/wap/robotAfterSale/cancelOrderSubmit.do";
	String robotAfterSaleCancelOrderSubmit_prd = "https://assss.mall.example/assss-web/wap/robotAfterSale/cancelOrderSubmit.do";

	String uringLogistics_prexg = "https://assssprexg.mall-test.example/assss-web/robotService/uringLogistics.do";
	String uringLogistics_pre = "https://asssspre.mall-test.example/assss-web/robotService/uringLogistics.do";
	String uringLogistics_sit = "https://asssssit.mall-test.example/assss-web/robotService/uringLogistics.do";
	String uringLogistics_prd = "https://assss.mall.example/assss-web/robotService/uringLogistics.do";

	/*业务梳理生成任务单*/
	String ajaxCreateDuplicatTask_prexg = "https://assssprexg.mall-test.example/assss-web/robot/ajaxCreateDuplicatTask.do";
	String ajaxCreateDuplicatTask_pre = "https://asssspre.mall-test.example/assss-web/robot/ajaxCreateDuplicatTask.do";
	String ajaxCreateDuplicatTask_sit = "https://asssssit.mall-test.example/assss-web/robot/ajaxCreateDuplicatTask.do";
	String ajaxCreateDuplicatTask_prd = "https://assss.mall.example/assss-web/robot/ajaxCreateDuplicatTask.do";

	/*个股*/
	String individual_securities_prexg = "https://talk8prexg.admin.mall-test.example/yunxin-web/securities/getIndividualSecurities.do";
	String individual_securities_pre = "https://talk8pre.mall-test.example/yunxin-web/securities/getIndividualSecurities.do";
	String individual_securities_sit = "https://talk8sit.admin.mall-test.example/yunxin-web/securities/getIndividualSecurities.do";
	String individual_securities_prd = "https://talk8.mall.example/yunxin-web/securities/getIndividualSecurities.do";

	/*股市*/
	String commodity_securities_prexg = "https://talk8prexg.admin.mall-test.example/yunxin-web/securities/getCommodityStock.do";
	String commodity_securities_pre = "https://talk8pre.mall-test.example/yunxin-web/securities/getCommodityStock.do";
	String commodity_securities_sit = "https://talk8sit.admin.mall-test.example/yunxin-web/securities/getCommodityStock.do";
	String commodity_securities_prd = "https://talk8.mall.example/yunxin-web/securities/getCommodityStock.do";

	/* 会员中心：预约到店 */
	String SNMDAppointUrl_prexg = "https://sntkpre.mall-test.example/sntk-web/vgo/appointmentStore.html";
	String SNMDAppointUrl_pre = "https://sntkxzpre.mall-test.example/sntk-web/vgo/appointmentStore.html";
	String SNMDAppointUrl_sit = "https://sntksit.mall-test.example/sntk-web/vgo/appointmentStore.html";
	String SNMDAppointUrl_prd = "https://sntk.mall.example/sntk-web/vgo/appointmentStore.html";

	/* 会员中心：预约详情 */
	String SNMDAppointDetailUrl_prexg = "https://sntkpre.mall-test.example/sntk-web/vgo/appointmentDetails.html";
	String SNMDAppointDetailUrl_pre = "https://sntkxzpre.mall-test.example/sntk-web/vgo/appointmentDetails.html";
	String SNMDAppointDetailUrl_sit = "https://sntksit.mall-test.example/sntk-web/vgo/appointmentDetails.html";
	String SNMDAppointDetailUrl_prd = " https://sntk.mall.example/sntk-web/vgo/appointmentDetails.html";

	/* 智慧导购：导购主页 */
	String shopGuideHomePage_pre = "https://sntkxzpre.mall-test.example/sntk-web/vgo/salesManInfo.html"
			+ "?guideId=%1$s&longitude=&latitude=&channel=%2$d";
	/**
	 * Like the pre member above it, these are String.format patterns, not finished URLs. %1$s
	 * takes the guide id and %2$d takes the channel. The channel must be an integral type such as
	 * int, long or Integer, or format throws IllegalFormatConversionException. Example:
	 * String.format(shopGuideHomePage_prd, "G42", 3) gives
	 * ".../salesManInfo.html?guideId=G42&longitude=&latitude=&channel=3". longitude and latitude
	 * are always sent present but empty. format does no URL encoding, so an id containing &, # or
	 * a space must be encoded before it is passed. The two literal halves joined by + fold into a
	 * single compile-time constant.
	 */
	String shopGuideHomePage_prexg = "https://sntkpre.mall-test.example/sntk-web/vgo/salesManInfo.html"
			+ "?guideId=%1$s&longitude=&latitude=&channel=%2$d";
	String shopGuideHomePage_sit = "https://sntksit.mall-test.example/sntk-web/vgo/salesManInfo.html"
			+ "?guideId=%1$s&longitude=&latitude=&channel=%2$d";
	String shopGuideHomePage_prd = "https://sntk.mall.example/sntk-web/vgo/salesManInfo.html"
			+ "?guideId=%1$s&longitude=&latitude=&channel=%2$d";

	/* 会员中心：品牌日 */
	String brandGoToSelect_prexg = "https://shopxgmpre.mall-test.example/brdIndex/";
	/**
	 * Base path ending in a slash; an appended segment needs no leading one.
	 */
	String brandGoToSelect_pre = "https://shopmpre.mall-test.example/brdIndex/";
	String brandGoToSelect_sit = "https://shopmsit.mall-test.example/brdIndex/";
	String brandGoToSelect_prd = "https://shop.m.mall.example/brdIndex/";

	String chatTimelyYunXinChannelInfoQueryUrlByID_prexg = "https://talk8xgpre.mall-test.example/getChannelAndUserInfo.do"; // 根据会员编号和渠道id查询

	String chatTimelyYunXinChannelInfoQueryUrlByID_pre = "https://talk8pre.mall-test.example/getChannelAndUserInfo.do"; // pre环境
	String chatTimelyYunXinChannelInfoQueryUrlByID_sit = "https://talk8sit.mall-test.example/getChannelAndUserInfo.do"; // sit环境
	String chatTimelyYunXinChannelInfoQueryUrlByID_prd = "https://talk8.mall.example/getChannelAndUserInfo.do"; // 生产环境

	String chatTimelyYunXinChannelInfoQueryUrl_prexg = "https://talk8xgpre.mall-test.example/getChannelInfo.do"; // 根据用户查询, prexg环境
	String chatTimelyYunXinChannelInfoQueryUrl_pre = "https://talk8pre.mall-test.example/getChannelInfo.do"; // 根据用户查询, pre环境
	String chatTimelyYunXinChannelInfoQueryUrl_sit = "https://talk8sit.mall-test.example/getChannelInfo.do"; // 根据用户查询, sit环境
	String chatTimelyYunXinChannelInfoQueryUrl_prd = "https://talk8.mall.example/getChannelInfo.do"; // 根据用户查询, prd环境

	String chatTimelyYunXinGeneralPushMessageUrl_prexg = "https://talk8xgmsgpre.mall-test.example/yunxinmsg-web/msg/generalPushV2Message.do";
	String chatTimelyYunXinGeneralPushMessageUrl_pre = "https://talk8msgpre.mall-test.example/yunxinmsg-web/msg/generalPushV2Message.do";
	String chatTimelyYunXinGeneralPushMessageUrl_sit = "https://talk8msgsit.mall-test.example/yunxinmsg-web/msg/generalPushV2Message.do";
	String chatTimelyYunXinGeneralPushMessageUrl_prd = "https://talk8msg.mall-cn.example/yunxinmsg-web/msg/generalPushV2Message.do";

	String verifyGroupQRCode_sit = "https://yxgsit.mall-test.example/yxgroup-web/group/validGroupQR.do";
	String verifyGroupQRCode_prexg = "https://yxgxgpre.mall-test.example/yxgroup-web/group/validGroupQR.do";
	String verifyGroupQRCode_pre =  "https://yxgpre.mall-test.example/yxgroup-web/group/validGroupQR.do";
	String verifyGroupQRCode_prd = "https://yxgp.mall.example/yxgroup-web/group/validGroupQR.do";


	String shareCardMsgUrl_sit = "https://yxgsit.mall-test.example/yxgroup-web/group/v1/shareProduct.do";
	String shareCardMsgUrl_prexg = "https://yxgxgpre.mall-test.example/yxgroup-web/group/v1/shareProduct.do";
	String shareCardMsgUrl_pre = "https://yxgpre.mall-test.example/yxgroup-web/group/v1/shareProduct.do";
	String shareCardMsgUrl_prd = "https://yxgp.mall.example/yxgroup-web/group/v1/shareProduct.do";

	String findChannel_prexg = "https://talk8pre.mall-test.example/rest/app/channel/findChannel.do";
	String findChannel_pre = "https://talk8pre.mall-test.example/rest/app/channel/findChannel.do";
	String findChannel_sit = "https://talk8pre.mall-test.example/yunxin-web/rest/channel/findChannel.do";
	String findChannel_prd = "https://talk8.mall.example/rest/app/channel/findChannel.do";


	String chatTimelyYunXinGetRecommendUrl_sit = "https://talk8sit.mall-test.example/yunxin-web/rest/app/single/getRecommend.do";
	String chatTimelyYunXinGetRecommendUrl_prexg = "https://talk8xgpre.mall-test.example/yunxin-web/rest/app/single/getRecommend.do";
	String chatTimelyYunXinGetRecommendUrl_pre = "https://talk8pre.mall-test.example/yunxin-web/rest/app/single/getRecommend.do";
	String chatTimelyYunXinGetRecommendUrl_prd = "https://talk8.mall.example/yunxin-web/rest/app/single/getRecommend.do";

	/**
	 * The detail and list paths do not follow one template. Both prd entries and the pre detail
	 * entry omit the yunxin-web segment that the other entries carry. Edit each value on its own
	 * rather than deriving it from another by swapping the host.
	 */
	String chatTimelyYunXinOrderDetailInfoQueryByOrderNumUrl_prexg = "https://talk8xgpre.mall-test.example/yunxin-web/rest/app/order/detail.do";
	String chatTimelyYunXinOrderInfoQueryByCustNumUrl_prexg = "https://talk8xgpre.mall-test.example/yunxin-web/rest/app/order/list.do";

	String chatTimelyYunXinOrderDetailInfoQueryByOrderNumUrl_sit = "https://talk8sit.mall-test.example/yunxin-web/rest/app/order/detail.do";
	String chatTimelyYunXinOrderInfoQueryByCustNumUrl_sit = "https://talk8sit.mall-test.example/yunxin-web/rest/app/order/list.do";

	String chatTimelyYunXinOrderDetailInfoQueryByOrderNumUrl_pre = "https://talk8pre.mall-test.example/rest/app/order/detail.do";
	String chatTimelyYunXinOrderInfoQueryByCustNumUrl_pre = "https://talk8pre.mall-test.example/yunxin-web/rest/app/order/list.do";

	String chatTimelyYunXinOrderDetailInfoQueryByOrderNumUrl_prd = "https://talk8.mall.example/rest/app/order/detail.do";
	String chatTimelyYunXinOrderInfoQueryByCustNumUrl_prd = "https://talk8.mall.example/rest/app/order/list.do";

	String uploadOpenGroupUrl_sit = "https://yxgsit.mall-test.example/yxgroup-web/group/openGroup.do";
	String uploadOpenGroupUrl_prexg = "https://yxgxgpre.mall-test.example/yxgroup-web/group/openGroup.do";
	String uploadOpenGroupUrl_pre = "https://yxgpre.mall-test.example/yxgroup-web/group/openGroup.do";
	String uploadOpenGroupUrl_prd = "https://yxgp.mall.example/yxgroup-web/group/openGroup.do";

	String chatTimelyYunXinAddToken_sit = "";
	String chatTimelyYunXinAddToken_prexg = "";
	String chatTimelyYunXinAddToken_pre = "";
	String chatTimelyYunXinAddToken_prd = "";

	String modifyUserNickNameInGroupUrl_sit = "https://yxgsit.mall-test.example/yxgroup-web/group/modifyUserNickNameInGroup.do";
	String modifyUserNickNameInGroupUrl_prexg = "https://yxgxgpre.mall-test.example/yxgroup-web/group/modifyUserNickNameInGroup.do";
	String modifyUserNickNameInGroupUrl_pre = "https://yxgpre.mall-test.example/yxgroup-web/group/modifyUserNickNameInGroup.do";
	String modifyUserNickNameInGroupUrl_prd = "https://yxgp.mall.example/yxgroup-web/group/modifyUserNickNameInGroup.do";


	String chatTimelyYunXinChatLabelQueryUrl_sit = "https://talk8sit.mall-test.example/yunxin-web/robotGuidance/labelInfo.do";
	String chatTimelyYunXinChatLabelQueryUrl_prexg = "https://talk8xgpre.mall-test.example/yunxin-web/robotGuidance/labelInfo.do";
	String chatTimelyYunXinChatLabelQueryUrl_pre = "https://talk8pre.mall-test.example/yunxin-web/robotGuidance/labelInfo.do";
	String chatTimelyYunXinChatLabelQueryUrl_prd = "https://talk8.mall.example/yunxin-web/robotGuidance/labelInfo.do";

	String chatTimelyYunXinSxyProductListQueryUrl_sit = "https://talk8sit.mall-test.example/yunxin-web/robotGuidance/productList.do";
	String chatTimelyYunXinSxyProductListQueryUrl_prd = "https://talk8.mall.example/yunxin-web/robotGuidance/productList.do";
	String chatTimelyYunXinSxyProductListQueryUrl_pre = "https://talk8pre.mall-test.example/yunxin-web/robotGuidance/productList.do";

	String chatTimelyYunXinRobotOrderListQueryUrl_sit = "https://talk8sit.mall-test.example/yunxin-web/robotGuidance/getOrderPageBean.do";
	String chatTimelyYunXinRobotOrderListQueryUrl_prd = "https://talk8.mall.example/yunxin-web/robotGuidance/getOrderPageBean.do";
	String chatTimelyYunXinRobotOrderListQueryUrl_pre = "https://talk8pre.mall-test.example/yunxin-web/robotGuidance/getOrderPageBean.do";

	String chatTimelyYunXinRobotToServerRecord_prexg = "https://talk8xgpre.mall-test.example/mobile/appIncr.do";
	String chatTimelyYunXinRobotToServerRecord_prd = "https://talk8.mall.example/mobile/appIncr.do";
	String chatTimelyYunXinRobotToServerRecord_pre = "https://talk8pre.mall-test.example/mobile/appIncr.do";

	String chatTimelyYunXinRobotCommandQueryUrl_sit = "https://talk8sit.mall-test.example/yunxin-web/robotGuidance/robotCommand.do";
	String chatTimelyYunXinRobotCommandQueryUrl_prd = "https://talk8.mall.example/yunxin-web/robotGuidance/robotCommand.do";
	String chatTimelyYunXinRobotCommandQueryUrl_pre = "https://talk8pre.mall-test.example/yunxin-web/robotGuidance/robotCommand.do";

	String chatTimelyYunXinRobotGuidanceUrl_sit = "https://talk8sit.mall-test.example/yunxin-web/robotGuidance/getConsumerEvaluate.do";
	String chatTimelyYunXinRobotGuidanceUrl_prexg = "https://talk8xgpre.mall-test.example/yunxin-web/robotGuidance/getConsumerEvaluate.do";
	String chatTimelyYunXinRobotGuidanceUrl_pre = "https://talk8pre.mall-test.example/yunxin-web/robotGuidance/getConsumerEvaluate.do";
	String chatTimelyYunXinRobotGuidanceUrl_prd = "https://talk8.mall.example/yunxin-web/robotGuidance/getConsumerEvaluate.do";

	/**
	 * Uses the /gather/device/ path like chatDeviceInfoStartUpUrl, not the /device/ path of
	 * chatTimelyYunXinPushSwitchUrl and chatTimelyYunXinStartUpUrl.
	 */
	String postInvalidDevicePushTokenUrl_sit = "https://yxgathersit.mall-test.example/gather/device/removeDeviceV1.do";
	String postInvalidDevicePushTokenUrl_prexg = "https://yxgatherprexg.mall-test.example/gather/device/removeDeviceV1.do";
	String postInvalidDevicePushTokenUrl_pre = "https://yxgatherpre.mall-test.example/gather/device/removeDeviceV1.do";
	String postInvalidDevicePushTokenUrl_prd = "https://yxgather.mall.example/gather/device/removeDeviceV1.do";

	String localMessageClickUrl_sit = "https://upnssit.mall-test.example/yunxin-upns/eventTrack/v1/mcNotice.do";
	String localMessageClickUrl_prexg = "https://upnsxgpre.mall-test.example/yunxin-upns/eventTrack/v1/mcNotice.do";
	String localMessageClickUrl_pre = "https://upnspre.mall-test.example/yunxin-upns/eventTrack/v1/mcNotice.do";
	String localMessageClickUrl_prd = "https://talk8u.mall.example/yunxin-upns/eventTrack/v1/mcNotice.do";


	String cardConfirm_sit = "https://talk8sit.mall-test.example/yunxin-web/delayedDeliveryApp/cardConfirm.do";
	String cardConfirm_prexg = "https://talk8xgpre.mall-test.example/yunxin-web/delayedDeliveryApp/cardConfirm.do";
	String cardConfirm_pre= "https://talk8pre.mall-test.example/yunxin-web/delayedDeliveryApp/cardConfirm.do";
	String cardConfirm_prd = "https://talk8.mall.example/yunxin-web/delayedDeliveryApp/cardConfirm.do";



	String groupManagerInfoUrl_sit="https://yxgsit.mall-test.example/yxgroup-web/group/queryGroupInfo.do";
	String groupManagerInfoUrl_prexg="https://yxgxgpre.mall-test.example/yxgroup-web/group/queryGroupInfo.do";
	String groupManagerInfoUrl_pre="https://yxgpre.mall-test.example/yxgroup-web/group/queryGroupInfo.do";
	String groupManagerInfoUrl_prd="https://yxgp.mall.example/yxgroup-web/group/queryGroupInfo.do";

	//修改个人群名称接口地址
	String groupNickNameChangeUrl_sit="https://yxgsit.mall-test.example/yxgroup-web/group/modifyGroupName.do";
	String groupNickNameChangeUrl_prexg="https://yxgxgpre.mall-test.example/yxgroup-web/group/modifyGroupName.do";
	String groupNickNameChangeUrl_pre="https://yxgpre.mall-test.example/yxgroup-web/group/modifyGroupName.do";
	String groupNickNameChangeUrl_prd="https://yxgp.mall.example/yxgroup-web/group/modifyGroupName.do";

	String groupImageChangeUrl_sit = "https://yxgsit.mall-test.example/yxgroup-web/group/modifyGroupImage.do";
	String groupImageChangeUrl_prexg = "https://yxgxgpre.mall-test.example/yxgroup-web/group/modifyGroupImage.do";
	String groupImageChangeUrl_pre = "https://yxgpre.mall-test.example/yxgroup-web/group/modifyGroupImage.do";
	String groupImageChangeUrl_prd = "https://yxgp.mall.example/yxgroup-web/group/modifyGroupImage.do";

	String enterGroupWithGiftUrl_sit = "https://yxgsit.mall-test.example/yxgroup-web/group/receiveAddGroupGift.do";
	String enterGroupWithGiftUrl_prexg = "https://yxgxgpre.mall-test.example/yxgroup-web/group/receiveAddGroupGift.do";
	String enterGroupWithGiftUrl_pre = "https://yxgpre.mall-test.example/yxgroup-web/group/receiveAddGroupGift.do";
	String enterGroupWithGiftUrl_prd = "https://yxgp.mall.example/yxgroup-web/group/receiveAddGroupGift.do";

	String groupCouponListInfoUrl_sit = "https://yxgsit.mall-test.example/yxgroup-web/group/queryCouponListByGroup.do";
	String groupCouponListInfoUrl_prexg = "https://yxgxgpre.mall-test.example/yxgroup-web/group/queryCouponListByGroup.do";
	String groupCouponListInfoUrl_pre = "https://yxgpre.mall-test.example/yxgroup-web/group/queryCouponListByGroup.do";
	String groupCouponListInfoUrl_prd = "https://yxgp.mall.example/yxgroup-web/group/queryCouponListByGroup.do";

	String groupCouponDetailUrl_sit = "https://yxgsit.mall-test.example/yxgroup-web/group/queryCouponDetail.do";
	String groupCouponDetailUrl_prexg = "https://yxgxgpre.mall-test.example/yxgroup-web/group/queryCouponDetail.do";
	String groupCouponDetailUrl_pre = "https://yxgpre.mall-test.example/yxgroup-web/group/queryCouponDetail.do";
	String groupCouponDetailUrl_prd = "https://yxgp.mall.example/yxgroup-web/group/queryCouponDetail.do";


	String groupCouponGetUrl_sit = "https://yxgsit.mall-test.example/yxgroup-web/group/receiveCouponChallenge.do";
	String groupCouponGetUrl_prexg = "https://yxgxgpre.mall-test.example/yxgroup-web/group/receiveCouponChallenge.do";
	String groupCouponGetUrl_pre = "https://yxgpre.mall-test.example/yxgroup-web/group/receiveCouponChallenge.do";
	String groupCouponGetUrl_prd = "https://yxgp.mall.example/yxgroup-web/group/receiveCouponChallenge.do";


	//群开关列表接口
	String groupSwitchUrl_sit = "https://yxgsit.mall-test.example/yxgroup-web/group/getGroupSwitch.do";
	String groupSwitchUrl_prexg = "https://yxgxgpre.mall-test.example/yxgroup-web/group/getGroupSwitch.do";
	String groupSwitchUrl_pre = "https://yxgpre.mall-test.example/yxgroup-web/group/getGroupSwitch.do";
	String groupSwitchUrl_prd = "https://yxgp.mall.example/yxgroup-web/group/getGroupSwitch.do";

	String groupSendCouponRecordUrl_sit = "https://yxgsit.mall-test.example/yxgroup-web/group/successReceiveShopCoupon.do";
	String groupSendCouponRecordUrl_prexg = "https://yxgxgpre.mall-test.example/yxgroup-web/group/successReceiveShopCoupon.do";
	String groupSendCouponRecordUrl_pre = "https://yxgpre.mall-test.example/yxgroup-web/group/successReceiveShopCoupon.do";
	String groupSendCouponRecordUrl_prd = "https://yxgp.mall.example/yxgroup-web/group/successReceiveShopCoupon.do";

	//设置群内禁言用户接口
	String forbiddenTalkUserUrl_sit = "https://yxgsit.mall-test.example/yxgroup-web/group/forbiddenTalkUser.do";
	String forbiddenTalkUserUrl_prexg = "https://yxgxgpre.mall-test.example/yxgroup-web/group/forbiddenTalkUser.do";
	String forbiddenTalkUserUrl_pre =  "https://yxgpre.mall-test.example/yxgroup-web/group/forbiddenTalkUser.do";
	String forbiddenTalkUserUrl_prd = "https://yxgp.mall.example/yxgroup-web/group/forbiddenTalkUser.do";

	//全群禁言
	String forbiddenTalkGroupUrl_sit = "https://yxgsit.mall-test.example/yxgroup-web/group/forbiddenTalkGroup.do";
	String forbiddenTalkGroupUrl_prexg = "https://yxgxgpre.mall-test.example/yxgroup-web/group/forbiddenTalkGroup.do";
	String forbiddenTalkGroupUrl_pre =  "https://yxgpre.mall-test.example/yxgroup-web/group/forbiddenTalkGroup.do";
	String forbiddenTalkGroupUrl_prd = "https://yxgp.mall.example/yxgroup-web/group/forbiddenTalkGroup.do";

	//修改群消息提醒接口
	String modifyGroupDisturbUrl_sit = "https://yxgsit.mall-test.example/yxgroup-web/group/modifyGroupDisturb.do";
	String modifyGroupDisturbUrl_prexg = "https://yxgxgpre.mall-test.example/yxgroup-web/group/modifyGroupDisturb.do";
	String modifyGroupDisturbUrl_pre = "https://yxgpre.mall-test.example/yxgroup-web/group/modifyGroupDisturb.do";
	String modifyGroupDisturbUrl_prd = "https://yxgp.mall.example/yxgroup-web/group/modifyGroupDisturb.do";

	//群二维码接口
	String groupQRCode_sit = "https://yxgsit.mall-test.example/yxgroup-web/group/queryGroupQR.do";
	String groupQRCode_prexg = "https://yxgxgpre.mall-test.example/yxgroup-web/group/queryGroupQR.do";
	String groupQRCode_pre = "https://yxgpre.mall-test.example/yxgroup-web/group/queryGroupQR.do";
	String groupQRCode_prd = "https://yxgp.mall.example/yxgroup-web/group/queryGroupQR.do";

	/**
	 * These hold host-only https base URLs ending in a slash. Append a path to them without a
	 * leading slash.
	 */
	String groupNoticeJumpIP_sit = "https://shopmsit.mall-test.example/";
	String groupNoticeJumpIP_prexg = "https://shopxgmpre.mall-test.example/";
	String groupNoticeJumpIP_pre = "https://shopmpre.mall-test.example/";
	String groupNoticeJumpIP_prd = "https://shop.m.mall.example/";

	/**
	 * Host-only base URLs ending in a slash; sit and pre share the same host.
	 */
	String productUrl_sit = "https://productpre.mall-test.example/";
	String productUrl_prexg = "https://productxgpre.mall-test.example/";
	String productUrl_pre = "https://productpre.mall-test.example/";
	String productUrl_prd = "https://product.mall.example/";

	String feedbackSubmit_sit = "https://ueipsit.mall-test.example/problem/problemInfo/save.do";
	String feedbackSubmit_prexg = "https://ueipprexg.mall-test.example/problem/problemInfo/save.do";
	String feedbackSubmit_pre = "https://ueippre.mall-test.example/problem/problemInfo/save.do";
	String feedbackSubmit_prd = "https://ueip.mall.example/problem/problemInfo/save.do";

	String feedbackUploadImage_sit = "https://ueipsit.mall-test.example/web/img/uploadImg.do";
	String feedbackUploadImage_prexg = "https://ueipprexg.mall-test.example/web/img/uploadImg.do";
	String feedbackUploadImage_pre = "https://ueippre.mall-test.example/web/img/uploadImg.do";
	String feedbackUploadImage_prd = "https://ueip.mall.example/web/img/uploadImg.do";

	String feedbackTypeList_sit = "https://ueipsit.mall-test.example/problem/problemInfo/getDropDownBox.do";
	String feedbackTypeList_prexg = "https://ueipprexg.mall-test.example/problem/problemInfo/getDropDownBox.do";
	String feedbackTypeList_pre = "https://ueippre.mall-test.example/problem/problemInfo/getDropDownBox.do";
	String feedbackTypeList_prd = "https://ueip.mall.example/problem/problemInfo/getDropDownBox.do";

	String feedbackGoodAdvice_sit="https://ueipsit.mall-test.example/h5/index.html#/goodAdvice";
	/**
	 * Everything after # is a fragment that stays on the client. Text appended to these strings
	 * lands inside the fragment, so a query parameter meant for the server must be inserted before
	 * the #.
	 */
	String feedbackGoodAdvice_prexg="https://ueipprxg.mall-test.example/h5/index.html#/goodAdvice";
	String feedbackGoodAdvice_pre="https://ueippre.mall-test.example/h5/index.html#/goodAdvice";
	String feedbackGoodAdvice_prd = "https://ueip.mall.example/h5/index.html#/goodAdvice";

	String feedbackList_sit = "https://ueipsit.mall-test.example/problem/problemInfo/list.do";
	String feedbackList_prexg = "https://ueipprexg.mall-test.example/problem/problemInfo/list.do";
	String feedbackList_pre = "https://ueippre.mall-test.example/problem/problemInfo/list.do";
	String feedbackList_prd = "https://ueip.mall.example/problem/problemInfo/list.do";

	/**
	 * sit, prexg and pre share one value; only prd differs.
	 */
	String merchantNo_sit = "MERCHANT_NO_TEST";
	String merchantNo_prexg = "MERCHANT_NO_TEST";
	String merchantNo_pre =  "MERCHANT_NO_TEST";
	String merchantNo_prd = "MERCHANT_NO_PRD";

	String queryGroupMembersUrl_sit = "https://yxgsit.mall-test.example/yxgroup-web/group/queryGroupMembers.do";
	String queryGroupMembersUrl_prexg = "https://yxgxgpre.mall-test.example/yxgroup-web/group/queryGroupMembers.do";
	String queryGroupMembersUrl_pre = "https://yxgpre.mall-test.example/yxgroup-web/group/queryGroupMembers.do";
	String queryGroupMembersUrl_prd = "https://yxgp.mall.example/yxgroup-web/group/queryGroupMembers.do";

	//是否是群成员判断接口
	String chatTimelyYunXinGetGroupMemberInfoUrl_sit = "https://yxgsit.mall-test.example/yxgroup-web/group/queryGroupMemberInfo.do";
	String chatTimelyYunXinGetGroupMemberInfoUrl_prexg = "https://yxgxgpre.mall-test.example/yxgroup-web/group/queryGroupMemberInfo.do";
	String chatTimelyYunXinGetGroupMemberInfoUrl_pre =  "https://yxgpre.mall-test.example/yxgroup-web/group/queryGroupMemberInfo.do";
	String chatTimelyYunXinGetGroupMemberInfoUrl_prd = "https://yxgp.mall.example/yxgroup-web/group/queryGroupMemberInfo.do";

	String modifyGroupWelcomeUrl_sit = "https://yxgsit.mall-test.example/yxgroup-web/group/modifyGroupWelcome.do";
	String modifyGroupWelcomeUrl_prexg = "https://yxgxgpre.mall-test.example/yxgroup-web/group/modifyGroupWelcome.do";
	String modifyGroupWelcomeUrl_pre =  "https://yxgpre.mall-test.example/yxgroup-web/group/modifyGroupWelcome.do";
	String modifyGroupWelcomeUrl_prd = "https://yxgp.mall.example/yxgroup-web/group/modifyGroupWelcome.do";

	String newRichTextUrl_sit = "";
	String newRichTextUrl_prexg = "https://resprexg.mall-cn.example/project/yunxin/x/richText.html";
	String newRichTextUrl_pre = "https://presslres.mall.example/project/yunxin/x/richText.html";
	String newRichTextUrl_prd = "https://res.mall-cn.example/project/yunxin/x/richText.html";

	String groupCardMessageUrl_sit = "https://yxgsit.mall-test.example/group/yxgroup-web/group/v1/queryGroupActivity.do";
	String groupCardMessageUrl_prexg = "https://yxgxgpre.mall-test.example/yxgroup-web/group/v1/queryGroupActivity.do";
	String groupCardMessageUrl_pre = "https://yxgpre.mall-test.example/yxgroup-web/group/v1/queryGroupActivity.do";
	String groupCardMessageUrl_prd = "https://yxgp.mall.example/yxgroup-web/group/v1/queryGroupActivity.do";

	String chatTimelyYunXinRemoveChatRoomUserUrl_prd = "https://contacts.mall.example/userChatRoom/removeChatRoomUser.do";
	String chatTimelyYunXinRemoveChatRoomUserUrl_pre = "https://contactspre.mall-test.example/userChatRoom/removeChatRoomUser.do";
	String chatTimelyYunXinRemoveChatRoomUserUrl_prexg = "https://contactsxgpre.mall-test.example/userChatRoom/removeChatRoomUser.do";
	String chatTimelyYunXinRemoveChatRoomUserUrl_sit = "https://contactssit.mall-test.example/userChatRoom/removeChatRoomUser.do";

	String chatTimelyYunXinUnDoChatRoomUserUrl_prd = "https://contacts.mall.example/userChatRoom/unDoChatRoomUser.do";
	String chatTimelyYunXinUnDoChatRoomUserUrl_pre = "https://contactspre.mall-test.example/userChatRoom/unDoChatRoomUser.do";
	String chatTimelyYunXinUnDoChatRoomUserUrl_prexg = "https://contactsxgpre.mall-test.example/userChatRoom/unDoChatRoomUser.do";
	String chatTimelyYunXinUnDoChatRoomUserUrl_sit = "https://contactssit.mall-test.example/userChatRoom/unDoChatRoomUser.do";

	String chatTimelyYunXinTranChatRoomManagerUrl_prd = "https://contacts.mall.example/userChatRoom/tranChatRoomManager.do";
	String chatTimelyYunXinTranChatRoomManagerUrl_pre = "https://contactspre.mall-test.example/userChatRoom/tranChatRoomManager.do";
	String chatTimelyYunXinTranChatRoomManagerUrl_prexg = "https://contactsxgpre.mall-test.example/userChatRoom/tranChatRoomManager.do";
	String chatTimelyYunXinTranChatRoomManagerUrl_sit = "https://contactssit.mall-test.example/userChatRoom/tranChatRoomManager.do";

	String enterGroupWithGiftDetailUrl_sit = "";
	String enterGroupWithGiftDetailUrl_prexg = "";
	String enterGroupWithGiftDetailUrl_pre = "https://vippre.mall-test.example/m/toMyCloudDiamond.do";
	String enterGroupWithGiftDetailUrl_prd = "https://vip.mall.example/m/toMyCloudDiamond.do";

	// 精彩抽奖
	String groupGameRaffleList_sit = "https://gameact.mall.example/sngame/groupchatdraw/mydrawlist.html";
	/**
	 * sit, pre and prd share one address, and only prexg uses another host and page. The same
	 * split holds for the raffle detail group below.
	 */
	String groupGameRaffleList_prexg = "https://cprexg.m.mall-test.example/ql_myDraw.html"; // Prexg环境
	String groupGameRaffleList_pre = "https://gameact.mall.example/sngame/groupchatdraw/mydrawlist.html";
	String groupGameRaffleList_prd = "https://gameact.mall.example/sngame/groupchatdraw/mydrawlist.html";
	// 抽奖任务页面
	String groupGameRaffleDetail_sit = "https://gameact.mall.example/sngame/groupchatdraw/taskList.html";
	String groupGameRaffleDetail_prexg = "https://cprexg.m.mall-test.example/qlcj_tasklist.html"; // Prexg环境
	String groupGameRaffleDetail_pre = "https://gameact.mall.example/sngame/groupchatdraw/taskList.html";
	String groupGameRaffleDetail_prd = "https://gameact.mall.example/sngame/groupchatdraw/taskList.html";

	/**
	 * The members of this group are declared prexg first; order does not matter, since each is
	 * read by name.
	 */
	String queryLiveTabUrl_prexg = "https://yxgxgpre.mall-test.example/yxgroup-web/group/v1/queryLiveInfo.do";
	String queryLiveTabUrl_pre = "https://yxgpre.mall-test.example/yxgroup-web/group/v1/queryLiveInfo.do";
	String queryLiveTabUrl_sit = "https://yxgsit.mall-test.example/group/yxgroup-web/group/v1/queryLiveInfo.do";
	String queryLiveTabUrl_prd = "https://yxgp.mall.example/yxgroup-web/group/v1/queryLiveInfo.do";

	String raffleUserFirstSpeakUrl_prexg = "https://yxgxgpre.mall-test.example/yxgroup-web/group/v1/setUserFirstSpeak.do";
	String raffleUserFirstSpeakUrl_pre = "https://yxgpre.mall-test.example/yxgroup-web/group/v1/setUserFirstSpeak.do";
	String raffleUserFirstSpeakUrl_sit = "https://yxgsit.mall-test.example/yxgroup-web/group/v1/setUserFirstSpeak.do";
	String raffleUserFirstSpeakUrl_prd = "https://yxgp.mall.example/yxgroup-web/group/v1/setUserFirstSpeak.do";

	String queryShareGroupUrl_prexg = "https://yxgxgpre.mall-test.example/yxgroup-web/group/v1/queryUserShareGroup.do";
	String queryShareGroupUrl_pre = "https://yxgpre.mall-test.example/yxgroup-web/group/v1/queryUserShareGroup.do";
	String queryShareGroupUrl_sit = "https://yxgsit.mall-test.example/yxgroup-web/group/v1/queryUserShareGroup.do";
	String queryShareGroupUrl_prd = "https://yxgp.mall.example/yxgroup-web/group/v1/queryUserShareGroup.do";

	String redPacketRain_prexg = "https://yxgxgpre.mall-test.example/yxgroup-web/front/index.html";
	String redPacketRain_pre = "https://yxgpre.mall-test.example/yxgroup-web/front/index.html";
	String redPacketRain_sit = "https://yxgsit.mall-test.example/yxgroup-web/front/index.html";
	String redPacketRain_prd = "https://yxgp.mall.example/yxgroup-web/front/index.html";

	String queryLotteryInfoUrl_prexg = "https://yxgxgpre.mall-test.example/yxgroup-web/group/v1/queryGroupTab.do";
	String queryLotteryInfoUrl_pre = "https://yxgpre.mall-test.example/yxgroup-web/group/v1/queryGroupTab.do";
	String queryLotteryInfoUrl_sit = "https://yxgsit.mall-test.example/yxgroup-web/group/v1/queryGroupTab.do";
	String queryLotteryInfoUrl_prd = "https://yxgp.mall.example/yxgroup-web/group/v1/queryGroupTab.do";

	String chatTimelyYunXinCustomerInfoQueryUrl_prd = "https://talk8.mall.example/chat/getCustomerInfo.do";
	String chatTimelyYunXinCustomerInfoQueryUrl_pre = "https://talk8pre.mall-test.example/chat/getCustomerInfo.do";
	String chatTimelyYunXinCustomerInfoQueryUrl_prexg = "https://talk8xgpre.mall-test.example/chat/getCustomerInfo.do";
	String chatTimelyYunXinCustomerInfoQueryUrl_sit = "https://talk8sit.mall-test.example/chat/getCustomerInfo.do";

	/**
	 * prd omits the yunxin-web segment here, as it does in the two channel groups that follow.
	 * sit, prexg and pre keep the segment.
	 */
	String chatTimelyYunXinChannelBizInfoQueryUrl_sit = "https://talk8sit.mall-test.example/yunxin-web/rest/app/biz/bizInfo.do";
	String chatTimelyYunXinChannelBizInfoQueryUrl_prexg = "https://talk8xgpre.mall-test.example/yunxin-web/rest/app/biz/bizInfo.do";
	String chatTimelyYunXinChannelBizInfoQueryUrl_pre = "https://talk8pre.mall-test.example/yunxin-web/rest/app/biz/bizInfo.do";
	String chatTimelyYunXinChannelBizInfoQueryUrl_prd = "https://talk8.mall.example/rest/app/biz/bizInfo.do";

	String chatTimelyYunXinChannelInfoQueryByOrderNumUrl_sit = "https://talk8sit.mall-test.example/yunxin-web/rest/app/channel/find.do";
	String chatTimelyYunXinChannelInfoQueryByOrderNumUrl_prexg = "https://talk8xgpre.mall-test.example/yunxin-web/rest/app/channel/find.do";
	String chatTimelyYunXinChannelInfoQueryByOrderNumUrl_pre = "https://talk8pre.mall-test.example/yunxin-web/rest/app/channel/find.do";
	String chatTimelyYunXinChannelInfoQueryByOrderNumUrl_prd = "https://talk8.mall.example/rest/app/channel/find.do";

	String chatTimelyYunXinChannelInfoQueryByIDUrl_sit = "https://talk8sit.mall-test.example/yunxin-web/rest/app/channel/get.do";
	String chatTimelyYunXinChannelInfoQueryByIDUrl_prexg = "https://talk8xgpre.mall-test.example/yunxin-web/rest/app/channel/get.do";
	String chatTimelyYunXinChannelInfoQueryByIDUrl_pre = "https://talk8pre.mall-test.example/yunxin-web/rest/app/channel/get.do";
	String chatTimelyYunXinChannelInfoQueryByIDUrl_prd = "https://talk8.mall.example/rest/app/channel/get.do";

	String chatTimelyYunXinNewChannelInfoQueryUrl_sit = "https://talk8bsit.mall-test.example/yxdcc-web/getChannelInfo.do";
	String chatTimelyYunXinNewChannelInfoQueryUrl_prexg = "https://yunxindccxgpre.mall-test.example/yxdcc-web/getChannelInfo.do";
	String chatTimelyYunXinNewChannelInfoQueryUrl_pre = "https://yunxindccpre.mall-test.example/yxdcc-web/getChannelInfo.do";
	String chatTimelyYunXinNewChannelInfoQueryUrl_prd = "https://yunxindcc.mall.example/yxdcc-web/getChannelInfo.do";

	String chatTimelyYunXinSuperBusinessListQueryUrl_sit = "https://talk8sit.mall-test.example/superAfterSalesChannel.do";
	String chatTimelyYunXinSuperBusinessListQueryUrl_prexg = "https://talk8xgpre.mall-test.example/yunxin-web/superAfterSalesChannel.do";
	String chatTimelyYunXinSuperBusinessListQueryUrl_pre = "https://talk8pre.mall-test.example/superAfterSalesChannel.do";
	String chatTimelyYunXinSuperBusinessListQueryUrl_prd = "https://talk8.mall.example/superAfterSalesChannel.do";

	String chatTimelyYunXinCustomerIdentityRefreshUrl_sit = "https://talk8asit.mall-test.example/yunxinauth-web/auth/refresh.do";
	String chatTimelyYunXinCustomerIdentityRefreshUrl_prexg = "https://talk8xgapre.mall-test.example/yunxinauth-web/auth/refresh.do";
	String chatTimelyYunXinCustomerIdentityRefreshUrl_pre = "https://talk8apre.mall-test.example/yunxinauth-web/auth/refresh.do";
	String chatTimelyYunXinCustomerIdentityRefreshUrl_prd = "https://talk8a.mall.example/yunxinauth-web/auth/refresh.do";

	String advertisementMsgInfoUrl_sit = "https://talk8sit.mall-test.example/yunxin-web/app/getAdvertisementToMsgInfo.do";
	String advertisementMsgInfoUrl_prexg = "https://talk8xgpre.mall-test.example/yunxin-web/app/getAdvertisementToMsgInfo.do";
	String advertisementMsgInfoUrl_pre = "https://talk8pre.mall-test.example/yunxin-web/app/getAdvertisementToMsgInfo.do";
	String advertisementMsgInfoUrl_prd = "https://talk8.mall.example/yunxin-web/app/getAdvertisementToMsgInfo.do";

	String chatTimelyOnlinePushActCountUrl_sit = "https://talk8bsit.mall-test.example/yunxinbusi-service-web/collect/pushActCount.do";
	String chatTimelyOnlinePushActCountUrl_prexg = "https://talk8xgbpre.mall-test.example/yunxinbusi-service-web/collect/pushActCount.do";
	String chatTimelyOnlinePushActCountUrl_pre = "https://talk8bpre.mall-test.example/yunxinbusi-service-web/collect/pushActCount.do";
	String chatTimelyOnlinePushActCountUrl_prd = "https://talk8b.mall.example/yunxinbusi-service-web/collect/pushActCount.do";

	String chatTimelyOnlineSyncContactUrl_sit = "https://contactssit.mall-test.example/userContacts/getUserContactByCust.do";
	String chatTimelyOnlineSyncContactUrl_prexg = "https://contactsxgpre.mall-test.example/userContacts/getUserContactByCust.do";
	String chatTimelyOnlineSyncContactUrl_pre = "https://contactspre.mall-test.example/userContacts/getUserContactByCust.do";
	String chatTimelyOnlineSyncContactUrl_prd = "https://contacts.mall.example/userContacts/getUserContactByCust.do";

	String chatTimelyYunXinAllMsgQuery_sit = "https://pess.mall-test.example/pess-web/subscribe/v1/getFeedAllMessage.do";
	String chatTimelyYunXinAllMsgQuery_prexg = "https://pessxgpre.mall-test.example/pess-web/subscribe/v1/getFeedAllMessage.do";
	String chatTimelyYunXinAllMsgQuery_pre = "https://pessxzpre.mall-test.example/pess-web/subscribe/v1/getFeedAllMessage.do";
	String chatTimelyYunXinAllMsgQuery_prd = "https://pess.mall.example/pess-web/subscribe/v1/getFeedAllMessage.do";

	String chatTimelyYunXinAppToOffQueueUrl_sit = "https://talk8sit.mall-test.example/yunxin-web/chat/appToOffQueue.do";
	String chatTimelyYunXinAppToOffQueueUrl_prexg = "https://talk8xgpre.mall-test.example/yunxin-web/chat/appToOffQueue.do";
	String chatTimelyYunXinAppToOffQueueUrl_pre = "https://talk8pre.mall-test.example/yunxin-web/chat/appToOffQueue.do";
	String chatTimelyYunXinAppToOffQueueUrl_prd = "https://talk8.mall.example/yunxin-web/chat/appToOffQueue.do";

	String chatTimelyYunXinAppToOffline_sit = "https://talk8sit.mall-test.example/chat/turn.do";
	String chatTimelyYunXinAppToOffline_prexg = "https://talk8xgpre.mall-test.example/chat/turn.do";
	String chatTimelyYunXinAppToOffline_pre = "https://talk8pre.mall-test.example/chat/turn.do";
	String chatTimelyYunXinAppToOffline_prd = "https://talk8.mall.example/chat/turn.do";

	String chatTimelyYunXinAppToQueueUrl_sit = "https://talk8sit.mall-test.example/yunxin-web/chat/appToQueue.do";
	String chatTimelyYunXinAppToQueueUrl_prexg = "https://talk8xgpre.mall-test.example/yunxin-web/chat/appToQueue.do";
	String chatTimelyYunXinAppToQueueUrl_pre = "https://talk8pre.mall-test.example/yunxin-web/chat/appToQueue.do";
	String chatTimelyYunXinAppToQueueUrl_prd = "https://talk8.mall.example/yunxin-web/chat/appToQueue.do";

	String chatTimelyYunXinBindCustomerManagerUrl_sit = "https://talk8sit.mall-test.example/yunxin-web/app/setCustomerManagerNew.do";
	String chatTimelyYunXinBindCustomerManagerUrl_prexg = "https://talk8xgpre.mall-test.example/yunxin-web/app/setCustomerManagerNew.do";
	String chatTimelyYunXinBindCustomerManagerUrl_pre = "https://talk8pre.mall-test.example/yunxin-web/app/setCustomerManagerNew.do";
	String chatTimelyYunXinBindCustomerManagerUrl_prd = "https://talk8.mall.example/yunxin-web/app/setCustomerManagerNew.do";

	String chatTimelyYunXinBusinessListQueryUrl_sit = "https://talk8sit.mall-test.example/yunxin-web/mobile/getBusinessList.do";
	String chatTimelyYunXinBusinessListQueryUrl_prexg = "https://talk8xgpre.mall-test.example/yunxin-web/mobile/getBusinessList.do";
	String chatTimelyYunXinBusinessListQueryUrl_pre = "https://talk8pre.mall-test.example/yunxin-web/mobile/getBusinessList.do";
	String chatTimelyYunXinBusinessListQueryUrl_prd = "https://talk8.mall.example/yunxin-web/mobile/getBusinessList.do";

	String chatTimelyYunXinBusyTemplateUrl_sit = "https://talk8sit.mall-test.example/yunxin-web/app/queryBusyTemplate.do";
	String chatTimelyYunXinBusyTemplateUrl_prexg = "https://talk8xgpre.mall-test.example/yunxin-web/app/queryBusyTemplate.do";
	String chatTimelyYunXinBusyTemplateUrl_pre = "https://talk8pre.mall-test.example/yunxin-web/app/queryBusyTemplate.do";
	String chatTimelyYunXinBusyTemplateUrl_prd = "https://talk8.mall.example/yunxin-web/app/queryBusyTemplate.do";

	/**
	 * These four values equal those of chatTimelyYunXinEvaluationUrl. They are separate constants,
	 * so changing one group leaves the other unchanged. chatTimelyOnlineUrl points at the same
	 * hosts but adds the yunxin-web segment.
	 */
	String chatTimelyYunXinCSStatusQueryUrl_sit = "https://talk8sit.mall-test.example/visitor/chat";
	String chatTimelyYunXinCSStatusQueryUrl_prexg = "https://talk8xgpre.mall-test.example/visitor/chat";
	String chatTimelyYunXinCSStatusQueryUrl_pre = "https://talk8pre.mall-test.example/visitor/chat";
	String chatTimelyYunXinCSStatusQueryUrl_prd = "https://talk8.mall.example/visitor/chat";

	/**
	 * Same getChannelAndUserInfo.do endpoint name as chatTimelyYunXinChannelInfoQueryUrlByID, but
	 * under the yunxin-web path. The two groups are independent constants.
	 */
	String chatTimelyYunXinChannelAndCustomerInfoQueryUrl_sit = "https://talk8sit.mall-test.example/yunxin-web/getChannelAndUserInfo.do";
	String chatTimelyYunXinChannelAndCustomerInfoQueryUrl_prexg = "https://talk8xgpre.mall-test.example/yunxin-web/getChannelAndUserInfo.do";
	String chatTimelyYunXinChannelAndCustomerInfoQueryUrl_pre = "https://talk8pre.mall-test.example/yunxin-web/getChannelAndUserInfo.do";
	String chatTimelyYunXinChannelAndCustomerInfoQueryUrl_prd = "https://talk8.mall.example/yunxin-web/getChannelAndUserInfo.do";

	String chatTimelyYunXinChannelNaviQueryUrl_sit = "https://talk8sit.mall-test.example/mobile/getNavServers.do";
	String chatTimelyYunXinChannelNaviQueryUrl_prexg = "https://talk8xgpre.mall-test.example/mobile/getNavServers.do";
	String chatTimelyYunXinChannelNaviQueryUrl_pre = "https://talk8pre.mall-test.example/mobile/getNavServers.do";
	String chatTimelyYunXinChannelNaviQueryUrl_prd = "https://talk8.mall.example/mobile/getNavServers.do";

	String chatTimelyYunXinConfigPush_sit = "https://pess.mall-test.example/pess-web/catalog/v1/categoryConfig.do";
	String chatTimelyYunXinConfigPush_prexg = "https://pessxgpre.mall-test.example/pess-web/catalog/v1/categoryConfig.do";
	String chatTimelyYunXinConfigPush_pre = "https://pessxzpre.mall-test.example/pess-web/catalog/v1/categoryConfig.do";
	String chatTimelyYunXinConfigPush_prd = "https://pess.mall.example/pess-web/catalog/v1/categoryConfig.do";

	String chatTimelyYunXinExistCustomerManagerUrl_sit = "https://talk8sit.mall-test.example/yunxin-web/app/queryCustomerManagerNew.do";
	String chatTimelyYunXinExistCustomerManagerUrl_prexg = "https://talk8xgpre.mall-test.example/yunxin-web/app/queryCustomerManagerNew.do";
	String chatTimelyYunXinExistCustomerManagerUrl_pre = "https://talk8pre.mall-test.example/yunxin-web/app/queryCustomerManagerNew.do";
	String chatTimelyYunXinExistCustomerManagerUrl_prd = "https://talk8.mall.example/yunxin-web/app/queryCustomerManagerNew.do";

	/**
	 * sit and pre share one host for every feed-service group in this file.
	 */
	String chatTimelyYunXinFollowSubscriptionUrl_sit = "https://feedpre.mall-test.example/yxfeed-web/v1/feed/follow.htm";
	String chatTimelyYunXinFollowSubscriptionUrl_prexg = "https://feedxg.mall-test.example/yxfeed-web/v1/feed/follow.htm";
	String chatTimelyYunXinFollowSubscriptionUrl_pre = "https://feedpre.mall-test.example/yxfeed-web/v1/feed/follow.htm";
	String chatTimelyYunXinFollowSubscriptionUrl_prd = "https://feed.mall.example/yxfeed-web/v1/feed/follow.htm";

	String chatTimelyYunXinGetCategoryDirUrl_sit = "https://pess.mall-test.example/pess-web/catalog/v1/getDir.do";
	String chatTimelyYunXinGetCategoryDirUrl_prexg = "https://pessxgpre.mall-test.example/pess-web/catalog/v1/getDir.do";
	String chatTimelyYunXinGetCategoryDirUrl_pre = "https://pessxzpre.mall-test.example/pess-web/catalog/v1/getDir.do";
	String chatTimelyYunXinGetCategoryDirUrl_prd = "https://pess.mall.example/pess-web/catalog/v1/getDir.do";

	String chatTimelyYunXinGetCustChatInfoUrl_sit = "https://talk8sit.mall-test.example/yunxin-web/mobile/getCustChatInfo.do";
	String chatTimelyYunXinGetCustChatInfoUrl_prexg = "https://talk8xgpre.mall-test.example/yunxin-web/mobile/getCustChatInfo.do";
	String chatTimelyYunXinGetCustChatInfoUrl_pre = "https://talk8pre.mall-test.example/yunxin-web/mobile/getCustChatInfo.do";
	String chatTimelyYunXinGetCustChatInfoUrl_prd = "https://talk8.mall.example/yunxin-web/mobile/getCustChatInfo.do";

	String chatTimelyYunXinGetGroupConversationListUrl_sit = "https://yxgsit.mall-test.example/yxgroup-web/contacts/queryUserConversations.do";
	String chatTimelyYunXinGetGroupConversationListUrl_prexg = "https://yxgxgpre.mall-test.example/yxgroup-web/contacts/queryUserConversations.do";
	String chatTimelyYunXinGetGroupConversationListUrl_pre = "https://yxgpre.mall-test.example/yxgroup-web/contacts/queryUserConversations.do";
	String chatTimelyYunXinGetGroupConversationListUrl_prd = "https://yxgp.mall.example/yxgroup-web/contacts/queryUserConversations.do";

	String chatTimelyYunXinGetGroupConversationUrl_sit = "https://yxgsit.mall-test.example/yxgroup-web/contacts/queryUserConversationById.do";
	String chatTimelyYunXinGetGroupConversationUrl_prexg = "https://yxgxgpre.mall-test.example/yxgroup-web/contacts/queryUserConversationById.do";
	String chatTimelyYunXinGetGroupConversationUrl_pre = "https://yxgpre.mall-test.example/yxgroup-web/contacts/queryUserConversationById.do";
	String chatTimelyYunXinGetGroupConversationUrl_prd = "https://yxgp.mall.example/yxgroup-web/contacts/queryUserConversationById.do";

	String chatTimelyYunXinIsAppAvailableUrl_sit = "https://talk8sit.mall-test.example/chat/isAppAvailable.do";
	String chatTimelyYunXinIsAppAvailableUrl_prexg = "https://talk8xgpre.mall-test.example/chat/isAppAvailable.do";
	String chatTimelyYunXinIsAppAvailableUrl_pre = "https://talk8pre.mall-test.example/chat/isAppAvailable.do";
	String chatTimelyYunXinIsAppAvailableUrl_prd = "https://talk8.mall.example/chat/isAppAvailable.do";

	String chatTimelyYunXinQuitLineUpUrl_sit = "https://talk8sit.mall-test.example/chat/quit.do";
	String chatTimelyYunXinQuitLineUpUrl_prexg = "https://talk8xgpre.mall-test.example/chat/quit.do";
	String chatTimelyYunXinQuitLineUpUrl_pre = "https://talk8pre.mall-test.example/chat/quit.do";
	String chatTimelyYunXinQuitLineUpUrl_prd = "https://talk8.mall.example/chat/quit.do";

	/**
	 * No trailing slash, so an appended path needs its own leading slash.
	 */
	String chatTimelyYunXinRobotProductIconUrl_sit = "https://uimgpre.mall-test-cn.example/b2c/catentries";
	String chatTimelyYunXinRobotProductIconUrl_prexg = "https://uimgxgpre.mall-test.example/b2c/catentries";
	String chatTimelyYunXinRobotProductIconUrl_pre = "https://uimgpre.mall-test.example/b2c/catentries";
	String chatTimelyYunXinRobotProductIconUrl_prd = "https://image.mall-cn.example/b2c/catentries";

	String chatTimelyYunXinStartUpUrl_sit = "https://yxgathersit.mall-test.example/device/startup.do";
	String chatTimelyYunXinStartUpUrl_prexg = "https://yxgatherprexg.mall-test.example/device/startup.do";
	String chatTimelyYunXinStartUpUrl_pre = "https://yxgatherpre.mall-test.example/device/startup.do";
	String chatTimelyYunXinStartUpUrl_prd = "https://yxgather.mall.example/device/startup.do";

	String chatTimelyYunXinTransferChatByChannelUrl_sit = "https://talk8bsit.mall-test.example/yunxinbusi-service-web/business/transferChatByChannel.do";
	String chatTimelyYunXinTransferChatByChannelUrl_prexg = "https://talk8xgbpre.mall-test.example/yunxinbusi-service-web/business/transferChatByChannel.do";
	String chatTimelyYunXinTransferChatByChannelUrl_pre = "https://talk8bpre.mall-test.example/yunxinbusi-service-web/business/transferChatByChannel.do";
	String chatTimelyYunXinTransferChatByChannelUrl_prd = "https://talk8b.mall.example/yunxinbusi-service-web/business/transferChatByChannel.do";

	String chatTimelyYunXinUpdateUserToContactUrl_sit = "https://contactssit.mall-test.example/userContacts/updateUserToContact.do";
	String chatTimelyYunXinUpdateUserToContactUrl_prexg = "https://contactsxgpre.mall-test.example/userContacts/updateUserToContact.do";
	String chatTimelyYunXinUpdateUserToContactUrl_pre = "https://contactspre.mall-test.example/userContacts/updateUserToContact.do";
	String chatTimelyYunXinUpdateUserToContactUrl_prd = "https://contacts.mall.example/userContacts/updateUserToContact.do";

	String checkGroupMemberUpdateUrl_sit = "https://yxgsit.mall-test.example/yxgroup-web/group/updateGroupMemberUserInfo.do";
	String checkGroupMemberUpdateUrl_prexg = "https://yxgxgpre.mall-test.example/yxgroup-web/group/updateGroupMemberUserInfo.do";
	String checkGroupMemberUpdateUrl_pre = "https://yxgpre.mall-test.example/yxgroup-web/group/updateGroupMemberUserInfo.do";
	String checkGroupMemberUpdateUrl_prd = "https://yxgp.mall.example/yxgroup-web/group/updateGroupMemberUserInfo.do";

	String joinGroup_sit = "https://yxgsit.mall-test.example/yxgroup-web/group/joinGroup.do";
	String joinGroup_prexg = "https://yxgxgpre.mall-test.example/yxgroup-web/group/joinGroup.do";
	String joinGroup_pre = "https://yxgpre.mall-test.example/yxgroup-web/group/joinGroup.do";
	String joinGroup_prd = "https://yxgp.mall.example/yxgroup-web/group/joinGroup.do";

	String receiveGroupCouponUrl_sit = "https://yxgsit.mall-test.example/yxgroup-web/group/receiveGroupCoupon.do";
	String receiveGroupCouponUrl_prexg = "https://yxgxgpre.mall-test.example/yxgroup-web/group/receiveGroupCoupon.do";
	String receiveGroupCouponUrl_pre = "https://yxgpre.mall-test.example/yxgroup-web/group/receiveGroupCoupon.do";
	String receiveGroupCouponUrl_prd = "https://yxgp.mall.example/yxgroup-web/group/receiveGroupCoupon.do";

	String smsCodeGetUrl_sit = "https://quansit.mall-test.example/sms/getSmsCode.do";
	String smsCodeGetUrl_prexg = "https://quanprexg.mall-test.example/sms/getSmsCode.do";
	String smsCodeGetUrl_pre = "https://quanpre.mall-test.example/sms/getSmsCode.do";
	String smsCodeGetUrl_prd = "https://quan.mall.example/sms/getSmsCode.do";

	/**
	 * Ends in a slash, like the other yunxinImg prefixes that hold the same path.
	 */
	String yunXinImageViewUrl_sit = "https://uimgpre.mall-test.example/uimg/yunxin/yunxinImg/";
	String yunXinImageViewUrl_prexg = "https://uimgxgpre.mall-test.example/uimg/yunxin/yunxinImg/";
	String yunXinImageViewUrl_pre = "https://uimgpre.mall-test.example/uimg/yunxin/yunxinImg/";
	String yunXinImageViewUrl_prd = "https://image.mall-cn.example/uimg/yunxin/yunxinImg/";
}
