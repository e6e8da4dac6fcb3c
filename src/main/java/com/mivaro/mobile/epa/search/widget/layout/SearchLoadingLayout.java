package com.mivaro.mobile.epa.search.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.search.R;
import com.mivaro.mobile.epa.search.widget.view.SearchProgressWheel;

/**
 * Shows a spinning progress wheel from the moment it is built; nothing here ever stops it.
 */
public class SearchLoadingLayout extends LinearLayout {

    private SearchProgressWheel progressWheel;

    public SearchLoadingLayout(Context context) {
        this(context, null);
    }

    public SearchLoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the views directly, so findViewById below can find
        // the wheel.
        LayoutInflater.from(context).inflate(R.layout.search_sdk_loading_layout, this);
        progressWheel = (SearchProgressWheel) findViewById(R.id.search_sdk_loading_layout_progress);
        progressWheel.startSpinning();
    }

}
