package com.mivaro.mobile.epa.search.widget.layout.result;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.mivaro.mobile.epa.search.R;

public class SeizeLayout extends RelativeLayout {

    private Activity activity;

    public SeizeLayout(Activity activity) {
        super(activity);
        this.activity = activity;

        LayoutInflater.from(activity).inflate(R.layout.search_sdk_item_layout_result_seize, this);
    }
}
