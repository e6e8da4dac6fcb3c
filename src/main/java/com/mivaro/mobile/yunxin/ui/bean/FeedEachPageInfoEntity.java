package com.mivaro.mobile.yunxin.ui.bean;

import java.util.List;

/**
 * 订阅详细页的model
 */

public class FeedEachPageInfoEntity {
    /**
     * 顶部banner具体信息
     */
    private List<Banner> banner;
    /**
     * 具体描述
     */
    private DescArea descArea;
    /**
     * 订阅首页
     */
    private HomePage homePage;
    /**
     * 是否订阅
     */
    private String subscribeStatus;
    /**
     * 功能列表信息
     */
    private List<CustomArea> customArea;
    /**
     * 底部菜单
     */
    private List<BottomBtn> bottomBtn;
    /**
     * 固定区域信息
     */
    private List<FixedArea> fexedArea;

    /**
     * Every list and nested object in this class is null, not empty, until set. Check for null
     * before iterating or reading from one.
     */
    public List<Banner> getBanner() {
        return banner;
    }

    public List<BottomBtn> getBottomBtn() {
        return bottomBtn;
    }

    public List<CustomArea> getCustomArea() {
        return customArea;
    }

    public DescArea getDescArea() {
        return descArea;
    }

    /**
     * The field and both accessors share the spelling fexedArea, so a rename must change all three
     * together.
     */
    public List<FixedArea> getFexedArea() {
        return fexedArea;
    }

    public HomePage getHomePage() {
        return homePage;
    }

    /**
     * Whether the user is subscribed is held as text, not a boolean, so compare it to the expected
     * string rather than testing it as true or false.
     */
    public String getSubscribeStatus() {
        return subscribeStatus;
    }

    /**
     * Stores the list passed in, not a copy, so later changes made by the caller show up in this
     * entity.
     */
    public void setBanner(List<Banner> banner) {
        this.banner = banner;
    }

    public void setBottomBtn(List<BottomBtn> bottomBtn) {
        this.bottomBtn = bottomBtn;
    }

    public void setCustomArea(List<CustomArea> customArea) {
        this.customArea = customArea;
    }

    public void setDescArea(DescArea descArea) {
        this.descArea = descArea;
    }

    public void setFexedArea(List<FixedArea> fexedArea) {
        this.fexedArea = fexedArea;
    }

    public void setHomePage(HomePage homePage) {
        this.homePage = homePage;
    }

    public void setSubscribeStatus(String subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }

    /**
     * Target of the subscription home entry. It is held as a single object rather than a list and
     * has no index field.
     */
    public static class HomePage {
        /**
         * action : 事件类型（CLICK：点击，LONG_PRESS:长按两种）
         * actionParam :  url（原始url）sn://platformapi/推荐页  暂无
         * actionType : 事件handle（URL：h5链接）
         * status : 菜单状态（NORMAL：正常（正常点击跳转））
         */

        private String action;
        private String actionParam;
        private String actionType;
        private String status;

        /**
         * action, actionType and status are free strings. No value is enforced here, so an unknown
         * value passes through unchanged.
         */
        public String getAction() {
            return action;
        }

        public String getActionParam() {
            return actionParam;
        }

        public String getActionType() {
            return actionType;
        }

        public String getStatus() {
            return status;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setActionParam(String actionParam) {
            this.actionParam = actionParam;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * bannerIndex holds the banner's position as a string, so ordering by it needs parsing.
     * Nothing here ties it to the banner's place in the list.
     */
    public static class Banner {
        /**
         * action : 事件类型（CLICK：点击，LONG_PRESS:长按两种）
         * actionParam :  ex:图片对应的跳转url（sn://xxx）
         * bannerIndex : 图片的position
         * actionType : 事件handle（URL：h5链接）
         * image : image的url图片路径（例：g1/M04/01/12/CiaBXVmpQwaAcsx8AAANj8RAqio02200_150w_150h_4c.png）
         */

        private String action;
        private String actionParam;
        private String bannerIndex;
        private String actionType;
        private String image;

        public String getAction() {
            return action;
        }

        public String getActionParam() {
            return actionParam;
        }

        public String getActionType() {
            return actionType;
        }

        public String getBannerIndex() {
            return bannerIndex;
        }

        public String getImage() {
            return image;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setActionParam(String actionParam) {
            this.actionParam = actionParam;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public void setBannerIndex(String bannerIndex) {
            this.bannerIndex = bannerIndex;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * One entry of a bottom button's childBtn list. Unlike BottomBtn it has no status field, so a
     * child carries no expand state of its own.
     */
    public static class ChildBtn {
        /**
         * action : 事件类型（CLICK：点击，LONG_PRESS:长按两种）
         * actionParam :  (对应跳转url)
         * actionType : 事件handle（URL：h5链接）
         * btnIndex : 对应功能菜单位置、默认从0开始
         * btnName : 功能名称
         */

        private String action;
        private String actionParam;
        private String actionType;
        private String btnIndex;
        private String btnName;

        public String getAction() {
            return action;
        }

        public String getActionParam() {
            return actionParam;
        }

        public String getActionType() {
            return actionType;
        }

        public String getBtnIndex() {
            return btnIndex;
        }

        public String getBtnName() {
            return btnName;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setActionParam(String actionParam) {
            this.actionParam = actionParam;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public void setBtnIndex(String btnIndex) {
            this.btnIndex = btnIndex;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }
    }

    /**
     * The only type here with a nested list. childBtn holds the entries behind a button and can be
     * null even when status asks for them to open, so guard it before use.
     */
    public static class BottomBtn {
        /**
         * action : 事件类型（CLICK：点击，LONG_PRESS:长按两种）
         * actionParam :  (对应跳转url)
         * actionType : 事件handle（URL：h5链接）
         * btnIndex : 底部菜单位置、默认从0开始
         * btnName : 底部菜单名称
         * status : 菜单状态（NORMAL：正常（正常点击跳转）、OPEN:展开功能（点击展开功能菜单））
         */

        private String action;
        private String actionParam;
        private String actionType;
        private String btnIndex;
        private String btnName;
        private String status;
        /**
         * 订阅列表具体信息
         */
        private List<ChildBtn> childBtn;

        public String getAction() {
            return action;
        }

        public String getActionParam() {
            return actionParam;
        }

        public String getActionType() {
            return actionType;
        }

        public String getBtnIndex() {
            return btnIndex;
        }

        public String getBtnName() {
            return btnName;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this entity.
         */
        public List<ChildBtn> getChildBtn() {
            return childBtn;
        }

        public String getStatus() {
            return status;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setActionParam(String actionParam) {
            this.actionParam = actionParam;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public void setBtnIndex(String btnIndex) {
            this.btnIndex = btnIndex;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public void setChildBtn(List<ChildBtn> childBtn) {
            this.childBtn = childBtn;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * itemIndex is a string, so ordering by position needs parsing. An absent or non-numeric value
     * is left for the caller to handle.
     */
    public static class CustomArea {
        /**
         * action : 事件类型（CLICK：点击，LONG_PRESS:长按两种）
         * actionParam :  ex:动态URL（sn:xxx）暂无
         * actionType : 事件handle（URL：h5链接）
         * itemIndex : 自定义动态功能区域位置、默认从0开始
         * itemName : 自定义动态功能区域名称
         * status : 菜单状态（NORMAL:正常（正常点击跳转））
         */

        private String action;
        private String actionParam;
        private String actionType;
        private String itemIndex;
        private String itemName;
        private String status;

        public String getAction() {
            return action;
        }

        public String getActionParam() {
            return actionParam;
        }

        public String getActionType() {
            return actionType;
        }

        public String getItemIndex() {
            return itemIndex;
        }

        public String getItemName() {
            return itemName;
        }

        public String getStatus() {
            return status;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setActionParam(String actionParam) {
            this.actionParam = actionParam;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public void setItemIndex(String itemIndex) {
            this.itemIndex = itemIndex;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Unlike the other area types, carries categoryCode and id alongside the usual action fields.
     */
    public static class FixedArea {
        /**
         * action : 事件类型（CLICK：点击，LONG_PRESS:长按两种）
         * actionParam :  url（原始url）sn://platformapi/我的订阅
         * actionType : 事件handle（URL：h5链接）
         * categoryCode : 类型码
         * id : 商品ID
         * itemIndex : 自定义功能区域位置、默认从0开始
         * itemName : 自定义功能区域名称
         * status : 菜单状态（NORMAL：正常（正常点击跳转））
         */

        private String action;
        private String actionParam;
        private String actionType;
        private String categoryCode;
        private String id;
        private String itemIndex;
        private String itemName;
        private String status;

        public String getAction() {
            return action;
        }

        public String getActionParam() {
            return actionParam;
        }

        public String getActionType() {
            return actionType;
        }

        public String getCategoryCode() {
            return categoryCode;
        }

        public String getId() {
            return id;
        }

        public String getItemIndex() {
            return itemIndex;
        }

        public String getItemName() {
            return itemName;
        }

        public String getStatus() {
            return status;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setActionParam(String actionParam) {
            this.actionParam = actionParam;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public void setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setItemIndex(String itemIndex) {
            this.itemIndex = itemIndex;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Held as one object per page, with neither an index nor a status field.
     */
    public static class DescArea {
        /**
         * action : 事件类型（CLICK：点击，LONG_PRESS:长按两种）
         * actionParam :  url（原始url）sn://platformapi/推荐页  暂无
         * actionType : 事件handle（URL：h5链接）
         * itemDesc : 描述内容（显示4行）
         * itemName : 描述内容
         */

        private String action;
        private String actionParam;
        private String actionType;
        private String itemDesc;
        private String itemName;

        public String getAction() {
            return action;
        }

        public String getActionParam() {
            return actionParam;
        }

        public String getActionType() {
            return actionType;
        }

        public String getItemDesc() {
            return itemDesc;
        }

        public String getItemName() {
            return itemName;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setActionParam(String actionParam) {
            this.actionParam = actionParam;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public void setItemDesc(String itemDesc) {
            this.itemDesc = itemDesc;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }
    }
}
