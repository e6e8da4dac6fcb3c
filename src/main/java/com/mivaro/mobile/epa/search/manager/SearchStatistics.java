package com.mivaro.mobile.epa.search.manager;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.epa.search.model.AppOperation;
import com.mivaro.mobile.epa.search.model.DirectResult;
import com.mivaro.mobile.epa.search.model.SearchItem;
import com.mivaro.mobile.epa.search.model.SearchMode;
import com.mivaro.mobile.epa.search.model.SearchResult;
import com.mivaro.mobile.epa.search.util.StringUtils2;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import text.CommonUtils2;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers that send statistics events through CustomStatisticsProxy.
 */
public class SearchStatistics {

    /**
     * One-shot value: callers set it before reportSearch, which falls back to "自动搜索" when it is
     * empty and clears it after each report.
     */
    public static String currentSearchType;

    /**
     * s must be non-null. Items are summed across all modes, with a null list counting zero; for
     * example, modes with 3, null and 2 items give 5.
     */
    public static void reportSearch(SearchResult s) {
        int searchItemCount = 0;
        String keyword = s.getKeyWord();
        List<SearchMode> searchModes = s.getSearchResults();
        String zsKeyWord = "";
        String tgSearchType = "";
        if (searchModes != null) {
            int size = searchModes.size();
            for (int i = 0; i < size; i++) {
                List<SearchItem> items = searchModes.get(i).getResults();
                if (items == null) {
                    searchItemCount = searchItemCount + 0;
                } else {
                    searchItemCount = searchItemCount + items.size();
                }
            }
            // When the mode list is present it must be non-empty, and the first mode's key list
            // non-null, or this throws. Keys are comma-joined; for example ["a","b","c"] gives
            // "a,b,c".
            SearchMode searchMode = searchModes.get(0);
            List<String> keyList = searchMode.getKeyList();
            StringBuilder sb = new StringBuilder();
            for (int index = 0; index < keyList.size(); index++) {
                sb.append(keyList.get(index));
                if (index < keyList.size() - 1) {
                    sb.append(",");
                }
            }
            zsKeyWord = sb.toString();
            // Page 0 reports "全部"; other pages report the first mode's display name.
            tgSearchType = s.getPage() == 0 ? "全部" : searchMode.getModeShowName();
        }

        String zsSearchType = "";
        DirectResult directResult = s.getDirectResult();
        AppOperation appOperation = s.getAppOpeResult();
        // Priority: a direct result with a join type wins, then an app operation with a function,
        // otherwise a natural search.
        if (directResult != null && StringUtils2.isNotEmpty(directResult.getJoinType())) {
            zsSearchType = "直达搜索";
        } else if (appOperation != null && StringUtils2.isNotEmpty(appOperation.getAppFunction())) {
            zsSearchType = "应用操作搜索";
        } else {
            zsSearchType = "自然搜索";
        }
        if (StringUtils2.isEmpty(currentSearchType)) {
            currentSearchType = "自动搜索";
        }
        CustomStatisticsProxy.setSearch(keyword, String.valueOf(searchItemCount), currentSearchType, zsSearchType, zsKeyWord, tgSearchType, "");
        StringBuilder stringBuilder = CommonUtils2.buildQuad("\nsearchKey = ", keyword, "\n", "resultCount = ");
        stringBuilder.append(String.valueOf(searchItemCount));
        stringBuilder.append("\n");
        stringBuilder.append("mCurrentSearchType = ");
        CommonUtils2.appendFourStrings(stringBuilder, currentSearchType, "\n", "zsSearchType = ", zsSearchType);
        CommonUtils2.appendFourStrings(stringBuilder, "\n", "zsKeyWord = ", zsKeyWord, "\n");
        stringBuilder.append("tgSearchType = ").append(tgSearchType).append("\n").toString();
        // Cleared so that the next report defaults to automatic unless the caller sets a type
        // again.
        currentSearchType = "";
    }

    public static void reportExposure(Context context, @StringRes int pageId, @StringRes int moduleId, @StringRes int adId, String text) {
        sendEvent("exposure", getStringById(context, pageId), getStringById(context, moduleId), getStringById(context, adId), null, text, null, null);
    }

    /**
     * The element id comes from a string array; an out-of-range index yields "", and sendEvent
     * then drops the event.
     */
    public static void reportExposure(Context context, @StringRes int pageId, @StringRes int moduleId, int adArrayId, int adIndex, String text) {
        sendEvent("exposure", getStringById(context, pageId), getStringById(context, moduleId), getStringArrayItem(context, adArrayId, adIndex), null, text, null, null);
    }

    public static void onFragmentResume(Context context, Fragment fragment, int pageId) {
        // A null context gives an empty page name.
        CustomStatisticsProxy.onResume(fragment, getStringById(context, pageId));
    }

    // the event is only sent when an element id is present
    private static void sendEvent(String eventId, String pageId, String moduleId, String adId1, String adId, String text, String contentId, String guestId) {
        // Only non-empty values are added. Every caller here passes null for adId, contentId and
        // guestId, so the map holds at most pageid, modid, text and eleid.
        Map map = new HashMap<String, String>();
        if (StringUtils2.isNotEmpty(pageId)) {
            map.put("pageid", pageId);
        }
        if (StringUtils2.isNotEmpty(moduleId)) {
            map.put("modid", moduleId);
        }
        if (StringUtils2.isNotEmpty(adId)) {
            map.put("adid", adId1);
        }
        if (StringUtils2.isNotEmpty(text)) {
            // Uses the platform default charset.
            map.put("text", URLEncoder.encode(text));
        }
        if (StringUtils2.isNotEmpty(contentId)) {
            map.put("contentid", contentId);
        }
        if (StringUtils2.isNotEmpty(guestId)) {
            map.put("guestid", guestId);
        }
        if (StringUtils2.isNotEmpty(adId1)) {
            map.put("eleid", adId1);
            String logString = eventId + " -> " + map.toString();
            CustomStatisticsProxy.setCustomEvent(eventId, map);
        }
    }

    public static void reportClick(Context context, @StringRes int pageId, @StringRes int moduleId, @StringRes int adId, String text) {
        sendEvent("comclick", getStringById(context, pageId), getStringById(context, moduleId), getStringById(context, adId), null, text, null, null);
    }

    public static void reportClick(Context context, @StringRes int pageId, @StringRes int moduleId, int adArrayId, int adIndex, String text) {
        sendEvent("comclick", getStringById(context, pageId), getStringById(context, moduleId), getStringArrayItem(context, adArrayId, adIndex), null, text, null, null);
    }

    /**
     * A null context yields "" instead of throwing; as the element id, that suppresses the event.
     */
    private static String getStringById(Context context, @StringRes int stringResId) {
        if (context == null) {
            return "";
        } else {
            return context.getResources().getString(stringResId);
        }
    }

    private static String getStringArrayItem(Context context, int stringArrayResId, int index) {
        if (context != null) {
            String[] array = context.getResources().getStringArray(stringArrayResId);
            // Negative or too-large indexes, and empty arrays, fall through to "".
            if (array != null && array.length > 0 && index < array.length && index >= 0) {
                return array[index];
            }
        }
        return "";
    }
}
