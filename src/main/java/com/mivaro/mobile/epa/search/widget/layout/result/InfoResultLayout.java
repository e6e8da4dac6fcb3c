package com.mivaro.mobile.epa.search.widget.layout.result;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.search.R;
import com.mivaro.mobile.epa.search.model.SearchItem;
import com.mivaro.mobile.epa.search.util.ImageUtils;
import com.mivaro.mobile.epa.search.util.StringUtils2;
import com.mivaro.mobile.epa.search.widget.view.SearchKeyWordTextView;

import java.util.List;

/**
 * News-style result row with an image, a highlighted title and detail, a source and a creation
 * time.
 */
public class InfoResultLayout extends ResultItemLayout {
    private ImageView iconView;
    private SearchKeyWordTextView titleView;
    private SearchKeyWordTextView detailView;
    private TextView sourceView;
    private TextView createTimeView;

    public InfoResultLayout(Activity context) {
        super(context);
    }

    @Override
    protected void initViews() {
        iconView = (ImageView) findViewById(R.id.search_sdk_iv_info_title);
        titleView = (SearchKeyWordTextView) findViewById(R.id.search_sdk_ktv_info_title);
        detailView = (SearchKeyWordTextView) findViewById(R.id.search_sdk_ktv_info_detail);
        sourceView = (TextView) findViewById(R.id.search_sdk_tv_info_source);
        createTimeView = (TextView) findViewById(R.id.search_sdk_tv_info_createtime);
        container = (RelativeLayout) findViewById(R.id.search_sdk_item_container_result_info);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_sdk_item_layout_result_info;
    }

    @Override
    protected int getStatisticsArrayId() {
        return R.array.search_sdk_statistics_info_arrays;
    }

    @Override
    protected int getStatisticsModId() {
        return R.string.search_sdk_statistics_modid_info;
    }

    @Override
    protected void bindItem(SearchItem searchItem) {
        //set the data
        List<String> keywordList = searchItem.getKeywordList();

        String title = searchItem.getTitle();
        String titleStr = StringUtils2.isEmpty(title) ? "" : title;
        titleView.setKeywords(titleStr, keywordList);

        String imgUrl = searchItem.getImgUrl();
        iconView.setTag(imgUrl);
        // The generic default image is the placeholder while loading or when the URL is empty.
        ImageUtils.loadImage(iconView,imgUrl,R.drawable.search_sdk_icon_default_img);

        String detail = searchItem.getDetail();
        // The detail text is highlighted with the same keyword list as the title.
        detailView.setKeywords(StringUtils2.isEmpty(detail)?"":detail,keywordList);

        String source = searchItem.getSource();
        // Source and time are plain text, with empty values shown as "".
        sourceView.setText(StringUtils2.isEmpty(source)?"":source);

        String createTime = searchItem.getCreateTime();
        createTimeView.setText(StringUtils2.isEmpty(createTime)?"":createTime);
    }
}
