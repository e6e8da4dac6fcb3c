package com.mivaro.mobile.epa.audio.model;

import java.io.Serializable;

/**
 * 音频实体类
 */
public class MusicModel implements Serializable {
    private String url;
    private String author;
    private String title;
    private String icon;

    public MusicModel() {
    }

    public MusicModel(String url, String author, String title, String icon) {
        this.url = url;
        this.author = author;
        this.title = title;
        this.icon = icon;
    }

    public String getAuthor() {
        return author;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public MusicModel setIcon(String icon) {
        this.icon = icon;
        return this;
    }
}
