/*
 * Groups the constants the module shares. PushTokenType holds the brand codes returned by
 * IYunXinConfig.getPushTokenType. YXLoginParams holds login parameter keys and their allowed
 * string values. YXUser holds the keys of the user-info map that YXUserService builds.
 */
package com.mivaro.mobile.yunxin.depend;

public class YunXinConstant {

    /**
     * Int codes for the push token's device brand. Each value is distinct, from 0 to 5.
     */
    public static class PushTokenType {
        public static final int DEVICE_BRANDS_OTHER = 0;    //其他相关
        public static final int DEVICE_BRANDS_IOS = 1;      //ios
        public static final int DEVICE_BRANDS_XIAOMI = 2;   //小米
        public static final int DEVICE_BRANDS_HUAWEI = 3;   //华为
        public static final int DEVICE_BRANDS_MEIZUI = 4;   //魅族
        public static final int DEVICE_BRANDS_SANXING = 5;  //三星
    }

    /**
     * Key names for login parameters, followed by the string values each key takes. Page source
     * goes with the PAGE_SOURCE values, terminal type with "0" or "1", and member switch with "1"
     * for on and "0" for off.
     */
    public static class YXLoginParams {
        //Key
        public static final String KEY_PAGE_SOURSE = "pageSource";
        public static final String KEY_BUSINESS_CODE = "businessCode";
        public static final String KEY_TERMINAL_TYPE = "terminalType";
        public static final String KEY_ENTER_CODE = "enterCode";
        public static final String KEY_MEMBER_SWITCH = "memberSwitch";

        //来源
        public static final String PAGE_SOURCE_INDEX = "09";            //首页直接去的时候，传09,
        public static final String PAGE_SOURCE_FINACE = "12";           //金融页面进去传12
        public static final String PAGE_SOURCE_HELP_CENTER = "10";      //售后仓进入传10
        public static final String PAGE_SOURCE_MY = "11";               //我的里面进入传11

        /**
         * Value for KEY_BUSINESS_CODE.
         */
        public static final String SNJR_BUSINESS_CODE = "snjr";         //"businessCode":"snjr",

        //终端类型
        public static final String TERMINAL_TYPE_APP = "0";
        public static final String TERMINAL_TYPE_H5 = "1";

        //会员开关
        public static final String MEMBER_SWITCH_ON = "1";
        public static final String MEMBER_SWITCH_OFF = "0";
    }

    /**
     * Keys of the map returned by YXUserService.getUserInfo. Every key here is present in that
     * map.
     */
    public static class YXUser {
        public static final String USER_ID = "user_id";
        public static final String USER_NAME = "user_name";
        public static final String USER_GENDER = "user_gender";
        public static final String PART_NAME = "part_name";
        public static final String NICK_NAME = "nick_name";
        public static final String LOGIN_ID = "login_id";
        public static final String LOGIN_ID_TM = "login_id_tm";
        public static final String HEAD_IMAGE_URL = "head_image_url";
        public static final String MOBILE_NUM = "mobile_num";
        public static final String EMAIL = "email";
        public static final String USER_LEVEL_NUM = "user_level_num";
    }
}
