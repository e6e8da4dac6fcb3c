package com.mivaro.mobile.yunxin.ui.utils;

import com.mivaro.mobile.yunxin.ui.bean.SubscriptionListEntity;

import java.util.Comparator;

/**
 * 订阅号按名称拼音排序；不以字母开头的排在最后（字母栏的“#”）
 */
public class SubscribePinYinComparator implements Comparator<SubscriptionListEntity> {

    @Override
    public int compare(SubscriptionListEntity o1, SubscriptionListEntity o2) {
        String p1 = o1.getPinyin() == null ? "" : o1.getPinyin().toUpperCase();
        String p2 = o2.getPinyin() == null ? "" : o2.getPinyin().toUpperCase();
        boolean letter1 = !p1.isEmpty() && p1.charAt(0) >= 'A' && p1.charAt(0) <= 'Z';
        boolean letter2 = !p2.isEmpty() && p2.charAt(0) >= 'A' && p2.charAt(0) <= 'Z';
        if (letter1 != letter2) {
            return letter1 ? -1 : 1;
        }
        return p1.compareTo(p2);
    }
}
