package com.mivaro.mobile.epa.launcher.home.model;

import org.json.JSONObject;

/**
 *   首页<em>猜你喜欢</em>模板1——3公共实体
 */

public abstract class GuessLikeCommonModel  {

    /**       模板类型*/
    public String templateId;
    /**       主标题*/
    public String mainTitle;
    /**       副标题*/
    public String subTitle;
    /**       主信息描述*/
    public String mainDesc;
    /**       副信息描述*/
    public String subDesc;
    /**      图片URL*/
    public String imgUrl;
    /**      跳转H5链接*/
    public String linkUrl;


    /**      商品类别*/
    public String productType;
    /**      备注*/
    public String remark;
    /**      数据来源*/
    public String dataSource;
    /**      数据路由*/
    public String dataRoute;
    /**       商品id*/
    public String productId;

    /**
     * Fills the fields from one entry and leaves templateId to the caller. It is package-private,
     * so only subclasses in this package can implement it.
     */
    abstract void analyzeJson(JSONObject json);

}
