package com.mivaro.mobile.epa.launcher.mypage.o;

import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.config2.ServerUrls;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的页默认楼层数据
 */

public class MyPageDefaults {


    /**
     * Built on the first getInstance call and reused after that, so the URLs read from ServerUrls
     * and EndpointConfig are captured only once.
     */
    private static MyPageDefaults instance;

    private JSONObject data;

    /**
     * Fallback data for the page, in the shape that SafeInfo, ConfGroup and ConfItem parse.
     * toJsonString hands it out as a string.
     */
    private MyPageDefaults() {

        data = new JSONObject();

        // Placeholder shown for yesterdayAllIncome until real data replaces it.
        String defaultAssetBalance= "----";
        // Shared as the cvalue of every default item.
        String privilegeCount = "";

        try {

            data.put("yesterdayAllIncome", defaultAssetBalance);
            JSONObject defaultJSONObject = new JSONObject();
            defaultJSONObject.put("message","开启百万安全险");
            defaultJSONObject.put("color", "#999999");
            defaultJSONObject.put("imageUrl", "file:///icon_my_safe_proguard_left");
            defaultJSONObject.put("url", "");

            // No isOpen key is written, so SafeInfo reads isOpen as "0".
            data.put("safe", defaultJSONObject);
            // "0000" is the same success code that WebAction checks.
            data.put("responseCode", "0000");
            data.put("responseMsg", "");
            data.put("eyesStatus", "1");

            JSONArray groupList = new JSONArray();
            JSONArray confList = new JSONArray();

            final String gname_type1 = "资产类";
            final String icon_blance = "file:///icon_item_my_floor_left_blance";
            final String title_blance = "余额";
            final String desc_blance = "不可用余额";
            String url_blance = "com.mivaro.jr://?key=accountbalance";
            final int confId_blance = 2;

            // ConfItem keeps only cdesc, cvalue, icon, name, subdesc and url from these keys; the
            // rest exist only in the JSON string. With no avalue key, getAvalue returns null, and
            // with no bpoint, getBpoint returns "".
            JSONObject confItem = new JSONObject();
            confItem.put("cdesc", "点滴耕耘");
            confItem.put("confId", 2);
            confItem.put("cvalue", privilegeCount);
            confItem.put("gname", gname_type1);
            confItem.put("groupId", 1);
            confItem.put("icon", icon_blance);
            confItem.put("name", title_blance);
            // sort is never read by the parsers. Display order follows insertion into confList.
            confItem.put("sort", 2);
            confItem.put("subdesc", desc_blance);
            confItem.put("type", "0");
            confItem.put("url", url_blance);
            confItem.put("urlCode", "yue");
            confItem.put("urlId", confId_blance);

            confList.put(confItem);

            // These are Object-typed, but put stores the same string either way.
            final Object icon_zero_change = "file:///icon_item_my_floor_left_small_change";
            final Object title_zero_change = "零钱宝";
            final Object desc_zero_change = "昨日收益";
            // The URL is read once here. Because the instance is cached, later changes to
            // ServerUrls never reach it.
            String url_zero_change = ServerUrls.getInstance().mhqUrl;
            final int confId_zero_change = 14;

            confItem = new JSONObject();
            confItem.put("cdesc", "多场景 很灵活");
            confItem.put("confId", 14);
            confItem.put("cvalue", privilegeCount);
            confItem.put("gname", gname_type1);
            confItem.put("groupId", 1);
            confItem.put("icon", icon_zero_change);
            confItem.put("name", title_zero_change);
            confItem.put("sort", 3);
            confItem.put("subdesc", desc_zero_change);
            confItem.put("type", "1");
            confItem.put("url", url_zero_change);
            confItem.put("urlCode", "bof");
            confItem.put("urlId", confId_zero_change);

            confList.put(confItem);

            final Object icon_regular = "file:///icon_item_my_floor_left_regular";
            final Object title_regular = "定期理财";
            final Object desc_regular = "昨日收益";
            String url_regular = ServerUrls.getInstance().financingUrl;
            final int confId_regular = 13;

            confItem = new JSONObject();
            confItem.put("cdesc", "高收益 更安心");
            confItem.put("confId", 13);
            confItem.put("cvalue", privilegeCount);
            confItem.put("gname", gname_type1);
            confItem.put("groupId", 1);
            confItem.put("icon", icon_regular);
            confItem.put("name", title_regular);
            confItem.put("sort", 4);
            confItem.put("subdesc", desc_regular);
            confItem.put("type", "1");
            confItem.put("url", url_regular);
            confItem.put("urlCode", "1");
            confItem.put("urlId", confId_regular);

            confList.put(confItem);

            final Object icon_fund = "file:///icon_item_my_floor_left_fund";
            final Object title_fund = "基金";
            final Object desc_fund = "昨日收益";
            String url_fund = ServerUrls.getInstance().fundHoldingUrl;
            final int confId_fund = 11;

            confItem = new JSONObject();
            confItem.put("cdesc", "费率低 种类多");
            // confId and urlId are written separately and need not match. Here they are 10 and 11;
            // anyPay uses 3 and 17, and the card item uses 7 and 8.
            confItem.put("confId", 10);
            confItem.put("cvalue", privilegeCount);
            confItem.put("gname", gname_type1);
            confItem.put("groupId", 1);
            confItem.put("icon", icon_fund);
            confItem.put("name", title_fund);
            confItem.put("sort", 5);
            confItem.put("subdesc", desc_fund);
            confItem.put("type", "1");
            confItem.put("url", url_fund);
            confItem.put("urlCode", "fund");
            confItem.put("urlId", confId_fund);

            confList.put(confItem);

            // Each group object carries only confList and groupId. ConfGroup needs confList and
            // reads nothing else.
            JSONObject item = new JSONObject();
            item.put("confList", confList);
            item.put("groupId", 1);

            groupList.put(item);

            final String gname_type2 = "贷款类";
            confList = new JSONArray();

            final Object icon_anyBorrow = "file:///icon_item_my_floor_left_anyborrow";
            final Object title_anyBorrow = "任性贷";
            final Object desc_anyBorrow = "";
            String url_anyBorrow = EndpointConfig.getInstance().plEntryUrl;
            final int confId_anyBorrow = 4;

            confItem = new JSONObject();
            confItem.put("cdesc", "立即开通");
            confItem.put("confId", 4);
            confItem.put("cvalue", privilegeCount);
            confItem.put("gname", gname_type2);
            confItem.put("groupId", 2);
            confItem.put("icon", icon_anyBorrow);
            confItem.put("name", title_anyBorrow);
            confItem.put("sort", 1);
            confItem.put("subdesc", desc_anyBorrow);
            confItem.put("type", "1");
            confItem.put("url", url_anyBorrow);
            confItem.put("urlCode", "rxd");
            confItem.put("urlId", confId_anyBorrow);

            confList.put(confItem);

            final Object icon_anyPay = "file:///icon_item_my_floor_left_anypay";
            final Object title_anyPay = "任性付";
            final Object desc_anyPay = "";
            String url_anyPay = EndpointConfig.getInstance().entryJudgeUrl;

            confItem = new JSONObject();
            confItem.put("cdesc", "分期买好的");
            confItem.put("confId", 3);
            confItem.put("cvalue", privilegeCount);
            confItem.put("gname", gname_type2);
            confItem.put("groupId", 2);
            confItem.put("icon", icon_anyPay);
            confItem.put("name", title_anyPay);
            confItem.put("sort", 2);
            confItem.put("subdesc", desc_anyPay);
            confItem.put("type", "1");
            confItem.put("url", url_anyPay);
            confItem.put("urlCode", "rxf");
            confItem.put("urlId", 17);

            confList.put(confItem);

            item = new JSONObject();
            item.put("confList", confList);
            item.put("groupId", 2);

            groupList.put(item);

            final String gname_type3 = "理财类";
            confList = new JSONArray();

            final Object icon_bank = "file:///icon_item_my_floor_left_snbank";
            final Object title_bank = "苏宁银行";
            final Object desc_bank = "";
            String url_bank = ServerUrls.getInstance().bankAssetUrl;
            final int confId_bank = 5;

            confItem = new JSONObject();
            confItem.put("cdesc", "科技驱动的O2O银行");
            confItem.put("confId", 5);
            confItem.put("cvalue", privilegeCount);
            confItem.put("gname", gname_type3);
            confItem.put("groupId", 3);
            confItem.put("icon", icon_bank);
            confItem.put("name", title_bank);
            confItem.put("sort", 1);
            confItem.put("subdesc", desc_bank);
            confItem.put("type", "1");
            confItem.put("url", url_bank);
            confItem.put("urlCode", "snyh");
            confItem.put("urlId", confId_bank);

            confList.put(confItem);

            final Object icon_insurance = "file:///icon_item_my_floor_left_insurance";
            final Object title_insurance = "保险";
            final Object desc_insurance = "";
            String url_insurance = ServerUrls.getInstance().myOrdersUrl;
            final int confId_insurance = 6;

            confItem = new JSONObject();
            confItem.put("cdesc", "从未如此安心");
            confItem.put("confId", 6);
            confItem.put("cvalue", privilegeCount);
            confItem.put("gname", gname_type3);
            confItem.put("groupId", 3);
            confItem.put("icon", icon_insurance);
            confItem.put("name", title_insurance);
            confItem.put("sort", 2);
            confItem.put("subdesc", desc_insurance);
            confItem.put("type", "1");
            confItem.put("url", url_insurance);
            confItem.put("urlCode", "bx_1");
            confItem.put("urlId", confId_insurance);

            confList.put(confItem);

            final Object icon_snCard = "file:///icon_item_my_floor_left_sncard";
            final Object title_snCard = "苏宁卡";
            final Object desc_snCard = "";
            String url_snCard = ServerUrls.getInstance().myCardListUrl;
            final int confId_snCard = 8;

            confItem = new JSONObject();
            confItem.put("cdesc", "苏宁卡 用心表达");
            confItem.put("confId", 7);
            confItem.put("cvalue", privilegeCount);
            confItem.put("gname", gname_type3);
            confItem.put("groupId", 3);
            confItem.put("icon", icon_snCard);
            confItem.put("name", title_snCard);
            confItem.put("sort", 3);
            confItem.put("subdesc", desc_snCard);
            confItem.put("type", "1");
            confItem.put("url", url_snCard);
            confItem.put("urlCode", "snk");
            confItem.put("urlId", confId_snCard);

            confList.put(confItem);

            item = new JSONObject();
            item.put("confList", confList);
            item.put("groupId", 3);

            groupList.put(item);

            confList = new JSONArray();

            final String gname_type5 = "";

            final Object icon_service = "file:///icon_item_my_floor_left_service";
            final Object title_service = "我的客服";
            final Object desc_service = "";
            String url_service = EndpointConfig.getInstance().fipHelpIndexUrl;
            final int confId_service = 16;

            confItem = new JSONObject();
            confItem.put("cdesc", "有困难 找客服");
            confItem.put("confId", 16);
            confItem.put("cvalue", privilegeCount);
            // Items in this group say groupId 5, but the group object below says 4. ConfGroup and
            // ConfItem read neither, so parsing is unaffected.
            confItem.put("gname", gname_type5);
            confItem.put("groupId", 5);
            confItem.put("icon", icon_service);
            confItem.put("name", title_service);
            confItem.put("sort", 1);
            confItem.put("subdesc", desc_service);
            confItem.put("type", "0");
            confItem.put("url", url_service);
            confItem.put("urlCode", "wdkf");
            confItem.put("urlId", confId_service);

            confList.put(confItem);

            item = new JSONObject();
            item.put("confList", confList);
            item.put("groupId", 4);

            groupList.put(item);

            data.put("groupList", groupList);

        } catch (Exception e) {

        }
    }

    public static final MyPageDefaults getInstance() {
        if (instance == null) {
            instance = new MyPageDefaults();
        }
        return instance;
    }

    /**
     * Builds a new string from the cached object on each call.
     */
    public String toJsonString(){
        return data.toString();
    }

}
