package com.mivaro.mobile.epa.search.ui.home.result;

import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.search.model.DirectResult;
import com.mivaro.mobile.epa.search.model.SearchItem;
import com.mivaro.mobile.epa.search.model.SearchMode;
import com.mivaro.mobile.epa.search.model.TaggedValue;
import com.mivaro.mobile.epa.search.mvp.presenter.BasePresenter;
import com.mivaro.mobile.epa.search.network.SearchRequest;
import com.mivaro.mobile.epa.search.ui.home.ResultView;
import com.mivaro.mobile.epa.search.util.StringUtils2;
import text.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds search state across pages: the keyword, the mode paginated inside the list (modeName), the
 * next page number and the running item-index offset.
 */
public class ResultPresenter extends BasePresenter<ResultView> {
    private SearchRequest api;
    String keyWord;
    /**
     * Incremented only after each pagination page arrives. The first loadMore request therefore
     * also sends 0, and it differs from the first-page request only by carrying modeName.
     */
    int pageNum = 0;
    boolean loading = false;
    private String modeName;
    private int offset = 0;

    public void reset() {
        pageNum = 0;
        keyWord = null;
        modeName = null;
        loading = false;
        offset = 0;
    }

    @Override
    protected void initialize() {
        api = new SearchRequest();
    }

    public void loadFirstPage(String keyword) {
        // A first-page request is dropped while another is loading. reset() clears the flag.
        if (loading) return;

        this.keyWord = keyword;

        HashMap<String, String> params = CommonUtils2.twoEntryMap("keyWord", keyword, "pageNum", "0");

        loading = true;

        api.searchByKeyword(params, new ResultCallback(this, true));
    }

    public void loadMore() {
        // Only sections with show mode "1" set modeName, so without such a section pagination
        // never starts.
        if (!loading && StringUtils2.isNotEmpty(modeName)) {
            Map<String, String> params = new HashMap<>();
            params.put("keyWord", keyWord);
            params.put("modeName", modeName);
            params.put("pageNum", String.valueOf(pageNum));

            loading = true;
            api.searchByKeyword(params, new ResultCallback(this, false));
        }
    }

    public void refresh() {
        pageNum = 0;
        loadFirstPage(keyWord);
    }

    /**
     * Only the first returned mode is used, and only when it matches the mode being paginated.
     */
    final void appendFirstSection(List<TaggedValue> results, List<SearchMode> modes) {
        if (!RechargeUtil.isNotEmptyList(modes))
            return;

        int index = 0;

        SearchMode mode = modes.get(index);
        final String hasMore = mode.getHasMore();
        String name1 = mode.getModeName();

        if (StringUtils2.isNotEmpty(modeName) && modeName.equals(name1)) {
            int appendType = toItemType(name1);
            List<SearchItem> items1 = mode.getResults();
            if (RechargeUtil.isNotEmptyList(items1)) {
                int length = items1.size();

                // With more data, canLoadMore false puts the footer in STATE_LOADING_MORE.
                if ("1".equals(hasMore)) {
                    ((ResultTabFragment) view).setLoadState(true, true, false);
                } else {
                    ((ResultTabFragment) view).setLoadState(true, false, false);
                }

                for (int i = 0; i < length; i++) {
                    SearchItem item = items1.get(i);
                    // Indexes are shifted so numbering continues across pages. With offset 10, an
                    // item at index 0 becomes 10, and a page of 8 items moves offset to 18.
                    item.setIndex(item.getIndex() + offset);
                    results.add(new TaggedValue(appendType, item));
                }

                offset += length;

            } else {
                ((ResultTabFragment) view).setLoadState(true, false, false);
            }
        }
    }

    void appendSections(List<TaggedValue> results, List<SearchMode> sections) {
        if (!RechargeUtil.isNotEmptyList(sections))
            return;

        int sectionCounts = sections.size();

        for (int j = 0; j < sectionCounts; j++) {
            // The 201 row is added for every section, including ones skipped below for an unknown
            // mode or no items.
            results.add(new TaggedValue(201));
            SearchMode section = sections.get(j);

            String section_mode_show_name = section.getModeShowName();   //模块显示名称

            String section_has_more = section.getHasMore();          //是否还有更多

            String section_mode_name = section.getModeName();        //模块真实名称

            String section_show_mode = section.getShowMode();        //展现模式 传1是点击更多加载更多

            int rowType = toItemType(section_mode_name);
            List<SearchItem> items1 = section.getResults();
            if (RechargeUtil.isNotEmptyList(items1) && rowType != 0) {

                int length = items1.size();

                results.add(new TaggedValue(202, section_mode_show_name));

                for (int i = 0; i < length; i++) {
                    SearchItem menuItem = items1.get(i);
                    results.add(new TaggedValue(rowType, menuItem));
                }

                // Show mode "0" with more data gets a footer row (210) carrying the display and
                // real mode names. Show mode "1" paginates inside this list, and the last such
                // section decides modeName.
                if ("0".equals(section_show_mode) && "1".equals(section_has_more)) {
                    HashMap<String, String> footerTags = CommonUtils2.twoEntryMap("mode_show_name", section_mode_show_name, "mode_name", section_mode_name);
                    results.add(new TaggedValue(210, footerTags));
                } else if ("1".equals(section_show_mode) && "1".equals(section_has_more)) {
                    this.modeName = section_mode_name;
                    ((ResultTabFragment) view).setLoadState(true, true, true);
                    // offset starts at this section's item count, so the next page's indexes
                    // follow on.
                    offset = length;
                } else if ("1".equals(section_show_mode) && "0".equals(section_has_more)) {
                    this.modeName = section_mode_name;
                    ((ResultTabFragment) view).setLoadState(true, false, true);
                }


            }
        }


        // No section paginates inside the list, so the footer shows that there is no more data.
        if (!StringUtils2.isNotEmpty(this.modeName)) {
            ((ResultTabFragment) view).setLoadState(true, false, true);
        }
    }


    /**
     * Maps a mode name to its row type. Any other name gives 0, and appendSections skips such
     * sections.
     */
    private int toItemType(String section_mode_name) {

        return ("application".equals(section_mode_name)) ? 203 : ("activity".equals(section_mode_name)) ? 207 : ("financial".equals(section_mode_name)) ? 206 : ("help".equals(section_mode_name)) ? 204 :

                ("information".equals(section_mode_name)) ? 205 : ("insurance".equals(section_mode_name)) ? 217 :

                        0;
    }


    /**
     * Only "sjcz" and "zz" add a shortcut block (divider, header, shortcut row). Any other flag
     * adds nothing.
     */
    void appendShortcuts(List<TaggedValue> results, String shortcutFlag) {
        if (StringUtils2.isNotEmpty(shortcutFlag)) {
            TaggedValue shortcut = new TaggedValue();
            if ("sjcz".equals(shortcutFlag)) {
                shortcut.setCode(209);
                results.add(new TaggedValue(201));
                results.add(new TaggedValue(202, "手机充值"));
                results.add(shortcut);
            } else if ("zz".equals(shortcutFlag)) {
                shortcut.setCode(208);
                results.add(new TaggedValue(201));
                results.add(new TaggedValue(216, "示例钱包转账"));
                results.add(shortcut);
            }
        }
    }


    /**
     * Returns true when the response is handled by a direct route, so the caller builds no result
     * list.
     */
    boolean routeAction(DirectResult result) {
        if (null != result) {
            String joinType = result.getJoinType();
            if ("0".equals(joinType)) {//原生跳转
                String appOpeResuleFuntion = result.getAppFunction();
                if (StringUtils2.isNotEmpty(appOpeResuleFuntion)) {
                    if (PageRouterProxy.isPageRouterKey(appOpeResuleFuntion)) {
                        ((ResultTabFragment) view).openPage(appOpeResuleFuntion);
                    } else {

                        // A joinType "0" function that is not a router key still counts as handled
                        // and shows row 213 instead.
                        List<TaggedValue> items = new ArrayList<>();
                        items.add(new TaggedValue(213));
                        ((ResultTabFragment) view).setLoadState(false, false, true);
                        ((ResultTabFragment) view).showResults(items, false);
                    }
                    return true;
                }
            } else if ("1".equals(joinType)) {//H5跳转
                String appOpeResuleUrl = result.getAppUrl();
                if (StringUtils2.isNotEmpty(appOpeResuleUrl)) {
                    ((ResultTabFragment) view).openUrl(appOpeResuleUrl);
                    return true;
                }
            } else if ("2".equals(joinType)) {//小程序跳转
                String appOpeResuleApplet = result.getAppApplet();
                if (StringUtils2.isNotEmpty(appOpeResuleApplet)) {
                    ((ResultTabFragment) view).gotoApplet(appOpeResuleApplet);
                    return true;
                }
            }
        }
        return false;
    }
}
