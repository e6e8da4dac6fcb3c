package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.shopproductview;

import java.util.List;

/**
 * Filled from the message content JSON. A null or empty product list makes the shop product view
 * hide its card.
 */
public class GroupShopProductEntity {
    /**
     * The views here test only for TYPE_HOT, so any type other than "1" is shown as new.
     */
    public static final String TYPE_HOT = "1";
    public static final String TYPE_NEW = "0";

    /*消息标题*/
    private String messageTitle;
    private String messageContent;
    /*消息类型：0-新品发布；1-热销爆品*/
    private String messageType;
    /*商品列表*/
    private List<ShopProduct> productList;

    public String getMessageContent() {
        return messageContent;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageType() {
        return messageType;
    }

    public List<ShopProduct> getProductList() {
        return productList;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setProductList(List<ShopProduct> productList) {
        this.productList = productList;
    }

    /**
     * One product entry. Every field is a string, including rank and price, so the rank is matched
     * as text such as "1", not as a number.
     */
    public static class ShopProduct {
        /*商品展示位置，从1开始，按照顺序展示*/
        private String orderIndex;
        /*商品图片*/
        private String pictureUrl;
        /*商品编码*/
        private String productCode;
        /*商品热销值*/
        private String productHot;
        /*商品价格*/
        private String productPrice;
        /*商品标题*/
        private String productTitle;
        /*商品链接*/
        private String productUrl;

        /**
         * The adapter draws a rank badge only for "1", "2" or "3", and only in hot lists with more
         * than one product.
         */
        public String getOrderIndex() {
            return orderIndex;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getProductHot() {
            return productHot;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public String getProductUrl() {
            return productUrl;
        }

        public void setOrderIndex(String orderIndex) {
            this.orderIndex = orderIndex;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setProductHot(String productHot) {
            this.productHot = productHot;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public void setProductTitle(String productTitle) {
            this.productTitle = productTitle;
        }

        public void setProductUrl(String productUrl) {
            this.productUrl = productUrl;
        }
    }
}
