package com.mivaro.mobile.yunxin.ui.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 订阅首页的model
 */

public class FeedFirstPageInfoEntity {
    /**
     * Gson fills this list from the JSON key "data", so renaming the Java field leaves the key
     * unchanged.
     */
    @SerializedName("data")
    private List<BottomBtn> bottomBtn;

    public List<BottomBtn> getBottomBtn() {
        return bottomBtn;
    }

    public void setBottomBtn(List<BottomBtn> bottomBtn) {
        this.bottomBtn = bottomBtn;
    }

    /**
     * Non-static, so each instance keeps a reference to an enclosing FeedFirstPageInfoEntity.
     */
    public class BottomBtn {
        /**
         * action : 事件类型（CLICK：点击，LONG_PRESS:长按两种）
         * actionParam : (对应跳转url)
         * actionType : 事件handle（URL：h5链接）
         * btnIndex : 底部菜单位置、默认从0开始
         * btnName : 菜单名称
         * status : 菜单状态（NORMAL：正常（正常点击跳转）、OPEN:展开功能（点击展开功能菜单））
         */

        public String action;
        public String actionParam;
        public String actionType;
        public String btnIndex;
        public String btnName;
        public String status;
        /**
         * 订阅id
         */
        public String feedId;
    }
}
