package com.mivaro.mobile.epa.webview.resourcecache;

/**
 * Fields default to empty strings and zero, so getters return null only after a setter was given
 * null.
 */
public class LocalResource {
    private int sourceId = 0;
    private String address = "";
    private String urls = "";
    private int version = 0;
    /**
     * Matched case-insensitively against the current network type; empty means any network.
     */
    private String downLimit = "";
    private String forceFlag = "";
    private String md5 = "";

    /**
     * The value "0" makes the download loop clear the stored copy of this source before
     * downloading.
     */
    private String packageType = "";


    public String getAddress() {
        return address;
    }

    public String getDownLimit() {
        return downLimit;
    }

    public String getForceFlag() {
        return forceFlag;
    }

    public String getMd5() {
        return md5;
    }

    public String getPackageType() {
        return packageType;
    }

    public int getSourceId() {
        return sourceId;
    }

    public String getUrls() {
        return urls;
    }

    public int getVersion() {
        return version;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDownLimit(String downLimit) {
        this.downLimit = downLimit;
    }

    public void setForceFlag(String forceFlag) {
        this.forceFlag = forceFlag;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
