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
 * Insurance result row with an image, a highlighted title and type, and a price.
 */
public class InsuranceResultLayout extends ResultItemLayout {

    private ImageView iconView;
    private SearchKeyWordTextView titleView;
    private SearchKeyWordTextView typeView;
    private TextView priceView;

    public InsuranceResultLayout(Activity context) {
        super(context);
    }

    @Override
    protected void initViews() {
        iconView = (ImageView) findViewById(R.id.search_sdk_result_insurance_iv);
        titleView = (SearchKeyWordTextView) findViewById(R.id.search_sdk_result_insurance_title);
        typeView = (SearchKeyWordTextView) findViewById(R.id.search_sdk_result_insurance_type);
        priceView = (TextView) findViewById(R.id.search_sdk_result_insurance_price);
        container = (RelativeLayout) findViewById(R.id.search_sdk_item_container_result_insurance);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_sdk_item_layout_result_insurance;
    }

    @Override
    protected int getStatisticsArrayId() {
        return R.array.search_sdk_statistics_insurance_arrays;
    }

    @Override
    protected int getStatisticsModId() {
        return R.string.search_sdk_statistics_modid_insurance;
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
        ImageUtils.loadImage(iconView,imgUrl,R.drawable.search_sdk_icon_default_img);

        // The type line is read from getKeyword and highlighted with the same keywords as the
        // title.
        String type = searchItem.getKeyword();
        typeView.setKeywords(StringUtils2.isEmpty(type)?"":type,keywordList);

        // The price is shown as given, with no formatting, and empty becomes "".
        String price = searchItem.getShowPrice();
        priceView.setText(StringUtils2.isEmpty(price)?"":price);
    }
}
