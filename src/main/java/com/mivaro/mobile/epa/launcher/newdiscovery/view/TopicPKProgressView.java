package com.mivaro.mobile.epa.launcher.newdiscovery.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.common.App_Config;

public class TopicPKProgressView extends LinearLayout{

    private int margin;
    private LinearLayout progressBar;

    public TopicPKProgressView(Context context) {
        super(context);
        init(context);
    }

    public TopicPKProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopicPKProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Adds the inflated progress bar as this view's only child, inset from both sides.
     */
    private void init(Context context){
        // Ten dp converted to pixels, e.g. density 2.0 gives 20 px.
        margin = (int)(10 * App_Config.getAppMobileDensity());
        // Inflated with a null root, so the XML root's layout params are dropped and the params
        // below apply instead.
        progressBar = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.layout_pk_progress_bar,null);
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.leftMargin = margin;
        params.rightMargin = margin;
        addView(progressBar,params);

        TextView pkLeftView = (TextView) progressBar.findViewById(R.id.tv_left);
        TextView pkRightView = (TextView) progressBar.findViewById(R.id.tv_right);

    }
}
