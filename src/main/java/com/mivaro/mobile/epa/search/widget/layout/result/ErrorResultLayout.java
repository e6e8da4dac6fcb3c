package com.mivaro.mobile.epa.search.widget.layout.result;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivaro.mobile.epa.search.R;
import com.mivaro.mobile.epa.search.manager.SearchContext;

/**
 * Fixed error row. It does not take part in item binding.
 */
public class ErrorResultLayout extends RelativeLayout {
    public ErrorResultLayout(Activity context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.search_sdk_item_layout_result_error, this);
        LinearLayout searchNoDataContainer = (LinearLayout) view.findViewById(R.id.search_sdk_ll_container);
        // Copies the inflated params so only the height changes. The height is whatever
        // SearchContext's getSearchType returns.
        LayoutParams container = new LayoutParams(searchNoDataContainer.getLayoutParams());
        container.height = SearchContext.getInstance().getSearchType();
        searchNoDataContainer.setLayoutParams(container);
    }
}
