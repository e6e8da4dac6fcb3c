package com.mivaro.mobile.epa.search.widget.layout.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.search.R;
import com.mivaro.mobile.epa.search.widget.view.SearchProgressWheel;

/**
 * Pull-to-refresh header. It starts hidden above its parent by a negative top margin equal to its
 * own height.
 */
public class RefreshHeadLayout extends LinearLayout {
    private SearchProgressWheel progressWheel;

    private int currentState;
    private View headerView;
    private Context context;
    private int headerHeight;
    public float density;

    public RefreshHeadLayout(Context context) {
        super(context);
        this.context = context;
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Inflated without a parent, so the layout params are set explicitly after addView.
        LinearLayout containerLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.search_sdk_item_layout_refresh_head, null);
        addView(containerLayout);
        containerLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        headerView = containerLayout.findViewById(R.id.search_sdk_fl_refresh_container);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
        layoutParams.height = 150;
        density = getContext().getResources().getDisplayMetrics().density;
        // 48dp rounded to pixels. For example, density 3.0 gives 144.5, which becomes 144, and
        // density 1.5 gives 72.5, which becomes 72.
        layoutParams.height = (int) (48 * density + 0.5f);
        headerHeight = layoutParams.height;
        // A negative margin equal to the height hides the header completely. Moving the margin
        // toward 0 reveals it.
        layoutParams.topMargin = -layoutParams.height;
        headerView.setLayoutParams(layoutParams);

        progressWheel = (SearchProgressWheel) findViewById(R.id.search_sdk_loading_layout_progress);
        progressWheel.startSpinning();
    }

    /**
     * Updates the refresh state of the header; the progress wheel stays visible in every state.
     *
     * @param state the new refresh state
     */
    public void setState(final int state) {
        // Repeated states are ignored. currentState starts at 0, so a first call with 0 does
        // nothing.
        if (state == currentState)
            return;
        if (state == 2) {
            progressWheel.setVisibility(View.VISIBLE);
        } else {
            progressWheel.setVisibility(VISIBLE);
        }

        currentState = state;
    }

    /**
     * Use -getHeaderHeight() to hide the header fully, as at construction, and 0 to show it fully.
     */
    public void setVisibleHeight(int topMargin) {
        if (headerView == null) return;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
        layoutParams.topMargin = topMargin;
        headerView.setLayoutParams(layoutParams);
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    /**
     * headerView is always set in the constructor, so no null check is needed here.
     */
    public int getVisibleHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
        return layoutParams.topMargin;
    }

}
