package com.mivaro.mobile.epa.search.widget.layout.result;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivaro.mobile.epa.search.R;
import com.mivaro.mobile.epa.search.model.SearchItem;
import com.mivaro.mobile.epa.search.util.ImageUtils;
import com.mivaro.mobile.epa.search.util.StringUtils2;
import com.mivaro.mobile.epa.search.widget.view.SearchKeyWordTextView;

import java.util.List;

/**
 * App result row with a keyword-highlighted title and a remotely loaded icon.
 */
public class AppResultLayout extends ResultItemLayout {

    private ImageView iconView;
    private SearchKeyWordTextView titleView;

    public AppResultLayout(Activity context) {
        super(context);
    }

    @Override
    protected void initViews() {
        iconView = (ImageView) findViewById(R.id.search_sdk_iv_app_title);
        titleView = (SearchKeyWordTextView) findViewById(R.id.search_sdk_ktv_app_title);
        container = (RelativeLayout) findViewById(R.id.search_sdk_item_container_result_app);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_sdk_item_layout_result_app;
    }

    @Override
    protected int getStatisticsArrayId() {
        return R.array.search_sdk_statistics_app_arrays;
    }

    @Override
    protected int getStatisticsModId() {
        return R.string.search_sdk_statistics_modid_app;
    }

    @Override
    protected void bindItem(SearchItem searchItem) {
        //set the data
        List<String> keywordList = searchItem.getKeywordList();

        String title = searchItem.getTitle();
        String titleStr = StringUtils2.isEmpty(title) ? "" : title;
        titleView.setKeywords(titleStr, keywordList);

        // For this row type the icon URL comes from getDetail, not getImgUrl.
        String imgUrl = searchItem.getDetail();
        iconView.setTag(imgUrl);
        // The default app icon is used as the placeholder when the image is missing or still
        // loading.
        ImageUtils.loadImage(iconView,imgUrl,R.drawable.search_sdk_common_app_icon);
    }
}
