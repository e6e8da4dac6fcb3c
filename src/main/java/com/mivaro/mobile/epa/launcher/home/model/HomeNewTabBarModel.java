package com.mivaro.mobile.epa.launcher.home.model;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.config2.HomePrefs;
import com.mivaro.mobile.epa.utils.image.ImageLoaderUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 底部tab导航model
 */

public class HomeNewTabBarModel {
    public static final int INDEX_HOME = 0;
    public static final int INDEX_FINANCE = 1;
    public static final int INDEX_LOAN = 2;
    public static final int INDEX_EXPL = 3;
    public static final int INDEX_MINE = 4;
    public static final String TAB_HOME = "tabhome";
    public static final String TAB_FINANCE = "tabfinance";
    public static final String TAB_LOAN = "tabloan";
    public static final String TAB_EXPL = "tabexpl";
    public static final String TAB_MINE = "tabmine";

    private static HomeNewTabBarModel mInstance;

    private Map<String, HomeTabIconModel> mTabIconMap;//五个图标的映射表
    private Map<String, String> selectIconMap;//选中图标的Url和下标的映射表
    private Map<String, String> normalIconMap;//正常图标的Url和下标的映射表
    private TabBarListener mNavListener;
    private HomePrefs mSprefsHome;


    /**
     * Fills in one tab model per tab before any server data arrives, so getTabIcon works from the
     * start. The finance tab starts with the link URL last saved in HomePrefs.
     */
    public HomeNewTabBarModel() {
        mTabIconMap = new HashMap<String, HomeTabIconModel>();
        HomeTabIconModel homeTabIconModel = new HomeTabIconModel(TAB_HOME);
        // Keys are the decimal strings of the INDEX_ constants. analyzeJson looks tabs up with
        // String.valueOf(INDEX_*), so the two must stay in step.
        mTabIconMap.put(String.valueOf(0), homeTabIconModel);
        HomeTabIconModel financeTabIconModel = new HomeTabIconModel(TAB_FINANCE);
        mTabIconMap.put(String.valueOf(1), financeTabIconModel);
        HomeTabIconModel loanTabIconModel = new HomeTabIconModel(TAB_LOAN);
        mTabIconMap.put(String.valueOf(2), loanTabIconModel);
        HomeTabIconModel explTabIconModel = new HomeTabIconModel(TAB_EXPL);
        mTabIconMap.put(String.valueOf(3), explTabIconModel);
        HomeTabIconModel mineTabIconModel = new HomeTabIconModel(TAB_MINE);
        mTabIconMap.put(String.valueOf(4), mineTabIconModel);


        selectIconMap = new HashMap<String, String>();
        normalIconMap = new HashMap<String, String>();
        mSprefsHome = new HomePrefs(EPApp.instance);
        financeTabIconModel.setLinkUrl(mSprefsHome.getTabFinanceUrl());
    }

    /**
     * The singleton is created lazily, and the lock is taken only while no instance exists yet.
     */
    public static HomeNewTabBarModel getInstance() {
        if (null == mInstance) {
            synchronized (HomeNewTabBarModel.class) {
                if (null == mInstance) {
                    mInstance = new HomeNewTabBarModel();
                }
            }
        }

        return mInstance;
    }


    public void setNavListener(TabBarListener listener) {
        mNavListener = listener;
    }

    private boolean isTextEmpty(String text) {
        if (null == text || "".equals(text)) {
            return true;
        }
        return false;
    }

    /**
     * A null or empty array leaves the URL maps and tab models as they were and fires no update.
     * Otherwise both URL maps are rebuilt from scratch, while the tab models are updated in place.
     */
    public void analyzeJson(JSONArray navObject) {
        if (null == navObject) {
            return;
        }
        if (navObject.length() > 0) {
            int navCount = navObject.length();
            selectIconMap.clear();
            normalIconMap.clear();
            try {
                for (int i = 0; i < navCount; ++i) {
                    JSONObject objectItem = navObject.getJSONObject(i);
                    String function = objectItem.optString("appFunction", "");
                    String index = null;
                    if (TAB_HOME.equals(function)) {
                        index = String.valueOf(INDEX_HOME);
                    } else if (TAB_FINANCE.equals(function)) {
                        index = String.valueOf(INDEX_FINANCE);
                    } else if (TAB_LOAN.equals(function)) {
                        index = String.valueOf(INDEX_LOAN);
                    } else if (TAB_EXPL.equals(function)) {
                        index = String.valueOf(INDEX_EXPL);
                    } else if (TAB_MINE.equals(function)) {
                        index = String.valueOf(INDEX_MINE);
                    } else {
                        // Items with an unknown appFunction are ignored.
                        continue;
                    }

                    HomeTabIconModel tabIcon = mTabIconMap.get(index);
                    if (null == tabIcon) {
                        continue;
                    }
                    tabIcon.analyzeJson(objectItem);
                    if (null == mSprefsHome) {
                        mSprefsHome = new HomePrefs(EPApp.instance);
                    }
                    // The finance link is saved so the next constructor run starts from it.
                    // Because an empty "url" keeps the old link, the saved value is never blanked
                    // here.
                    if (TAB_FINANCE.equals(function)) {
                        mSprefsHome.setTabFinanceUrl(tabIcon.getLinkUrl());
                    }
                    // A tab with an empty picture URL still gets its name, colour and link updated
                    // above. It is left out of both URL maps and is not preloaded.
                    if (isTextEmpty(tabIcon.getFunction()) ||
                            isTextEmpty(tabIcon.getPressedPicUrl()) ||
                            isTextEmpty(tabIcon.getUnPressPicUrl()) ||
                            isTextEmpty(index)) {
                        continue;
                    }
                    // Both maps are keyed by picture URL, so when two tabs share a URL, the later
                    // tab's index wins.
                    selectIconMap.put(tabIcon.getPressedPicUrl(), index);
                    ImageLoaderUtils.preload(EPApp.instance, tabIcon.getPressedPicUrl());
                    normalIconMap.put(tabIcon.getUnPressPicUrl(), index);
                    ImageLoaderUtils.preload(EPApp.instance, tabIcon.getUnPressPicUrl());
                }
            } catch (JSONException e) {

            }
            // The listener runs even if a JSONException stopped the loop partway. Tabs before the
            // bad item are then already updated and the rest keep their old data.
            if (null != mNavListener) {
                mNavListener.onUpdate();
            }
        }
    }


    //tab导航接口
    public interface TabBarListener {

        void onUpdate();

    }


    /**
     * index is the string form of an INDEX_ constant, e.g. "1" for finance. Any other key returns
     * null.
     */
    public HomeTabIconModel getTabIcon(String index) {
        return mTabIconMap.get(index);
    }

}
