package com.mivaro.mobile.epa.launcher.home.model;

import com.mivaro.mobile.epa.response.BaseResponse2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可跳转消息指令
 */

public class MesCommandBean extends BaseResponse2 {

    private String responseCode;//结果响应码
    private String responseMsg;// 结果响应信息
    private String activityNo;// 活动ID
    private String loseTime;//失效时间
    private String pageType;//跳转类型
    private String pageUrl;//连接
    private boolean isDeepLink;//是否为内部原生跳转
    private String content;//曝光链接内容
    private String impUrl;//曝光链接
    private String pageRouting;//路由路径
    private String pageid;//APS 参数
    private String modid;
    private String eleid;

    public String getActivityNo() {
        return activityNo;
    }

    public String getContent() {
        return content;
    }

    public String getEleid() {
        return eleid;
    }

    public String getImpUrl() {
        return impUrl;
    }

    public String getLoseTime() {
        return loseTime;
    }

    public String getModid() {
        return modid;
    }

    public String getPageRouting() {
        return pageRouting;
    }

    public String getPageType() {
        return pageType;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getPageid() {
        return pageid;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public boolean isDeepLink() {
        return isDeepLink;
    }

    public void setActivityNo(String activityNo) {
        this.activityNo = activityNo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeepLink(boolean isDeepLink) {
        this.isDeepLink = isDeepLink;
    }

    public void setEleid(String eleid) {
        this.eleid = eleid;
    }

    public void setImpUrl(String impUrl) {
        this.impUrl = impUrl;
    }

    public void setLoseTime(String loseTime) {
        this.loseTime = loseTime;
    }

    public void setModid(String modid) {
        this.modid = modid;
    }

    public void setPageRouting(String pageRouting) {
        this.pageRouting = pageRouting;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setPageid(String pageid) {
        this.pageid = pageid;
    }

    /**
     * Only keys present in input are copied; absent ones keep their earlier values. isDeepLink,
     * pageid, modid and eleid are not read from input and change only through their setters.
     */
    @Override
    protected void setProperties(JSONObject input) throws JSONException {
        if (input.has("responseCode")) {
            responseCode = input.getString("responseCode");
        }
        if (input.has("responseMsg")) {
            responseMsg = input.getString("responseMsg");
        }

        if (input.has("activityNo")) {
            activityNo = input.getString("activityNo");
        }
        if (input.has("pageType")) {
            pageType = input.getString("pageType");
        }
        if (input.has("pageUrl")) {
            pageUrl = input.getString("pageUrl");
        }
        if (input.has("content")) {
            content = input.getString("content");
        }
        if (input.has("impUrl")) {
            impUrl = input.getString("impUrl");
        }
        if (input.has("pageRouting")) {
            pageRouting = input.getString("pageRouting");
        }
        if (input.has("loseTime")) {
            loseTime = input.getString("loseTime");
        }
    }

    public MesCommandBean(JSONObject orgJson) {
        super(orgJson);
    }

    public MesCommandBean() {
        super();
    }
}
