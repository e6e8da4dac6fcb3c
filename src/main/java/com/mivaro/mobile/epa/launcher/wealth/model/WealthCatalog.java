package com.mivaro.mobile.epa.launcher.wealth.model;

import android.text.TextUtils;

import com.mivaro.mobile.epa.config2.EndpointConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parsed page of a catalog. items keeps the order in which parse and addArticles append, and each
 * entry carries an article type code.
 */
public class WealthCatalog {
    public List<CatalogItem> items = new ArrayList<>();
    public String catalogType;
    public String catalogTitle;
    public int totalPage;

    /**
     * Fills this object from one response. Results are appended to items, so reusing an instance
     * accumulates entries. A missing or unlisted catalogType falls through to plain articleList
     * parsing.
     */
    public void parse(JSONObject json) {
        if (json == null) {
            return;
        }
        // totalPage defaults to 1 when it is absent or not numeric. "3" gives 3, while "" or "abc"
        // throws NumberFormatException and gives 1.
        if (json.has("totalPage")) {
            String totalPage = json.optString("totalPage");
            try {
                this.totalPage = Integer.valueOf(totalPage);
            } catch (Exception e) {
                this.totalPage = 1;
            }
        } else {
            this.totalPage = 1;
        }
        if (json.has("catalogType")) {
            catalogType = json.optString("catalogType");
        }
        if (json.has("catalogId")) {
            json.optString("catalogId");
        }
        if ("4".equals(catalogType)) {
            // 关注页
            JSONArray arr = json.optJSONArray("funAndHotAutList");
            if (arr != null && arr.length() > 0) {
                ArrayList<FocusUser> users = new ArrayList<>();
                CatalogItem item = new CatalogItem();
                int len = arr.length();
                for (int i = 0; i < len; i++) {
                    JSONObject obj = arr.optJSONObject(i);
                    if (obj != null) {
                        FocusUser user = new FocusUser();
                        user.name = obj.optString("userName");
                        user.id = obj.optString("userImageUrl");
                        user.color = obj.optString("userHomeUrl");
                        users.add(user);
                    }
                }
                // The "更多" entry is appended after all users, so the tag list always ends with it.
                FocusUser more = new FocusUser();
                more.name = "更多";
                more.id = "file:///wealth_focus_icon_more";
                more.color = EndpointConfig.getInstance().fortuneUrl;
                users.add(more);
                item.setArticleType("901");
                item.setTagList(users);
                items.add(item);
            } else {
                // With no users the 901 item is still added, holding only the "更多" entry.
                ArrayList<FocusUser> users = new ArrayList<>();
                CatalogItem item = new CatalogItem();
                FocusUser more = new FocusUser();
                more.name = "更多";
                more.id = "file:///wealth_focus_icon_more";
                more.color = EndpointConfig.getInstance().fortuneUrl;
                users.add(more);
                item.setArticleType("901");
                item.setTagList(users);
                items.add(item);
            }
            // Articles follow the header item and keep whatever type fromJson gives them.
            addArticles(json, "articleList", "");
        } else if ("1".equals(catalogType)) {
            // 视频页
            JSONArray arr = json.optJSONArray("videoTypeList");
            // The 906 header is added only for a non-empty list, but videos are always forced to
            // 902.
            if (arr != null && arr.length() > 0) {
                ArrayList<VideoType> videoTypes = new ArrayList<>();
                CatalogItem item = new CatalogItem();
                int len = arr.length();
                for (int i = 0; i < len; i++) {
                    JSONObject obj = arr.optJSONObject(i);
                    if (obj != null) {
                        VideoType videoType = new VideoType();
                        videoType.imageUrl = obj.optString("typeName");
                        videoType.linkUrl = obj.optString("typeCode");
                        // Selection goes by array index, so only element 0 can start selected. If
                        // that element is not an object, none is selected.
                        if (i == 0) {
                            videoType.selected = true;
                        } else {
                            videoType.selected = false;
                        }
                        videoTypes.add(videoType);
                    }
                }
                item.setArticleType("906");
                item.setImageList(videoTypes);
                items.add(item);
            }
            addArticles(json, "videoList", "902");
        } else if ("9".equals(catalogType)) {
            // 热点话题
            JSONArray arr = json.optJSONArray("hotTopicList");
            // The 905 topic header is added only when hotTopicList is non-empty, and articles
            // follow it.
            if (arr != null && arr.length() > 0) {
                ArrayList<HotTopic> topics = new ArrayList<>();
                CatalogItem item = new CatalogItem();
                int len = arr.length();
                for (int i = 0; i < len; i++) {
                    JSONObject obj = arr.optJSONObject(i);
                    if (obj != null) {
                        HotTopic topic = new HotTopic();
                        topic.title = obj.optString("hotWordName");
                        topic.url = obj.optString("hotWordUrl");
                        topics.add(topic);
                    }
                }
                item.setArticleType("905");
                item.setLinkList(topics);
                items.add(item);
            }
            addArticles(json, "articleList", "");
        } else if ("3".equals(catalogType)) {
            // 快报
            JSONObject newsFlashMap = json.optJSONObject("newsFlashMap");
            // A missing newsFlashMap ends parsing with no items for this type.
            if (newsFlashMap == null || newsFlashMap.keys() == null) {
                return;
            }
            // Each non-empty key yields a 903 header followed by that key's articles as 904, in
            // the order keys() returns them.
            Iterator<String> it = newsFlashMap.keys();
            while (it.hasNext()) {
                String key = it.next();
                if (!TextUtils.isEmpty(key)) {
                    CatalogItem item = new CatalogItem();
                    item.setArticleType("903");
                    item.setShowTime(key);
                    item.setAttachment(key);
                    items.add(item);
                    // Articles get the same key as the header's attachment, which ties each group
                    // to its header.
                    addArticles(newsFlashMap, key, "904");
                }
            }
        } else if ("8".equals(catalogType)) {
            {
                JSONObject hotList = json.optJSONObject("hotList");
                if (hotList == null) {
                    // Without hotList nothing is added for this type.
                    return;
                }
                JSONObject hotNews = hotList.optJSONObject("hotNews");
                if (hotNews != null) {
                    JSONArray items = hotNews.optJSONArray("data");
                    if (items != null && items.length() > 0) {
                        ArrayList<HotNews> hotNewsList = new ArrayList<>();
                        int len = items.length();
                        for (int i = 0; i < len; i++) {
                            JSONObject objItem = items.optJSONObject(i);
                            if (objItem != null) {
                                HotNews news = new HotNews();
                                news.url = objItem.optString("url");
                                news.imgUrl = objItem.optString("imgUrl");
                                hotNewsList.add(news);
                            }
                        }
                        // The 907 banner is added only if at least one entry parsed.
                        if (hotNewsList.size() > 0) {
                            CatalogItem hotNewsItems = new CatalogItem();
                            hotNewsItems.setArticleType("907");
                            hotNewsItems.setBannerItems(hotNewsList);
                            // this.items is required here because the local JSONArray named items
                            // shadows the field inside this block.
                            this.items.add(hotNewsItems);
                        }
                    }
                }

                JSONArray hotWordList = hotList.optJSONArray("hotWordlist");
                if (hotWordList != null && hotWordList.length() > 0) {
                    ArrayList<HotNews> wordBannerList = new ArrayList<>();
                    int len = hotWordList.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject obj = hotWordList.optJSONObject(i);
                        if (obj != null) {
                            HotNews news = new HotNews();
                            news.title = obj.optString("hotWordName");
                            news.name = obj.optString("hotWordTag");
                            news.url = obj.optString("hotWordUrl");
                            wordBannerList.add(news);
                        }
                    }
                    // Fewer than four parsed words drops the 908 banner entirely, so 3 words add
                    // nothing.
                    if (wordBannerList.size() >= 4) {
                        CatalogItem wordBannerItem = new CatalogItem();
                        wordBannerItem.setArticleType("908");
                        wordBannerItem.setExtraBanners(wordBannerList);
                        this.items.add(wordBannerItem);
                    }
                }
                JSONArray hotArticleList = hotList.optJSONArray("hotArticleList");
                if (hotArticleList != null && hotArticleList.length() > 0) {
                    int len = hotArticleList.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject obj = hotArticleList.optJSONObject(i);
                        if (obj != null) {
                            CatalogItem item = new CatalogItem();
                            item.fromJson(obj);
                            // Set after fromJson so that 909 replaces any type read from the
                            // object.
                            item.setArticleType("909");
                            // The rank is the 1-based array position, counting skipped entries. If
                            // index 1 is not an object, index 2 gets 3.
                            item.setViewCount(i + 1);
                            // items is the field again here, since the shadowing local is out of
                            // scope.
                            items.add(item);
                        }
                    }
                }
            }
        } else {
            addArticles(json, "articleList", "");
        }
    }

    /**
     * Appends each object in obj[key] to items. An empty articleType keeps the type from fromJson,
     * and "904" also stamps the key as attachment. A null obj, an empty key, or a missing or empty
     * array adds nothing.
     */
    private void addArticles(JSONObject obj, String key, String articleType) {
        if (obj == null || TextUtils.isEmpty(key)) {
            return;
        }
        if (!obj.has(key)) {
            return;
        }
        JSONArray arr = obj.optJSONArray(key);
        if (arr == null || arr.length() <= 0) {
            return;
        }
        int len = arr.length();
        for (int i = 0; i < len; i++) {
            JSONObject objItem = arr.optJSONObject(i);
            if (objItem != null) {
                CatalogItem item = new CatalogItem();
                item.fromJson(objItem);
                if (!TextUtils.isEmpty(articleType)) {
                    item.setArticleType(articleType);
                }
                if ("904".equals(articleType)) {
                    item.setAttachment(key);
                }
                items.add(item);
            }
        }
    }
}
