package com.mivaro.mobile.epa.mobilerecharge.model;

/**
 * The share data of the group recharge pages, handed to the share dialog under "shareBean".
 */
public class ShareBean2 extends com.mivaro.webview.share.ShareBean2 {

    public ShareBean2(String shareUrl, String imageUrl, String shareTitle, String shareContent) {
        this.shareUrl = shareUrl;
        this.imageUrl = imageUrl;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
    }
}
