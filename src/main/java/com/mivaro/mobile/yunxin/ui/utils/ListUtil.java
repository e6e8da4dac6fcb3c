package com.mivaro.mobile.yunxin.ui.utils;

import java.util.List;

/**
 * 功能：list操作的工具类，对list的操作进行统一
 */
public class ListUtil {
    private static String TAG = "ListUtil";
    /**
     * provide utility class
     */
    public ListUtil (){
    }

    /**
     * 判断ListData是否为空
     * @param listData 数据源
     * @return true 为空  false 不为空
     */
    public static boolean isEmpty(List<?> listData){
        // Null and a size of zero both count as empty, so callers need no separate null check.
        return null == listData || listData.size() == 0;
    }
}
