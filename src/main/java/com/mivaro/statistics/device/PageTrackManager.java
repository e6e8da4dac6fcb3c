package com.mivaro.statistics.device;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Knows the page (activity) on screen, under the alias the app gave it
 * (CloudytraceStatisticsProcessor.setPageTraceName) or its class name.
 */
public class PageTrackManager {

    public static final PageTrackManager instance = new PageTrackManager();

    public final Map<String, String> aliases = new HashMap<>();

    public volatile PageInfo currentPage;

    public static class PageInfo {
        public final String className;
        public final String title;

        public PageInfo(String className, String title) {
            this.className = className;
            this.title = title;
        }
    }

    public synchronized void setPageAlias(Context page, String alias) {
        if (page == null || TextUtils.isEmpty(alias)) {
            return;
        }
        aliases.put(page.getClass().getName(), alias);
        PageInfo current = currentPage;
        if (current != null && current.className.equals(page.getClass().getName())) {
            currentPage = new PageInfo(current.className, alias);
        }
    }

    public void onPageShown(Context page) {
        String name = page.getClass().getName();
        currentPage = applyAlias(new PageInfo(name, name));
    }

    /**
     * The page under its alias when it has one, else as given.
     */
    public synchronized PageInfo applyAlias(PageInfo page) {
        String alias = aliases.get(page.className);
        return alias == null ? page : new PageInfo(page.className, alias);
    }
}
