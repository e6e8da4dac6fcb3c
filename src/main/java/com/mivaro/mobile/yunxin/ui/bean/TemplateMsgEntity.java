package com.mivaro.mobile.yunxin.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 模板消息
 */
public class TemplateMsgEntity implements Serializable {

    private ContentObj customerContent;
    private String id;
    private ContentObj serverContent;
    private String templateCode;

    public ContentObj getCustomerContent() {
        return customerContent;
    }

    public void setCustomerContent(ContentObj customerContent) {
        this.customerContent = customerContent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ContentObj getServerContent() {
        return serverContent;
    }

    public void setServerContent(ContentObj serverContent) {
        this.serverContent = serverContent;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public static class TextObj implements Serializable {

        private String maxLines;
        private List<TemplateMsgEntity.StringObj> text;

        public String getMaxLines() {
            return maxLines;
        }

        public void setMaxLines(String maxLines) {
            this.maxLines = maxLines;
        }

        public List<TemplateMsgEntity.StringObj> getText() {
            return text;
        }

        public void setText(List<TemplateMsgEntity.StringObj> text) {
            this.text = text;
        }
    }

    public static class ContentObj implements Serializable {

        private List<ButtonObj> buttons;
        private List<TextObj> description;
        private String evaluate;
        private EventObj event;
        private String imageUrl;
        private List<TemplateMsgEntity.TextObj> labels;
        private TextObj state;
        private TextObj title;

        public List<ButtonObj> getButtons() {
            return buttons;
        }

        public void setButtons(List<ButtonObj> buttons) {
            this.buttons = buttons;
        }

        public List<TextObj> getDescription() {
            return description;
        }

        public void setDescription(List<TextObj> description) {
            this.description = description;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
        }

        public EventObj getEvent() {
            return event;
        }

        public void setEvent(EventObj event) {
            this.event = event;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public List<TemplateMsgEntity.TextObj> getLabels() {
            return labels;
        }

        public void setLabels(List<TemplateMsgEntity.TextObj> labels) {
            this.labels = labels;
        }

        public TextObj getState() {
            return state;
        }

        public void setState(TextObj state) {
            this.state = state;
        }

        public TextObj getTitle() {
            return title;
        }

        public void setTitle(TextObj title) {
            this.title = title;
        }

        /** A new ContentObj with the same field values (lists and objects are shared). */
        public ContentObj copy() {
            ContentObj copy = new ContentObj();
            copy.buttons = buttons;
            copy.description = description;
            copy.evaluate = evaluate;
            copy.event = event;
            copy.imageUrl = imageUrl;
            copy.labels = labels;
            copy.state = state;
            copy.title = title;
            return copy;
        }
    }

    public static class ButtonObj implements Serializable {

        private String color;
        private EventObj event;
        private String text;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public EventObj getEvent() {
            return event;
        }

        public void setEvent(EventObj event) {
            this.event = event;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public static class StringObj implements Serializable {

        private String bold;
        private String color;
        private EventObj event;
        private String size;
        private String text;

        public String getBold() {
            return bold;
        }

        public void setBold(String bold) {
            this.bold = bold;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public EventObj getEvent() {
            return event;
        }

        public void setEvent(EventObj event) {
            this.event = event;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public static class EventObj implements Serializable {

        private String adCode;
        private String adId;
        private String bpKeys;
        private String bpType;
        private String bpValues;
        private String type;
        private String url;

        public String getAdCode() {
            return adCode;
        }

        public void setAdCode(String adCode) {
            this.adCode = adCode;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getBpKeys() {
            return bpKeys;
        }

        public void setBpKeys(String bpKeys) {
            this.bpKeys = bpKeys;
        }

        public String getBpType() {
            return bpType;
        }

        public void setBpType(String bpType) {
            this.bpType = bpType;
        }

        public String getBpValues() {
            return bpValues;
        }

        public void setBpValues(String bpValues) {
            this.bpValues = bpValues;
        }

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

        /** A new EventObj with the same field values (lists and objects are shared). */
        public EventObj copy() {
            EventObj copy = new EventObj();
            copy.adCode = adCode;
            copy.adId = adId;
            copy.bpKeys = bpKeys;
            copy.bpType = bpType;
            copy.bpValues = bpValues;
            copy.type = type;
            copy.url = url;
            return copy;
        }
    }
}
