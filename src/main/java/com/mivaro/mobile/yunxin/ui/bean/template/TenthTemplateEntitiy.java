package com.mivaro.mobile.yunxin.ui.bean.template;

import java.util.List;
import java.util.Map;

/**
 * Plain holder for one template's fields. Every field starts null, and no setter checks or copies
 * its argument.
 */
public class TenthTemplateEntitiy {

    private String title;
    private Map<String,String> content;
    private List<String> introduce;
    private Map<String,String> mainBtn;
    private Map<String,String> subBtn;
    //功能模板关联的二级业务类型
    private String businessType;
    //二级业务编码的子业务编码
    private String subBusinessType;
    private String pointCode;
    private String pointName;

    public String getBusinessType() {
        return businessType;
    }

    /**
     * Returns the stored map itself, so a caller's changes show up in this object. The other map
     * and list getters behave the same way.
     */
    public Map<String, String> getContent() {
        return content;
    }

    public List<String> getIntroduce() {
        return introduce;
    }

    public Map<String, String> getMainBtn() {
        return mainBtn;
    }

    public String getPointCode() {
        return pointCode;
    }

    public String getPointName() {
        return pointName;
    }

    public Map<String, String> getSubBtn() {
        return subBtn;
    }

    public String getSubBusinessType() {
        return subBusinessType;
    }

    public String getTitle() {
        return title;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setContent(Map<String, String> content) {
        this.content = content;
    }

    public void setIntroduce(List<String> introduce) {
        this.introduce = introduce;
    }

    public void setMainBtn(Map<String, String> mainBtn) {
        this.mainBtn = mainBtn;
    }

    public void setPointCode(String pointCode) {
        this.pointCode = pointCode;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setSubBtn(Map<String, String> subBtn) {
        this.subBtn = subBtn;
    }

    public void setSubBusinessType(String subBusinessType) {
        this.subBusinessType = subBusinessType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Null fields print inside quotes, e.g. pointCode='null'. Title is the one value left
        // unquoted.
        return "TenthTemplateEntitiy{" +
                "title=" + title +
                ", content='" + content + '\'' +
                ", introduce='" + introduce + '\'' +
                ", mainBtn='" + mainBtn + '\'' +
                ", subBtn='" + subBtn + '\'' +
                ", businessType='" + businessType + '\'' +
                ", subBusinessType='" + subBusinessType + '\'' +
                ", pointCode='" + pointCode + '\'' +
                ", pointName='" + pointName + '\'' +
                '}';
    }
}
