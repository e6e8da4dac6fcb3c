package com.mivaro.webview.config;

import java.util.List;

/**
 * 保存 URL 列表
 */
public class UrlListHolder {

    /**
     * Shared by the whole process through static access; it holds null until setUrlList is called.
     */
    private static List<String> urlList;

    public static List<String> getUrlList() {
        return urlList;
    }

    public static void setUrlList(List<String> urlList) {
        UrlListHolder.urlList = urlList;
    }

}
