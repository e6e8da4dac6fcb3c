package com.mivaro.mobile.epa.launcher.mypage.o;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的页顶部图标默认数据
 */

public class AppFunctionDefaults {

    private static AppFunctionDefaults instance;

    private JSONObject data;

    /**
     * One page group holding four top icons, in display order: member, bill, Coupon, wdyhk.
     * AppFunction reads appPicUrl, signUrl, appFunctionName and url; the appFunction key is not
     * kept.
     */
    private AppFunctionDefaults() {
        data = new JSONObject();
        try{
            data.put("responseCode","0000");
            data.put("responseMsg","成功");
            JSONArray apppageIcons = new JSONArray();
            JSONArray icons = new JSONArray();
            // No imgWord key is written. AppFunctionList therefore reports hasImgWord as false for
            // these defaults.
            JSONObject icon = new JSONObject();

            icon.put("appFunction","member");
            icon.put("signUrl","");
            icon.put("appPicUrl","file:///my_page_top_member");
            icon.put("appFunctionName","会员中心");
            icon.put("url","com.mivaro.jr://?key=member");
            icons.put(icon);

            icon = new JSONObject();
            icon.put("appFunction","bill");
            icon.put("signUrl","");
            icon.put("appPicUrl","file:///my_page_top_bill");
            icon.put("appFunctionName","账单");
            icon.put("url","com.mivaro.jr://?key=bill");
            icons.put(icon);

            icon = new JSONObject();
            icon.put("appFunction","Coupon");
            icon.put("signUrl","");
            icon.put("appPicUrl","file:///my_page_top_coupon");
            icon.put("appFunctionName","优惠券");
            icon.put("url","com.mivaro.jr://?key=Coupon");
            icons.put(icon);

            icon = new JSONObject();
            icon.put("appFunction","wdyhk");
            icon.put("signUrl","");
            icon.put("appPicUrl","file:///my_page_top_bankcard");
            icon.put("appFunctionName","银行卡");
            icon.put("url","com.mivaro.jr://?key=wdyhk");
            icons.put(icon);


            JSONObject pageGroup = new JSONObject();
            pageGroup.put("icons",icons);
            pageGroup.put("iconTypeCn","我的页");
            // apppageIcons holds a single group, so readers find the icons at index 0.
            apppageIcons.put(pageGroup);

            data.put("apppageIcons",apppageIcons);
        }catch (Exception e){
        }

    }

    /**
     * Built on first use and reused for every later call.
     */
    public static final AppFunctionDefaults getInstance() {
        if (instance == null) {
            instance = new AppFunctionDefaults();
        }
        return instance;
    }

    public String toJsonString(){
        return data.toString();
    }
}
