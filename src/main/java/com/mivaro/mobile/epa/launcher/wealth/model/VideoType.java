package com.mivaro.mobile.epa.launcher.wealth.model;

/**
 * One image of a three-image article; selected is view state.
 */
public class VideoType {
    public String imageUrl;
    public String linkUrl;
    public boolean selected;
}
