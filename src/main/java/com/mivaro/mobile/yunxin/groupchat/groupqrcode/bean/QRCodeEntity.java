package com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean;

public class QRCodeEntity extends BaseGroupEntity {

    private String groupQR;
    private String ShareWXContent;
    private String shareWXUrl;
    private String groupQRText;

    public String getGroupQR() {
        return groupQR;
    }

    public String getGroupQRText() {
        return groupQRText;
    }

    public String getShareWXContent() {
        return ShareWXContent;
    }

    public String getShareWXUrl() {
        return shareWXUrl;
    }

    public void setGroupQR(String groupQR) {
        this.groupQR = groupQR;
    }

    public void setGroupQRText(String groupQRText) {
        this.groupQRText = groupQRText;
    }

    public void setShareWXContent(String shareWXContent) {
        ShareWXContent = shareWXContent;
    }

    public void setShareWXUrl(String shareWXUrl) {
        this.shareWXUrl = shareWXUrl;
    }
}
