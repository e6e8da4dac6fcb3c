package com.mivaro.mobile.epa.search.widget.layout.result;

import android.app.Activity;
import android.support.annotation.ArrayRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivaro.mobile.epa.search.R;
import com.mivaro.mobile.epa.search.callback2.SearchItemCallback;
import com.mivaro.mobile.epa.search.manager.SearchStatistics;
import com.mivaro.mobile.epa.search.model.SearchItem;
import com.mivaro.mobile.epa.search.model.TaggedValue;
import com.mivaro.mobile.epa.search.ui.home.SearchHomeActivity;
import com.mivaro.mobile.epa.search.util.StringUtils2;

/**
 * Base for result rows: inflates the subclass layout, binds a SearchItem, and reports exposure and
 * click statistics using the subclass statistics ids.
 */
public abstract class ResultItemLayout extends RelativeLayout implements SearchItemCallback {

    protected Activity activity;
    protected RelativeLayout container;

    /**
     * Calls getLayoutId and initViews before any subclass constructor body runs. Subclass view
     * fields must not have declared initializers, or they would overwrite what initViews set.
     */
    public ResultItemLayout(Activity context) {
        super(context);
        activity = context;
        LayoutInflater.from(activity).inflate(getLayoutId(), this);
        initViews();
    }

    protected abstract void initViews();

    @LayoutRes
    protected abstract int getLayoutId();

    @ArrayRes
    protected abstract int getStatisticsArrayId();

    @StringRes
    protected abstract int getStatisticsModId();

    /**
     * Silently ignores anything whose data is not a SearchItem. Exposure is reported on every bind
     * where statisticsFalg is set and the host is SearchHomeActivity.
     */
    @Override
    public void bindItem(TaggedValue taggedValue, final View.OnClickListener onClickListener, final boolean statisticsFalg) {
        if (taggedValue == null || taggedValue.getData() == null || !(taggedValue.getData() instanceof SearchItem)) {
            return;
        }

        SearchItem data = (SearchItem) taggedValue.getData();
        bindItem(data);

        // These are captured as finals so the click listener reports the values from this bind.
        final int index = data.getIndex();
        final String keyword2 = StringUtils2.isEmpty(data.getTitle()) ? "" : data.getTitle();
        //上报曝光
        if (statisticsFalg && activity instanceof SearchHomeActivity) {
            SearchStatistics.reportExposure(activity, R.string.search_sdk_statistics_pageid_result, getStatisticsModId(), getStatisticsArrayId(), index, keyword2);
        }
        //设置点击操作与上报点击统计
        if (onClickListener != null && container != null) {
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity instanceof SearchHomeActivity) {
                        SearchStatistics.reportClick(activity, R.string.search_sdk_statistics_pageid_result, getStatisticsModId(), getStatisticsArrayId(), index, keyword2);
                    }
                    onClickListener.onClick(v);
                }
            });
        }
    }

    protected abstract void bindItem(SearchItem searchItem);

}
