package com.mivaro.mobile.epa.mobilerecharge.model2;

import java.util.List;

/**
 * 省份或城市Bean
 */
public class AreaNode {
    /**
     * Region node as listed by RegionPresenterImpl; a null or empty children list marks a node
     * with nothing below it.
     */
    public String name;

    public String code;

    public String description;

    public AreaNode parent; // 父对象

    public List<AreaNode> children; // 子列表

    public String value;

    public String label;

    public String status;

    public String iconUrl;

    // 定期充值账单：分组名，以及组内每笔账单的下单日期、名称、订单号、描述、头像和类型
    public String groupName;
    public String createTime;
    public String orderName;
    public String orderNo;
    public String orderTitle;
    public String roleImage;
    public String type;
}
