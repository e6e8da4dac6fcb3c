package com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.tab.shop;

import com.google.gson.annotations.SerializedName;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean.BaseGroupEntity;

import java.util.List;

/**
 * 店铺群聊相关活动
 * <p/>
 * <p/>
 * {
 * activityInfo: [
 * {
 * activityCode: "120022",      //活动编号
 * activityUrl:  //活动跳转地址
 * groupId: "7a783c1275044365aed0b166fb74ef69", //群组ID
 * shopId: "0000000000",    //店铺ID
 * activityType: 81, //活动类型
 * preheatStartTime: "162644", //预热开始时间点
 * activityStatus: "101",   //活动状态
 * activityName: "店铺抽奖活动"  //活动名称
 * startTime: 活动开始时间
 * endTime: 活动结束时间
 * }
 * }
 */

public class ShopAcitivtyEntity extends BaseGroupEntity {

    /**
     * Values of activityType, compared as strings. The sample JSON sends activityType as the
     * number 81, and Gson reads a JSON number into a String field as its text, so it still matches
     * "81".
     */
    public static final String ACTIVITY_GROUP_SHOP_BARGAIN = "102"; //砍价
    public static final String ACTIVITY_GROUP_SHOP_LOTTERY = "81"; //抽奖
    public static final String ACTIVITY_GROUP_SHOP_DAKA = "59"; //签到活动

    /**
     * Stays null when the response has no activityInfo key, so callers must handle null as well as
     * an empty list.
     */
    private List<ShopAcitivtyInfo> activityInfo;

    public List<ShopAcitivtyInfo> getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(List<ShopAcitivtyInfo> activityInfo) {
        this.activityInfo = activityInfo;
    }

    /**
     * One entry of activityInfo. If a key is absent, its String field stays null and its long
     * field stays 0.
     */
    public static class ShopAcitivtyInfo {

        //活动编号
        private String activityCode;
        //活动名称
        private String activityName;
        //活动状态
        private String activityStatus;
        //活动类型
        private String activityType;
        //活动结束时间
        private long endTime;
        //群组ID
        private String groupId;
        //预热开始时间
        private String preheatStartTime;
        /**
         * JSON key "activityUrl" fills routerUrl. A field named activityUrl would not be
         * populated.
         */
        @SerializedName("activityUrl")
        //活动跳转路由
        private String routerUrl;
        //店铺ID
        private String shopId;
        //活动开始时间
        private long startTime;

        public String getActivityCode() {
            return activityCode;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getActivityStatus() {
            return activityStatus;
        }

        public String getActivityType() {
            return activityType;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getPreheatStartTime() {
            return preheatStartTime;
        }

        public String getRouterUrl() {
            return routerUrl;
        }

        public String getShopId() {
            return shopId;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setActivityCode(String activityCode) {
            this.activityCode = activityCode;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setActivityStatus(String activityStatus) {
            this.activityStatus = activityStatus;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setPreheatStartTime(String preheatStartTime) {
            this.preheatStartTime = preheatStartTime;
        }

        public void setRouterUrl(String routerUrl) {
            this.routerUrl = routerUrl;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }

}
