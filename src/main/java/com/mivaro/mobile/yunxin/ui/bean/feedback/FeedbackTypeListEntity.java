package com.mivaro.mobile.yunxin.ui.bean.feedback;

import java.util.List;

/**
 * 说明：意见反馈类型实体信息
 * class <code>FeedbackTypeListEntity</code>
 */
public class FeedbackTypeListEntity extends BaseNetEntity {

    private List<FeedbackTypeEntity> resData;

    private int totalCount;

    public List<FeedbackTypeEntity> getResData() {
        return resData;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setResData(List<FeedbackTypeEntity> resData) {
        this.resData = resData;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Like FeedbackEntity, this is a non-static inner class, so creating one needs an enclosing
     * FeedbackTypeListEntity instance.
     */
    public class FeedbackTypeEntity {

        private String dictKey;

        private String dictValue;

        private String extra1;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * The field is declared after its accessors, and in Java that order has no effect. It
         * defaults to false.
         */
        private boolean isSelected;

        public String getDictKey() {
            return dictKey;
        }

        public String getDictValue() {
            return dictValue;
        }

        public String getExtra1() {
            return extra1;
        }

        public void setDictKey(String dictKey) {
            this.dictKey = dictKey;
        }

        public void setDictValue(String dictValue) {
            this.dictValue = dictValue;
        }

        public void setExtra1(String extra1) {
            this.extra1 = extra1;
        }


        @Override
        public String toString() {
            return "FeedbackTypeEntity{" +
                    "dictValue='" + dictValue + '\'' +
                    ", extra1='" + extra1 + '\'' +
                    ", dictKey='" + dictKey + '\'' +
                    ", isSelected='" + isSelected + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Prints only resData and totalCount, not the inherited resCode and resMsg. The resData
        // text comes from each element's toString, or is null if the list was never set.
        return "FeedbackTypeListEntity{" +
                "resData='" + resData + '\'' +
                ", totalCount='" + totalCount + '\'' +
                '}';
    }
}
