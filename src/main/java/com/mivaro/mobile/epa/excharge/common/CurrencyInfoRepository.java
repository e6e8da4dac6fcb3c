package com.mivaro.mobile.epa.excharge.common;

import com.mivaro.mobile.epa.excharge.model.CurrencyItemGroups;
import com.mivaro.mobile.epa.excharge.model.CurrencyItemInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 货币列表：解析服务端的货币配置，并缓存首页、详情页用来查名称和图标的货币。
 */
public class CurrencyInfoRepository {

    /** 已缓存的货币，空表示还没取到 */
    public static List<CurrencyItemInfo> cachedCurrencies = new ArrayList<CurrencyItemInfo>();

    /**
     * 每项进全部货币；"hotFlag" 为 "1" 的也进热门货币。null 数组得到两个空列表。
     */
    public static CurrencyItemGroups parseCurrencyGroups(JSONArray array) {
        CurrencyItemGroups groups = new CurrencyItemGroups();
        if (array == null) {
            return groups;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json == null) {
                continue;
            }
            CurrencyItemInfo item = new CurrencyItemInfo(json);
            groups.allCurrencies.add(item);
            if ("1".equals(json.optString("hotFlag"))) {
                groups.hotCurrencies.add(item);
            }
        }
        return groups;
    }

    /**
     * 按货币代码在缓存中查找，没有时为 null。
     */
    public static CurrencyItemInfo findCurrency(String currencyCode) {
        for (CurrencyItemInfo item : cachedCurrencies) {
            if (item.currencyCode != null && item.currencyCode.equals(currencyCode)) {
                return item;
            }
        }
        return null;
    }
}
