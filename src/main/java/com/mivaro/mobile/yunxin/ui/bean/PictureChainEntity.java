package com.mivaro.mobile.yunxin.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 图片链接消息: a title and an image that opens a page (read with Gson from the message JSON).
 */
public class PictureChainEntity implements Serializable {

    private DialogBean dialog;

    public DialogBean getDialog() {
        return dialog;
    }

    public void setDialog(DialogBean dialog) {
        this.dialog = dialog;
    }

    public static class DialogBean implements Serializable {

        private List<TitleBean> title;
        private List<ImgListBean> imgList;

        public List<TitleBean> getTitle() {
            return title;
        }

        public void setTitle(List<TitleBean> title) {
            this.title = title;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImgListBean> imgList) {
            this.imgList = imgList;
        }

        public static class TitleBean implements Serializable {

            private String text;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        public static class ImgListBean implements Serializable {

            private String imgUrl;
            private EventBean event;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public EventBean getEvent() {
                return event;
            }

            public void setEvent(EventBean event) {
                this.event = event;
            }

            public static class EventBean implements Serializable {

                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
