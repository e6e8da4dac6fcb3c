package com.mivaro.mobile.epa.search.widget.layout.result;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.mivaro.mobile.epa.search.R;
import com.mivaro.mobile.epa.search.model.SearchItem;
import com.mivaro.mobile.epa.search.util.StringUtils2;
import com.mivaro.mobile.epa.search.widget.view.SearchKeyWordTextView;

import java.util.List;

/**
 * Help result row: only a keyword-highlighted title, with no image and no extra fields.
 */
public class HelpResultLayout extends ResultItemLayout {

    private SearchKeyWordTextView titleView;

    public HelpResultLayout(Activity context) {
        super(context);
    }

    @Override
    protected void initViews() {
        titleView = (SearchKeyWordTextView) findViewById(R.id.search_sdk_tv_help_title);
        container = (RelativeLayout) findViewById(R.id.search_sdk_item_container_result_help);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_sdk_item_layout_result_help;
    }

    @Override
    protected int getStatisticsArrayId() {
        return R.array.search_sdk_statistics_help_arrays;
    }

    @Override
    protected int getStatisticsModId() {
        return R.string.search_sdk_statistics_modid_help;
    }

    @Override
    protected void bindItem(SearchItem searchItem) {
        //set the data
        List<String> keywordList = searchItem.getKeywordList();
        String title = searchItem.getTitle();
        String titleStr = StringUtils2.isEmpty(title) ? "" : title;
        titleView.setKeywords(titleStr, keywordList);
    }
}
