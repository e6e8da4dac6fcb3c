package com.mivaro.mobile.ebuy.snsdk.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * The ids of the articles read on this device, kept in the preferences as one comma-separated
 * text.
 */
public class ArticleReadUtil {

    private static final String PREFS = "article_read";

    private static final String KEY_IDS = "read_article_ids";

    public static ArrayList<String> getReadArticleIds(Context context) {
        ArrayList<String> ids = new ArrayList<String>();
        String stored = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_IDS, "");
        if (!TextUtils.isEmpty(stored)) {
            for (String id : stored.split(",")) {
                if (!TextUtils.isEmpty(id)) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }
}
