package com.mivaro.mobile.yunxin.ui.bean;

/**
 * 商品直播相关信息
 */
public class CustomLiveInfoEntity {
    //封面图片路径
    private String coverUrl;
    //标题
    private String title;
    //昵称
    private String nickName;
    //内容
    private String content;
    //头像路径
    private String headPic;
    //在线人数
    private String mockCount;
    //直播链接
    private String linkUrl;
    //直播结束为：0，直播开始为：1
    private String onlineFlag;

    public String getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * The online count is kept as text. Callers must parse it before doing arithmetic, and nothing
     * here checks that it is numeric or non-null.
     */
    public String getMockCount() {
        return mockCount;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Expected to be "0" or "1" per the field comment, but the setter accepts any string,
     * including null.
     */
    public String getOnlineFlag() {
        return onlineFlag;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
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

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints all eight fields, in a different order from their declaration.
        return "CustomLiveInfoEntity{" +
                "title='" + title + '\'' +
                ", nickName='" + nickName + '\'' +
                ", content='" + content + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", headPic='" + headPic + '\'' +
                ", onlineFlag='" + onlineFlag + '\'' +
                ", mockCount='" + mockCount + '\'' +
                '}';
    }
}
