package com.altevan.bean;

import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 * ByteBuffer is not Serializable, so serializing an instance works only while csd0 and csd1 are
 * null.
 */
public class FrameData implements Serializable{
    private byte[] data;
    private int  dataLength;
    private ByteBuffer csd0;
    private ByteBuffer csd1;
    private int  width;
    private int  heigth;

    public FrameData(byte[] data, int dataLength, ByteBuffer csd0, ByteBuffer csd1, int width, int heigth) {
        // The array and buffers are kept by reference, not copied, so later changes by the caller
        // show through.
        this.data = data;
        this.dataLength = dataLength;
        this.csd0 = csd0;
        this.csd1 = csd1;
        this.width = width;
        this.heigth = heigth;
    }

    /**
     * Leaves dataLength at 0 and both csd buffers null. For frames built here, use data.length
     * rather than dataLength.
     */
    public FrameData(byte[] data,int width, int heigth) {
        this.data = data;
        this.width = width;
        this.heigth = heigth;
    }

    public FrameData() {
    }


    public ByteBuffer getCsd0() {
        return csd0;
    }

    public ByteBuffer getCsd1() {
        return csd1;
    }

    public byte[] getData() {
        return data;
    }

    public int getDataLength() {
        return dataLength;
    }

    public int getHeigth() {
        return heigth;
    }

    public int getWidth() {
        return width;
    }

    public void setCsd0(ByteBuffer csd0) {
        this.csd0 = csd0;
    }

    public void setCsd1(ByteBuffer csd1) {
        this.csd1 = csd1;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    public void setHeigth(int heigth) {
        this.heigth = heigth;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
