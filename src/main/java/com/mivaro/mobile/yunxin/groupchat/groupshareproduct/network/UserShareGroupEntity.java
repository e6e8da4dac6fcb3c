package com.mivaro.mobile.yunxin.groupchat.groupshareproduct.network;

import com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean.BaseGroupEntity;

import java.util.List;

/**
 * 用户可分享商品的群实体类
 */
public class UserShareGroupEntity extends BaseGroupEntity {
    /**
     * Gson fills these fields by their Java names, so renaming a field stops it from being read.
     * When a key is absent, the list stays null rather than empty, and callers must check for
     * that.
     */
    private List<GroupCatalog> recommendGroups;
    private List<ShareGroupInfo> userGroups;

    public List<GroupCatalog> getRecommendGroups() {
        return recommendGroups;
    }

    public List<ShareGroupInfo> getUserGroups() {
        return userGroups;
    }

    public void setRecommendGroups(List<GroupCatalog> recommendGroups) {
        this.recommendGroups = recommendGroups;
    }

    public void setUserGroups(List<ShareGroupInfo> userGroups) {
        this.userGroups = userGroups;
    }
    /**
     * 用户参与的群
     */
    public static class ShareGroupInfo {
        //群id
        private String groupId;
        //群名称
        private String groupName;
        //群简介
        private String groupIntro;
        //群头像路径
        private String groupImage;
        /**
         * 群商品分享审核状态
         */
        private int checkState;

        /**
         * Gson leaves checkState at 0 when the key is missing, so an absent value cannot be told
         * apart from a real 0.
         */
        public int getCheckState() {
            return checkState;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getGroupImage() {
            return groupImage;
        }

        public String getGroupIntro() {
            return groupIntro;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setCheckState(int checkState) {
            this.checkState = checkState;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setGroupImage(String groupImage) {
            this.groupImage = groupImage;
        }

        public void setGroupIntro(String groupIntro) {
            this.groupIntro = groupIntro;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
    }
    /**
     * 推荐分组
     */
    public static class GroupCatalog{
        //群目录Id
        private String catalogId;
        //群目录二维码
        private String catalogQR;
        //群目录头图
        private String catalogImage;
        //群目录名称
        private String catalogName;
        //群目录简介
        private String catalogIntro;

        /**
         * Catalog fields are also mapped by exact name and case, for example catalogQR.
         */
        public String getCatalogId() {
            return catalogId;
        }

        public String getCatalogImage() {
            return catalogImage;
        }

        public String getCatalogIntro() {
            return catalogIntro;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public String getCatalogQR() {
            return catalogQR;
        }

        public void setCatalogId(String catalogId) {
            this.catalogId = catalogId;
        }

        public void setCatalogImage(String catalogImage) {
            this.catalogImage = catalogImage;
        }

        public void setCatalogIntro(String catalogIntro) {
            this.catalogIntro = catalogIntro;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }

        public void setCatalogQR(String catalogQR) {
            this.catalogQR = catalogQR;
        }
    }
}
