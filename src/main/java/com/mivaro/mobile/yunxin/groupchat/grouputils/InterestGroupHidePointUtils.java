package com.mivaro.mobile.yunxin.groupchat.grouputils;

import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.groupchat.constant.YXGroupChatHidePointConstants;

/**
 * 兴趣群埋点: sends the interest group's click and exposure events through YunXinDepend, in the
 * "pageid$@$modid$@$eleid$@$..." form of YXGroupChatHidePointConstants. An element id is its module
 * id followed by the two-digit element number (module 1431102, element 16: 143110216); a number of
 * three or more digits is already a whole element id.
 */
public class InterestGroupHidePointUtils {

    private static final String EVENT_CLICK = "comclick";
    private static final String EVENT_EXPOSURE = "exposure";

    /** the group chat page and its card module */
    private static final String PAGE_GROUP_CHAT = "14311";
    private static final String MOD_GROUP_CARD = "1431102";
    /** the tab bar of the interest group, one module a tab kind */
    private static final String MOD_ACTIVITY_TAB = "1431105";
    private static final String MOD_LIVE_TAB = "1431106";
    private static final String MOD_CUST_TAB1 = "1431107";
    private static final String MOD_CUST_TAB2 = "1431108";
    private static final String MOD_CHANNEL_TAB = "1431109";
    /** the share-product page and its join page */
    private static final String PAGE_SHARE_PRODUCT = "14316";
    private static final String MOD_SHARE_PRODUCT = "1431601";
    private static final String PAGE_SHARE_JOIN = "14318";
    private static final String MOD_SHARE_JOIN = "1431801";

    private static String eleId(String modId, int index) {
        if (index >= 100) {
            return String.valueOf(index);
        }
        return modId + (index < 10 ? "0" : "") + index;
    }

    private static String join(String... values) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                builder.append("$@$");
            }
            builder.append(values[i] == null ? "" : values[i]);
        }
        return builder.toString();
    }

    private static void tabClick(String modId, int index, String groupId, String catalogId) {
        YunXinDepend.getInstance().setCustomEvent(EVENT_CLICK, YXGroupChatHidePointConstants.InterestGroupNames,
                join(PAGE_GROUP_CHAT, modId, eleId(modId, index), groupId, catalogId));
    }

    public static void activityTabClickHidePoints(int index, String groupId, String catalogId) {
        tabClick(MOD_ACTIVITY_TAB, index, groupId, catalogId);
    }

    public static void liveTabClickHidePoints(int index, String groupId, String catalogId) {
        tabClick(MOD_LIVE_TAB, index, groupId, catalogId);
    }

    public static void custTab1ClickHidePoints(int index, String groupId, String catalogId) {
        tabClick(MOD_CUST_TAB1, index, groupId, catalogId);
    }

    public static void custTab2ClickHidePoints(int index, String groupId, String catalogId) {
        tabClick(MOD_CUST_TAB2, index, groupId, catalogId);
    }

    public static void channelTabClickHidePoints(int index, String groupId, String catalogId) {
        tabClick(MOD_CHANNEL_TAB, index, groupId, catalogId);
    }

    public static void commonCardClickHidePoints(String pageId, String modId, int index, String groupId,
                                                 String catalogId, String targetUrl) {
        YunXinDepend.getInstance().setCustomEvent(EVENT_CLICK, YXGroupChatHidePointConstants.NamesInterestCommonCard,
                join(pageId, modId, eleId(modId, index), catalogId, groupId, targetUrl));
    }

    public static void shareProductCardClickHidePoints(int index, String groupId, String catalogId, String targetUrl) {
        commonCardClickHidePoints(PAGE_GROUP_CHAT, MOD_GROUP_CARD, index, groupId, catalogId, targetUrl);
    }

    public static void couponClickHidePoints(int index, String groupId, String catalogId, String activityCode) {
        YunXinDepend.getInstance().setCustomEvent(EVENT_CLICK, YXGroupChatHidePointConstants.NamesInterestGroupCoupon,
                join(PAGE_GROUP_CHAT, MOD_GROUP_CARD, eleId(MOD_GROUP_CARD, index), catalogId, groupId, activityCode));
    }

    public static void exposureHidePoints(int index, String groupId, String catalogId) {
        YunXinDepend.getInstance().setCustomEvent(EVENT_EXPOSURE, YXGroupChatHidePointConstants.NamesExposure,
                join(PAGE_GROUP_CHAT, MOD_GROUP_CARD, eleId(MOD_GROUP_CARD, index), catalogId, groupId));
    }

    public static void shareProductClickHidePoints(int index, String groupId, String catalogId) {
        YunXinDepend.getInstance().setCustomEvent(EVENT_CLICK, YXGroupChatHidePointConstants.InterestGroupNames,
                join(PAGE_SHARE_PRODUCT, MOD_SHARE_PRODUCT, eleId(MOD_SHARE_PRODUCT, index), groupId, catalogId));
    }

    public static void shareProductJoinClickHidePoints(int index, String groupId, String catalogId) {
        YunXinDepend.getInstance().setCustomEvent(EVENT_CLICK, YXGroupChatHidePointConstants.InterestGroupNames,
                join(PAGE_SHARE_JOIN, MOD_SHARE_JOIN, eleId(MOD_SHARE_JOIN, index), groupId, catalogId));
    }
}
