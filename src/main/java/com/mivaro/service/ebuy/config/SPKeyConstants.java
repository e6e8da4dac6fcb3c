package com.mivaro.service.ebuy.config;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 一个模块有很多SP接口调用的话 可以提出来,用常量做统一管理
 */
public class SPKeyConstants {
    /**
     * This holds the single shared instance, created on first getInstance().
     */
    private static SPKeyConstants mInstance;
    private SharedPreferences mSP;
    /**
     * These map a module name to the SP keys of one type. Each module constant is a key in these
     * maps, and each list holds preference key strings.
     */
    private HashMap<String, List<String>> cacheSPs;
    private HashMap<String, List<String>> memberInfoSPs;
    private HashMap<String, List<String>> normalSPs;
    // 定义几类sp数据
    public static final String TYPE_CACHE = "sp_type_cache"; // 缓存数据
    /**
     * This value, like the two beside it, is the argument getSPMapByType expects.
     */
    public static final String TYPE_NORMAL = "sp_type_normal"; // 普通数据
    public static final String TYPE_MEMBER_INFO = "sp_type_member_info"; // 账户信息相关
    /**
     * 必须调用Application初始化
     */
    public static void init(Application application) {
        // This only stores the reference. The SharedPreferences file is opened later, when the
        // first getInstance() call runs the constructor.
        SPKeyConstants.application = application;
    }

    public static SPKeyConstants getInstance() {
        // The instance is created lazily on first use. Nothing here synchronizes this
        // check-then-assign.
        if (mInstance == null) {
            mInstance = new SPKeyConstants();
        }
        // initData runs on every call, but each of its three blocks is guarded by a null check, so
        // the key lists are built only once per instance and later calls do nothing.
        mInstance.initData();
        return mInstance;
    }

    private static Application application;

    private SPKeyConstants() {
        // The static application is read here, so init(Application) must run before the first
        // getInstance(). Otherwise this line throws a NullPointerException.
        mSP = application.getSharedPreferences("EbuyPreferences", Context.MODE_PRIVATE);
    }

    /**
     * 按类型和模块登记各自的SP key，只在首次调用时创建
     */
    private void initData() {
        // In this map every module gets a list, even an empty one (youngth, evaluate).
        // getSPMapByType callers can then look up any module without a null list.
        if (cacheSPs == null) {
            cacheSPs = new HashMap<>();
            List<String> searchSPs = new ArrayList<>();
            List<String> higouSPs = new ArrayList<>();
            List<String> goodsDetailSPs = new ArrayList<>();
            List<String> youngthSPs = new ArrayList<>();
            List<String> djhSPs = new ArrayList<>();
            List<String> homeSPs = new ArrayList<>();
            List<String> handRobSPs = new ArrayList<>();
            List<String> evaluateSPs = new ArrayList<>();
            List<String> memberSPs = new ArrayList<>();
            searchSPs.add(SEARCH_FUN_DATA);
            higouSPs.add(HIGOU_REQ_ATTENTION_SHOP);
            higouSPs.add(HIGOU_ADVERTISE_ATTENTION);
            higouSPs.add(HIGOU_ADVERTISE_JX);
            higouSPs.add(HIGOU_ATTENTION_LIST);
            higouSPs.add(HIGOU_ATTENTION_INTEL_RECOMMEND);
            goodsDetailSPs.add(GOODS_DETAIL_HISTORYSTRING);
            djhSPs.add(DJH_TABLIST);
            djhSPs.add(DJH_NIGHT_DATA);
            // Each addAll call appends four keys. Splitting the keys over several calls keeps the
            // lines short and has no effect on what gets cleared.
            CommonUtils2.addAll(djhSPs, DJH_BOTTOM_ADVERT_DATA, DJH_B_TABLIST, DJH_B_NIGHT_DATA, DJH_B_BOTTOM_ADVERT_DATA);
            CommonUtils2.addAll(homeSPs, HOME_HOMEFLOORS, HOME_CURRENT_FLOOR_VERSION, HOME_CURRENT_FLOOR_B_VERSION, HOME_CITY_FLOORS);
            CommonUtils2.addAll(homeSPs, HOME_CHANNEL_FLOORS, HOME_SMART_FLOOR, HOME_B_FLOORS, HOME_B_REC_HISTORY_FLOORS);
            handRobSPs.add(HAND_ROB_TAB_LIST);
            handRobSPs.add(HAND_ROB_TAB_VERSION);
            handRobSPs.add(HAND_ROB_CUR_USER_CIPHER);
            memberSPs.add(MEMBER_MYEBUY_FLOOR_VERSION);
            memberSPs.add(MEMBER_CMS_FLOORS_INFO_CACHE);
            cacheSPs.put(MODULE_SEARCH, searchSPs);
            cacheSPs.put(MODULE_HIGOU, higouSPs);
            cacheSPs.put(MODULE_GOODS_DETAIL, goodsDetailSPs);
            cacheSPs.put(MODULE_YOUNGTH_COMMU, youngthSPs);
            cacheSPs.put(MODULE_DAJVHUI, djhSPs);
            cacheSPs.put(MODULE_HOME_PAGE, homeSPs);
            cacheSPs.put(MODULE_HAND_ROB, handRobSPs);
            cacheSPs.put(MODULE_EVALUATE, evaluateSPs);
            cacheSPs.put(MODULE_MEMBER, memberSPs);
        }
        // Normal keys hold flags, versions and timestamps rather than cached payloads. They are
        // cleared separately from TYPE_CACHE.
        if (normalSPs == null) {
            normalSPs = new HashMap<>();
            List<String> searchSPs = new ArrayList<>();
            List<String> higouSPs = new ArrayList<>();
            List<String> goodsDetailSPs = new ArrayList<>();
            List<String> youngthSPs = new ArrayList<>();
            List<String> djhSPs = new ArrayList<>();
            List<String> homeSPs = new ArrayList<>();
            List<String> handRobSPs = new ArrayList<>();
            List<String> evaluateSPs = new ArrayList<>();
            List<String> memberSPs = new ArrayList<>();
            searchSPs.add(SEARCH_AB_RANDOM);
            searchSPs.add(SEARCH_AB_SORT_NEW);
            searchSPs.add(SEARCH_CATEGORY_VERSION_CODE);
            searchSPs.add(SEARCH_CATEGORY_LAST_VERSION_CODE);
            CommonUtils2.addAll(higouSPs, HIGOU_LOGIN_CANCEL, HIGOU_IS_ATTENTION_SHOP, HIGOU_ADVERTISE_DIALOG,
                    HIGOU_ADVERTISE_TARGET_URL);
            CommonUtils2.addAll(higouSPs, HIGOU_ADVERTISE_IMG_URL, HIGOU_818_ACTIVITY_BG_ITEM,
                    HIGOU_818_ACTIVITY_ATTENTION_BTN_BG, HIGOU_DETAIL_IS_UPDATE_NICK);
            CommonUtils2.addAll(higouSPs, HIGOU_PRAISE_DATE, HIGOU_PRAISE_EXCEED, HIGOU_RADAR_CATEGORY, HIGOU_NEW_CATEGORY);
            CommonUtils2.addAll(higouSPs, HIGOU_HIBUY_CUST_NUM, HIGOU_GUIDE_MY_COLLECTION, HIGOU_GUIDE_CONTENT_DETAIL, HIGOU_HIGOTJ);
            higouSPs.add(HIGOU_CIFSHOWVIDEO);
            goodsDetailSPs.add(GOODS_DETAIL_CITYMAG);
            goodsDetailSPs.add(GOODS_DETAIL_WEATHERVERSION);
            goodsDetailSPs.add(GOODS_DETAIL_HISTORYL);
            goodsDetailSPs.add(GOODS_DETAIL_HISTORYT);
            goodsDetailSPs.add(GOODS_DETAIL_CITYCODE);
            CommonUtils2.addAll(youngthSPs, JIGU_CONTENT_DETAIL, JIGU_PRAISE_DATE, JIGU_KEY_SHOW_PRAISE_LIMIT, YOUNGTH_COMMU_MENGBAN_SHOW);
            CommonUtils2.addAll(youngthSPs, YOUNGTH_COMMU_REQUEST_POS_KEY, YOUNGTH_COMMU_LOGOUT, YOUNGTH_COMMU_ADS_SHOW, YOUNGTH_ADS_SHOW_IMGE_URL);
            CommonUtils2.addAll(djhSPs, DJH_VERSION, DJH_VERSION_GIF, DJH_BANKGROUND_IMG, DJH_SECOND_COLUMN_INDEX);
            CommonUtils2.addAll(djhSPs, DJH_ADVERT_ONE_VERSION_GIF, DJH_ADVERT_TWO_VERSION_GIF, DJH_HEAD_LOGOCOLOR, DJH_SYSTEMTIME);
            CommonUtils2.addAll(djhSPs, DJH_TODAY_FIRST, DJH_TODAY_TIME_FIRST, DJH_B_VERSION, DJH_B_VERSION_GIF);
            CommonUtils2.addAll(djhSPs, DJH_B_BANKGROUND_IMG, DJH_B_SECOND_COLUMN_INDEX, DJH_B_ADVERT_ONE_VERSION_GIF,
                    DJH_B_ADVERT_TWO_VERSION_GIF);
            CommonUtils2.addAll(djhSPs, DJH_B_HEAD_LOGOCOLOR, DJH_B_SYSTEMTIME, DJH_B_TODAY_FIRST, DJH_B_TODAY_TIME_FIRST);
            CommonUtils2.addAll(homeSPs, HOME_ABTEST, HOME_CURRENT_SWITCH_VERSION, HOME_SWITCH_CONFIG_VERSION, HOME_V6);
            CommonUtils2.addAll(homeSPs, HOME_ABTEST_VERSION, HOME_NEW_PERSON_IMG_URL, HOME_NEW_PERSON_LINK_URL, HOME_NEW_PERSON_SHOW_TIME);
            CommonUtils2.addAll(homeSPs, HOME_PULLDOWN_ANIMATION_URL, HOME_PULLDOWN_ANIMATION_TXT, HOME_L, HOME_T);
            CommonUtils2.addAll(homeSPs, HOME_PTR_TIME, HOME_PART_TIME, HOME_PULL_TIME, HOME_LAST_REFRESH);
            homeSPs.add(HOME_SERVER_TIME_OFFSET);
            // The push silent-period keys are registered under MODULE_HAND_ROB in normalSPs, so
            // clearNormalData removes them.
            handRobSPs.add(PUSH_SILENT_START_HOUR);
            handRobSPs.add(PUSH_SILENT_START_MINUTE);
            handRobSPs.add(PUSH_SILENT_END_HOUR);
            handRobSPs.add(PUSH_SILENT_END_MINUTE);
            evaluateSPs.add(EVALUATE_VOICE_GUIDE);
            evaluateSPs.add(EVALUATE_VIDEO_GUIDE);
            memberSPs.add(MEMBER_SHOW_IS_REFLUSH);
            memberSPs.add(MEMBER_SAFECORE_SHOWTIME);
            CommonUtils2.addAll(memberSPs, MEMBER_PUSH_MSG_SUB, MEMBER_CIPHER_ORDER, MEMBER_MYEBUY_MEMBER_TYPE, MEMBER_INVITE_FRIEND_BARCODE_URL);
            CommonUtils2.addAll(memberSPs, MEMBER_REDUCTION_SHOWTIME, MEMBER_MYEBUY_PUSH_NOTICED, MEMBER_OPEN_TEL_BOOK, MEMBER_SUCURE_URL);
            memberSPs.add(MEMBER_SUCURE_TYPE);
            normalSPs.put(MODULE_SEARCH, searchSPs);
            normalSPs.put(MODULE_HIGOU, higouSPs);
            normalSPs.put(MODULE_GOODS_DETAIL, goodsDetailSPs);
            normalSPs.put(MODULE_YOUNGTH_COMMU, youngthSPs);
            normalSPs.put(MODULE_DAJVHUI, djhSPs);
            normalSPs.put(MODULE_HOME_PAGE, homeSPs);
            normalSPs.put(MODULE_HAND_ROB, handRobSPs);
            normalSPs.put(MODULE_EVALUATE, evaluateSPs);
            normalSPs.put(MODULE_MEMBER, memberSPs);
        }
        // Only login and account keys go in this map, and only under MODULE_MEMBER.
        // clearMemberInfoData can then drop credentials without touching cached module data.
        if (memberInfoSPs == null) {
            memberInfoSPs = new HashMap<>();
            List<String> memberSPs = new ArrayList<>();
            memberSPs.add(MEMBER_HAS_ENTER_LOGIN);
            memberSPs.add(MEMBER_IS_REGISTER_LOGIN);
            memberSPs.add(MEMBER_REGISTER_ACCOUNT);
            memberSPs.add(MEMBER_IS_FORGET_PWD_LOGIN);
            memberSPs.add(MEMBER_LOGON_ACCOUNT);
            CommonUtils2.addAll(memberSPs, MEMBER_LOGON_CUST_NUM, MEMBER_LOGON_CUST_LEVEL, MEMBER_ID_REM_COOKIE, MEMBER_TGC_COOKIE);
            CommonUtils2.addAll(memberSPs, MEMBER_AUTH_ID_COOKIE, MEMBER_ID_REM_NEW_COOKIE, MEMBER_TGC_NEW_COOKIE, MEMBER_AUTHID_NEW_COOKIE);
            memberSPs.add(MEMBER_LOGON_NEW_ACCOUNT);
            memberInfoSPs.put(MODULE_MEMBER, memberSPs);
        }
    }

    /**
     *清除数据
     */
    private void clearSPListWithoutCommit(SharedPreferences.Editor editor, List<String> sps) {
        // A null or empty list is skipped, so modules registered with no keys cost nothing.
        if (sps != null && sps.size() > 0) {
            for (int i = 0; i < sps.size(); i++) {
                editor.remove(sps.get(i));
            }
        }
    }
    /**
     * This walks every module of one type map and queues all of its keys into the same editor. The
     * whole type is then removed in one batch.
     */
    private void clearSPMapWithoutCommit(SharedPreferences.Editor editor, HashMap<String, List<String>> map) {
        if (map != null && map.size() > 0) {
            for (String module : map.keySet()) {
                clearSPListWithoutCommit(editor, map.get(module));
            }
        }
    }
    /**
     * This returns the live internal map, not a copy. Changes a caller makes to it change what the
     * clear methods remove.
     */
    public HashMap<String, List<String>> getSPMapByType(String type) {
        if (TYPE_CACHE.equals(type)) {
            return cacheSPs;
        } else if (TYPE_NORMAL.equals(type)) {
            return normalSPs;
        } else if (TYPE_MEMBER_INFO.equals(type)) {
            return memberInfoSPs;
        }
        // An unknown type, including null, yields null rather than an empty map.
        return null;
    }
    /**
     * All cache keys go into one editor, so they disappear together when apply runs.
     */
    public void clearCacheData() {
        SharedPreferences.Editor editor = mSP.edit();
        clearSPMapWithoutCommit(editor, cacheSPs);
        // apply updates the in-memory preferences right away and writes to disk in the background.
        // A read right after this already sees the keys as gone.
        editor.apply();
    }
    /**
     * This removes only the keys registered in memberInfoSPs. Keys such as
     * MEMBER_LAST_LOGON_ACCOUNT stay.
     */
    public void clearMemberInfoData() {
        SharedPreferences.Editor editor = mSP.edit();
        clearSPMapWithoutCommit(editor, memberInfoSPs);
        editor.apply();
    }
    /**
     * The normal keys of all modules are removed in one batch, including the shared "praise_date"
     * entry.
     */
    public void clearNormalData() {
        SharedPreferences.Editor editor = mSP.edit();
        clearSPMapWithoutCommit(editor, normalSPs);
        editor.apply();
    }
    /**
     * Module names are only map keys for grouping. They are never written to SharedPreferences
     * themselves.
     */
    public static final String MODULE_HOME_PAGE = "module_home_page";
    // 首页中Map的Key，key都是统一的
    public static final String HOME_HOMEFLOORS = "homefloors";// 精选楼层数据
    public static final String HOME_CURRENT_FLOOR_VERSION = "currentfloorversion";// 精选楼层数据版本
    public static final String HOME_CURRENT_FLOOR_B_VERSION = "currentFloorBVersion"; //精选楼层数据B版纬度版本
    public static final String HOME_CURRENT_SWITCH_VERSION = "currentswitchversion"; // 首页二楼特卖会场直播频道等等开关接口版本
    public static final String HOME_CHANNEL_FLOORS = "sp_channel_floors";//栏目模板版本（猜你在搜 推荐等）
    public static final String HOME_CITY_FLOORS = "sp_city_floors";// 同城模板版本
    public static final String HOME_SMART_FLOOR = "sp_smartfloor";// 装修楼层
    public static final String HOME_V6 = "sp_v6";//首页登陆切换开关v6
    public static final String HOME_SWITCH_CONFIG_VERSION = "sp_switchconfigversion"; // 首页常驻版本开关 标题二楼特卖会场等版本
    public static final String HOME_SERVER_TIME_OFFSET = "sp_server_time_offset";
    public static final String HOME_ABTEST_VERSION = "sp_abtestversion"; //AB测试版本
    public static final String HOME_ABTEST = "sp_homeabtest"; //AB测试数据
    public static final String HOME_NEW_PERSON_IMG_URL = "newPersonImgUrl";
    public static final String HOME_NEW_PERSON_LINK_URL = "newPersonLinkUrl";
    public static final String HOME_NEW_PERSON_SHOW_TIME = "newPersonShowTime";
    public static final String HOME_PULLDOWN_ANIMATION_URL = "pullDownAnimationUrl";
    public static final String HOME_PULLDOWN_ANIMATION_TXT = "pullDownAnimationTxt";
    /**
     * This one-letter key shares the file with every other module. Any new key "l" elsewhere would
     * alias it.
     */
    public static final String HOME_L = "l";
    /**
     * This one-letter key has the same aliasing risk as HOME_L.
     */
    public static final String HOME_T = "t";
    public static final String HOME_PTR_TIME = "ptrtime";
    public static final String HOME_PART_TIME = "partTime";
    public static final String HOME_PULL_TIME = "pullTime";
    public static final String HOME_LAST_REFRESH = "lastRefresh";
    public static final String HOME_B_FLOORS = "home_b_floors";// 精选B版楼层数据
    public static final String HOME_B_REC_HISTORY_FLOORS = "home_b_rec_history_floors";// B版历史推荐楼层数据
    // 直播
    public static final String MODULE_HIGOU = "module_higou";
    public static final String HIGOU_IS_ATTENTION_SHOP = "sp_higou_is_attention_shop";//是否关注
    public static final String HIGOU_REQ_ATTENTION_SHOP = "sp_higou_req_attention_shop";//关注细节
    public static final String HIGOU_HIBUY_CUST_NUM = "sp_hibuy_cust_num";
    public static final String HIGOU_DETAIL_IS_UPDATE_NICK = "sp_hg_detail_is_update_nick"; // 是否更新了昵称
    public static final String HIGOU_ADVERTISE_TARGET_URL = "sp_higou_advertise_target_url";  //广告目标url地址
    public static final String HIGOU_ADVERTISE_IMG_URL = "sp_higou_advertise_img_url"; //广告img地址
    public static final String HIGOU_ADVERTISE_DIALOG = "sp_higou_advertise_dialog"; //广告弹框
    public static final String HIGOU_ADVERTISE_ATTENTION = "sp_hg_advertise_attention";  // 关注广告标志
    public static final String HIGOU_ADVERTISE_JX = "sp_hg_advertise_jx";  // 精选广告标志
    public static final String HIGOU_LOGIN_CANCEL = "hg_haigou_login_cancel";
    public static final String HIGOU_ATTENTION_LIST = "sp_hg_attention_list";
    public static final String HIGOU_ATTENTION_INTEL_RECOMMEND = "sp_hg_attention_intelligent_recommend";
    /**
     * This is the same string as JIGU_PRAISE_DATE. Both are registered in normalSPs under
     * different modules, so they name a single stored entry, and removing it for one module also
     * removes it for the other.
     */
    public static final String HIGOU_PRAISE_DATE = "praise_date"; // 删除直播点赞记录的时间
    public static final String HIGOU_PRAISE_EXCEED = "praise_exceed"; //直播链接中直播id支持点赞的个数
    public static final String HIGOU_RADAR_CATEGORY = "sp_hg_radar_category"; //成长雷达版块
    public static final String HIGOU_NEW_CATEGORY = "sp_hg_new_category"; //准新品版块
    public static final String HIGOU_818_ACTIVITY_BG_ITEM = "sp_818_activity_background_item";//818活动uid
    public static final String HIGOU_818_ACTIVITY_ATTENTION_BTN_BG = "sp_818_activity_attention_btn_bg"; //818活动uid
    public static final String HIGOU_CIFSHOWVIDEO = "CIFShowVideo"; //直播首次进入时是否显示有声浮层
    public static final String HIGOU_GUIDE_MY_COLLECTION = "sp_higou_guide_my_collection";  //我的收藏引导
    public static final String HIGOU_GUIDE_CONTENT_DETAIL = "sp_higou_guide_content_detail"; //内容浮层引导
    public static final String HIGOU_HIGOTJ = "higoTJ";

    // 大聚惠
    public static final String MODULE_DAJVHUI = "module_dajvhui";
    public static final String DJH_BANKGROUND_IMG = "djhbankgroundimg"; //背景图片地址
    public static final String DJH_SECOND_COLUMN_INDEX = "djhsecondcolumnindex"; //几月几号图标
    public static final String DJH_ADVERT_ONE_VERSION_GIF = "djhversiononeadvert";  //动画版的版本
    public static final String DJH_ADVERT_TWO_VERSION_GIF = "djhversiontwoadvert";  //gif图版的版本
    public static final String DJH_HEAD_LOGOCOLOR = "djhheadlogocolor"; //头部颜色值
    public static final String DJH_SYSTEMTIME = "djhsystemtime"; // 倒计时时间
    public static final String DJH_TODAY_FIRST = "djh_today_first"; //第二坑位是今天第一个
    public static final String DJH_TODAY_TIME_FIRST = "djh_today_time_first"; //第二坑位是今天第一个的时间
    public static final String DJH_BOTTOM_ADVERT_DATA = "djh_bottom_advert_data"; //底部广告数据
    public static final String DJH_VERSION_GIF = "djhversiongif";  //动态gif图版本的版本
    public static final String DJH_VERSION = "djhversion";

    //B版
    public static final String DJH_B_VERSION = "djhversion_b";  //B版版本号
    public static final String DJH_B_VERSION_GIF = "djhversiongif_b";//B版gif图版本号
    public static final String DJH_B_BANKGROUND_IMG = "djhbankgroundimg_b"; //背景图片地址
    public static final String DJH_B_SECOND_COLUMN_INDEX = "djhsecondcolumnindex_b"; //几月几号图标
    public static final String DJH_B_ADVERT_ONE_VERSION_GIF = "djhversiononeadvert_b";  //动画版的版本
    public static final String DJH_B_ADVERT_TWO_VERSION_GIF = "djhversiontwoadvert_b";  //gif图版的版本
    public static final String DJH_B_HEAD_LOGOCOLOR = "djhheadlogocolor_b"; //头部颜色值
    public static final String DJH_B_SYSTEMTIME = "djhsystemtime_b"; // 倒计时时间
    public static final String DJH_B_TODAY_FIRST = "djh_today_first_b"; //第二坑位是今天第一个
    public static final String DJH_B_TODAY_TIME_FIRST = "djh_today_time_first_b"; //第二坑位是今天第一个的时间
    public static final String DJH_B_BOTTOM_ADVERT_DATA = "djh_bottom_advert_data_b"; //底部广告数据

    // tab列表
    public static final String DJH_TABLIST = "djhtablist";
    public static final String DJH_NIGHT_DATA = "djhnightdata"; //夜场分会场导航
    
    public static final String DJH_B_TABLIST = "djhtablist_b";
    public static final String DJH_B_NIGHT_DATA = "djhnightdata_b"; //夜场分会场导航

    //  详情页
    public static final String MODULE_GOODS_DETAIL = "module_goods_detail";
    public static final String GOODS_DETAIL_HISTORYT = "historyt";
    public static final String GOODS_DETAIL_HISTORYL = "historyl";
    public static final String GOODS_DETAIL_CITYCODE = "cityCode";
    public static final String GOODS_DETAIL_CITYMAG = "cityMag";
    public static final String GOODS_DETAIL_WEATHERVERSION = "sp_weatherversion_goodsdetail";
    public static final String GOODS_DETAIL_HISTORYSTRING = "historyString";

    // 聚谷直播
    public static final String JIGU_CONTENT_DETAIL = "sp_jigu_content_detail"; // 引导去完整版直播
    /**
     * This is the same string as HIGOU_PRAISE_DATE, so it shares one stored entry with it.
     */
    public static final String JIGU_PRAISE_DATE = "praise_date"; // 删除直播点赞记录的时间
    public static final String JIGU_KEY_SHOW_PRAISE_LIMIT = "KEY_SHOW_PRAISE_LIMIT"; // 点赞限额弹框

    // 搜索
    public static final String MODULE_SEARCH = "module_search";
    public static final String SEARCH_AB_RANDOM = "search_ab_random";
    public static final String SEARCH_AB_SORT_NEW = "search_ab_sort_new";
    public static final String SEARCH_CATEGORY_VERSION_CODE = "category_version_code";
    public static final String SEARCH_CATEGORY_LAST_VERSION_CODE = "category_last_version_code";
    public static final String SEARCH_FUN_DATA = "search_fun_data";

    // 评价
    public static final String MODULE_EVALUATE = "module_evaluate";
    public static final String EVALUATE_VOICE_GUIDE = "voiceutilactivityguide";
    public static final String EVALUATE_VIDEO_GUIDE = "videoGuide";

    // 秒杀
    public static final String MODULE_HAND_ROB = "module_hand_rob";
    public static final String HAND_ROB_TAB_LIST = "robtablist"; // 热退 逛逛
    public static final String HAND_ROB_TAB_VERSION = "robtabversion";
    public static final String HAND_ROB_CUR_USER_CIPHER = "curUerCipher"; // 用户变更

    // 会员中心
    public static final String MODULE_MEMBER = "module_member";
    public static final String MEMBER_AUTH_ID_COOKIE = "authidCookie"; //授权id
    public static final String MEMBER_AUTHID_NEW_COOKIE = "authidNewCookie"; //授权id
    public static final String MEMBER_TGC_COOKIE = "tgcCookie"; //认证ID
    public static final String MEMBER_TGC_NEW_COOKIE = "tgcNewCookie"; //认证ID
    public static final String MEMBER_ID_REM_COOKIE = "idrmeCookie";//和会员
    public static final String MEMBER_ID_REM_NEW_COOKIE = "idrmeNewCookie";//和会员
    /**
     * This key is not added to any list in initData, so none of the clear methods remove it.
     */
    public static final String MEMBER_TRADE_MA_COOKIE = "tradeMACookie";// 交易链校验码
    /**
     * This key is not in any registered list either, so it survives every clear call.
     */
    public static final String MEMBER_ROLLOUTLDC_COOKIE = "rolloutLdcCookie";// 延长cookie活动时间
    public static final String MEMBER_CIPHER_ORDER = "cipher_order"; // 订单版本号
    public static final String MEMBER_CMS_FLOORS_INFO_CACHE = "myebuy_cms_floors_info_cache"; // cms缓存接口（个人中心各类积分等数据）
    public static final String MEMBER_MYEBUY_FLOOR_VERSION = "key_myebuy_floor_version"; // 个人中心楼层版本号
    public static final String MEMBER_MYEBUY_MEMBER_TYPE = "key_myebuy_member_type"; // 个人中心会员类型
    public static final String MEMBER_MYEBUY_PUSH_NOTICED = "key_myebuy_push_noticed"; // 推送通知次数
    public static final String MEMBER_SAFECORE_SHOWTIME = "safescore_showtime"; // 安全评分提示时间
    public static final String MEMBER_REDUCTION_SHOWTIME = "reduction_showtime"; // 减负弹窗提示时间
    public static final String MEMBER_PUSH_MSG_SUB = "push_msg_sub"; // 个推消息
    public static final String MEMBER_SUCURE_URL = "sucureUrl";//安全中心
    public static final String MEMBER_SUCURE_TYPE = "sucureType";//安全中心
    public static final String MEMBER_OPEN_TEL_BOOK = "openTeleBook";  // 存储用户通讯录开关是否打开
    public static final String MEMBER_SHOW_IS_REFLUSH = "sp_show_is_reflush"; // 控制个人中心是否刷新
    public static final String MEMBER_INVITE_FRIEND_BARCODE_URL = "invite_friend_barcode_url"; // 邀请好友二维码的URL地址
    public static final String MEMBER_LOGON_ACCOUNT = "logonAccount"; //登录时获取的账号
    public static final String MEMBER_LOGON_NEW_ACCOUNT = "logonNewAccount"; //登录时获取的新账号
    public static final String MEMBER_LOGON_CUST_NUM = "logonCustnum"; //登录时获取的第三方id
    public static final String MEMBER_LOGON_CUST_LEVEL = "logonCustLevel"; //登录时获取的用户等级
    /**
     * This key is not registered in any list. It is therefore kept by clearMemberInfoData, which
     * fits its use of being recorded at logout.
     */
    public static final String MEMBER_LAST_LOGON_ACCOUNT = "lastLogonAccount"; //最后一次登录的账号(退出登录时记录)
    public static final String MEMBER_IS_REGISTER_LOGIN = "is_Register_Login"; //判断用户是否通过注册方式登陆
    public static final String MEMBER_REGISTER_ACCOUNT = "register_account"; //登陆时获取注册账号
    /**
     * This key is not registered in any list, so no clear method removes it.
     */
    public static final String MEMBER_REGISTER_NEW_ACCOUNT = "registerNewAccount"; //登陆时获取新注册账号
    public static final String MEMBER_IS_FORGET_PWD_LOGIN = "is_Forget_Pwd_Login"; //判断用户是否通过忘记密码方式登陆
    public static final String MEMBER_HAS_ENTER_LOGIN = "has_Enter_Login"; //是否登录过

    //悠客社区
    public static final String MODULE_YOUNGTH_COMMU = "module_youngth_community";
    public static final String YOUNGTH_COMMU_ADS_SHOW = "sp_ads_show"; //悠客广告数据
    public static final String YOUNGTH_COMMU_LOGOUT = "hibuy_logout"; //悠客登出
    public static final String YOUNGTH_COMMU_REQUEST_POS_KEY = "request_pos_key"; //请求的posId
    public static final String YOUNGTH_COMMU_MENGBAN_SHOW = "mengban_show"; //蒙板引导页记录（必须只显示一次）
    public static final String YOUNGTH_ADS_SHOW_IMGE_URL = "sp_ads_show_imge_url"; //悠客广告队列缓存

    // 推送
    public static final String PUSH_SILENT_START_HOUR = "start_hour"; //静默开始时间晓时
    /**
     * The string says "second", but this constant is registered as the start minute. Changing the
     * string would orphan values already stored under it.
     */
    public static final String PUSH_SILENT_START_MINUTE = "start_second"; //静默开始时间份
    public static final String PUSH_SILENT_END_HOUR = "end_hour"; //静默结束时间晓时
    /**
     * The stored string must stay "end_second" for existing data to keep being read and cleared.
     */
    public static final String PUSH_SILENT_END_MINUTE = "end_second"; //静默结束时间份

}
