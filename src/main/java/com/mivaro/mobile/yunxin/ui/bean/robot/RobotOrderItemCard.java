package com.mivaro.mobile.yunxin.ui.bean.robot;

import java.io.Serializable;

/**
 * 机器人订单卡片
 */
public class RobotOrderItemCard implements Serializable {

    private String image;
    private String name;
    private String price;
    private String size;
    private String status;

    /**
     * A card of one ordered product: its name, picture, price, order state and count (size).
     */
    public RobotOrderItemCard(String name, String image, String price, String status, String size) {
        this.name = name;
        this.image = image;
        this.price = price;
        this.status = status;
        this.size = size;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
