package com.mivaro.mobile.yunxin.ui.config;

import text.CommonUtils2;

/**
 * Holds the server and page addresses for chat and group features. Instance fields start with
 * production values from the two initializer blocks, and setChatUrlEnv overwrites only the group
 * subset. The static addresses never change with the environment.
 */
public class YunxinEnvConfig {

    /**
     * Static and never reassigned in this class, so every instance and every environment gets this
     * production address.
     */
    private static String redPacketRainUrl = "https://yxgp.mall.example/yxgroup-web/front/index.html";
    /**
     * Ends with a slash, so a file name can be appended directly: "a.jpg" gives
     * ".../yunxinImg/a.jpg". yxFestivalBgRes below has no trailing slash, so a caller must add the
     * separator there.
     */
    private static String yunXinImageViewUrl = "https://image.mall-cdn.example/uimg/yunxin/yunxinImg/";
    private static String yxFestivalBgRes = "https://image.mall-cdn.example/uimg/yunxin/yunxinImg";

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


    /**
     * Private and set in both the initializer and setChatUrlEnv, so its value follows the last
     * environment applied.
     */
    private String groupSwitchUrl;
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
    private String raffleUserFirstSpeakUrl; //抽奖入口用户首次发言


    /**
     * Each constant carries a lowercase key.
     */
    public enum Env {
        SIT("sit"),
        PRE("pre"),
        PREXG("prexg"),
        PRD("prd"); // production

        Env(String str) {
            env = str;
        }

        private String env;

        /**
         * Returns the bare key, such as "sit". toString adds a prefix, so use this method, not
         * toString, when the key itself is needed.
         */
        public String getString() {
            return env;
        }

        /**
         * For display only. The result carries a label in front of the key and does not match
         * getString or name().
         */
        @Override
        public String toString() {
            return CommonUtils2.newBuilderString("environment：").append(env).toString();
        }
    }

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
}
