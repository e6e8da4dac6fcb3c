package com.mivaro.mobile.epa.search.widget.layout.result;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.mivaro.mobile.epa.search.R;

public class ServiceUpdateLayout extends RelativeLayout {

    public ServiceUpdateLayout(Activity activity) {
        super(activity);

        LayoutInflater.from(activity).inflate(R.layout.search_sdk_item_layout_result_service_update, this);
    }

}
