package com.mivaro.mobile.epa.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

/**
 * Footer with a loading row and a not-loading row; after setLoadState exactly one is visible.
 */
public class PullUpLoadListViewFooter extends LinearLayout {

    private LinearLayout loadingLayout;
    private TextView loadingLabel;
    private LinearLayout notLoadingLayout;
    private TextView notLoadingLabel;

    public enum LoadState {
        LOADING, NOT_LOADING
    }

    public PullUpLoadListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout.inflate(getContext(), R.layout.pul_listview_footer, this);

        this.loadingLayout = (LinearLayout) findViewById(R.id.pulListViewFooter_loading);
        this.loadingLabel = (TextView) findViewById(R.id.pulListViewFooter_loadingLabel);

        this.notLoadingLayout = (LinearLayout) findViewById(R.id.pulListViewFooter_notLoading);
        this.notLoadingLabel = (TextView) findViewById(R.id.pulListViewFooter_notLoadingLabel);

    }

    /**
     * A null state changes nothing. The text goes only to the label of the row being shown.
     */
    public void setLoadState(LoadState state, String textByState) {
        if (state == LoadState.LOADING) {
            loadingLayout.setVisibility(View.VISIBLE);
            // INVISIBLE, not GONE, so the hidden row still takes its space in the layout.
            notLoadingLayout.setVisibility(View.INVISIBLE);
            loadingLabel.setText(textByState);
        } else if (state == LoadState.NOT_LOADING) {
            loadingLayout.setVisibility(View.INVISIBLE);
            notLoadingLayout.setVisibility(View.VISIBLE);
            notLoadingLabel.setText(textByState);
        }
    }

}
