package com.mivaro.mobile.epa.launcher.wealth.model;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

/**
 * One feed entry read by fromJson. Banner, image, link and tag lists come only through their
 * setters.
 */
public class CatalogItem {
    private String articleId;
    private String title;
    private String summary;
    private String userId;
    private String userName;
    private String createTime;
    private String affixUrl;    // 封面图片路径
    private String[] affixUrls;  // 3图资讯图片小路径集合（多图文）
    private String showModelFlag;
    private String userHomeUrl;
    private String userImageUrl;
    private String articleContentUrl;
    private String showTime;
    private String source;    // 稿件来源
    private String isTop;
    private String articleType;
    private int answerNum;
    private String profession;
    private String isMyFollow;
    private String goodNum;
    private String workname;
    private String playlist;
    private String screenshot;
    private String typeName;
    private String labelColor;
    private String[] answerUserImgs;
    private String goodRelation;
    private String maleVoiceUrl;
    private String femaleVoiceUrl;
    private int viewCount;
    private String attachment;

    private boolean checked;
    private boolean enabled;

    private ArrayList<HotNews> extraBanners;    // 配置banner项
    private ArrayList<VideoType> imageList; // 3图资讯
    private ArrayList<HotTopic> linkList;   // 热门话题
    private ArrayList<FocusUser> tagList;    // 达人标签List
    private ArrayList<HotNews> bannerItems;   // banner列表


    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * A null object leaves every field as it was. Missing keys read as empty strings and a missing
     * answerNum reads as 0.
     */
    public void fromJson(JSONObject object) {
        if (object == null) {
            return;
        }
        object.optString("catalogId");
        articleId = object.optString("articleId");

        // 处理回答用户的头像
        JSONArray answerUserImgList = object.optJSONArray("answerUserImgList");
        // Keeps at most the first three avatar urls, so five entries give three. A missing or
        // empty array gives an empty array, never null.
        if (answerUserImgList != null && answerUserImgList.length() > 0) {
            int length = answerUserImgList.length();
            if (length >= 3) length = 3;
            answerUserImgs = new String[length];
            for (int i = 0; i < length; i++) {
                String url = answerUserImgList.optString(i);
                answerUserImgs[i] = url;
            }
        } else {
            answerUserImgs = new String[0];
        }

        answerNum = object.optInt("answerNum");
        title = object.optString("title");
        summary = object.optString("summary");
        userId = object.optString("userId");
        userName = object.optString("userName");
        createTime = object.optString("createTime");
        affixUrl = object.optString("affixUrl");

        // Same three-url cap as the avatars; never null after parsing.
        JSONArray affixUrlList = object.optJSONArray("affixUrlList");
        if (affixUrlList != null && affixUrlList.length() > 0) {
            int length = affixUrlList.length();
            if (length >= 3) length = 3;
            affixUrls = new String[length];
            for (int i = 0; i < length; i++) {
                String url = affixUrlList.optString(i);
                affixUrls[i] = url;
            }
        } else {
            affixUrls = new String[0];
        }

        showModelFlag = object.optString("showModelFlag");
        userHomeUrl = object.optString("userHomeUrl");
        object.optString("vidioUrl");
        object.optString("duration");
        userImageUrl = object.optString("userImageUrl");
        articleContentUrl = object.optString("articleContentUrl");
        object.optString("audioUrl");
        showTime = object.optString("showTime");
        object.optString("canCommentFlag");
        object.optString("isHot");
        object.optString("auditStatus");
        source = object.optString("source");
        isTop = object.optString("isTop");
        object.optString("deleteFlag");
        object.optString("modifyTime");
        articleType = object.optString("articleType");
        profession = object.optString("profession");
        isMyFollow = object.optString("isMyFollow");

        goodRelation = object.optString("goodRelation");
        if ("0".equals(goodRelation)) {

        }

        goodNum = object.optString("goodNum");
        // A JSON null comes back from optString as the text "null", so it is treated like a
        // missing count.
        if (TextUtils.isEmpty(goodNum) || "null".equals(goodNum)) {
            goodNum = "0";
        }

        object.optString("cid");
        workname = object.optString("workname");
        playlist = object.optString("playlind");
        screenshot = object.optString("screeeshot");
        object.optString("op");
        object.optString("updateTime");
        object.optString("publishTime");
        object.optString("publishStatus");
        object.optString("typeCode");
        typeName = object.optString("typeName");
        labelColor = object.optString("labelColor");

        maleVoiceUrl = object.optString("maleVoiceUrl");
        femaleVoiceUrl = object.optString("femaleVoiceUrl");

        // Voice urls end up as empty strings, not null, after parsing.
        if (CommonUtils2.isNullOrEmpty(maleVoiceUrl)) {
            maleVoiceUrl = "";
        }
        if (CommonUtils2.isNullOrEmpty(femaleVoiceUrl)) {
            femaleVoiceUrl = "";
        }

        // Every parse resets enabled; checked is not touched.
        enabled = false;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }


    public String getArticleContentUrl() {
        return articleContentUrl;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getUserId() {
        return userId;
    }

    public String getArticleType() {
        return articleType;
    }

    public ArrayList<HotNews> getBannerItems() {
        return bannerItems;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFemaleVoice() {
        return femaleVoiceUrl;
    }

    public ArrayList<VideoType> getImageList() {
        return imageList;
    }

    public String getGoodNum() {
        return goodNum;
    }

    public String getMaleVoice() {
        return maleVoiceUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<HotTopic> getLinkList() {
        return linkList;
    }

    public String getIsMyFollow() {
        return isMyFollow;
    }

    public String getIsTop() {
        return isTop;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public String getWorkName() {
        return workname;
    }

    public String getProfession() {
        return profession;
    }

    public String getScreenshot() {
        return screenshot;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUserHomeUrl() {
        return userHomeUrl;
    }

    public String getMaleVoiceUrl() {
        return userId;
    }

    public String getFemaleVoiceUrl() {
        return userImageUrl;
    }

    public int getViewCount() {
        return viewCount;
    }

    public String getShowModelFlag() {
        return showModelFlag;
    }

    public String getUserName() {
        return userName;
    }

    public String getShowTimeValue() {
        return showTime;
    }

    public String getSource() {
        return source;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getPlaylist() {
        return playlist;
    }

    /**
     * True when either voice url is non-empty.
     */
    public boolean hasVoice() {
        return !(CommonUtils2.isNullOrEmpty(maleVoiceUrl) && CommonUtils2.isNullOrEmpty(femaleVoiceUrl));
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ArrayList<HotNews> getExtraBanners() {
        return extraBanners;
    }

    public ArrayList<FocusUser> getTagList() {
        return tagList;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public String[] getAnswerUserImgs() {
        return answerUserImgs;
    }

    public String[] getAffixUrls() {
        return affixUrls;
    }

    public String getAffixUrl() {
        return affixUrl;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public void setIsMyFollow(String isMyFollow) {
        this.isMyFollow = isMyFollow;
    }

    public void setLinkList(ArrayList<HotTopic> linkList) {
        this.linkList = linkList;
    }

    public void setBannerItems(ArrayList<HotNews> bannerItems) {
        this.bannerItems = bannerItems;
    }

    public void setTagList(ArrayList<FocusUser> tagList) {
        this.tagList = tagList;
    }

    public void setExtraBanners(ArrayList<HotNews> extraBanners) {
        this.extraBanners = extraBanners;
    }

    public void setImageList(ArrayList<VideoType> imageList) {
        this.imageList = imageList;
    }
}
