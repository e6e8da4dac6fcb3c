package com.mivaro.mobile.yunxin.messagecenter;

import java.util.List;

/**
 * Plain data holder with a single head block. The CanBeFinal inspection is suppressed; no field is
 * final, and every field has a setter.
 */
@SuppressWarnings("CanBeFinal")
public class FestaivalBackgroundEntity {

    /**
     * Null until it is set, so callers must check it before reading the head.
     */
    private XxzxHeadBean xxzxHead;

    public XxzxHeadBean getXxzxHead() {
        return xxzxHead;
    }

    public void setXxzxHead(XxzxHeadBean xxzxHead) {
        this.xxzxHead = xxzxHead;
    }

    /**
     * Head block. Int fields read 0 and string fields read null when never set.
     */
    public static class XxzxHeadBean {

        private int elementShowNumber;
        /**
         * A separate elementType is kept in each tag entry; the two values are independent.
         */
        private int elementType;
        private String modelFullCode;
        private int modelFullId;
        private int modelId;
        private int pmodelFullId;
        /**
         * Each tag entry has its own sequence, separate from this one.
         */
        private int sequence;
        /**
         * May be null. getTag returns this list itself, not a copy, so changes made through it
         * affect the bean.
         */
        private List<TagBeanXXXXXXX> tag;

        public int getElementShowNumber() {
            return elementShowNumber;
        }

        public int getElementType() {
            return elementType;
        }

        public String getModelFullCode() {
            return modelFullCode;
        }

        public int getModelFullId() {
            return modelFullId;
        }

        public int getModelId() {
            return modelId;
        }

        public int getPmodelFullId() {
            return pmodelFullId;
        }

        public int getSequence() {
            return sequence;
        }

        public List<TagBeanXXXXXXX> getTag() {
            return tag;
        }

        public void setElementShowNumber(int elementShowNumber) {
            this.elementShowNumber = elementShowNumber;
        }

        public void setElementType(int elementType) {
            this.elementType = elementType;
        }

        public void setModelFullCode(String modelFullCode) {
            this.modelFullCode = modelFullCode;
        }

        public void setModelFullId(int modelFullId) {
            this.modelFullId = modelFullId;
        }

        public void setModelId(int modelId) {
            this.modelId = modelId;
        }

        public void setPmodelFullId(int pmodelFullId) {
            this.pmodelFullId = pmodelFullId;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        /**
         * Stores the caller's list as it is, without copying it.
         */
        public void setTag(List<TagBeanXXXXXXX> tag) {
            this.tag = tag;
        }

        /**
         * One entry of the tag list. Unset ints read 0 and unset strings read null.
         */
        public static class TagBeanXXXXXXX {

            private String color;
            private String elementDesc;
            private String elementName;
            private int elementType;
            /**
             * linkType and linkUrl are stored apart; nothing here checks that they agree.
             */
            private int linkType;
            private String linkUrl;
            private int modelFullId;
            private String picUrl;
            private String productSpecialFlag;
            private int sequence;
            private int templateFullId;
            private String trickPoint;

            public String getColor() {
                return color;
            }

            public String getElementDesc() {
                return elementDesc;
            }

            public String getElementName() {
                return elementName;
            }

            public int getElementType() {
                return elementType;
            }

            public int getLinkType() {
                return linkType;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public int getModelFullId() {
                return modelFullId;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getProductSpecialFlag() {
                return productSpecialFlag;
            }

            public int getSequence() {
                return sequence;
            }

            public int getTemplateFullId() {
                return templateFullId;
            }

            public String getTrickPoint() {
                return trickPoint;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setElementDesc(String elementDesc) {
                this.elementDesc = elementDesc;
            }

            public void setElementName(String elementName) {
                this.elementName = elementName;
            }

            public void setElementType(int elementType) {
                this.elementType = elementType;
            }

            public void setLinkType(int linkType) {
                this.linkType = linkType;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public void setModelFullId(int modelFullId) {
                this.modelFullId = modelFullId;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public void setProductSpecialFlag(String productSpecialFlag) {
                this.productSpecialFlag = productSpecialFlag;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            public void setTemplateFullId(int templateFullId) {
                this.templateFullId = templateFullId;
            }

            public void setTrickPoint(String trickPoint) {
                this.trickPoint = trickPoint;
            }
        }
    }
}
