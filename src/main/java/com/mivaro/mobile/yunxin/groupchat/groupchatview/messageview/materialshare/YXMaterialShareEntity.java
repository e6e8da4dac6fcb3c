package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.materialshare;

public class YXMaterialShareEntity {
    /**
     * 图文内容
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * 渠道
     */
    private String channel;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * XD事件
     */
    private YGXDEventBean YG_XD_Event;

    public YGXDEventBean getYG_XD_Event() {
        return YG_XD_Event;
    }

    public void setYG_XD_Event(YGXDEventBean YG_XD_Event) {
        this.YG_XD_Event = YG_XD_Event;
    }


    public static class ContentBean {

        /**
         * 图文标题
         */
        private String materialTitle;

        /**
         * 视频或者图文封面图
         */
        private String coverImage;

        /**
         * 内容摘要
         */
        private String contentLabel;

        /**
         * 内容类型（1-视频）
         */
        private String contentType;

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getMaterialTitle() {
            return materialTitle;
        }

        public void setMaterialTitle(String materialTitle) {
            this.materialTitle = materialTitle;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public String getContentLabel() {
            return contentLabel;
        }

        public void setContentLabel(String contentLabel) {
            this.contentLabel = contentLabel;
        }
    }

    public static class YGXDEventBean {
        /**
         * XD事件类型
         */
        private String type;

        /**
         * XD事件url
         */
        private String url;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
