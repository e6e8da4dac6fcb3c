package com.mivaro.mobile.mp.sloader;

import android.os.Bundle;

/**
 * Plain holder for a mini-program's launch info. Every field stays null until its setter runs, and
 * no setter checks its value.
 */
public class SMPInfo {

    private String appId;
    private String version;
    private String path;
    private String currentPageId;
    private Bundle extraData;

    public String getAppId(){
        return this.appId;
    }

    public String getCurrentPageId(){
        return this.currentPageId;
    }

    public Bundle getExtraData(){
        return this.extraData;
    }

    public String getPath(){
        return this.path;
    }

    public String getVersion(){
        return this.version;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }


    public void setCurrentPageId(String currentPageId) {
        this.currentPageId = currentPageId;
    }


    /**
     * Keeps the caller's Bundle itself, so later changes to it show up here.
     */
    public void setExtraData(Bundle data) {
        this.extraData = data;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
