package com.mivaro.mobile.epa.launcher.wealth.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

/**
 * Top-level page result: catalogs, icons, banners, page count and the feed.
 */
public class HomeData {

    private List<Catalog> catalogs = null;
    private HomeIconList iconData = null;
    private BannerList banners = null;
    private int totalPage = 1;
    private String catalogId = "";
    private String catalogType = "";
    private int selectedIndex = 0;
    private WealthCatalog feed;

    public HomeData() {
        super();
        catalogs = new ArrayList<Catalog>();
        feed = new WealthCatalog();
    }

    public void parse(JSONObject obj) {
        if (obj == null) return;
        // A non-numeric value leaves totalPage at 1.
        if (obj.has("totalPage")) {
            String page = obj.optString("totalPage");
            try {
                totalPage = Integer.valueOf(page);
            } catch (Exception e) {
            }
        }

        if (obj.has("catalogId")) {
            catalogId = obj.optString("catalogId", "");
        }

        if (obj.has("catalogType")) {
            catalogType = obj.optString("catalogType", "");
        }

        // iconData stays null without an icons key; banners stay null without a non-empty array.
        if (obj.has("icons")) {
            iconData = new HomeIconList();
            iconData.parseIcons(obj);
        }

        if (obj.has("bannerList")) {
            JSONArray jsonArray = obj.optJSONArray("bannerList");
            if (jsonArray != null && jsonArray.length() > 0) {
                banners = new BannerList();
                banners.parseBanners(jsonArray);
            }
        }

        // Entries are appended, so a second parse adds to the existing catalogs.
        if (obj.has("catalogList")) {
            JSONArray jsonArray = obj.optJSONArray("catalogList");
            if (jsonArray != null && jsonArray.length() > 0) {
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = jsonArray.optJSONObject(i);
                    if (item != null) {
                        Catalog catalog = new Catalog();
                        catalog.setName(item.optString("name"));
                        catalog.setCatalogId(item.optString("catalogId"));
                        catalog.setCatalogType(item.optString("catalogType"));

                        // A catalog matching the requested id sets catalogType and selectedIndex,
                        // and a later match wins. The index is the JSON array position.
                        if (!CommonUtils2.isNullOrEmpty(catalogId) && catalogId.equals(catalog.getCatalogId())) {
                            catalogType = catalog.getCatalogType();
                            selectedIndex = i;
                        }
                        catalogs.add(catalog);
                    }
                }
            }
        }

        // An id with a type is used as given, and no id falls back to the first catalog. An id
        // without a type leaves the feed target unchanged.
        if (!CommonUtils2.isNullOrEmpty(catalogId) && !CommonUtils2.isNullOrEmpty(catalogType)) {
            feed.catalogTitle = catalogId;
            feed.catalogType = catalogType;
        } else if (CommonUtils2.isNullOrEmpty(catalogId)) {
            if (catalogs != null && catalogs.size() > 0) {
                feed.catalogTitle = catalogs.get(0).getCatalogId();
                feed.catalogType = catalogs.get(0).getCatalogType();
            }
        }

        // Runs after the feed title and type are set, on the same object.
        feed.parse(obj);
    }

    public List<Catalog> getCatalogs() {
        return catalogs;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public WealthCatalog getFeed() {
        return feed;
    }

    public HomeIconList getIconData() {
        return iconData;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public BannerList getBanners() {
        return banners;
    }
}
