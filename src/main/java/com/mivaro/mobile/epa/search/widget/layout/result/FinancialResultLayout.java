package com.mivaro.mobile.epa.search.widget.layout.result;

import android.app.Activity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.search.R;
import com.mivaro.mobile.epa.search.model.SearchItem;
import com.mivaro.mobile.epa.search.util.StringUtils2;
import com.mivaro.mobile.epa.search.widget.view.SearchKeyWordTextView;

import java.util.List;

/**
 * Fund result row showing the title, a signed figure, the product type, the fund code and a
 * description.
 */
public class FinancialResultLayout extends ResultItemLayout {

    private SearchKeyWordTextView titleView;
    private TextView numView;
    private TextView flagView;
    private TextView identifierView;
    private TextView describeView;

    public FinancialResultLayout(Activity context) {
        super(context);
    }

    @Override
    protected void initViews() {
        titleView = (SearchKeyWordTextView) findViewById(R.id.search_sdk_ktv_financial_title);
        numView = (TextView) findViewById(R.id.search_sdk_tv_financial_num);
        flagView = (TextView) findViewById(R.id.search_sdk_tv_financial_flag);
        identifierView = (TextView) findViewById(R.id.search_sdk_tv_financial_identifier);
        describeView = (TextView) findViewById(R.id.search_sdk_tv_financial_describe);
        container = (RelativeLayout) findViewById(R.id.search_sdk_item_container_result_financial);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_sdk_item_layout_result_financial;
    }

    @Override
    protected int getStatisticsArrayId() {
        return R.array.search_sdk_statistics_finance_arrays;
    }

    @Override
    protected int getStatisticsModId() {
        return R.string.search_sdk_statistics_modid_finance;
    }

    @Override
    protected void bindItem(SearchItem searchItem) {
        //set the data
        List<String> keywordList = searchItem.getKeywordList();

        String title = searchItem.getTitle();
        String titleStr = StringUtils2.isEmpty(title) ? "" : title;
        titleView.setKeywords(titleStr, keywordList);

        // The fund figure is read from getAppPicUrl for this row type.
        String fundNum = searchItem.getAppPicUrl();

        if (!StringUtils2.isEmpty(fundNum)) {
            numView.setText(fundNum);
            // Any "-" in the text makes it blue, so "-1.25%" is blue and "3.10%" is orange.
            if (fundNum.contains("-")) {
                numView.setTextColor(getResources().getColor(R.color.search_sdk_color_blue_00ca74));
            } else {
                numView.setTextColor(getResources().getColor(R.color.search_sdk_color_orange_ff5a00));
            }
        } else {
            // An empty value shows "--" and is set to orange explicitly, even though it contains
            // "-".
            numView.setText("--");
            numView.setTextColor(getResources().getColor(R.color.search_sdk_color_orange_ff5a00));
        }

        // Empty or null text fields are shown as "" so a recycled row never keeps stale text.
        String flag = searchItem.getProductType();
        flagView.setText(StringUtils2.isEmpty(flag) ? "" : flag);

        String identifier = searchItem.getFundCode();
        identifierView.setText(StringUtils2.isEmpty(identifier) ? "" : identifier);

        String describe = searchItem.getDetail();
        describeView.setText(StringUtils2.isEmpty(describe) ? "" : describe);
    }
}
