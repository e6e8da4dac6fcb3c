package com.mivaro.webview.resourcecache;

/***
 * 资源信息模型
 */
@SuppressWarnings("WeakerAccess")
public class ResourceInfo {


    //来源id
    private int sourceId = 0;
    //资源获取地址
    private String resourceAddress = "";
    //url地址列表
    private String urlList = "";
    //最大版本号
    private int maxVersion = 0;
    //离线可下载版本
    private String downLimit = "";
    //强制更新标记
    private String forceFlag = "";
    //校验索引
    private String md5Key = "";
    //资源打包类型
    private String packageType = "";

    /**
     * String fields start as empty strings, so getters return null only after a setter was given
     * null.
     */
    public String getResourceAddress() {
        return resourceAddress;
    }

    public String getDownLimit() {
        return downLimit;
    }

    public String getForceFlag() {
        return forceFlag;
    }

    public String getMd5Key() {
        return md5Key;
    }

    public String getPackageType() {
        return packageType;
    }

    public int getSourceId() {
        return sourceId;
    }

    public String getUrlList() {
        return urlList;
    }

    public int getMaxVersion() {
        return maxVersion;
    }

    public void setResourceAddress(String resourceAddress) {
        this.resourceAddress = resourceAddress;
    }

    public void setDownLimit(String downLimit) {
        this.downLimit = downLimit;
    }

    public void setForceFlag(String forceFlag) {
        this.forceFlag = forceFlag;
    }

    public void setMd5Key(String md5Key) {
        this.md5Key = md5Key;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    /**
     * Holds resource URLs joined with ';', each followed by a ';', so a and b give "a;b;".
     */
    public void setUrlList(String urlList) {
        this.urlList = urlList;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Compared with the server version list; a resource is queried again only when the server
     * version is higher than this one.
     */
    public void setMaxVersion(int version) {
        this.maxVersion = version;
    }

}
