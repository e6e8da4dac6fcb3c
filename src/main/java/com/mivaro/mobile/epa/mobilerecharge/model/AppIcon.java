/*
 * Holds one app icon entry (function key, display name, link, image URL, join type and sign URL),
 * filled through setters and compared by its function key alone.
 */
package com.mivaro.mobile.epa.mobilerecharge.model;

/**
 * APP图标
 */
public class AppIcon {

    private String function;// 功能标
    private String functionName;// 功能名称
    private String url;// 跳转链接
    private String picUrl; // 图片URL
    /**
     * joinType and signUrl start as empty strings rather than null, so comparing them with string
     * constants works even when their setters are never called.
     */
    private String joinType = "";
    private String signUrl = "";

    public String getFunction() {
        return function;
    }

    public String getFunctionName() {
        return functionName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getJoinType() {
        return joinType;
    }

    public String getSignUrl() {
        return signUrl;
    }

    /**
     * Two icons are equal only when both function keys are non-null and equal, so an icon whose
     * function is null equals nothing, not even itself.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof AppIcon) {
            if (function != null && ((AppIcon) o).function != null) {
                return function.equals(((AppIcon) o).function);
            }
        }
        return false;
    }

    public String getUrl() {
        return url;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setJoinType(String joinType) {
        this.joinType = joinType;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
