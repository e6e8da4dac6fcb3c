package com.mivaro.mobile.yunxin.ui.service.im.event;

/**
 * 图片/语音/视频上传下载事件: progress in percent and the uploaded address.
 */
public class ImageMsgEvent extends MessageEvent {

    private int progress;
    private String onlineUrl;

    public ImageMsgEvent() {
    }

    public ImageMsgEvent(MsgAction action, String msgId) {
        super(action, msgId);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getOnlineUrl() {
        return onlineUrl;
    }

    public void setOnlineUrl(String onlineUrl) {
        this.onlineUrl = onlineUrl;
    }
}
