package com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.tab.live;

import com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean.BaseGroupEntity;

public class LiveTabEntity extends BaseGroupEntity {
    private ActivityLiveInfo activityLiveInfo;

    public ActivityLiveInfo getActivityLiveInfo() {
        return activityLiveInfo;
    }

    public void setActivityLiveInfo(ActivityLiveInfo activityLiveInfo) {
        this.activityLiveInfo = activityLiveInfo;
    }

    public static class ActivityLiveInfo {

        public static final String LIVE_REPLAY = "0"; //0回放直播 ，展示回放 icon+mock人数
        public static final String LIVE_1 = "1"; //1 直播 ，展示直播icon+mock人数
        public static final String LIVE_PRE_1 = "4";//直播前 ,展示预览icon+开始时间
        public static final String LIVE_PRE_2 = "5";//直播前 ,同上

        public static final String LIVE_2 = "3";//直播中 ，展示直播icon+mock人数

        private String anchorHeadPic;//主播头像
        private String beginTime;
        private String conferenceFlag;
        private String contentId;
        private String coverUrl;
        private String custNo;
        private String headPicUrl;
        private long id;
        private String linkUrl;
        private String liveCoverUrl;
        private String mockCount;
        private String nickName;
        private String onlineFlag;
        private String tbContentId;
        private String title;
        private String videoUseType;

        public String getAnchorHeadPic() {
            return anchorHeadPic;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getConferenceFlag() {
            return conferenceFlag;
        }

        public String getContentId() {
            return contentId;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getCustNo() {
            return custNo;
        }

        public String getHeadPicUrl() {
            return headPicUrl;
        }

        public long getId() {
            return id;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getLiveCoverUrl() {
            return liveCoverUrl;
        }

        public String getMockCount() {
            return mockCount;
        }

        public String getNickName() {
            return nickName;
        }

        public String getOnlineFlag() {
            return onlineFlag;
        }

        public String getTbContentId() {
            return tbContentId;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoUseType() {
            return videoUseType;
        }

        public void setAnchorHeadPic(String anchorHeadPic) {
            this.anchorHeadPic = anchorHeadPic;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setConferenceFlag(String conferenceFlag) {
            this.conferenceFlag = conferenceFlag;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setCustNo(String custNo) {
            this.custNo = custNo;
        }

        public void setHeadPicUrl(String headPicUrl) {
            this.headPicUrl = headPicUrl;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setLiveCoverUrl(String liveCoverUrl) {
            this.liveCoverUrl = liveCoverUrl;
        }

        public void setMockCount(String mockCount) {
            this.mockCount = mockCount;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setOnlineFlag(String onlineFlag) {
            this.onlineFlag = onlineFlag;
        }

        public void setTbContentId(String tbContentId) {
            this.tbContentId = tbContentId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideoUseType(String videoUseType) {
            this.videoUseType = videoUseType;
        }
    }
}
