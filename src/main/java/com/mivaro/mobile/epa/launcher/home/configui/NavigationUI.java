package com.mivaro.mobile.epa.launcher.home.configui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.net.request.RequestManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 导航配置读取类
 */
public class NavigationUI {

    /**
     * Starts true so both getters hand back the bundled icons until every configured icon has
     * arrived.
     */
    private boolean isUseDefaultIcon = true;

    private Drawable[] defaultSelectIds = new Drawable[]{CommonUtils2.getDrawableById(R.drawable.tab_home_press),
            CommonUtils2.getDrawableById(R.drawable.tab_finance_press),
            CommonUtils2.getDrawableById(R.drawable.tab_loan_press),
            CommonUtils2.getDrawableById(R.drawable.tab_expl_press),
            CommonUtils2.getDrawableById(R.drawable.tab_mine_press)};
    private Drawable[] defaultTabDrawableIds = new Drawable[]{CommonUtils2.getDrawableById(R.drawable.tab_home),
            CommonUtils2.getDrawableById(R.drawable.tab_finance),
            CommonUtils2.getDrawableById(R.drawable.tab_loan),
            CommonUtils2.getDrawableById(R.drawable.tab_expl),
            CommonUtils2.getDrawableById(R.drawable.tab_mine)};
    private int textSelectColor;
    private int textNormalColor = CommonUtils2.getAppColorById(R.color.tab_home_name_textColor_normal);

    private static final int TAB_NUM = 5;
    private Drawable[] configSelectIds = new Drawable[TAB_NUM];
    private Drawable[] configTabDrawableIds = new Drawable[TAB_NUM];

    private Map<String, String> selectIconMap = new HashMap<String, String>();
    private Map<String, String> normalIconMap = new HashMap<String, String>();

    /**
     * Number of icon requests still outstanding. The configured icons are switched on only when
     * this returns to zero.
     */
    private int mToDownloadCount = 0;

    private ImageLoader.ImageListener mImageLoadListener = new ImageLoader.ImageListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // The count is not decremented here. After any failed icon it stays above zero, so
            // later successes never switch to the configured set.
            isUseDefaultIcon = true;
        }

        @Override
        public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
            // Volley's ImageLoader first calls back with a null bitmap when the image is not
            // cached, then again once it loads. This check skips that placeholder call.
            if (response.getBitmap() != null) {
                if (!TextUtils.isEmpty(response.getRequestUrl())) {
                    if (selectIconMap != null && selectIconMap.containsKey(response.getRequestUrl())) {
                        // The map values are tab indices stored as strings, e.g. "2" for the loan
                        // tab.
                        int tabIndex = Integer.parseInt(selectIconMap.get(response.getRequestUrl()));
                        if (tabIndex >= 0 && tabIndex < TAB_NUM) {
                            configSelectIds[tabIndex] = convertBitmap2Drawable(response.getBitmap());
                        }
                        mToDownloadCount--;
                    } else if (normalIconMap != null && normalIconMap.containsKey(response.getRequestUrl())) {
                        int tabIndex = Integer.parseInt(normalIconMap.get(response.getRequestUrl()));
                        if (tabIndex >= 0 && tabIndex < TAB_NUM) {
                            configTabDrawableIds[tabIndex] = convertBitmap2Drawable(response.getBitmap());
                        }
                        mToDownloadCount--;
                    }

                    // Only here, with every requested icon in place, do the getters switch to the
                    // configured arrays and the listener hear of it.
                    if (mToDownloadCount == 0) {
                        isUseDefaultIcon = false;

                        if (mNavListener != null) {
                            mNavListener.onUpdate();
                        }
                    }
                }
            }
        }
    };
    private NavigationUIListener mNavListener;

    /**
     * Each tab key maps to an index from 0 to 4. The index must stay below TAB_NUM and match the
     * order of the default drawable arrays.
     */
    public static final String TAB_HOME = "tabhome";// 首页
    public static final int INDEX_HOME = 0;
    public static final String TAB_FINANCE = "tabfinance";// 金融
    public static final int INDEX_FINANCE = 1;
    public static final String TAB_LOAN = "tabloan";// 云贷
    public static final int INDEX_LOAN = 2;
    public static final String TAB_EXPL = "tabexpl";// 发现
    public static final int INDEX_EXPL = 3;
    public static final String TAB_MINE = "tabmine";// 我的
    public static final int INDEX_MINE = 4;

    public NavigationUI() {
        init();
    }

    /**
     * Resets every tab to its default drawables, so a tab missing from the config keeps its
     * bundled icon. Also resets the selected text colour and clears the URL maps and pending
     * count.
     */
    private void init() {
        textSelectColor = CommonUtils2.getAppColorById(R.color.tab_home_name_textColor_select);

        for (int i = 0; i < TAB_NUM; i++) {
            configSelectIds[i] = defaultSelectIds[i];
            configTabDrawableIds[i] = defaultTabDrawableIds[i];
        }

        if (selectIconMap.size() > 0) {
            selectIconMap.clear();
        }
        if (normalIconMap.size() > 0) {
            normalIconMap.clear();
        }
        mToDownloadCount = 0;
    }

    /**
     * Wrapping with the app's Resources lets the drawable use the screen density.
     */
    public Drawable convertBitmap2Drawable(Bitmap bitmap) {
        Resources res = EPApp.instance.getResources();
        Drawable drawable = new BitmapDrawable(res,bitmap);
        return drawable;
    }

    /**
     * Returns the array itself, not a copy.
     */
    public Drawable[] getDefaultSelectIds() {
        return isUseDefaultIcon ? defaultSelectIds : configSelectIds;
    }

    public Drawable[] getDefaultTabDrawableIds() {
        return isUseDefaultIcon ? defaultTabDrawableIds : configTabDrawableIds;
    }

    public int getTextNormalColor() {
        return textNormalColor;
    }

    public int getTextSelectColor() {
        return textSelectColor;
    }

    /**
     * Expects a JSON array of objects with "appFunction", "fontColor", "appPicSelectedUrl" and
     * "appPicUrl". Empty input or unparsable JSON falls back to the default icons. State is reset
     * only after the array parses.
     */
    public void setConfigData(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            isUseDefaultIcon = true;
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(jsonData);

            init();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                if (item == null) {
                    continue;
                }
                String appFunction = item.optString("appFunction");
                String fontColor = item.optString("fontColor");
                String appPicSelectedUrl = item.optString("appPicSelectedUrl");
                String appPicUrl = item.optString("appPicUrl");
                // Only the 7-character "#RRGGBB" form is accepted, e.g. "#FF5000". The last valid
                // colour in the array wins, even from an entry later skipped for missing URLs.
                if (!TextUtils.isEmpty(fontColor) && fontColor.length() == 7) {
                    try {
                        textSelectColor = Color.parseColor(fontColor);
                    } catch (IllegalArgumentException e) {
                    }
                }

                // An entry must carry the tab key and both icon URLs, or it is ignored.
                if (TextUtils.isEmpty(appFunction) || TextUtils.isEmpty(appPicSelectedUrl) || TextUtils.isEmpty(appPicUrl)) {
                    continue;
                }

                String tabIndex;
                if (TAB_HOME.equals(appFunction)) {
                    tabIndex = String.valueOf(INDEX_HOME);
                } else if (TAB_FINANCE.equals(appFunction)) {
                    tabIndex = String.valueOf(INDEX_FINANCE);
                } else if (TAB_LOAN.equals(appFunction)) {
                    tabIndex = String.valueOf(INDEX_LOAN);
                } else if (TAB_EXPL.equals(appFunction)) {
                    tabIndex = String.valueOf(INDEX_EXPL);
                } else if (TAB_MINE.equals(appFunction)) {
                    tabIndex = String.valueOf(INDEX_MINE);
                } else {
                    continue;
                }
                if (TextUtils.isEmpty(tabIndex)) {
                    continue;
                }
                // Two entries with the same URL share one map key, so the later entry's tab index
                // wins.
                selectIconMap.put(appPicSelectedUrl, tabIndex);
                mToDownloadCount++;
                RequestManager.getInstance().getImageLoader().get(appPicSelectedUrl, mImageLoadListener);
                normalIconMap.put(appPicUrl, tabIndex);
                mToDownloadCount++;
                RequestManager.getInstance().getImageLoader().get(appPicUrl, mImageLoadListener);
            }
        } catch (JSONException e) {
            isUseDefaultIcon = true;
        }
    }

    public void setNavListener(NavigationUIListener listener) {
        mNavListener = listener;
    }

    public interface NavigationUIListener {
        void onUpdate();
    }
}
