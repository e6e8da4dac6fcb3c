package com.mivaro.mobile.paysdk.pay.common.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivaro.mobile.paysdk.pay.R;

public class LoadingOverlay
{
    private ViewGroup parent;
    private View loadingView;
    private View errorView;
    private RelativeLayout container;

    /**
     * -1 is MATCH_PARENT and 13 is RelativeLayout.CENTER_IN_PARENT, so both child views fill and
     * center in the container.
     */
    public LoadingOverlay(Activity activity, int containerId) {
        this.loadingView = activity.getLayoutInflater().inflate(R.layout.paysdk_loading, (ViewGroup)null);
        this.errorView = activity.getLayoutInflater().inflate(R.layout.paysdk_loaderror, (ViewGroup)null);
        this.parent = (ViewGroup)activity.getWindow().findViewById(containerId);
        this.container = new RelativeLayout(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.container.addView(this.loadingView, params);
        this.container.addView(this.errorView, params);
        this.container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // If containerId is not found, the container is never attached, and show and hide change
        // only a detached view.
        if (this.parent != null) {
            this.parent.addView(this.container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // The container stays visible but has no background and no click listener, so touches pass
        // through until show.
        this.loadingView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.GONE);
    }

    /**
     * Setting a click listener makes the container clickable, so it blocks taps beneath while
     * shown. errorView stays GONE here.
     */
    public void show() {
        this.container.setVisibility(View.VISIBLE);
        this.container.setOnClickListener(new NoOpClickListener(this));
        this.container.setBackgroundResource(R.drawable.paysdk_bg_whole_gray);
        this.loadingView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        this.loadingView.setVisibility(View.GONE);
        this.container.setVisibility(View.GONE);
        // 0 is fully transparent, which clears the gray backdrop.
        this.container.setBackgroundColor(0);
    }
}
