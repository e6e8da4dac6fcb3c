package com.mivaro.mobile.yunxin.ui.config;

import support.text.builder.util.StringBuilders;

/**
 * 环境相关的接口地址配置
 */
public class YunxinEnvConfig {
    /**
     * This is the only static URL, so every instance shares it, and a change made through any
     * instance shows in all of them. getCommoditySecuritiesUrl() is still an instance method that
     * reads this shared value.
     */
    private static String commoditySecuritiesUrl = "https://talk8.mall.example/yunxin-web/securities/getCommodityStock.do";
    /**
     * This is the selected environment. The field has no initializer, so getEnv() returns null
     * until something assigns it.
     */
    private Env env;
    /**
     * These initializers are the values in effect before setServiceEnv runs. They are not tied to
     * any Env constant in the field declarations themselves.
     */
    private String chatTimelyYunXinSuperBusinessListQueryUrl = "https://talk8.mall.example/superAfterSalesChannel.do";
    private String chatTimelyYunXinRobotOrderListQueryUrl = "https://talk8.mall.example/yunxin-web/robotGuidance/getOrderPageBean.do";
    private String chatTimelyYunXinSxyProductListQueryUrl = "https://talk8.mall.example/yunxin-web/robotGuidance/productList.do";
    private String chatTimelyYunXinRobotCommandQueryUrl = "https://talk8.mall.example/yunxin-web/robotGuidance/robotCommand.do";
    private String chatTimelyYunXinSubscriptionListQueryUrl = "https://pess.mall.example/pess-web/subscribe/v1/queryUserFollowAccount.do";
    private String chatTimelyYunXinTransferChatByChannelUrl = "https://talk8b.mall.example/yunxinbusi-service-web/business/transferChatByChannel.do";
    private String chatTimelyYunXinRobotGuidanceUrl = "https://talk8.mall.example/yunxin-web/robotGuidance/getConsumerEvaluate.do";
    private String chatTimelyYunXinRobot = "https://talk8.mall.example/robot/appAskRobot.do";
    private String chatTimelyYunXinRobotToServerRecord = "https://talk8.mall.example/mobile/appIncr.do";
    /**
     * This is a base path with no trailing slash and no endpoint, unlike its neighbours. Anything
     * appended to it has to supply its own leading slash.
     */
    private String chatTimelyYunXinRobotProductIconUrl = "https://image.mall-cdn.example/b2c/catentries";
    /**
     * From here on, many fields are public and non-final, so any code can read or reassign them
     * without going through the getters. A getter returns whatever the field holds at that moment.
     */
    public String chatTimelyYunXinSyncPhoneNumContactInfoUrl = "https://talk8b.mall.example/yunxinbusi-service-web/CustomerRelative/getFrdByMobi.do";
    public String chatTimelyYunXinUpdateContactRemarksUrl = "https://contacts.mall.example/userContacts/updateContactInfo.do";
    public String chatTimelyYunXinUpdateContactMuteUrl = "https://contacts.mall.example/userContacts/editUserContactTip.do";
    public String chatTimelyYunXinUpdateUserToContactUrl = "https://contacts.mall.example/userContacts/updateUserToContact.do";
    public String chatTimelyYunXinStartUpUrl = "https://yxgather.mall.example/device/startup.do";
    public String chatTimelyYunXinUpdateChatRoomNameUrl = "https://contacts.mall.example/userChatRoom/editChatRoomName.do";
    public String chatTimelyYunXinUpdateChatRoomNoticeUrl = "https://contacts.mall.example/userChatRoom/editChatRoomNotice.do";
    public String chatTimelyYunXinUpdateChatRoomUserRemarkUrl = "https://contacts.mall.example/userChatRoom/editChatRoomUserRemark.do";
    public String chatTimelyYunXinTranChatRoomManagerUrl = "https://contacts.mall.example/userChatRoom/tranChatRoomManager.do";
    public String chatTimelyYunXinSyncUserChatRoomUrl = "https://contacts.mall.example/userChatRoom/getUserChatRoomByCust.do";
    public String chatTimelyYunXinRemoveChatRoomUserUrl = "https://contacts.mall.example/userChatRoom/removeChatRoomUser.do";
    public String chatTimelyYunXinUnDoChatRoomUserUrl = "https://contacts.mall.example/userChatRoom/unDoChatRoomUser.do";
    public String chatTimelyYunXinScanGroupQRCodeUrl = "https://contacts.mall.example/userChatRoom/scanQrChatRoomUser.do";
    public String chatTimelyYunXingetReadMsgVerUrl = "https://talk8msg.mall-cdn.example/yunxinmsg-web/msg/getReadMsgVer.do";
    public String chatTimelyYunXinUpLoadUserPic = "https://contacts.mall.example/userInfo/upLoadUserPic.do";
    public String chatTimelyYunXinUserInfoEncryptUrl = "https://contacts.mall.example/chatRoom/encrypt.do";
    public String chatTimelyYunXinQuitLineUpUrl = "https://talk8.mall.example/chat/quit.do";
    public String chatTimelyYunXinUnFollowSubscriptionUrl = "https://feed.mall.example/yxfeed-web/v1/feed/unfollow.htm";
    /**
     * This points to an .html page rather than a .do or .htm endpoint like the others.
     */
    public String chatTimelyYunXinSendRedPacketUrl = "https://c.m.mall.example/chatPut.html";
    private String chatTimelyYunXinSetNightDisturbTimeUrl = "https://pess.mall.example/pess-web/catalog/v1/setNotDisturb.do";
    private String chatTimelyYunXinUpdateGroupNoteUrl = "https://yxgp.mall.example/yxgroup-web/group/modifyGroupNote.do";
    private String chatTimelyYunXinUploadNightDisturbInfoUrl = "https://pess.mall.example/pess-web/catalog/v1/setNotDisturbCompensation.do";
    public String groupCouponDetailUrl = "https://yxgp.mall.example/yxgroup-web/group/queryCouponDetail.do";
    /**
     * This is a base address that ends with a slash, so paths appended to it should not start with
     * one.
     */
    public String groupNoticeJumpIP = "https://shop.m.mall.example/";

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
    }

    /**
     * These are the selectable environments, each carrying a short lowercase code.
     */
    public enum Env {
        SIT("sit"),
        PRE("pre"),
        PREXG("prexg"),
        PRD("prd");

        private String env;

        Env(String env) {
            this.env = env;
        }

        /**
         * Use this to get the bare code, for example "prd" for PRD, whenever the value goes into a
         * request or a comparison.
         */
        public String getString() {
            return env;
        }

        @Override
        public String toString() {
            // This is for display only. The code is prefixed with "environment" and a full-width
            // colon, so PRD prints as "environment：prd". Do not parse this string or use it as the
            // code; use getString() for that.
            return StringBuilders.newBuilder("environment\uff1a").append(env).toString();
        }
    }
}
