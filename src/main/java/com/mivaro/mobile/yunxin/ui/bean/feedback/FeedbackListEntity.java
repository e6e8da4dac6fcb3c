package com.mivaro.mobile.yunxin.ui.bean.feedback;

import java.util.List;

/**
 * 意见反馈返回信息实体类
 * class <code>FeedbackListEntity</code>
 */
public class FeedbackListEntity extends BaseNetEntity {

    /**
     * This class has no toString of its own, so the inherited BaseNetEntity one prints only
     * resCode and resMsg, under the name BaseNetEntity. resData stays null until it is set.
     */
    private List<FeedbackEntity> resData;

    /**
     * totalCount is set separately from resData and is never checked against its size, so the two
     * can disagree.
     */
    private int totalCount;

    public List<FeedbackEntity> getResData() {
        return resData;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setResData(List<FeedbackEntity> resData) {
        this.resData = resData;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * This is a non-static inner class, so each instance holds a reference to an enclosing
     * FeedbackListEntity and can only be created as outer.new FeedbackEntity(). The static nested
     * classes of the group entity have no such need.
     */
    public class FeedbackEntity {

        private String problemDescribe;

        private String imgUrlA;

        private String imgUrlB;

        private String imgUrlC;

        private String videoImgUrl;

        private String videoUrl;

        /**
         * problemState defaults to 0 when it is never set. problemStateDesc is a separate field
         * and is not derived from this value.
         */
        private int problemState;

        private String problemStateDesc;

        private String userReply;

        private String problemNo;
        private String replyTime;
        private String createTime;

        public String getCreateTime() {
            return createTime;
        }

        public String getImgUrlA() {
            return imgUrlA;
        }

        public String getImgUrlB() {
            return imgUrlB;
        }

        public String getImgUrlC() {
            return imgUrlC;
        }

        public String getProblemDescribe() {
            return problemDescribe;
        }

        public String getProblemNo() {
            return problemNo;
        }

        public int getProblemState() {
            return problemState;
        }

        public String getProblemStateDesc() {
            return problemStateDesc;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public String getUserReply() {
            return userReply;
        }

        public String getVideoImgUrl() {
            return videoImgUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setImgUrlA(String imgUrlA) {
            this.imgUrlA = imgUrlA;
        }

        public void setImgUrlB(String imgUrlB) {
            this.imgUrlB = imgUrlB;
        }

        public void setImgUrlC(String imgUrlC) {
            this.imgUrlC = imgUrlC;
        }

        public void setProblemDescribe(String problemDescribe) {
            this.problemDescribe = problemDescribe;
        }

        public void setProblemNo(String problemNo) {
            this.problemNo = problemNo;
        }

        public void setProblemState(int problemState) {
            this.problemState = problemState;
        }

        public void setProblemStateDesc(String problemStateDesc) {
            this.problemStateDesc = problemStateDesc;
        }

        public void setReplyTime(String replyTime) {
            this.replyTime = replyTime;
        }

        public void setUserReply(String userReply) {
            this.userReply = userReply;
        }

        public void setVideoImgUrl(String videoImgUrl) {
            this.videoImgUrl = videoImgUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }

}
