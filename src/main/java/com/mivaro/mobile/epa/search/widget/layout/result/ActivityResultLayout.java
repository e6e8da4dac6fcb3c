package com.mivaro.mobile.epa.search.widget.layout.result;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivaro.mobile.epa.search.R;
import com.mivaro.mobile.epa.search.model.SearchItem;
import com.mivaro.mobile.epa.search.util.StringUtils2;
import com.mivaro.mobile.epa.search.widget.view.SearchKeyWordTextView;

import java.util.List;

/**
 * Activity result row whose icon colour cycles through a fixed set of drawables by item index.
 */
public class ActivityResultLayout extends ResultItemLayout {

    private ImageView iconView;
    private SearchKeyWordTextView titleView;

    private static final int[] iconResIds = new int[]{R.drawable.search_sdk_activity_red,
            R.drawable.search_sdk_activity_blue, R.drawable.search_sdk_activity_orange};

    public ActivityResultLayout(Activity context) {
        super(context);
    }

    @Override
    protected void initViews() {
        iconView = (ImageView) findViewById(R.id.search_sdk_iv_activity_title);
        titleView = (SearchKeyWordTextView) findViewById(R.id.search_sdk_ktv_activity_title);
        container = (RelativeLayout) findViewById(R.id.search_sdk_item_container_result_activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_sdk_item_layout_result_activity;
    }

    @Override
    protected int getStatisticsArrayId() {
        return R.array.search_sdk_statistics_activity_arrays;
    }

    @Override
    protected int getStatisticsModId() {
        return R.string.search_sdk_statistics_modid_activity;
    }

    @Override
    protected void bindItem(SearchItem searchItem) {

        //set the data
        List<String> keywordList = searchItem.getKeywordList();

        String title = searchItem.getTitle();
        String titleStr = StringUtils2.isEmpty(title) ? "" : title;
        titleView.setKeywords(titleStr, keywordList);

        String imgUrl = searchItem.getImgUrl();
        // The URL is only stored as a tag; the icon comes from the colour cycle below, not from
        // this URL.
        iconView.setTag(imgUrl);

        int index = searchItem.getIndex();
        // The index must be non-negative, because a negative remainder would be out of bounds. For
        // example, index 4 gives 4 % 3 = 1, the blue drawable.
        iconView.setImageResource(iconResIds[index % iconResIds.length]);
    }
}
