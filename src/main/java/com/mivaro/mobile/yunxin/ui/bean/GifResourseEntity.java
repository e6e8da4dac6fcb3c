package com.mivaro.mobile.yunxin.ui.bean;

/**
 * All three numeric fields default to 0 when never set. toString quotes them like strings, so its
 * output cannot tell a set 0 from an unset one.
 */
public class GifResourseEntity {
    private String gifContent;
    private int photoRes;
    private int gifRes;
    private int position;

    public String getGifContent() {
        return gifContent;
    }

    public int getGifRes() {
        return gifRes;
    }

    public int getPhotoRes() {
        return photoRes;
    }

    public int getPosition() {
        return position;
    }

    public void setGifContent(String gifContent) {
        this.gifContent = gifContent;
    }

    public void setGifRes(int gifRes) {
        this.gifRes = gifRes;
    }

    public void setPhotoRes(int photoRes) {
        this.photoRes = photoRes;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "GifResourseEntity{" +
                "gifContent='" + gifContent + '\'' +
                ", photoRes='" + photoRes + '\'' +
                ", gifRes='" + gifRes + '\'' +
                ", position='" + position + '\'' +
                '}';
    }
}
