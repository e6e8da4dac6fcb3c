package com.mivaro.mobile.epa.kits.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * 微信朋友圈分享
 */
public class WXTimelineShare extends WXShare {
    public WXTimelineShare(Activity act, String shareTitle, String shareDescription, String shareUrl, Bitmap bitmap) {
        super(act, shareTitle, shareDescription, shareUrl, bitmap);
    }

    /**
     * The scene must be set after super, because super replaces req with a new request.
     */
    @Override
    protected void generateShareContent() {
        super.generateShareContent();
        // 朋友圈固定 发送到朋友圈
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
    }

    public WXTimelineShare(Activity act, String shareTitle, String shareDescription, String shareUrl, Bitmap bitmap,
                           String appKey) {
        super(act, shareTitle, shareDescription, shareUrl, bitmap, appKey);
    }
}
