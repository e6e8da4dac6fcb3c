package com.mivaro.mobile.yunxin.ui.utils.biz;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 本地公众消息点击量统计
 */
public class LocalMessageClickStatisticsHelper {

    /**
     * Single process-wide instance, created lazily on first use.
     */
    private static LocalMessageClickStatisticsHelper instance;
    /**
     * Click count per message id; the counts live only in memory.
     */
    private HashMap<String, Integer> clickDataCache = new HashMap<>();

    private LocalMessageClickStatisticsHelper() {
    }

    public static LocalMessageClickStatisticsHelper getInstance() {
        if (instance == null) {
            synchronized (LocalMessageClickStatisticsHelper.class) {
                if (instance == null) {
                    instance = new LocalMessageClickStatisticsHelper();
                }
            }
        }
        return instance;
    }

    public void clearClickData() {
        clickDataCache.clear();
    }

    /**
     * Returns entries such as {"messageId":"m1","count":"2"}, with the count as a string. It
     * returns null when nothing is recorded or building fails. The cache is cleared only after a
     * successful build and only when isNeedClear is set.
     */
    public JSONArray getClickData(boolean isNeedClear) {
        if (clickDataCache == null || clickDataCache.isEmpty()) {
            return null;
        }

        try {
            JSONArray array = new JSONArray();
            Set<Map.Entry<String, Integer>> entrySet = clickDataCache.entrySet();
            for (Map.Entry<String, Integer> entry : entrySet) {
                if (entry != null) {
                    JSONObject obj = new JSONObject();
                    obj.put("messageId", entry.getKey());
                    obj.put("count", String.valueOf(entry.getValue()));
                    array.put(obj);
                }
            }
            if (isNeedClear) {
                clearClickData();
            }
            return array;
        } catch (Throwable e) {
            // 构造失败时返回null
        }
        return null;
    }

    public void increaseClickData(String messageId) {
        // The first click stores 1 and each later click adds 1.
        int count = 1;
        if (clickDataCache.containsKey(messageId)) {
            count += clickDataCache.get(messageId);
        }
        clickDataCache.put(messageId, count);
    }

}
