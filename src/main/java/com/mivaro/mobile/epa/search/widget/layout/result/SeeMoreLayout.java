package com.mivaro.mobile.epa.search.widget.layout.result;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.search.R;
import com.mivaro.mobile.epa.search.callback2.SearchItemCallback;
import com.mivaro.mobile.epa.search.manager.SearchStatistics;
import com.mivaro.mobile.epa.search.model.TaggedValue;
import com.mivaro.mobile.epa.search.ui.home.SearchHomeActivity;

import java.util.HashMap;
import java.util.Map;

import text.CommonUtils2;

public class SeeMoreLayout extends RelativeLayout implements SearchItemCallback {

    private Activity activity;

    private TextView seeMoreText;

    private RelativeLayout container;


    public SeeMoreLayout(Activity context) {
        super(context);

        activity = context;
        LayoutInflater.from(activity).inflate(R.layout.search_sdk_item_layout_result_see_more, this);

        seeMoreText = (TextView) findViewById(R.id.search_sdk_tv_see_more);
        container = (RelativeLayout) findViewById(R.id.search_sdk_item_container_result_see_more);
    }

    @Override
    public void bindItem(TaggedValue taggedValue, final View.OnClickListener onClickListener, boolean needStat) {
        if (taggedValue != null && taggedValue.getData() != null && (taggedValue.getData() instanceof Map)) {
            Map moreMap = (Map) taggedValue.getData();
            String moreText = (String) moreMap.get("mode_show_name");
            final String modeName = (String) moreMap.get("mode_name");

            final int moreTextId;
            final int modIdId;
            if ("application".equals(modeName)) {
                moreTextId = R.string.search_sdk_statistics_more_app;
                modIdId = R.string.search_sdk_statistics_modid_app;
            } else if ("financial".equals(modeName)) {
                moreTextId = R.string.search_sdk_statistics_more_finance;
                modIdId = R.string.search_sdk_statistics_modid_finance;
            } else if ("help".equals(modeName)){
                moreTextId = R.string.search_sdk_statistics_more_help;
                modIdId = R.string.search_sdk_statistics_modid_help;
            } else if ("activity".equals(modeName)){
                moreTextId = R.string.search_sdk_statistics_more_activity;
                modIdId = R.string.search_sdk_statistics_modid_activity;
            } else if ("insurance".equals(modeName)){
                moreTextId = R.string.search_sdk_statistics_more_insurance;
                modIdId = R.string.search_sdk_statistics_modid_insurance;
            } else {
                moreTextId = 0;
                modIdId = 0;
            }

            if ("".equals(moreText)) {
                moreText = "";
            }

            final boolean needReport = needStat && activity instanceof SearchHomeActivity && moreTextId != 0 && modIdId != 0 ;
            if (needReport) {
                SearchStatistics.reportExposure(activity, R.string.search_sdk_statistics_pageid_result, modIdId, moreTextId,  null);
            }



            CommonUtils2.setTextConcat("", moreText, seeMoreText);
            if (onClickListener != null && container != null) {
                HashMap clickDataMap = CommonUtils2.twoEntryMap("modeName", modeName, "showModeName", moreText);
                container.setTag(clickDataMap);
                container.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListener.onClick(v);
                        if (needReport) {
                            SearchStatistics.reportClick(activity, R.string.search_sdk_statistics_pageid_result, modIdId, moreTextId,  null);
                        }
                    }
                });
            }
        }
    }

}
