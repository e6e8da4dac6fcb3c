package com.mivaro.mobile.yunxin.groupchat.grouputils;

/**
 * Keys that stand in an activity's image field for a picture the app carries itself (the shop
 * entries and the lottery, sign-in and bargain activities); any other value there is an image
 * address. Each key differs from the others and from any address.
 */
public class ShopGroupIcon {
    public static final String IC_GROUP_TYPE_SHOP_ALL_PRODUCTS = "ic_group_type_shop_all_products";
    public static final String IC_GROUP_TYPE_SHOP_NEW_PRODUCTS = "ic_group_type_shop_new_products";
    public static final String IC_GROUP_TYPE_SHOP_HOT_PRODUCTS = "ic_group_type_shop_hot_products";
    public static final String IC_GROUP_TYPE_SHOP_LoTTERY = "ic_group_type_shop_lottery";
    public static final String IC_GROUP_TYPE_SHOP_SIGN_IN = "ic_group_type_shop_sign_in";
    public static final String IC_GROUP_TYPE_SHOP_BARGAIN = "ic_group_type_shop_bargain";
}
