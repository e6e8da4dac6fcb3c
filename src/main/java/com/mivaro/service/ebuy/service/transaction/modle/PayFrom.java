package com.mivaro.service.ebuy.service.transaction.modle;

public enum PayFrom {
    CART2,// 会员购物车
    CART3,// 购物车
    ORDER,// 我->待付款
    ORDER_DETAIL, // 订单详情页
    MYEBUY,// 我的页
    PAY_COMPLETE,// 提交订单成功页
    WAP,// 渠道
    PINGO,//拼go订单详情页
    DEFAULT;

    /**
     * Matches the exact, case-sensitive constant name. Null or an unknown name returns DEFAULT,
     * never null.
     */
    public static PayFrom get(String value) {

        PayFrom[] values = PayFrom.values();
        for (PayFrom item : values) {
            if (item.name().equals(value)) {
                return item;
            }
        }
        return DEFAULT;
    }

}
