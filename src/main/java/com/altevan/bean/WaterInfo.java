package com.altevan.bean;

import java.io.Serializable;

/**
 * Holder for a watermark image. The byte array is stored and returned as given, not copied, and
 * width and height are 0 until set.
 */
public class WaterInfo implements Serializable {

    private byte[] adress;
    private int width;
    private int height;

    public byte[] getAdress() {
        return adress;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setAdress(byte[] adress) {
        this.adress = adress;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
