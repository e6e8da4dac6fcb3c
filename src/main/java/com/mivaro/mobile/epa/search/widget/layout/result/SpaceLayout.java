package com.mivaro.mobile.epa.search.widget.layout.result;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.mivaro.mobile.epa.search.R;

public class SpaceLayout extends FrameLayout {

    private Activity activity;

    public SpaceLayout(Activity activity) {
        super(activity);
        this.activity = activity;

        LayoutInflater.from(activity).inflate(R.layout.search_sdk_layout_result_space, this);
    }

}
