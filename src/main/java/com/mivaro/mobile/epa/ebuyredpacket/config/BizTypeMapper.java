package com.mivaro.mobile.epa.ebuyredpacket.config;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务类型同类对比
 */
public class BizTypeMapper {
    private static BizTypeMapper instance;

    private Map<String, String> typeMap = new HashMap<>();

    /**
     * Each code maps to exactly one of "hongbao", "duihuan" or "zhuanchu". Putting the same code
     * again would overwrite its earlier group.
     */
    private BizTypeMapper(){
        typeMap.put("20", "hongbao");
        typeMap.put("21", "hongbao");
        typeMap.put("31", "hongbao");
        typeMap.put("A04", "hongbao");
        typeMap.put("A08", "hongbao");
        typeMap.put("A09", "hongbao");
        typeMap.put("A11", "hongbao");
        typeMap.put("A16", "hongbao");
        typeMap.put("A17", "hongbao");

        // 兑换
        typeMap.put("27", "duihuan");
        typeMap.put("28", "duihuan");
        typeMap.put("A14", "duihuan");
        typeMap.put("A20", "duihuan");
        // The codes from here on belong to the "zhuanchu" group.
        typeMap.put("29", "zhuanchu");
        typeMap.put("30", "zhuanchu");
        typeMap.put("32", "zhuanchu");
        typeMap.put("A15", "zhuanchu");
        typeMap.put("A21", "zhuanchu");
    }

    public static BizTypeMapper getInstance(){
        if (null == instance){
            instance = new BizTypeMapper();
        }

        return instance;
    }

    /**
     * A null or empty code returns "", but a non-empty unknown code returns null, so callers must
     * handle both results.
     */
    public String getType(String bizType){
        if (!TextUtils.isEmpty(bizType)){
            return typeMap.get(bizType);
        }else {
            return "";
        }
    }

}
