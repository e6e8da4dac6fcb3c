package com.mivaro.mobile.mp.snview.svideo;

import com.mivaro.mobile.mp.snview.base.SBaseViewTag;

/**
 * Per-view cache stored as the controller's tag. The manager fills it from props and reads it back
 * after each update transaction.
 */
public class SVideoProps extends SBaseViewTag {

    private boolean autoPlay;
    private String src;
    private String poster;
    private int direction;
    public int getDirection() {
        return direction;
    }
    public String getPoster() {
        return poster;
    }

    public String getSrc() {
        return src;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
