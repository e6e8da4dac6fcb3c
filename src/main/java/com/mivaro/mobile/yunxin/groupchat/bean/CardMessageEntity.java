package com.mivaro.mobile.yunxin.groupchat.bean;

import java.util.List;
import java.util.Map;

/**
 * @Description: 消息卡片信息
 */
public class CardMessageEntity {

    /**
     * Video card data. imageUrls is a single string here, unlike the list in Advertorial, and
     * videoDuration is kept as a string.
     */
    public static class Video {
        private String desc;
        private String imageUrls;
        private String routeUrl;
        private String title;
        private String videoDuration;

        public String getDesc() {
            return desc;
        }

        public String getImageUrls() {
            return imageUrls;
        }

        public String getRouteUrl() {
            return routeUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setImageUrls(String imageUrls) {
            this.imageUrls = imageUrls;
        }

        public void setRouteUrl(String routeUrl) {
            this.routeUrl = routeUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideoDuration(String videoDuration) {
            this.videoDuration = videoDuration;
        }
    }

    /**
     * Advertorial card data. imageUrls stays null when the data has none, so callers must check
     * before iterating.
     */
    public static class Advertorial {
        private String desc;
        private List<String> imageUrls;
        private String routeUrl;
        private String title;

        public String getDesc() {
            return desc;
        }

        public List<String> getImageUrls() {
            return imageUrls;
        }

        public String getRouteUrl() {
            return routeUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setImageUrls(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        public void setRouteUrl(String routeUrl) {
            this.routeUrl = routeUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Product card data. Prices, member count and progress are strings, so any arithmetic on them
     * needs parsing by the caller.
     */
    public static class Product {
        private String PS;
        private String businessType;
        private String memberNum;
        private String productDesc;
        /**
         * Each discount is a string-to-string map; this class fixes no keys.
         */
        private List<Map<String, String>> productDiscount;
        /**
         * The start and end times are longs and stay 0 when not set.
         */
        private long productEndTime;
        private String productImageUrl;
        private String productName;
        private String productPrice;
        private String productProgress;
        private String productSNPrice;
        private long productStartTime;
        private String productType;
        private String productUrl;
        private String shopType;

        public String getBusinessType() {
            return businessType;
        }

        public String getMemberNum() {
            return memberNum;
        }

        public String getPS() {
            return PS;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public List<Map<String, String>> getProductDiscount() {
            return productDiscount;
        }

        public long getProductEndTime() {
            return productEndTime;
        }

        public String getProductImageUrl() {
            return productImageUrl;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public String getProductProgress() {
            return productProgress;
        }

        public String getProductSNPrice() {
            return productSNPrice;
        }

        public long getProductStartTime() {
            return productStartTime;
        }

        public String getProductType() {
            return productType;
        }

        public String getProductUrl() {
            return productUrl;
        }

        public String getShopType() {
            return shopType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public void setMemberNum(String memberNum) {
            this.memberNum = memberNum;
        }

        public void setPS(String PS) {
            this.PS = PS;
        }

        public void setProductDesc(String productDesc) {
            this.productDesc = productDesc;
        }

        public void setProductDiscount(List<Map<String, String>> productDiscount) {
            this.productDiscount = productDiscount;
        }

        public void setProductEndTime(long productEndTime) {
            this.productEndTime = productEndTime;
        }

        public void setProductImageUrl(String productImageUrl) {
            this.productImageUrl = productImageUrl;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public void setProductProgress(String productProgress) {
            this.productProgress = productProgress;
        }

        public void setProductSNPrice(String productSNPrice) {
            this.productSNPrice = productSNPrice;
        }

        public void setProductStartTime(long productStartTime) {
            this.productStartTime = productStartTime;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public void setProductUrl(String productUrl) {
            this.productUrl = productUrl;
        }

        public void setShopType(String shopType) {
            this.shopType = shopType;
        }
    }

    /**
     * Nothing here ties type to which of advertorial, products or video is filled; any of them may
     * be null.
     */
    private Advertorial advertorial;
    private List<Product> products;
    /**
     * An int that defaults to 0 when not set.
     */
    private int type;
    private Video video;

    public Advertorial getAdvertorial() {
        return advertorial;
    }

    public List<Product> getProducts() {
        return products;
    }

    public int getType() {
        return type;
    }

    public Video getVideo() {
        return video;
    }

    public void setAdvertorial(Advertorial advertorial) {
        this.advertorial = advertorial;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideo(Video video) {
        this.video = video;
    }
}
