package com.mivaro.mobile.yunxin.ui.view.message.voicetext;

/**
 * 语音文本消息内容
 */
public class VoiceTextContentBean {
    /**
     * Field names are the JSON keys of the message content, so renaming a field stops stored
     * content from parsing. This one holds the remote audio URL.
     */
    private String msgAmrVoiceUrl;
    private String msgText;
    /**
     * Holds the local path of the downloaded file, despite the name. Null until a download
     * succeeds.
     */
    private String fileUrl;
    private String fileDuration;

    public String getMsgText() {
        return msgText;
    }

    public void setMsgText(String msgText) {
        this.msgText = msgText;
    }

    public String getVoiceUrl() {
        return msgAmrVoiceUrl;
    }

    public void setMsgAmrVoiceUrl(String msgAmrVoiceUrl) {
        this.msgAmrVoiceUrl = msgAmrVoiceUrl;
    }

    public String getFileDuration() {
        return fileDuration;
    }

    public void setFileDuration(String fileDuration) {
        this.fileDuration = fileDuration;
    }

    public String getLocalVoiceUrl() {
        return fileUrl;
    }

    public void setLocalVoiceUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

}
