package com.mivaro.mobile.mp.snview.saudio;

import com.mivaro.mobile.mp.snview.base.SBaseViewTag;

/**
 * Per-view tag holding the latest src and poster props, read after each update transaction. Both
 * are null until their prop arrives.
 */
public class SAudioProps extends SBaseViewTag {

    private String src;
    private String poster;

    public String getPoster() {
        return poster;
    }

    public String getSrc() {
        return src;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
