package com.mivaro.mobile.yunxin.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 营销推荐
 */
public class MarketingRecommendEntity implements Serializable {

    private String ci;
    private String firstLoadMsg;
    private List<RecommendGoods> goods;
    private String keyword;

    public String getCi() {
        return ci;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }

    public String getFirstLoadMsg() {
        return firstLoadMsg;
    }

    public void setFirstLoadMsg(String firstLoadMsg) {
        this.firstLoadMsg = firstLoadMsg;
    }

    public List<RecommendGoods> getGoods() {
        return goods;
    }

    public void setGoods(List<RecommendGoods> goods) {
        this.goods = goods;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public static class RecommendGoods implements Serializable {

        private List<RecommendCoupon> couponList;
        private String goodsDesc;
        private String goodsImg;
        private String goodsName;
        private String goodsPrice;
        private String goodsUrl;
        private String partnumber;
        private String salesCode;
        private String threeGroupId;

        public List<RecommendCoupon> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<RecommendCoupon> couponList) {
            this.couponList = couponList;
        }

        public String getGoodsDesc() {
            return goodsDesc;
        }

        public void setGoodsDesc(String goodsDesc) {
            this.goodsDesc = goodsDesc;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getGoodsUrl() {
            return goodsUrl;
        }

        public void setGoodsUrl(String goodsUrl) {
            this.goodsUrl = goodsUrl;
        }

        public String getPartnumber() {
            return partnumber;
        }

        public void setPartnumber(String partnumber) {
            this.partnumber = partnumber;
        }

        public String getSalesCode() {
            return salesCode;
        }

        public void setSalesCode(String salesCode) {
            this.salesCode = salesCode;
        }

        public String getThreeGroupId() {
            return threeGroupId;
        }

        public void setThreeGroupId(String threeGroupId) {
            this.threeGroupId = threeGroupId;
        }

        public static class RecommendCoupon implements Serializable {

            private String activityId;
            private String activityKey;
            private String couponName;
            private String couponRuleEndTime;
            private String couponRuleStartTime;
            private String couponState;
            private String couponType;
            private String couponUsageRule;
            private String couponValue;
            private String couponValueType;

            public String getActivityId() {
                return activityId;
            }

            public void setActivityId(String activityId) {
                this.activityId = activityId;
            }

            public String getActivityKey() {
                return activityKey;
            }

            public void setActivityKey(String activityKey) {
                this.activityKey = activityKey;
            }

            public String getCouponName() {
                return couponName;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public String getCouponRuleEndTime() {
                return couponRuleEndTime;
            }

            public void setCouponRuleEndTime(String couponRuleEndTime) {
                this.couponRuleEndTime = couponRuleEndTime;
            }

            public String getCouponRuleStartTime() {
                return couponRuleStartTime;
            }

            public void setCouponRuleStartTime(String couponRuleStartTime) {
                this.couponRuleStartTime = couponRuleStartTime;
            }

            public String getCouponState() {
                return couponState;
            }

            public void setCouponState(String couponState) {
                this.couponState = couponState;
            }

            public String getCouponType() {
                return couponType;
            }

            public void setCouponType(String couponType) {
                this.couponType = couponType;
            }

            public String getCouponUsageRule() {
                return couponUsageRule;
            }

            public void setCouponUsageRule(String couponUsageRule) {
                this.couponUsageRule = couponUsageRule;
            }

            public String getCouponValue() {
                return couponValue;
            }

            public void setCouponValue(String couponValue) {
                this.couponValue = couponValue;
            }

            public String getCouponValueType() {
                return couponValueType;
            }

            public void setCouponValueType(String couponValueType) {
                this.couponValueType = couponValueType;
            }
        }
    }
}
