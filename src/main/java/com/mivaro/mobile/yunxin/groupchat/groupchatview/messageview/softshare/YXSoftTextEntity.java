package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.softshare;

import java.util.List;

/**
 * 这次是做聊天回话里，图文类来自外部指定的消息list)item展示实体的变量
 *
 */

public class YXSoftTextEntity {
    /**
     * "1" or "2" selects a layout. Any other value shows only the title as text.
     */
    private String template;
    private String title;
    private String desc;
    private String articleUrl;
    /**
     * Only pageId and pageTitle are read, for the click analytics. A null extra skips the event,
     * but the article still opens.
     */
    private ExtraBean extra;
    /**
     * Order matters: template one shows the first three URLs and template two only the first.
     */
    private List<String> pics;

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public static class ExtraBean {
        private String pageId;
        private String pageTitle;
        private String articleUrl;
        private String template;
        private String templateCode;
        private List<String> pics;

        public String getPageId() {
            return pageId;
        }

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }

        public String getPageTitle() {
            return pageTitle;
        }

        public void setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
        }

        public String getArticleUrl() {
            return articleUrl;
        }

        public void setArticleUrl(String articleUrl) {
            this.articleUrl = articleUrl;
        }

        public String getTemplate() {
            return template;
        }

        public void setTemplate(String template) {
            this.template = template;
        }

        public String getTemplateCode() {
            return templateCode;
        }

        public void setTemplateCode(String templateCode) {
            this.templateCode = templateCode;
        }

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }
    }
}
