package com.mivaro.share.platform;

import com.mivaro.share.bean.ShareBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * Reuses the parent's content but posts it to the timeline scene.
 */
public class WXTimelineShare2 extends WXShareHandler {

    @Override
    public Object createContent(ShareBean shareBean) {
        SendMessageToWX.Req req = (SendMessageToWX.Req)super.createContent(shareBean);
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        return req;
    }
}
